package com.velvoza.hanggongefamily.activityextra.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

import e.i_2;
import e.y0_2;

import p2.c_2;
import p2.g_2;

/**
 * Binds the toolbar, input and both clickable views of PasswordJudgeActivity to its fields.
 */
public class PasswordJudgeActivity_ViewBinding implements Unbinder {
  public PasswordJudgeActivity target;

  public View scanPageView;

  public View sureView;

  @y0_2
  public PasswordJudgeActivity_ViewBinding(PasswordJudgeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @y0_2
  public PasswordJudgeActivity_ViewBinding(final PasswordJudgeActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = p2.g_2.f(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mEdtQrcode = p2.g_2.f(source, R.id.edt_qrcode, "field 'mEdtQrcode'", EditText.class);
    // Both clickable views call the same onViewClick, which tells them apart by view id. These ids
    // must match its switch cases.
    view = g_2.e(source, R.id.tv_scan_page, "field 'mTvScanPage' and method 'onViewClick'");
    target.mTvScanPage = g_2.c(view, R.id.tv_scan_page, "field 'mTvScanPage'", TextView.class);
    scanPageView = view;
    view.setOnClickListener(new p2.c_2() {
      @Override
      public void b(View v) {
        target.onViewClick(v);
      }
    });
    view = g_2.e(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClick'");
    target.mTvSure = g_2.c(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new p2.c_2() {
      @Override
      public void b(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @i_2
  public void unbind() {
    PasswordJudgeActivity target = this.target;
    // unbind may run only once. A second call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mEdtQrcode = null;
    target.mTvScanPage = null;
    target.mTvSure = null;

    // Listeners are removed so the views keep no reference back to the activity after unbinding.
    scanPageView.setOnClickListener(null);
    scanPageView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
