/*
 * Attaches SetNameActivity's toolbar and name field to the views found under a root view, and
 * releases them in unbind.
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

public class SetNameActivity_ViewBinding implements Unbinder {
  public SetNameActivity target;

  @UiThread
  public SetNameActivity_ViewBinding(SetNameActivity target) {
    // Uses the window's decor view as the root, so the whole content layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetNameActivity_ViewBinding(SetNameActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type makes the lookup fail with the field description in the
    // message.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetNameActivity target = this.target;
    // Because target is cleared before the fields, a repeated unbind throws here instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mEdtName = null;
  }
}
