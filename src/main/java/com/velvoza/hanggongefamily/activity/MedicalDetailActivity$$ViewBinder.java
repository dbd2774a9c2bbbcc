/*
 * Wires MedicalDetailActivity's view fields and tap handling to its inflated layout. bind looks up
 * each id through the given finder, casts the result to the field's widget type and stores it on
 * the target. For the thirteen tappable ids, it also installs a debouncing listener that passes
 * the tapped view to target.onViewClick. unbind later sets the twenty-five stored fields back to
 * null. All state lives on the target, so bind must run before any of those fields are read.
 */
package com.velvoza.hanggongefamily.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvoza.hanggongefamily.R;

/**
 * Generic over T, so one binder serves MedicalDetailActivity and its subclasses. It writes the
 * activity's package-private fields directly, which works only because both classes share a
 * package.
 */
public class MedicalDetailActivity$$ViewBinder<T extends com.velvoza.hanggongefamily.activity.MedicalDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The listeners capture target and receive the tapped
    // view as a parameter, so reassigning view afterwards does not change what they call.
    View view;
    // castView narrows the found View, and the explicit cast means the id must name a TextView in
    // the layout, or a ClassCastException follows.
    view = finder.findRequiredView(source, R.id.toolbar_center_tv, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.toolbar_center_tv, "field 'mTitle'");
    // The back image is both stored and made tappable, which is why its description names the
    // field and onViewClick. The listener goes on the same view that was just cast.
    view = finder.findRequiredView(source, R.id.toolbar_left_img, "field 'mLeftImage' and method 'onViewClick'");
    target.mLeftImage = (ImageView) finder.castView(view, R.id.toolbar_left_img, "field 'mLeftImage'");
    // The butterknife debouncing listener drops a tap that arrives before the main thread has run
    // the re-enable it posts after the previous one. A fast double tap therefore gives one
    // onViewClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClick(clicked);
      }
    });
    // Plain fields like this get no listener; the activity only reads and updates them.
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'");
    target.mScrollView = (ScrollView) finder.castView(view, R.id.scroll_view, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'mState'");
    target.mState = (TextView) finder.castView(view, R.id.tv_state, "field 'mState'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLayoutBottom'");
    target.mLayoutBottom = (LinearLayout) finder.castView(view, R.id.ll_bottom, "field 'mLayoutBottom'");
    view = finder.findRequiredView(source, R.id.ll_support_bank_name, "field 'mLLSupportName'");
    target.mLLSupportName = (LinearLayout) finder.castView(view, R.id.ll_support_bank_name, "field 'mLLSupportName'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mName'");
    target.mName = (TextView) finder.castView(view, R.id.tv_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.tv_idcard, "field 'mTvIDCard'");
    target.mTvIDCard = (TextView) finder.castView(view, R.id.tv_idcard, "field 'mTvIDCard'");
    view = finder.findRequiredView(source, R.id.tv_apply_project, "field 'mTvApplyProject'");
    target.mTvApplyProject = (TextView) finder.castView(view, R.id.tv_apply_project, "field 'mTvApplyProject'");
    view = finder.findRequiredView(source, R.id.tv_year, "field 'mTvYear'");
    target.mTvYear = (TextView) finder.castView(view, R.id.tv_year, "field 'mTvYear'");
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'mTvBank'");
    target.mTvBank = (TextView) finder.castView(view, R.id.tv_bank, "field 'mTvBank'");
    view = finder.findRequiredView(source, R.id.tv_support_bank, "field 'mTvSupportBank'");
    target.mTvSupportBank = (TextView) finder.castView(view, R.id.tv_support_bank, "field 'mTvSupportBank'");
    view = finder.findRequiredView(source, R.id.tv_bank_card, "field 'mTvBankCard'");
    target.mTvBankCard = (TextView) finder.castView(view, R.id.tv_bank_card, "field 'mTvBankCard'");
    // The five header TextViews, and later the five ImageViews, follow one pattern: store the
    // field, then send the tap to onViewClick.
    view = finder.findRequiredView(source, R.id.tv_idcard_image, "field 'mTvIDCardHolder' and method 'onViewClick'");
    target.mTvIDCardHolder = (TextView) finder.castView(view, R.id.tv_idcard_image, "field 'mTvIDCardHolder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_medical_page_image, "field 'mTvMedicalPageHolder' and method 'onViewClick'");
    target.mTvMedicalPageHolder = (TextView) finder.castView(view, R.id.tv_medical_page_image, "field 'mTvMedicalPageHolder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_history_image, "field 'mTvHistoryHolder' and method 'onViewClick'");
    target.mTvHistoryHolder = (TextView) finder.castView(view, R.id.tv_history_image, "field 'mTvHistoryHolder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_record_image, "field 'mTvRecordHolder' and method 'onViewClick'");
    target.mTvRecordHolder = (TextView) finder.castView(view, R.id.tv_record_image, "field 'mTvRecordHolder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bank_card_image, "field 'mTvBankCardHolder' and method 'onViewClick'");
    target.mTvBankCardHolder = (TextView) finder.castView(view, R.id.tv_bank_card_image, "field 'mTvBankCardHolder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClick(clicked);
      }
    });
    // The response flag and response text are bound only as fields; fillViews hides or fills them
    // from the record's zt value.
    view = finder.findRequiredView(source, R.id.tv_response_flag, "field 'mTvResponseFlag'");
    target.mTvResponseFlag = (TextView) finder.castView(view, R.id.tv_response_flag, "field 'mTvResponseFlag'");
    view = finder.findRequiredView(source, R.id.tv_response, "field 'mTvResponse'");
    target.mTvResponse = (TextView) finder.castView(view, R.id.tv_response, "field 'mTvResponse'");
    view = finder.findRequiredView(source, R.id.iv_idcard, "field 'mIvIDCard' and method 'onViewClick'");
    target.mIvIDCard = (ImageView) finder.castView(view, R.id.iv_idcard, "field 'mIvIDCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_medical_page, "field 'mIvMedicalPage' and method 'onViewClick'");
    target.mIvMedicalPage = (ImageView) finder.castView(view, R.id.iv_medical_page, "field 'mIvMedicalPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_history, "field 'mIvHistory' and method 'onViewClick'");
    target.mIvHistory = (ImageView) finder.castView(view, R.id.iv_history, "field 'mIvHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_record, "field 'mIvRecord' and method 'onViewClick'");
    target.mIvRecord = (ImageView) finder.castView(view, R.id.iv_record, "field 'mIvRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bank_card, "field 'mIvBankCard' and method 'onViewClick'");
    target.mIvBankCard = (ImageView) finder.castView(view, R.id.iv_bank_card, "field 'mIvBankCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClick(clicked);
      }
    });
    // tv_apply and tv_delete get a listener but no field, so the activity sees them only as the
    // view passed to onViewClick. They are still required lookups.
    view = finder.findRequiredView(source, R.id.tv_apply, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClick(clicked);
      }
    });
    // Each id in the activity's @OnClick list needs a block like this one here, or its taps never
    // reach onViewClick.
    view = finder.findRequiredView(source, R.id.tv_delete, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClick(clicked);
      }
    });
  }

  /**
   * Clears exactly the twenty-five fields that bind assigned, in the same order. tv_apply and
   * tv_delete have no field, so there is nothing to clear for them.
   */
  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mLeftImage = null;
    target.mScrollView = null;
    target.mState = null;
    target.mLayoutBottom = null;
    target.mLLSupportName = null;
    target.mName = null;
    target.mTvIDCard = null;
    target.mTvApplyProject = null;
    target.mTvYear = null;
    target.mTvBank = null;
    target.mTvSupportBank = null;
    target.mTvBankCard = null;
    target.mTvIDCardHolder = null;
    target.mTvMedicalPageHolder = null;
    target.mTvHistoryHolder = null;
    target.mTvRecordHolder = null;
    target.mTvBankCardHolder = null;
    target.mTvResponseFlag = null;
    target.mTvResponse = null;
    target.mIvIDCard = null;
    target.mIvMedicalPage = null;
    target.mIvHistory = null;
    target.mIvRecord = null;
    target.mIvBankCard = null;
  }
}
