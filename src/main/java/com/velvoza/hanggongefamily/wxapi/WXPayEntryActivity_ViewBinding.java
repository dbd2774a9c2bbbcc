/*
 * Wires WXPayEntryActivity's view fields and confirm click to views found by id, and undoes that
 * wiring in unbind.
 */
package com.velvoza.hanggongefamily.wxapi;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WXPayEntryActivity_ViewBinding implements Unbinder {
  public WXPayEntryActivity target;

  public View view;

  @UiThread
  public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target) {
    // Without an explicit root, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXPayEntryActivity_ViewBinding(final WXPayEntryActivity target, View source) {
    this.target = target;

    View view;
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImageView'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mButton' and method 'confirm'");
    target.mButton = Utils.castView(view, R.id.btn_confirm, "field 'mButton'", Button.class);
    // The button is kept in a field so unbind can later remove its click listener.
    this.view = view;
    // The debouncing listener forwards clicks to target.confirm() and ignores repeated clicks in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WXPayEntryActivity target = this.target;
    // target doubles as the bound flag: a second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTextView = null;
    target.mButton = null;
    target.mToolBar = null;

    // Clears the listener so the view no longer calls back into the released activity.
    view.setOnClickListener(null);
    view = null;
  }
}
