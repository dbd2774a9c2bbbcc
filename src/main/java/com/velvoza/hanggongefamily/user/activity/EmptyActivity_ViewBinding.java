/*
 * Binds EmptyActivity's toolbar and refresh text fields from a root view, by default the window's
 * decor view, and unbind nulls them again. A second unbind throws IllegalStateException because
 * target is already cleared.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class EmptyActivity_ViewBinding implements Unbinder {
  public EmptyActivity target;

  @UiThread
  public EmptyActivity_ViewBinding(EmptyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmptyActivity_ViewBinding(EmptyActivity target, View source) {
    this.target = target;

    // Both lookups are required, so the layout must contain both ids or binding fails here.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mTvRefresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mTvRefresh = null;
  }
}
