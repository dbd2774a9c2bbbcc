/*
 * Attaches the image, title, time and read-count views of a ReadClassifyAdapter.NewsReadItemHolder
 * to their layout ids, and clears them in unbind. Once target has been nulled, another unbind
 * throws IllegalStateException rather than clearing twice.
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

public class ReadClassifyAdapter$NewsReadItemHolder_ViewBinding implements Unbinder {
  public ReadClassifyAdapter.NewsReadItemHolder target;

  @UiThread
  public ReadClassifyAdapter$NewsReadItemHolder_ViewBinding(
      ReadClassifyAdapter.NewsReadItemHolder target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    // The lookup throws when the id is absent from source or holds a non-TextView, and the message
    // names the field.
    target.mReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'mReadCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadClassifyAdapter.NewsReadItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTitle = null;
    target.mTime = null;
    target.mReadCount = null;
  }
}
