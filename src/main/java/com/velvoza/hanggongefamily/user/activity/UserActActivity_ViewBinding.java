/*
 * Binds UserActActivity's toolbar, swipe layout, recycler view and placeholder text fields to the
 * views with those ids, and clears the same four fields in unbind. Every lookup is required, so
 * the layout must contain all four ids with matching view types.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

public class UserActActivity_ViewBinding implements Unbinder {
  public UserActActivity target;

  @UiThread
  public UserActActivity_ViewBinding(UserActActivity target) {
    // Searches under the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserActActivity_ViewBinding(UserActActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mLoadLayout'", SwipeToLoadLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvPlaceHolder = Utils.findRequiredViewAsType(source, R.id.tv_place_holder, "field 'mTvPlaceHolder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserActActivity target = this.target;
    // Target is nulled before the fields, so calling unbind again throws rather than clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mLoadLayout = null;
    target.mRecyclerView = null;
    target.mTvPlaceHolder = null;
  }
}
