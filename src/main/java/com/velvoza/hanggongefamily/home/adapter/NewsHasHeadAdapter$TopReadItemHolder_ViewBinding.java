/*
 * Fills the head card's image, title, time and read-count views into a
 * NewsHasHeadAdapter.TopReadItemHolder when built from the row's root view. The image is looked up
 * as R.id.img, not image_view as in the small rows. unbind nulls all four fields again.
 */
package com.velvoza.hanggongefamily.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvoza.hanggongefamily.R;

public class NewsHasHeadAdapter$TopReadItemHolder_ViewBinding implements Unbinder {
  public NewsHasHeadAdapter.TopReadItemHolder target;

  @UiThread
  public NewsHasHeadAdapter$TopReadItemHolder_ViewBinding(NewsHasHeadAdapter.TopReadItemHolder target,
      View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImageView'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    target.mReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'mReadCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsHasHeadAdapter.TopReadItemHolder target = this.target;
    // Clearing target first makes a second unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTitle = null;
    target.mTime = null;
    target.mReadCount = null;
  }
}
