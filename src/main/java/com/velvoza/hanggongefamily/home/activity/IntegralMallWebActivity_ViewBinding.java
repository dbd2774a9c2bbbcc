/*
 * Connects an IntegralMallWebActivity to its web view and toolbar by id, and makes the toolbar's
 * left image call back(). unbind clears the two activity fields and detaches that click listener,
 * and it may run only once. The target field is nulled first, so a repeat call throws instead of
 * touching views that were already released.
 */
package com.velvoza.hanggongefamily.home.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IntegralMallWebActivity_ViewBinding implements Unbinder {
  public IntegralMallWebActivity target;

  public View toolBarLeftImgView;

  @UiThread
  public IntegralMallWebActivity_ViewBinding(IntegralMallWebActivity target) {
    // Uses the decor view as the search root, so the content view must be in place before binding.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralMallWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mToolBar = null;

    toolBarLeftImgView.setOnClickListener(null);
    toolBarLeftImgView = null;

  }

  @UiThread
  public IntegralMallWebActivity_ViewBinding(final IntegralMallWebActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_integral_mall, "field 'mWebView'", WebView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    // The left image is bound only for its click and gets no activity field; toolBarLeftImgView is
    // kept just so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tool_bar_left_img, "method 'back'");
    toolBarLeftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.back();
      }
    });
  }
}
