/*
 * Attaches the image, title and time views of a NewsMultiAdapter.TempHolder to their layout ids,
 * and clears them again in unbind. A second unbind throws IllegalStateException, because target is
 * null by then.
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

public class NewsMultiAdapter$TempHolder_ViewBinding implements Unbinder {
  public NewsMultiAdapter.TempHolder target;

  @UiThread
  public NewsMultiAdapter$TempHolder_ViewBinding(NewsMultiAdapter.TempHolder target,
      View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
    // This holder looks up R.id.title and R.id.news_time rather than tv_title and tv_time, so its
    // layout must carry those ids or construction throws.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.newsTime = Utils.findRequiredViewAsType(source, R.id.news_time, "field 'newsTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsMultiAdapter.TempHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTitle = null;
    target.newsTime = null;
  }
}
