/*
 * Binds NewFunctionActivity's four view fields to views found by id under a root view, and sets
 * them back to null in unbind.
 */
package com.velvoza.hanggongefamily.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

public class NewFunctionActivity_ViewBinding implements Unbinder {
  private NewFunctionActivity target;

  @UiThread
  public NewFunctionActivity_ViewBinding(NewFunctionActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewFunctionActivity_ViewBinding(NewFunctionActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view type differs; the quoted field name is
    // used in the message.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.rvFunction = Utils.findRequiredViewAsType(source, R.id.rv_function, "field 'rvFunction'", RecyclerView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.myFunction = Utils.findRequiredViewAsType(source, R.id.rec_mymorefun, "field 'myFunction'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFunctionActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.rvFunction = null;
    target.mTabLayout = null;
    target.myFunction = null;
  }
}
