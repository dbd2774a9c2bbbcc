/*
 * Wires VerifyOldPhoneActivity's views to it: the constructor looks up each bound id in the source
 * view and stores it in the activity's field. It also attaches a debouncing listener that forwards
 * the three clickable views to onViewClicked. unbind reverses this by clearing the activity's
 * fields and the listeners, and it can succeed only once.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

public class VerifyOldPhoneActivity_ViewBinding implements Unbinder {
  public VerifyOldPhoneActivity target;

  public View viewBtnGetcode;

  public View viewTvHelp;

  public View viewBtnSurephone;

  @UiThread
  public VerifyOldPhoneActivity_ViewBinding(VerifyOldPhoneActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyOldPhoneActivity_ViewBinding(final VerifyOldPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view is of another type; the quoted
    // text names the field in that error.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.etxtMyphone = Utils.findRequiredViewAsType(source, R.id.etxt_myphone, "field 'etxtMyphone'", EditText.class);
    target.etxtMytruecode = Utils.findRequiredViewAsType(source, R.id.etxt_mytruecode, "field 'etxtMytruecode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_getcode, "field 'btnGetcode' and method 'onViewClicked'");
    target.btnGetcode = Utils.castView(view, R.id.btn_getcode, "field 'btnGetcode'", Button.class);
    viewBtnGetcode = view;
    // Debounced, so rapid repeated taps do not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'tvHelp' and method 'onViewClicked'");
    target.tvHelp = Utils.castView(view, R.id.tv_help, "field 'tvHelp'", TextView.class);
    viewTvHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btn_surephone has no field in the activity, so only this binding keeps the view, which lets
    // unbind remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_surephone, "method 'onViewClicked'");
    viewBtnSurephone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyOldPhoneActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.etxtMyphone = null;
    target.etxtMytruecode = null;
    target.btnGetcode = null;
    target.tvHelp = null;

    // Removing the listeners drops the views' references to the anonymous classes that capture the
    // activity.
    viewBtnGetcode.setOnClickListener(null);
    viewBtnGetcode = null;
    viewTvHelp.setOnClickListener(null);
    viewTvHelp = null;
    viewBtnSurephone.setOnClickListener(null);
    viewBtnSurephone = null;
  }
}
