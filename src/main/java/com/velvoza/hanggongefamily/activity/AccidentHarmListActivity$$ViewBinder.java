/*
 * Binds AccidentHarmListActivity's five view fields to their layout views and sends taps on the
 * back icon to its back() method. bind must run after the content view is set, and unbind nulls
 * each field so the activity stops holding the views.
 */
package com.velvoza.hanggongefamily.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvoza.hanggongefamily.R;

public class AccidentHarmListActivity$$ViewBinder<T extends com.velvoza.hanggongefamily.activity.AccidentHarmListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_center_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.toolbar_center_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_left_img, "field 'mIvBackImage' and method 'back'");
    target.mIvBackImage = finder.castView(view, R.id.toolbar_left_img, "field 'mIvBackImage'");
    // The view looked up for mIvBackImage also gets the click listener, so the field and the
    // back() handler share one lookup. The debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipe_layout, "field 'mSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_placeholder, "field 'mPlaceHolder'");
    target.mPlaceHolder = finder.castView(view, R.id.tv_placeholder, "field 'mPlaceHolder'");
  }

  @Override
  public void unbind(T target) {
    // Clears every bound field. The fields must not be used after this call.
    target.mTitle = null;
    target.mIvBackImage = null;
    target.mSwipeToLoadLayout = null;
    target.mRecyclerView = null;
    target.mPlaceHolder = null;
  }
}
