/*
 * Connects MyAttendedActivity's four view fields to views found by id in the given source, and
 * sends clicks on the back image to its back() method; unbind later clears those fields.
 */
package com.velvoza.hanggongefamily.activity;

import android.view.View;

import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvoza.hanggongefamily.R;

public class MyAttendedActivity$$ViewBinder<T extends MyAttendedActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_center_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.toolbar_center_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_left_img, "field 'mBackImg' and method 'back'");
    target.mBackImg = finder.castView(view, R.id.toolbar_left_img, "field 'mBackImg'");
    // A click on the back image calls target.back(), which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.rv_placeholder, "field 'mRelativeLayout'");
    target.mRelativeLayout = finder.castView(view, R.id.rv_placeholder, "field 'mRelativeLayout'");
  }

  /**
   * Nulling the fields here lets the activity's network callbacks detect a destroyed screen by
   * checking mRecyclerView for null.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mBackImg = null;
    target.mRecyclerView = null;
    target.mRelativeLayout = null;
  }
}
