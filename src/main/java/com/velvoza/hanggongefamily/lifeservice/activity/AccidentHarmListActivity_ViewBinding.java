/*
 * Binds the five views of AccidentHarmListActivity by id, requiring each to exist with the
 * declared class. unbind nulls those fields. It sets no click listeners, so unbind only clears
 * fields and the target, and a second call throws.
 */
package com.velvoza.hanggongefamily.lifeservice.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

public class AccidentHarmListActivity_ViewBinding implements Unbinder {
  public AccidentHarmListActivity target;

  @UiThread
  public AccidentHarmListActivity_ViewBinding(AccidentHarmListActivity target) {
    // Searches from the window's decor view, so the content view must already be set or the
    // tool_bar lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccidentHarmListActivity_ViewBinding(AccidentHarmListActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mPlaceHolder = Utils.findRequiredViewAsType(source, R.id.tv_place_holder, "field 'mPlaceHolder'", TextView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccidentHarmListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a repeated unbind fails the check above instead of clearing fields twice.
    this.target = null;

    target.mToolBar = null;
    target.mSwipeToLoadLayout = null;
    target.mRecyclerView = null;
    target.mPlaceHolder = null;
    target.ivEmpty = null;
  }
}
