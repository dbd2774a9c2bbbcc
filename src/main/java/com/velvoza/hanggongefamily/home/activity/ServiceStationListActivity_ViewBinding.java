/*
 * Binds the ten views of ServiceStationListActivity by id and wires five clickable views to its
 * onViewClick through DebouncingOnClickListener. It keeps a reference to each clickable view so
 * unbind can detach the listeners.
 */
package com.velvoza.hanggongefamily.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvoza.hanggongefamily.R;

public class ServiceStationListActivity_ViewBinding implements Unbinder {
  public ServiceStationListActivity target;

  /**
   * Kept only so unbind can remove the click listener. The same applies to the other view* fields.
   */
  public View viewIvBack;

  public View viewRlArea;

  public View viewRlMechanismStyle;

  public View viewRlSearch;

  public View viewViewCaps;

  @UiThread
  public ServiceStationListActivity_ViewBinding(ServiceStationListActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceStationListActivity_ViewBinding(final ServiceStationListActivity target,
      View source) {
    this.target = target;

    View view;
    target.mLayoutSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLayoutSearch'", LinearLayout.class);
    target.mLayoutCondition = Utils.findRequiredViewAsType(source, R.id.ll_condition, "field 'mLayoutCondition'", LinearLayout.class);
    target.mTvSelectArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvSelectArea'", TextView.class);
    target.mTvSelectMechanism = Utils.findRequiredViewAsType(source, R.id.tv_mechanism_style, "field 'mTvSelectMechanism'", TextView.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mLoadLayout'", SwipeToLoadLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLayoutAreaSelector = Utils.findRequiredViewAsType(source, R.id.ll_area_selector, "field 'mLayoutAreaSelector'", LinearLayout.class);
    target.mRecyclerViewArea = Utils.findRequiredViewAsType(source, R.id.recycler_view_area, "field 'mRecyclerViewArea'", RecyclerView.class);
    target.mRadioGroupArea = Utils.findRequiredViewAsType(source, R.id.radio_group_area, "field 'mRadioGroupArea'", RadioGroup.class);
    target.mRecyclerViewMechanism = Utils.findRequiredViewAsType(source, R.id.recycler_view_mechanism, "field 'mRecyclerViewMechanism'", RecyclerView.class);
    // view_caps is both a bound field and a click target, so it is stored on the activity and kept
    // here.
    view = Utils.findRequiredView(source, R.id.view_caps, "field 'viewCaps' and method 'onViewClick'");
    target.viewCaps = view;
    viewViewCaps = view;
    // DebouncingOnClickListener drops a click that follows another too closely. Each click then
    // reaches onViewClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_area, "method 'onViewClick'");
    viewRlArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mechanism_style, "method 'onViewClick'");
    viewRlMechanismStyle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onViewClick'");
    viewRlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceStationListActivity target = this.target;
    // A second unbind throws, because target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutSearch = null;
    target.mLayoutCondition = null;
    target.mTvSelectArea = null;
    target.mTvSelectMechanism = null;
    target.mLoadLayout = null;
    target.mRecyclerView = null;
    target.mLayoutAreaSelector = null;
    target.mRecyclerViewArea = null;
    target.mRadioGroupArea = null;
    target.mRecyclerViewMechanism = null;
    target.viewCaps = null;

    // Listeners are cleared after the activity fields, using the references kept by this binding.
    viewViewCaps.setOnClickListener(null);
    viewViewCaps = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlArea.setOnClickListener(null);
    viewRlArea = null;
    viewRlMechanismStyle.setOnClickListener(null);
    viewRlMechanismStyle = null;
    viewRlSearch.setOnClickListener(null);
    viewRlSearch = null;
  }
}
