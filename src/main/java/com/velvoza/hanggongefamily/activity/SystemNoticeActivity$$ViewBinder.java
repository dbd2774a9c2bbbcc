/*
 * Copies nine views from the inflated layout into fields of a SystemNoticeActivity, and attaches
 * nine click handlers that call the activity's navigation methods. bind looks up each id through
 * the Finder, casts the view, and assigns the package-visible field directly. Every click listener
 * closes over the final target. unbind must come after bind, and it clears only the nine field
 * references.
 */
package com.velvoza.hanggongefamily.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvoza.hanggongefamily.R;

/**
 * Generic over T, so the same binder can fill these fields on SystemNoticeActivity or on any
 * subclass of it.
 */
public class SystemNoticeActivity$$ViewBinder<T extends SystemNoticeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches for views. The quoted string passed with each id
   * names the field or method being bound, for the finder's use when it describes that lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: look up the view by id, then castView to the field's declared
    // type. The type is ImageView for the eight markers and TextView for mTitle.
    view = finder.findRequiredView(source, R.id.img_system_message_point, "field 'mSystemImage'");
    target.mSystemImage = finder.castView(view, R.id.img_system_message_point, "field 'mSystemImage'");
    view = finder.findRequiredView(source, R.id.img_contribute_is_read, "field 'mContributeImage'");
    target.mContributeImage = finder.castView(view, R.id.img_contribute_is_read, "field 'mContributeImage'");
    view = finder.findRequiredView(source, R.id.img_other_is_read, "field 'mOthereImage'");
    target.mOthereImage = finder.castView(view, R.id.img_other_is_read, "field 'mOthereImage'");
    view = finder.findRequiredView(source, R.id.img_activist_is_read, "field 'mActivistImage'");
    target.mActivistImage = finder.castView(view, R.id.img_activist_is_read, "field 'mActivistImage'");
    view = finder.findRequiredView(source, R.id.img_safe_is_read, "field 'mSafeImage'");
    target.mSafeImage = finder.castView(view, R.id.img_safe_is_read, "field 'mSafeImage'");
    view = finder.findRequiredView(source, R.id.img_education_is_read, "field 'mEducationImage'");
    target.mEducationImage = finder.castView(view, R.id.img_education_is_read, "field 'mEducationImage'");
    view = finder.findRequiredView(source, R.id.img_art_is_read, "field 'mArtImage'");
    target.mArtImage = finder.castView(view, R.id.img_art_is_read, "field 'mArtImage'");
    view = finder.findRequiredView(source, R.id.img_sport_is_read, "field 'mSportImage'");
    target.mSportImage = finder.castView(view, R.id.img_sport_is_read, "field 'mSportImage'");
    view = finder.findRequiredView(source, R.id.app_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.app_title, "field 'mTitle'");
    // The nine click bindings share one pattern: look up the row by id, then set a
    // DebouncingOnClickListener whose doClick calls the matching no-argument method on target. The
    // debouncing listener drops further clicks until the current one has been posted, so a fast
    // double tap opens the category screen once.
    view = finder.findRequiredView(source, R.id.ll_system_message, "method 'systemMessage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.systemMessage();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_contribute, "method 'contribute'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.contribute();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_other, "method 'other'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.other();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_activist, "method 'activist'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.activist();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_safe, "method 'safe'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.safe();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_education, "method 'education'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.education();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_art, "method 'art'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.art();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_sports, "method 'sport'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.sport();
        }
      });
    // The title-bar back arrow goes through the same debouncing path to target.back.
    view = finder.findRequiredView(source, R.id.app_title_back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.back();
        }
      });
  }

  /**
   * Only the field references are cleared. The click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.mSystemImage = null;
    target.mContributeImage = null;
    target.mOthereImage = null;
    target.mActivistImage = null;
    target.mSafeImage = null;
    target.mEducationImage = null;
    target.mArtImage = null;
    target.mSportImage = null;
    target.mTitle = null;
  }
}
