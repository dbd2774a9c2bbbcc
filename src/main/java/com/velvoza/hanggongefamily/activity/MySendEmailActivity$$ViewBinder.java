/*
 * Connects MySendEmailActivity's five view fields to views found by id in the source. It attaches
 * click listeners to both the back image and the right toolbar text, and each forwards the clicked
 * view to onViewClicked(View); unbind clears the fields.
 */
package com.velvoza.hanggongefamily.activity;

import android.view.View;

import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvoza.hanggongefamily.R;

public class MySendEmailActivity$$ViewBinder<T extends MySendEmailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_left_img, "field 'toolbarLeftImg' and method 'onViewClicked'");
    target.toolbarLeftImg = finder.castView(view, R.id.toolbar_left_img, "field 'toolbarLeftImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // The clicked view is passed through so onViewClicked can tell the two toolbar controls
        // apart by id.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_center_tv, "field 'toolbarCenterTv'");
    target.toolbarCenterTv = finder.castView(view, R.id.toolbar_center_tv, "field 'toolbarCenterTv'");
    view = finder.findRequiredView(source, R.id.recycleview, "field 'recycleview'");
    target.recycleview = finder.castView(view, R.id.recycleview, "field 'recycleview'");
    view = finder.findRequiredView(source, R.id.tv_nomsg, "field 'tvNomsg'");
    target.tvNomsg = finder.castView(view, R.id.tv_nomsg, "field 'tvNomsg'");
    // The second listener, on the right toolbar text, goes to the same handler, which switches on
    // the view id.
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbarRightTv' and method 'onViewClicked'");
    target.toolbarRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'toolbarRightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbarLeftImg = null;
    target.toolbarCenterTv = null;
    target.recycleview = null;
    target.tvNomsg = null;
    target.toolbarRightTv = null;
  }
}
