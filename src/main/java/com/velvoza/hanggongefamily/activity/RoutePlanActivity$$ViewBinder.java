/*
 * Connects the views of the route-planning screen to the activity's fields and click handlers.
 * bind looks up each view by id in the source, casts it to the field's type and stores it on the
 * target. For the start-navigation, route-plan, title-right and back views it also installs a
 * debounced click listener that calls the matching activity method. unbind later clears the stored
 * view fields, so bind must run before any of those fields is read.
 */
package com.velvoza.hanggongefamily.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;
import com.velvoza.hanggongefamily.R;

public class RoutePlanActivity$$ViewBinder<T extends com.velvoza.hanggongefamily.activity.RoutePlanActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes the id plus a description naming the field and, where there is one, the
   * click method that depends on that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.maps, "field 'mMapView'");
    target.mMapView = finder.<MapView>castView(view, R.id.maps, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.btn_start_navi, "field 'mStartNavi' and method 'startNavi'");
    target.mStartNavi = finder.<Button>castView(view, R.id.btn_start_navi, "field 'mStartNavi'");
    // DebouncingOnClickListener drops a click that arrives right after a previous one, so a quick
    // double tap calls startNavi once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.startNavi();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_route_plan, "field 'mRoutePlan' and method 'routePlan'");
    target.mRoutePlan = finder.<Button>castView(view, R.id.btn_route_plan, "field 'mRoutePlan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.routePlan();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mBottomLayout'");
    target.mBottomLayout = finder.<LinearLayout>castView(view, R.id.ll_bottom, "field 'mBottomLayout'");
    view = finder.findRequiredView(source, R.id.tv_length, "field 'mTvLength'");
    target.mTvLength = finder.<TextView>castView(view, R.id.tv_length, "field 'mTvLength'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.<TextView>castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.app_title, "field 'mTitle'");
    target.mTitle = finder.<TextView>castView(view, R.id.app_title, "field 'mTitle'");
    // The title-right view both fills a field and triggers otherwise-bound bus route search
    // through otherWay.
    view = finder.findRequiredView(source, R.id.app_title_right, "field 'mTitleRight' and method 'otherWay'");
    target.mTitleRight = finder.<TextView>castView(view, R.id.app_title_right, "field 'mTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.otherWay();
      }
    });
    view = finder.findRequiredView(source, R.id.radiogroup, "field 'mRadioGroup'");
    target.mRadioGroup = finder.<RadioGroup>castView(view, R.id.radiogroup, "field 'mRadioGroup'");
    // The back view is bound only for its click; no field receives it, which is why unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.app_title_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.back();
      }
    });
  }

  /**
   * Clears the nine view fields set by bind; the click listeners installed there stay attached to
   * the views.
   */
  @Override public void unbind(T target) {
    target.mMapView = null;
    target.mStartNavi = null;
    target.mRoutePlan = null;
    target.mBottomLayout = null;
    target.mTvLength = null;
    target.mTvTime = null;
    target.mTitle = null;
    target.mTitleRight = null;
    target.mRadioGroup = null;
  }
}
