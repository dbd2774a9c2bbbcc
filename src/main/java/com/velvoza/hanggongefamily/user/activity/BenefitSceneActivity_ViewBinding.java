/*
 * Connects BenefitSceneActivity's four annotated view fields to views in a layout and clears them
 * again. The one-argument constructor searches the activity window's decor view; the two-argument
 * one searches any root it is given, and each lookup throws, naming the field, when the id is
 * missing or the view has the wrong type. unbind nulls the fields and works only once, since it
 * clears target first and throws on a second call.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class BenefitSceneActivity_ViewBinding implements Unbinder {
  public BenefitSceneActivity target;

  @UiThread
  public BenefitSceneActivity_ViewBinding(BenefitSceneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BenefitSceneActivity_ViewBinding(BenefitSceneActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mLoadLayout'", SwipeToLoadLayout.class);
    // mViewCaps is a plain View, so only its presence is checked, not its type.
    target.mViewCaps = Utils.findRequiredView(source, R.id.view_caps, "field 'mViewCaps'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BenefitSceneActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mRecyclerView = null;
    target.mLoadLayout = null;
    target.mViewCaps = null;
  }
}
