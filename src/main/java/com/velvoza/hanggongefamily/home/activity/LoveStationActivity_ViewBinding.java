/*
 * Fills LoveStationActivity's bound view fields with views looked up by id under a root view, and
 * sends clicks on the area header to the activity's click method; unbind clears both.
 */
package com.velvoza.hanggongefamily.home.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.amap.api.maps.MapView;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoveStationActivity_ViewBinding implements Unbinder {
  public LoveStationActivity target;

  public View rlSelectView;

  @UiThread
  public LoveStationActivity_ViewBinding(LoveStationActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoveStationActivity_ViewBinding(final LoveStationActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, when the id is missing or the view has the wrong
    // type.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    target.rvSelect = Utils.findRequiredViewAsType(source, R.id.rv_select, "field 'rvSelect'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_select, "field 'rlSelect' and method 'click'");
    target.rlSelect = Utils.castView(view, R.id.rl_select, "field 'rlSelect'", RelativeLayout.class);
    rlSelectView = view;
    // Debouncing ignores repeat clicks that arrive before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoveStationActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mMapView = null;
    target.rvSelect = null;
    target.rlSelect = null;
    target.tvSelect = null;

    // Removing the listener stops the header view from keeping a reference to the activity.
    rlSelectView.setOnClickListener(null);
    rlSelectView = null;
  }
}
