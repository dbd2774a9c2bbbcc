/*
 * Binds CaseQueryActivity's toolbar, search EditText and RecyclerView by id, taken from the given
 * view or by default the window's decor view. Each lookup is required and typed. unbind clears
 * these fields and drops the target.
 */
package com.velvoza.hanggongefamily.home.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class CaseQueryActivity_ViewBinding implements Unbinder {
  public CaseQueryActivity target;

  @UiThread
  public CaseQueryActivity_ViewBinding(CaseQueryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaseQueryActivity_ViewBinding(CaseQueryActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_case, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseQueryActivity target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mText = null;
    target.mRecyclerView = null;
  }
}
