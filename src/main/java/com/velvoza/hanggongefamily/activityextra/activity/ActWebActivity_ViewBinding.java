/*
 * Wires the toolbar and web view fields of an ActWebActivity to the views with ids tool_bar and
 * webview, and sets those fields back to null on unbind.
 */
package com.velvoza.hanggongefamily.activityextra.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

public class ActWebActivity_ViewBinding implements Unbinder {
  public ActWebActivity target;

  @UiThread
  public ActWebActivity_ViewBinding(ActWebActivity target) {
    // The one-argument form searches under the window's decor view, so the activity's content view
    // must already be set, or the required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActWebActivity_ViewBinding(ActWebActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActWebActivity target = this.target;
    // A second unbind fails fast. Clearing this.target first means the binding drops its hold on
    // the activity even while the fields are being nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mWebView = null;
  }
}
