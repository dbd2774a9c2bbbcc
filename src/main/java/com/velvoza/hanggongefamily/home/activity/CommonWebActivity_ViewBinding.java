/*
 * Fills CommonWebActivity's view fields from the layout. These include the android WebViews, the
 * toolbar parts, a layout container, a full-screen video frame and a WebView from the
 * com.tencent.smtt.sdk library. The left toolbar image also gets a click listener that calls the
 * activity's back(). unbind nulls every bound field and removes that listener.
 */
package com.velvoza.hanggongefamily.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CommonWebActivity_ViewBinding implements Unbinder {
  public CommonWebActivity target;

  /**
   * Holds the raw left-image view so that unbind can detach its click listener after the
   * activity's field has been cleared.
   */
  public View viewToolBarLeftImg;

  @UiThread
  public CommonWebActivity_ViewBinding(CommonWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonWebActivity_ViewBinding(final CommonWebActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    View view;
    // The view is looked up once without a type, then cast for the field. The same instance both
    // fills the field and carries the click listener.
    view = Utils.findRequiredView(source, R.id.tool_bar_left_img, "field 'toolBarLeftImg' and method 'back'");
    target.toolBarLeftImg = Utils.castView(view, R.id.tool_bar_left_img, "field 'toolBarLeftImg'", ImageView.class);
    viewToolBarLeftImg = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks that come before the
    // previous click has been handled, so back() does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.webview2 = Utils.findRequiredViewAsType(source, R.id.webview2, "field 'webview2'", WebView.class);
    target.toolBarLeftTv = Utils.findRequiredViewAsType(source, R.id.tool_bar_left_tv, "field 'toolBarLeftTv'", TextView.class);
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitle'", TextView.class);
    target.toolBarRightImage = Utils.findRequiredViewAsType(source, R.id.tool_bar_right_image, "field 'toolBarRightImage'", ImageView.class);
    target.toolBarRightTv = Utils.findRequiredViewAsType(source, R.id.tool_bar_right_tv, "field 'toolBarRightTv'", TextView.class);
    target.lines = Utils.findRequiredView(source, R.id.lines, "field 'lines'");
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tengcentWebview = Utils.findRequiredViewAsType(source, R.id.tengcent_webview, "field 'tengcentWebview'", com.tencent.smtt.sdk.WebView.class);
    target.videoFullView = Utils.findRequiredViewAsType(source, R.id.video_fullView, "field 'videoFullView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mToolBar = null;
    target.toolBarLeftImg = null;
    target.webview2 = null;
    target.toolBarLeftTv = null;
    target.toolBarTitle = null;
    target.toolBarRightImage = null;
    target.toolBarRightTv = null;
    target.lines = null;
    target.rl = null;
    target.tengcentWebview = null;
    target.videoFullView = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the unbound activity.
    viewToolBarLeftImg.setOnClickListener(null);
    viewToolBarLeftImg = null;
  }
}
