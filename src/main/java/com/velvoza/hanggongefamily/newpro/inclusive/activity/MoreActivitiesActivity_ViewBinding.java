/*
 * Connects MoreActivitiesActivity's ButterKnife fields to views from its layout and sends clicks
 * on the back, search, date and state views to target.onClick. The constructor looks up each
 * required view by id, stores it in the target and, for the clickable views, keeps a reference
 * here. unbind then clears the target's fields and removes those listeners. The layout must
 * already be set before construction, because every lookup requires its view to be present.
 */
package com.velvoza.hanggongefamily.newpro.inclusive.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velvoza.hanggongefamily.R;

public class MoreActivitiesActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. Being null is how a second unbind is detected.
   */
  public MoreActivitiesActivity target;

  /**
   * The clickable views are kept here, separately from the target's fields, so unbind can remove
   * their listeners after those fields are nulled.
   */
  public View viewIvBack;

  public View viewRlSearch;

  public View viewRlDate;

  public View viewRlState;

  @UiThread
  public MoreActivitiesActivity_ViewBinding(MoreActivitiesActivity target) {
    // The window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreActivitiesActivity_ViewBinding(final MoreActivitiesActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method for the error raised when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before they are forwarded to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onClick'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    viewRlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two text views are only bound. Clicks are wired on their parent rows instead.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_date, "field 'rlDate' and method 'onClick'");
    target.rlDate = Utils.castView(view, R.id.rl_date, "field 'rlDate'", RelativeLayout.class);
    viewRlDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_state, "field 'rlState' and method 'onClick'");
    target.rlState = Utils.castView(view, R.id.rl_state, "field 'rlState'", RelativeLayout.class);
    viewRlState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvGeneral = Utils.findRequiredViewAsType(source, R.id.rv_general, "field 'rvGeneral'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreActivitiesActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rlSearch = null;
    target.tvDate = null;
    target.rlDate = null;
    target.tvState = null;
    target.rlState = null;
    target.rvGeneral = null;
    target.refresh = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlSearch.setOnClickListener(null);
    viewRlSearch = null;
    viewRlDate.setOnClickListener(null);
    viewRlDate = null;
    viewRlState.setOnClickListener(null);
    viewRlState = null;
  }
}
