/*
 * Attaches the image, title and content views of a NewsReadAdapter.MeduimImageViewHolder to their
 * layout ids, and clears them again in unbind. A repeated unbind finds target null and throws
 * IllegalStateException.
 */
package com.velvoza.hanggongefamily.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class NewsReadAdapter$MeduimImageViewHolder_ViewBinding implements Unbinder {
  public NewsReadAdapter.MeduimImageViewHolder target;

  @UiThread
  public NewsReadAdapter$MeduimImageViewHolder_ViewBinding(
      NewsReadAdapter.MeduimImageViewHolder target, View source) {
    this.target = target;

    // Unlike the other holders, the image here is found under R.id.img, so the medium-image layout
    // must use that id.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImageView'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsReadAdapter.MeduimImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTitle = null;
    target.mContent = null;
  }
}
