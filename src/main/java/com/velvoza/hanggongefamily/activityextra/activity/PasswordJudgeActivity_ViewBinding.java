/*
 * Wires the views and click handlers of PasswordJudgeActivity in the Butterknife binding pattern:
 * the constructor looks up each required view under a source view and stores it in the activity's
 * fields, and unbind clears them again. Both clickable text views forward their clicks to
 * onViewClick, which tells them apart by view id.
 */
package com.velvoza.hanggongefamily.activityextra.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PasswordJudgeActivity_ViewBinding implements Unbinder {
  public PasswordJudgeActivity target;

  public View scanPageView;

  public View sureView;

  @UiThread
  public PasswordJudgeActivity_ViewBinding(PasswordJudgeActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordJudgeActivity_ViewBinding(final PasswordJudgeActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mEdtQrcode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edt_qrcode, "field 'mEdtQrcode'", EditText.class);
    // A missing view here throws at bind time, naming the field and the method in the message.
    view = Utils.findRequiredView(source, R.id.tv_scan_page, "field 'mTvScanPage' and method 'onViewClick'");
    target.mTvScanPage = Utils.castView(view, R.id.tv_scan_page, "field 'mTvScanPage'", TextView.class);
    scanPageView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap does not start two screens.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClick'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordJudgeActivity target = this.target;
    // Calling unbind twice fails at once; the listeners are removed so the views stop calling into
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mEdtQrcode = null;
    target.mTvScanPage = null;
    target.mTvSure = null;

    scanPageView.setOnClickListener(null);
    scanPageView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
