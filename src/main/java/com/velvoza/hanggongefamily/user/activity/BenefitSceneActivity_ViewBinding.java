package com.velvoza.hanggongefamily.user.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

import e.i_2;
import e.y0_2;

import p2.g_2;

/**
 * Assigns BenefitSceneActivity's four bound fields from the view tree. unbind nulls them again.
 */
public class BenefitSceneActivity_ViewBinding implements Unbinder {
  public BenefitSceneActivity target;

  @y0_2
  public BenefitSceneActivity_ViewBinding(BenefitSceneActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @y0_2
  public BenefitSceneActivity_ViewBinding(BenefitSceneActivity target, View source) {
    this.target = target;

    target.mToolBar = g_2.f(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mRecyclerView = g_2.f(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadLayout = g_2.f(source, R.id.swipe_layout, "field 'mLoadLayout'", SwipeToLoadLayout.class);
    target.mViewCaps = g_2.e(source, R.id.view_caps, "field 'mViewCaps'");
  }

  @Override
  @i_2
  public void unbind() {
    BenefitSceneActivity target = this.target;
    // A second unbind throws. The target is cleared before the fields are nulled, so that work
    // happens only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mRecyclerView = null;
    target.mLoadLayout = null;
    target.mViewCaps = null;
  }
}
