/*
 * Connects SetMycardActivity's card-number field and toolbar to the views with matching ids, and
 * clears those references again on unbind.
 */
package com.velvoza.hanggongefamily.mysetting.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class SetMycardActivity_ViewBinding implements Unbinder {
  public SetMycardActivity target;

  @UiThread
  public SetMycardActivity_ViewBinding(SetMycardActivity target) {
    // With no explicit root, the lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetMycardActivity_ViewBinding(SetMycardActivity target, View source) {
    this.target = target;

    // The lookup fails with the quoted field description when the id is missing from the layout or
    // the view has another type.
    target.mEdtCertNo = Utils.findRequiredViewAsType(source, R.id.edt_cert_no, "field 'mEdtCertNo'", EditText.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetMycardActivity target = this.target;
    // A second unbind is rejected with an exception rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtCertNo = null;
    target.mToolBar = null;
  }
}
