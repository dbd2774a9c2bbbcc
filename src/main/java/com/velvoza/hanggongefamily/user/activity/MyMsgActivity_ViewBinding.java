/*
 * Looks up MyMsgActivity's four annotated views by id in the given root, which defaults to the
 * window's decor view, and stores them in the activity's fields. Each lookup fails at bind time
 * when the id is missing or the view is of another type. unbind nulls those fields and the target,
 * and throws if it is called a second time. No click handlers are wired here, so unbind has no
 * listeners to remove.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class MyMsgActivity_ViewBinding implements Unbinder {
  public MyMsgActivity target;

  @UiThread
  public MyMsgActivity_ViewBinding(MyMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMsgActivity_ViewBinding(MyMsgActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvPlaceHolder = Utils.findRequiredViewAsType(source, R.id.tv_place_holder, "field 'mTvPlaceHolder'", TextView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mRecyclerView = null;
    target.mTvPlaceHolder = null;
    target.mSwipeLayout = null;
  }
}
