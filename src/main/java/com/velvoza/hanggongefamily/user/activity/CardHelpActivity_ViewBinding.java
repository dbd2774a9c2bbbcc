/*
 * Connects CardHelpActivity's toolbar field to the R.id.tool_bar view, searching the window's
 * decor view unless another root is given, and clears it in unbind, which throws if called twice.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.view.View;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class CardHelpActivity_ViewBinding implements Unbinder {
  public CardHelpActivity target;

  @UiThread
  public CardHelpActivity_ViewBinding(CardHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardHelpActivity_ViewBinding(CardHelpActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
  }
}
