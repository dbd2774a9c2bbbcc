/*
 * Binds the detail screen's views into a MultiWebActivity's fields and wires its click handlers.
 * Each view is looked up by its resource id in the given source and then cast to the field's type,
 * and clickable views get a debouncing listener that calls the activity's method. unbind clears
 * the six fields that bind filled.
 */
package com.velvoza.hanggongefamily.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvoza.hanggongefamily.R;

/**
 * T is bounded to MultiWebActivity so that the binder can assign the package-visible view fields
 * and call commit, back and more directly.
 */
public class MultiWebActivity$$ViewBinder<T extends MultiWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.app_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.rl_btn, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.rl_btn, "field 'mLayout'");
    // The description names both the field and the method, so a lookup failure reports every
    // binding that depends on this view.
    view = finder.findRequiredView(source, R.id.details_btn_input, "field 'mInputBtn' and method 'commit'");
    target.mInputBtn = finder.castView(view, R.id.details_btn_input, "field 'mInputBtn'");
    // DebouncingOnClickListener drops a click that arrives while the previous one is still being
    // handled, so a double tap on the apply button calls commit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.commit();
      }
    });
    view = finder.findRequiredView(source, R.id.details_btn_cancle, "field 'mCancelBtn' and method 'back'");
    target.mCancelBtn = finder.castView(view, R.id.details_btn_cancle, "field 'mCancelBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.more, "field 'mMore' and method 'more'");
    target.mMore = finder.castView(view, R.id.more, "field 'mMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.more();
      }
    });
    // The title back arrow is bound only for its click, with no field, and shares back with the
    // cancel button.
    view = finder.findRequiredView(source, R.id.app_title_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.back();
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mWebView = null;
    target.mLayout = null;
    target.mInputBtn = null;
    target.mCancelBtn = null;
    target.mMore = null;
  }
}
