/*
 * Binds a UserActAdapter row holder to its icon, title, address, date-time and state views by id,
 * storing each into the holder's fields so onBindViewHolder can fill them, and nulls those fields
 * again in unbind.
 */
package com.velvoza.hanggongefamily.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class UserActAdapter$UserActViewHolder_ViewBinding implements Unbinder {
  public UserActAdapter.UserActViewHolder target;

  @UiThread
  public UserActAdapter$UserActViewHolder_ViewBinding(UserActAdapter.UserActViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row view has no such id or the view has another type, so the row
    // layout must define all five.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mDateAndOpenTime = Utils.findRequiredViewAsType(source, R.id.date_and_open_time, "field 'mDateAndOpenTime'", TextView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.state, "field 'mState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserActAdapter.UserActViewHolder target = this.target;
    // A second unbind call throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mTitle = null;
    target.mAddress = null;
    target.mDateAndOpenTime = null;
    target.mState = null;
  }
}
