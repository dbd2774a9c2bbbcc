/*
 * Binds ContributeActivity's toolbar by id, taken from the given view or by default the window's
 * decor view. The lookup is required and typed, so a missing or wrongly typed view fails right
 * away. unbind clears the field and the target.
 */
package com.velvoza.hanggongefamily.home.activity;

import android.view.View;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class ContributeActivity_ViewBinding implements Unbinder {
  public ContributeActivity target;

  @UiThread
  public ContributeActivity_ViewBinding(ContributeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContributeActivity_ViewBinding(ContributeActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContributeActivity target = this.target;
    // A second unbind call throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
  }
}
