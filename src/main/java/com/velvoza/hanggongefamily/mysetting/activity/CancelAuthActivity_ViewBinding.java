/*
 * Looks up CancelAuthActivity's toolbar, name and ID-number views in a root view and stores them
 * in the activity's fields; unbind sets those fields back to null. Having no click bindings, it
 * keeps only the target.
 */
package com.velvoza.hanggongefamily.mysetting.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

public class CancelAuthActivity_ViewBinding implements Unbinder {
  public CancelAuthActivity target;

  @UiThread
  public CancelAuthActivity_ViewBinding(CancelAuthActivity target) {
    // The decor view is the root, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelAuthActivity_ViewBinding(CancelAuthActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mCertNo = Utils.findRequiredViewAsType(source, R.id.tv_cert_no, "field 'mCertNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelAuthActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mName = null;
    target.mCertNo = null;
  }
}
