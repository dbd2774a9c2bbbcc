/*
 * Connects the image and name fields of MemberListHorizontalAdapter.TmViewHolder to views in a
 * member row and releases them again on unbind, which may run only once.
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

public class MemberListHorizontalAdapter$TmViewHolder_ViewBinding implements Unbinder {
  private MemberListHorizontalAdapter.TmViewHolder target;

  @UiThread
  public MemberListHorizontalAdapter$TmViewHolder_ViewBinding(MemberListHorizontalAdapter.TmViewHolder target, View source) {
    this.target = target;

    // Required lookups throw when the layout lacks the id, naming the field in the message.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_member, "field 'mImageView'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberListHorizontalAdapter.TmViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind reaches the exception above.
    this.target = null;

    target.mImageView = null;
    target.mTextView = null;
  }
}
