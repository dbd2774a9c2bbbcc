/*
 * Looks up the reason, date and state text views of one law-aid row by id inside the row view and
 * stores them in the holder's fields. unbind nulls those fields and drops the holder, so a second
 * unbind throws IllegalStateException.
 */
package com.velvoza.hanggongefamily.user.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvoza.hanggongefamily.R;

public class UserLawAdapter$UserLawViewHolder_ViewBinding implements Unbinder {
  public UserLawAdapter.UserLawViewHolder target;

  @UiThread
  public UserLawAdapter$UserLawViewHolder_ViewBinding(
      UserLawAdapter.UserLawViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the id to be present in source; the quoted field name only labels the
    // error raised when it is missing or is not a TextView.
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLawAdapter.UserLawViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvReason = null;
    target.mTvDate = null;
    target.mTvState = null;
  }
}
