/*
 * Connects CardDetailActivity's toolbar and three text-view fields to views in a layout and clears
 * them again. The one-argument constructor searches the activity window's decor view, and each
 * lookup throws, naming the field, if the id is missing or the view is not the expected type.
 * unbind nulls all four fields and may run only once.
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

public class CardDetailActivity_ViewBinding implements Unbinder {
  public CardDetailActivity target;

  @UiThread
  public CardDetailActivity_ViewBinding(CardDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardDetailActivity_ViewBinding(CardDetailActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mTvTequan = Utils.findRequiredViewAsType(source, R.id.tv_tequan, "field 'mTvTequan'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardDetailActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mTvTequan = null;
    target.mTvPhone = null;
    target.mTvDesc = null;
  }
}
