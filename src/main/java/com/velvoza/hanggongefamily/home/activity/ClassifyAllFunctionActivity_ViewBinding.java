/*
 * Binds ClassifyAllFunctionActivity's toolbar, function RecyclerView and TabLayout by id, taken
 * from the given view or by default the window's decor view. Each view is required and checked
 * against its type. unbind clears the same three fields and drops the target, so this binder can
 * be used only once.
 */
package com.velvoza.hanggongefamily.home.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class ClassifyAllFunctionActivity_ViewBinding implements Unbinder {
  public ClassifyAllFunctionActivity target;

  @UiThread
  public ClassifyAllFunctionActivity_ViewBinding(ClassifyAllFunctionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassifyAllFunctionActivity_ViewBinding(ClassifyAllFunctionActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.rvFunction = Utils.findRequiredViewAsType(source, R.id.rv_function, "field 'rvFunction'", RecyclerView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyAllFunctionActivity target = this.target;
    // Calling unbind again after a successful unbind throws an IllegalStateException instead of
    // failing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.rvFunction = null;
    target.mTabLayout = null;
  }
}
