/*
 * Looks up each of the eight views the fragment needs in the given source by resource id and
 * assigns it, cast to the field's type, to the matching package-private field of the target. Each
 * lookup carries a description naming the field it fills. unbind nulls the same eight fields, so
 * the target stops holding the views after it runs.
 */
package com.velvoza.hanggongefamily.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvoza.hanggongefamily.R;

public class NewsCommonFragment$$ViewBinder<T extends NewsCommonFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Called with the inflated root as source. Until it runs the target's view fields are null, and
   * every id used below must exist in that layout.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.layout_top, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.layout_top, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.swipe_to_load_layout, "field 'mSwipeToLoadLayout'");
    target.mSwipeToLoadLayout = finder.castView(view, R.id.swipe_to_load_layout, "field 'mSwipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.tv_placeholder, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.tv_placeholder, "field 'mTextView'");
    view = finder.findRequiredView(source, R.id.img, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.img, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.tv_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.tv_read_count, "field 'mReadCount'");
    target.mReadCount = finder.castView(view, R.id.tv_read_count, "field 'mReadCount'");
  }

  /**
   * Only fields were set in bind and no listeners were added, so clearing the fields is all there
   * is to undo.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mLayout = null;
    target.mSwipeToLoadLayout = null;
    target.mTextView = null;
    target.mImageView = null;
    target.mTitle = null;
    target.mTime = null;
    target.mReadCount = null;
  }
}
