/*
 * Looks up CompleteMessageActivity's required views by id, assigns them to its bound fields, and
 * routes clicks on the join button, the auth button and the toolbar back image to joinCommunity
 * through debouncing listeners. unbind reverses this by clearing the activity's fields and the
 * three listeners. It may run only once, since a second call finds target null and throws
 * IllegalStateException. The one-argument constructor binds against the window's decor view, so
 * the content view must already be set.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CompleteMessageActivity_ViewBinding implements Unbinder {
  public CompleteMessageActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the activity's
   * fields are nulled.
   */
  public View btnJoinView;

  public View authView;

  public View toolBarLeftImgView;

  @UiThread
  public CompleteMessageActivity_ViewBinding(CompleteMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteMessageActivity_ViewBinding(final CompleteMessageActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", EditText.class);
    target.mEdtIDCard = Utils.findRequiredViewAsType(source, R.id.edt_id_card, "field 'mEdtIDCard'", EditText.class);
    target.mEdtCompanyName = Utils.findRequiredViewAsType(source, R.id.edt_company_name, "field 'mEdtCompanyName'", EditText.class);
    target.mEdtCompanyAddress = Utils.findRequiredViewAsType(source, R.id.edt_company_address, "field 'mEdtCompanyAddress'", EditText.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
    // Found as a plain view first so the same view serves both the field cast and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_join, "field 'mBtnJoin' and method 'joinCommunity'");
    target.mBtnJoin = Utils.castView(view, R.id.btn_join, "field 'mBtnJoin'", Button.class);
    btnJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.joinCommunity(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.auth, "field 'auth' and method 'joinCommunity'");
    target.auth = Utils.castView(view, R.id.auth, "field 'auth'", Button.class);
    authView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.joinCommunity(v);
      }
    });
    // The back image has no field, only a click binding, so it is found but never cast.
    view = Utils.findRequiredView(source, R.id.tool_bar_left_img, "method 'joinCommunity'");
    toolBarLeftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.joinCommunity(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteMessageActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mEdtName = null;
    target.mEdtIDCard = null;
    target.mEdtCompanyName = null;
    target.mEdtCompanyAddress = null;
    target.mCheckBox = null;
    target.mBtnJoin = null;
    target.auth = null;

    btnJoinView.setOnClickListener(null);
    btnJoinView = null;
    authView.setOnClickListener(null);
    authView = null;
    toolBarLeftImgView.setOnClickListener(null);
    toolBarLeftImgView = null;
  }
}
