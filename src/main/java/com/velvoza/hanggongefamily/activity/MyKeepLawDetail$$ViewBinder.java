/*
 * Connects MyKeepLawDetail's back image, title and four text fields to views found by id in the
 * source; clicks on the back image call onViewClicked(). unbind clears all six fields.
 */
package com.velvoza.hanggongefamily.activity;

import android.view.View;

import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvoza.hanggongefamily.R;

public class MyKeepLawDetail$$ViewBinder<T extends MyKeepLawDetail> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_left_img, "field 'toolbarLeftImg' and method 'onViewClicked'");
    target.toolbarLeftImg = finder.castView(view, R.id.toolbar_left_img, "field 'toolbarLeftImg'");
    // The listener is attached to the view just looked up, the toolbar back image. The later
    // lookups reuse the view variable without affecting that listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_center_tv, "field 'toolbarCenterTv'");
    target.toolbarCenterTv = finder.castView(view, R.id.toolbar_center_tv, "field 'toolbarCenterTv'");
    view = finder.findRequiredView(source, R.id.theme, "field 'theme'");
    target.theme = finder.castView(view, R.id.theme, "field 'theme'");
    view = finder.findRequiredView(source, R.id.user, "field 'user'");
    target.user = finder.castView(view, R.id.user, "field 'user'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
  }

  /**
   * Once unbind has run, the activity's view fields are null, so they must not be read after this
   * point.
   */
  @Override public void unbind(T target) {
    target.toolbarLeftImg = null;
    target.toolbarCenterTv = null;
    target.theme = null;
    target.user = null;
    target.date = null;
    target.content = null;
  }
}
