/*
 * Binds the toolbar and WebView fields of WebShareActivity from a view tree and routes clicks on
 * the toolbar's left image to back(). The constructor does the lookups and sets the listener, and
 * unbind clears the fields and the listener.
 */
package com.velvoza.hanggongefamily.activityextra.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class WebShareActivity_ViewBinding implements Unbinder {
  public WebShareActivity target;

  public View backView;

  @UiThread
  public WebShareActivity_ViewBinding(WebShareActivity target) {
    // This form uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebShareActivity_ViewBinding(final WebShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another type; the
    // quoted string names the field in that message.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tool_bar_left_img, "method 'back'");
    backView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebShareActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mWebView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
