/*
 * Binds the views of SearchServicePointResultActviity to its package-visible fields and routes
 * taps to its onClick, in the way Butter Knife does. The constructor looks up the map, the texts,
 * the detail panel and the back, phone and navigation rows in source. It casts each one and fails
 * on a missing or mismatched view. The three rows get debouncing listeners and are kept in fields
 * so unbind can remove those listeners. unbind also clears every bound field and throws if it is
 * called twice.
 */
package com.velvoza.hanggongefamily.newpro.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.amap.api.maps.MapView;
import com.velvoza.hanggongefamily.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchServicePointResultActviity_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind clears it, and its null value is how a repeated unbind is detected.
   */
  public SearchServicePointResultActviity target;

  public View backView;

  public View phoneView;

  public View navView;

  @UiThread
  public SearchServicePointResultActviity_ViewBinding(SearchServicePointResultActviity target) {
    // Defaults to the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchServicePointResultActviity_ViewBinding(final SearchServicePointResultActviity target,
      View source) {
    this.target = target;

    View view;
    // The map view is bound without a listener; the activity forwards its lifecycle calls to it.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    backView = view;
    // The debouncing listener ignores a second tap that comes too soon after the first, so one
    // quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'onClick'");
    target.rlPhone = Utils.castView(view, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nav, "field 'rlNav' and method 'onClick'");
    target.rlNav = Utils.castView(view, R.id.rl_nav, "field 'rlNav'", RelativeLayout.class);
    navView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The detail panel is bound with no listener; the activity shows it from the marker-click
    // callback.
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchServicePointResultActviity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.tvAddr = null;
    target.tvTime = null;
    target.rlPhone = null;
    target.rlNav = null;
    target.llDetail = null;

    // Detaching the listeners drops their reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    navView.setOnClickListener(null);
    navView = null;
  }
}
