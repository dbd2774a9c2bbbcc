/*
 * Binds the flight query screen's views into its activity. bind looks up the toolbar title, the
 * toolbar back image and the web view by id and casts each into the matching field. It also wires
 * a debounced click on the back image to the activity's back(). unbind later nulls the same three
 * fields.
 */
package com.velvoza.hanggongefamily.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tencent.smtt.sdk.WebView;
import com.velvoza.hanggongefamily.R;

public class FlightQueryWebActivity$$ViewBinder<T extends FlightQueryWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_center_tv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.toolbar_center_tv, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_left_img, "field 'mBackImage' and method 'back'");
    target.mBackImage = finder.castView(view, R.id.toolbar_left_img, "field 'mBackImage'");
    // The back image is both stored in a field and given the click handler, so one lookup serves
    // both the field binding and the method binding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
  }

  /**
   * Only the fields are cleared; the click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mBackImage = null;
    target.mWebView = null;
  }
}
