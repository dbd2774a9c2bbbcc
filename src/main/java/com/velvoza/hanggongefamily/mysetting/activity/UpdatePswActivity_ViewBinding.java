/*
 * Binds UpdatePswActivity's toolbar and three password fields, and routes clicks on the modify
 * button and the forgot-password link to its onViewClick. The two clickable views are kept in
 * fields so unbind can remove their listeners. unbind then clears every reference and throws if it
 * is called a second time.
 */
package com.velvoza.hanggongefamily.mysetting.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpdatePswActivity_ViewBinding implements Unbinder {
  public UpdatePswActivity target;

  /**
   * Kept only so unbind can detach the click listeners installed here.
   */
  public View modifyButtonView;
  public View forgetPswView;

  @UiThread
  public UpdatePswActivity_ViewBinding(UpdatePswActivity target) {
    // Searches the activity's decor view when no root is passed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePswActivity_ViewBinding(final UpdatePswActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted description if its id is absent or the view has a
    // different class.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mOldPwd = Utils.findRequiredViewAsType(source, R.id.edt_old_pwd, "field 'mOldPwd'", EditText.class);
    target.mNewPwd = Utils.findRequiredViewAsType(source, R.id.edt_new_pwd, "field 'mNewPwd'", EditText.class);
    target.mInsureNewPwd = Utils.findRequiredViewAsType(source, R.id.edt_insure_new_pwd, "field 'mInsureNewPwd'", EditText.class);
    modifyButtonView = Utils.findRequiredView(source, R.id.btn_modify, "method 'onViewClick'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap on modify does not start two requests.
    modifyButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // The link uses the same kind of listener and the same handler; onViewClick tells the two
    // apart by id.
    forgetPswView = Utils.findRequiredView(source, R.id.tv_forgetpsw, "method 'onViewClick'");
    forgetPswView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePswActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mOldPwd = null;
    target.mNewPwd = null;
    target.mInsureNewPwd = null;

    // The listeners are removed so the views no longer reach the activity through the anonymous
    // listener classes, which captured target.
    modifyButtonView.setOnClickListener(null);
    modifyButtonView = null;
    forgetPswView.setOnClickListener(null);
    forgetPswView = null;
  }
}
