/*
 * Looks up the four views that TipsListActivity declares with @BindView in a source view and
 * assigns them to its fields. Each lookup throws an exception naming the field if the id is absent
 * or the view has a different type. unbind nulls those fields and the stored target, so a second
 * unbind throws IllegalStateException.
 */
package com.velvoza.hanggongefamily.home.activity;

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

public class TipsListActivity_ViewBinding implements Unbinder {
  public TipsListActivity target;

  @UiThread
  public TipsListActivity_ViewBinding(TipsListActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TipsListActivity_ViewBinding(TipsListActivity target, View source) {
    // The target reference is this object's only state; unbind uses its nullness to detect a
    // repeated call.
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mLoadLayout'", SwipeToLoadLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tvPlaceHolder = Utils.findRequiredViewAsType(source, R.id.tv_place_holder, "field 'tvPlaceHolder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TipsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mLoadLayout = null;
    target.mRecyclerView = null;
    target.tvPlaceHolder = null;
  }
}
