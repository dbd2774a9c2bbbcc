/*
 * Wires a BusLineActivity's views and click handlers from its layout in one pass. bind finds each
 * required view by id, casts it into the matching field, and attaches listeners that forward
 * clicks to the activity's back and goTaxi methods. unbind later clears the same four fields.
 */
package com.velvoza.hanggongefamily.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvoza.hanggongefamily.R;

public class BusLineActivity$$ViewBinder<T extends BusLineActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.toolbar_center_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.toolbar_center_tv, "field 'mTitle'");
    // One lookup serves both the field and the click handler, so the description names both for
    // the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.toolbar_left_img, "field 'mBackImg' and method 'back'");
    target.mBackImg = finder.castView(view, R.id.toolbar_left_img, "field 'mBackImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_taxi_money, "field 'mTaxiMoney'");
    target.mTaxiMoney = finder.castView(view, R.id.tv_taxi_money, "field 'mTaxiMoney'");
    // This view is needed only for its listener, so no field keeps it.
    view = finder.findRequiredView(source, R.id.ll_go_taxi, "method 'goTaxi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goTaxi();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mTitle = null;
    target.mBackImg = null;
    target.mTaxiMoney = null;
  }
}
