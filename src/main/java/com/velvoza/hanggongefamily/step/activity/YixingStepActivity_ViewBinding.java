/*
 * Connects the activity's view fields to views looked up under a root view, and routes taps on
 * four of those views to the activity's one onViewClicked handler. unbind later undoes all of it.
 * Every lookup is required, so the layout must already contain each id before construction, or the
 * constructor throws. The four tapped views are also kept in this object's own View fields,
 * because unbind needs them to detach the listeners after it has nulled the activity's fields.
 * unbind may run only once, and the target field serves as the guard.
 */
package com.velvoza.hanggongefamily.step.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class YixingStepActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value here means the bindings are already gone.
   */
  public YixingStepActivity target;

  public View btnView;
  public View tvGrView;
  public View tvQzView;
  public View rulesView;

  @UiThread
  public YixingStepActivity_ViewBinding(YixingStepActivity target) {
    // Uses the window's decor view as the search root, so the activity must have set its content
    // view before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YixingStepActivity_ViewBinding(final YixingStepActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewWithChild = Utils.findRequiredViewAsType(source, R.id.recycler_view_with_child, "field 'recyclerViewWithChild'", RecyclerView.class);
    target.tvPlaceHolder = Utils.findRequiredViewAsType(source, R.id.tv_place_holder, "field 'tvPlaceHolder'", TextView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    // The description text only feeds the error that is thrown when this id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    // All four listeners pass the tapped view to the same handler, which must tell them apart by
    // the view or its id. The debouncing base class drops further taps until the current one has
    // been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gr, "field 'tvGr' and method 'onViewClicked'");
    target.tvGr = Utils.castView(view, R.id.tv_gr, "field 'tvGr'", TextView.class);
    tvGrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qz, "field 'tvQz' and method 'onViewClicked'");
    target.tvQz = Utils.castView(view, R.id.tv_qz, "field 'tvQz'", TextView.class);
    tvQzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lySelect = Utils.findRequiredViewAsType(source, R.id.ly_select, "field 'lySelect'", LinearLayout.class);
    target.tvStepcount = Utils.findRequiredViewAsType(source, R.id.tv_stepcount, "field 'tvStepcount'", TextView.class);
    target.tvViewStepcounts = Utils.findRequiredViewAsType(source, R.id.tv_view_step_count, "field 'tvViewStepcounts'", TextView.class);
    target.tvMile = Utils.findRequiredViewAsType(source, R.id.tv_mile, "field 'tvMile'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The rules image has no field on the activity, so only the listener is bound. The view is
    // kept here solely so that unbind can detach it.
    view = Utils.findRequiredView(source, R.id.img_rules, "method 'onViewClicked'");
    rulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YixingStepActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this before clearing the fields makes any later unbind call hit the exception above.
    this.target = null;

    target.mToolBar = null;
    target.recyclerView = null;
    target.recyclerViewWithChild = null;
    target.tvPlaceHolder = null;
    target.mSwipeToLoadLayout = null;
    target.btn = null;
    target.tvGr = null;
    target.tvQz = null;
    target.lySelect = null;
    target.tvStepcount = null;
    target.tvViewStepcounts = null;
    target.tvMile = null;
    target.tvTime = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    btnView.setOnClickListener(null);
    btnView = null;
    tvGrView.setOnClickListener(null);
    tvGrView = null;
    tvQzView.setOnClickListener(null);
    tvQzView = null;
    rulesView.setOnClickListener(null);
    rulesView = null;
  }
}
