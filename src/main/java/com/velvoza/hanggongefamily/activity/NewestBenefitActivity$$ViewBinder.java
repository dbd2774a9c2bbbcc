/*
 * Declares the view-binding helper for NewestBenefitActivity. bind looks up each required view in
 * the given source by resource id, casts it and stores it in the matching activity field. It also
 * routes clicks on the toolbar's left image to the activity's back method. unbind sets each of
 * those ten fields back to null, and the activity's own null checks depend on that.
 */
package com.velvoza.hanggongefamily.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvoza.hanggongefamily.R;

/**
 * The type bound T is NewestBenefitActivity or a subclass, so bind and unbind can write that
 * activity's package-visible view fields directly.
 */
public class NewestBenefitActivity$$ViewBinder<T extends NewestBenefitActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView and then castView, and the text argument names the field in
   * any error. The single local view is reused, so the click listener below attaches to whichever
   * view was looked up just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_load_layout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipe_load_layout, "field 'mSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.toolbar_center_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.toolbar_center_tv, "field 'mTitle'");
    // This one lookup serves two bindings, the mBackImage field and the back click handler, which
    // is why its description names both.
    view = finder.findRequiredView(source, R.id.toolbar_left_img, "field 'mBackImage' and method 'back'");
    target.mBackImage = finder.castView(view, R.id.toolbar_left_img, "field 'mBackImage'");
    // The debouncing listener drops repeated taps that arrive close together, so a quick double
    // tap calls back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_placeholder, "field 'mPlaceHolder'");
    target.mPlaceHolder = finder.castView(view, R.id.tv_placeholder, "field 'mPlaceHolder'");
    view = finder.findRequiredView(source, R.id.layout_top, "field 'mTopLayout'");
    target.mTopLayout = finder.castView(view, R.id.layout_top, "field 'mTopLayout'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mDescription'");
    target.mDescription = finder.castView(view, R.id.tv_title, "field 'mDescription'");
    view = finder.findRequiredView(source, R.id.img, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.img, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.tv_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.tv_read_count, "field 'mReadCount'");
    target.mReadCount = finder.castView(view, R.id.tv_read_count, "field 'mReadCount'");
  }

  /**
   * Nulling the fields lets late network callbacks in the activity detect, through their null
   * checks, that the views are gone.
   */
  @Override public void unbind(T target) {
    target.mSwipeToLoadLayout = null;
    target.mRecyclerView = null;
    target.mTitle = null;
    target.mBackImage = null;
    target.mPlaceHolder = null;
    target.mTopLayout = null;
    target.mDescription = null;
    target.mImageView = null;
    target.mTime = null;
    target.mReadCount = null;
  }
}
