/*
 * Binds X5WebActivity's web view, full-screen video container and toolbar, and routes taps on the
 * toolbar's left image to the activity's back method. unbind clears those fields and the listener,
 * and throws if the bindings were already cleared.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

public class X5WebActivity_ViewBinding implements Unbinder {
  public X5WebActivity target;

  public View viewToolBarLeftImg;

  @UiThread
  public X5WebActivity_ViewBinding(X5WebActivity target) {
    // Uses the decor view as the root, so the ids are found anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public X5WebActivity_ViewBinding(final X5WebActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.videoFullView = Utils.findRequiredViewAsType(source, R.id.video_fullView, "field 'videoFullView'", FrameLayout.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    // The left image is found by id but not stored on the activity; only this binding keeps it, so
    // that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tool_bar_left_img, "method 'back'");
    viewToolBarLeftImg = view;
    // Debounced, so rapid repeated taps do not each call back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    X5WebActivity target = this.target;
    // Reaching here a second time throws, because the first unbind set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.videoFullView = null;
    target.mToolBar = null;

    viewToolBarLeftImg.setOnClickListener(null);
    viewToolBarLeftImg = null;
  }
}
