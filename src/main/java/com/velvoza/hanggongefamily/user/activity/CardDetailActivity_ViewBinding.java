package com.velvoza.hanggongefamily.user.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

import e.i_2;
import e.y0_2;

import p2.g_2;

/**
 * Assigns CardDetailActivity's toolbar and three text views by id. Each id must exist under the
 * source root.
 */
public class CardDetailActivity_ViewBinding implements Unbinder {
  public CardDetailActivity target;

  @y0_2
  public CardDetailActivity_ViewBinding(CardDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @y0_2
  public CardDetailActivity_ViewBinding(CardDetailActivity target, View source) {
    this.target = target;

    target.mToolBar = g_2.f(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mTvTequan = g_2.f(source, R.id.tv_tequan, "field 'mTvTequan'", TextView.class);
    target.mTvPhone = g_2.f(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvDesc = g_2.f(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
  }

  @Override
  @i_2
  public void unbind() {
    CardDetailActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mTvTequan = null;
    target.mTvPhone = null;
    target.mTvDesc = null;
  }
}
