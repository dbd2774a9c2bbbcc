/*
 * Connects the five view fields of SearchActAdapter.NewsReadItemHolder to views found by id in a
 * search result row and clears them again on unbind. The constructor has to run before any field
 * is read, and unbind may run only once, after which the holder's fields are null.
 */
package com.velvoza.hanggongefamily.activityextra.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class SearchActAdapter$NewsReadItemHolder_ViewBinding implements Unbinder {
  private SearchActAdapter.NewsReadItemHolder target;

  @UiThread
  public SearchActAdapter$NewsReadItemHolder_ViewBinding(SearchActAdapter.NewsReadItemHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id throws an exception naming the field, so the row
    // layout must contain all five ids.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddress'", TextView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActAdapter.NewsReadItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind throws instead of doing nothing.
    this.target = null;

    target.mImageView = null;
    target.mTitle = null;
    target.mTime = null;
    target.mAddress = null;
    target.mState = null;
  }
}
