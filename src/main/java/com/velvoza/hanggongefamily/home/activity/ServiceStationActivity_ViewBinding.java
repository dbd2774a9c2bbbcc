/*
 * Binds the toolbar and map view of ServiceStationActivity by id and clears them on unbind.
 * findRequiredViewAsType throws when a view is missing or has the wrong type.
 */
package com.velvoza.hanggongefamily.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

public class ServiceStationActivity_ViewBinding implements Unbinder {
  public ServiceStationActivity target;

  @UiThread
  public ServiceStationActivity_ViewBinding(ServiceStationActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceStationActivity_ViewBinding(ServiceStationActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceStationActivity target = this.target;
    // A second unbind throws, because target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mMapView = null;
  }
}
