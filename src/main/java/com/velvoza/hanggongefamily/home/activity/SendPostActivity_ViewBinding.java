/*
 * Binds the activity's views for the view-binding library. The constructor looks up the toolbar,
 * the WebView and the image-select text view under the given root view, the window's decor view by
 * default, and stores them in the activity's fields. It also routes debounced clicks on the text
 * view to selectImage(), and unbind undoes all of this.
 */
package com.velvoza.hanggongefamily.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SendPostActivity_ViewBinding implements Unbinder {
  public SendPostActivity target;

  public View selectImageView;

  @UiThread
  public SendPostActivity_ViewBinding(SendPostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendPostActivity_ViewBinding(final SendPostActivity target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_image, "field 'mTvSelectImage' and method 'selectImage'");
    target.mTvSelectImage = Utils.castView(view, R.id.tv_select_image, "field 'mTvSelectImage'", TextView.class);
    selectImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectImage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendPostActivity target = this.target;
    // unbind can run only once: target is set to null first, so a second call throws. The click
    // listener is also removed, so the view no longer calls back into the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mWebView = null;
    target.mTvSelectImage = null;

    selectImageView.setOnClickListener(null);
    selectImageView = null;
  }
}
