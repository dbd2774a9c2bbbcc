package com.velvoza.hanggongefamily.user.activity;

import android.view.View;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

import e.i_2;
import e.y0_2;

import p2.g_2;

/**
 * Assigns CardHelpActivity's toolbar by id from the source root.
 */
public class CardHelpActivity_ViewBinding implements Unbinder {
  public CardHelpActivity target;

  @y0_2
  public CardHelpActivity_ViewBinding(CardHelpActivity target) {
    // Uses the window's decor view as the root, so content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @y0_2
  public CardHelpActivity_ViewBinding(CardHelpActivity target, View source) {
    this.target = target;

    target.mToolBar = g_2.f(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
  }

  @Override
  @i_2
  public void unbind() {
    CardHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind throws.
    this.target = null;

    target.mToolBar = null;
  }
}
