/*
 * Looks up the title, content and state text views of one post row by id and stores them in the
 * holder; unbind nulls them and drops the holder, so calling it twice throws
 * IllegalStateException.
 */
package com.velvoza.hanggongefamily.user.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvoza.hanggongefamily.R;

public class UserPostAdapter$PostUserViewHolder_ViewBinding implements Unbinder {
  public UserPostAdapter.PostUserViewHolder target;

  @UiThread
  public UserPostAdapter$PostUserViewHolder_ViewBinding(
      UserPostAdapter.PostUserViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in source; the quoted field name labels the error
    // raised if it does not.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'content'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'state'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPostAdapter.PostUserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
    target.state = null;
  }
}
