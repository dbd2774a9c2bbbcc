/*
 * Binds LoginpswResetActivity's single toolbar field and clears it on unbind; the lookup fails
 * through Utils if the layout lacks a tool_bar of type ToolBar.
 */
package com.velvoza.hanggongefamily.mysetting.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

public class LoginpswResetActivity_ViewBinding implements Unbinder {
  public LoginpswResetActivity target;

  @UiThread
  public LoginpswResetActivity_ViewBinding(LoginpswResetActivity target) {
    // Uses the activity window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginpswResetActivity_ViewBinding(LoginpswResetActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginpswResetActivity target = this.target;
    // Calling unbind a second time throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
  }
}
