/*
 * Connects UserCradDetailActivity's four view fields to views in a layout and clears them again.
 * The one-argument constructor searches the activity's window decor view, and unbind may be called
 * only once per binding.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class UserCradDetailActivity_ViewBinding implements Unbinder {
  public UserCradDetailActivity target;

  @UiThread
  public UserCradDetailActivity_ViewBinding(UserCradDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCradDetailActivity_ViewBinding(UserCradDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when an id is missing or the view
    // has another type, so a mismatched layout fails here at bind time.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mIvUser = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUser'", ImageView.class);
    target.mIvQRCode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mIvQRCode'", ImageView.class);
    target.mCardNo = Utils.findRequiredViewAsType(source, R.id.tv_crad_no, "field 'mCardNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCradDetailActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mIvUser = null;
    target.mIvQRCode = null;
    target.mCardNo = null;
  }
}
