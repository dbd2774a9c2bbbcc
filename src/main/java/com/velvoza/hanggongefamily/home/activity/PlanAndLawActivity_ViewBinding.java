/*
 * Attaches PlanAndLawActivity to its layout. Four views are found by id and stored in the
 * activity's fields. Eight category labels get listeners that call onViewClick, and a search
 * button gets one that calls startSearch. Each clickable view is also kept in a field here, so
 * that unbind can detach its listener, then null every reference, and refuse a second call. Every
 * lookup is required, so a layout lacking any of these ids fails at construction.
 */
package com.velvoza.hanggongefamily.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

public class PlanAndLawActivity_ViewBinding implements Unbinder {
  private PlanAndLawActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view. The activity itself never sees
   * these references.
   */
  private View tv01;

  private View tv02;

  private View tv03;

  private View tv04;

  private View tv05;

  private View tv06;

  private View tv07;

  private View tv08;

  private View searchView;

  @UiThread
  public PlanAndLawActivity_ViewBinding(PlanAndLawActivity target) {
    // The one-argument form looks up views from the window's decor view, covering the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlanAndLawActivity_ViewBinding(final PlanAndLawActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edt_keyword, "field 'mEditText'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout_program, "field 'mLayout'", LinearLayout.class);
    // Each label's listener passes the label itself as p0, which is how onViewClick reads the
    // tapped label's text.
    view = Utils.findRequiredView(source, R.id.tv_01, "method 'onViewClick'");
    tv01 = view;
    // DebouncingOnClickListener ignores clicks that arrive again before its posted re-enable runs,
    // which damps rapid repeat taps that would each start a search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_02, "method 'onViewClick'");
    tv02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_03, "method 'onViewClick'");
    tv03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_04, "method 'onViewClick'");
    tv04 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_05, "method 'onViewClick'");
    tv05 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_06, "method 'onViewClick'");
    tv06 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_07, "method 'onViewClick'");
    tv07 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_08, "method 'onViewClick'");
    tv08 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The search button ignores the clicked view and calls startSearch, which reads the keyword
    // field itself.
    view = Utils.findRequiredView(source, R.id.search, "method 'startSearch'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanAndLawActivity target = this.target;
    // target is cleared first, so any later unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mEditText = null;
    target.mRecyclerView = null;
    target.mLayout = null;

    // Listeners are removed as well as references, because each listener holds the activity.
    tv01.setOnClickListener(null);
    tv01 = null;
    tv02.setOnClickListener(null);
    tv02 = null;
    tv03.setOnClickListener(null);
    tv03 = null;
    tv04.setOnClickListener(null);
    tv04 = null;
    tv05.setOnClickListener(null);
    tv05 = null;
    tv06.setOnClickListener(null);
    tv06 = null;
    tv07.setOnClickListener(null);
    tv07 = null;
    tv08.setOnClickListener(null);
    tv08 = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
