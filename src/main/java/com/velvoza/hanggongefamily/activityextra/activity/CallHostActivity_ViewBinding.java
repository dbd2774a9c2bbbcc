/*
 * Binds the toolbar and QR code ImageView fields of a CallHostActivity to the tool_bar and
 * iv_qrcode views under a root view, and clears them on unbind.
 */
package com.velvoza.hanggongefamily.activityextra.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

public class CallHostActivity_ViewBinding implements Unbinder {
  public CallHostActivity target;

  @UiThread
  public CallHostActivity_ViewBinding(CallHostActivity target) {
    // Defaults the root to the window's decor view. A missing or wrongly typed view makes the
    // lookup throw instead of leaving a field null.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallHostActivity_ViewBinding(CallHostActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mQRCode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mQRCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallHostActivity target = this.target;
    // Unbinding twice throws. The target is copied to a local first, so its fields can still be
    // nulled after this.target is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mQRCode = null;
  }
}
