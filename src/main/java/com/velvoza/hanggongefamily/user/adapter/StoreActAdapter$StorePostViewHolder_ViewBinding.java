/*
 * Connects a StoreActAdapter post row holder to its title and content TextViews by id, filling the
 * holder's fields on construction and clearing them in unbind.
 */
package com.velvoza.hanggongefamily.user.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class StoreActAdapter$StorePostViewHolder_ViewBinding implements Unbinder {
  public StoreActAdapter.StorePostViewHolder target;

  @UiThread
  public StoreActAdapter$StorePostViewHolder_ViewBinding(StoreActAdapter.StorePostViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception if the row view lacks that id or the view is not a
    // TextView, so the post layout must carry both ids.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreActAdapter.StorePostViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mContent = null;
  }
}
