/*
 * Attaches six views from UnionWebActivity's layout to its fields through ButterKnife and releases
 * them in unbind. Every lookup is required. The layout must therefore hold a platform WebView
 * under both webview and webview2, a com.tencent.smtt.sdk.WebView under tengcent_webview, a
 * FrameLayout under video_fullView, the toolbar, and its right image. Any absent or mistyped view
 * makes construction throw.
 */
package com.velvoza.hanggongefamily.lifeservice.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class UnionWebActivity_ViewBinding implements Unbinder {
  public UnionWebActivity target;

  @UiThread
  public UnionWebActivity_ViewBinding(UnionWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnionWebActivity_ViewBinding(UnionWebActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.tool_bar_right_image, "field 'ivRight'", ImageView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    // The fully qualified class name is needed because the platform WebView imported above has the
    // same simple name.
    target.X5WebView =
        Utils.findRequiredViewAsType(source, R.id.tengcent_webview, "field 'X5WebView'", com.tencent.smtt.sdk.WebView.class);
    target.videoFullView =
        Utils.findRequiredViewAsType(source, R.id.video_fullView, "field 'videoFullView'", FrameLayout.class);
    target.webview2 = Utils.findRequiredViewAsType(source, R.id.webview2, "field 'webview2'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnionWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call to unbind throw instead of nulling the fields
    // twice.
    this.target = null;

    target.mToolBar = null;
    target.ivRight = null;
    target.mWebView = null;
    target.X5WebView = null;
    target.videoFullView = null;
    target.webview2 = null;
  }
}
