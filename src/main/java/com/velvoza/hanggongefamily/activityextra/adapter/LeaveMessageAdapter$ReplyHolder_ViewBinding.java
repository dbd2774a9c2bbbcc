/*
 * Binds the two text views of a reply row to the reply holder by resource id and nulls them on
 * unbind. A missing id or a view of the wrong class throws during construction. A second unbind
 * throws IllegalStateException because the first call clears target.
 */
package com.velvoza.hanggongefamily.activityextra.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class LeaveMessageAdapter$ReplyHolder_ViewBinding implements Unbinder {
  public LeaveMessageAdapter.ReplyHolder target;

  @UiThread
  public LeaveMessageAdapter$ReplyHolder_ViewBinding(LeaveMessageAdapter.ReplyHolder target,
      View source) {
    this.target = target;

    target.mResponseTag = Utils.findRequiredViewAsType(source, R.id.tv_response_tag, "field 'mResponseTag'", TextView.class);
    target.mResponse = Utils.findRequiredViewAsType(source, R.id.tv_response, "field 'mResponse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveMessageAdapter.ReplyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResponseTag = null;
    target.mResponse = null;
  }
}
