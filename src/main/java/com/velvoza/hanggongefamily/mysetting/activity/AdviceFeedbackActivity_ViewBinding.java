/*
 * Binds AdviceFeedbackActivity's toolbar and two text fields and wires the submit button to
 * onViewClicked; unbind reverses all of it. The binding keeps the target and the button view so
 * that unbind can clear the fields and remove the listener, and it may run only once.
 */
package com.velvoza.hanggongefamily.mysetting.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

public class AdviceFeedbackActivity_ViewBinding implements Unbinder {
  public AdviceFeedbackActivity target;

  public View btnSubmitView;

  @UiThread
  public AdviceFeedbackActivity_ViewBinding(AdviceFeedbackActivity target) {
    // Uses the activity's decor view as the root, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdviceFeedbackActivity_ViewBinding(final AdviceFeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
    target.mEdtContact = Utils.findRequiredViewAsType(source, R.id.edt_contact, "field 'mEdtContact'", EditText.class);
    // findRequiredView fails with the quoted description if the layout has no btn_submit, so a
    // renamed id shows up at bind time.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
    // The debouncing listener drops a second click that arrives before the first one's handling
    // has been posted, so a fast double tap does not send the feedback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdviceFeedbackActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mEdtContent = null;
    target.mEdtContact = null;

    // Removing the listener drops the button's reference to the activity through the anonymous
    // class.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
