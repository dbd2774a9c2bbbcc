/*
 * Looks up the four views of LifeServiceWebActivity's layout by id through the Finder and stores
 * them in the target's fields. It also wires the back image to the target's back method and the
 * right toolbar text to its queryFeesHistory method. bind must run before the activity touches
 * those fields, and unbind clears them again.
 */
package com.velvoza.hanggongefamily.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import android.webkit.WebView;
import com.velvoza.hanggongefamily.R;

public class LifeServiceWebActivity$$ViewBinder<T extends LifeServiceWebActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.toolbar_center_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.toolbar_center_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_left_img, "field 'mBackImg' and method 'back'");
    target.mBackImg = finder.castView(view, R.id.toolbar_left_img, "field 'mBackImg'");
    // DebouncingOnClickListener passes only the first of several rapid clicks to doClick, so a
    // double tap does not run back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mRightText' and method 'queryFeesHistory'");
    target.mRightText = finder.castView(view, R.id.toolbar_right_tv, "field 'mRightText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.queryFeesHistory();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the view references once the activity calls ButterKnife.unbind in
    // onDestroy.
    target.mWebView = null;
    target.mTitle = null;
    target.mBackImg = null;
    target.mRightText = null;
  }
}
