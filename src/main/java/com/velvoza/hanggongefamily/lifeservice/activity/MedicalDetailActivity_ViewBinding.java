/*
 * Binds MedicalDetailActivity's fields to views found by id in its layout, and sends clicks from
 * eight of those views to the activity's single onViewClick method. The constructor looks up every
 * required view under a root view and stores the display views straight into the target's fields.
 * For each clickable view it also keeps its own reference and attaches a debouncing listener.
 * unbind undoes all of this once, clearing the target's fields and removing every listener it
 * added; a second call throws.
 */
package com.velvoza.hanggongefamily.lifeservice.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MedicalDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null value is how unbind detects
   * that it has already run.
   */
  public MedicalDetailActivity target;

  /**
   * Each of these fields holds one clickable view, including tv_apply and tv_delete, which have no
   * field on the target. unbind needs these references to detach the listeners.
   */
  public View viewIdCardImage;

  public View viewMedicalPageImage;

  public View viewHistoryImage;

  public View viewRecordImage;

  public View viewBankCardImage;

  public View viewCoastQuery;

  public View viewApply;

  public View viewDelete;

  @UiThread
  public MedicalDetailActivity_ViewBinding(MedicalDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalDetailActivity_ViewBinding(final MedicalDetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view between its lookup, its cast into the target
    // field and its listener setup.
    View view;
    // The quoted description only names the field in the error thrown when the id is missing under
    // source or the view has another type. It has no effect on a successful bind.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mState'", TextView.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLayoutBottom'", LinearLayout.class);
    target.mLLSupportName = Utils.findRequiredViewAsType(source, R.id.ll_support_bank_name, "field 'mLLSupportName'", LinearLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mTvIDCard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'mTvIDCard'", TextView.class);
    target.mTvApplyProject = Utils.findRequiredViewAsType(source, R.id.tv_apply_project, "field 'mTvApplyProject'", TextView.class);
    target.mTvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mTvYear'", TextView.class);
    target.mTvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'mTvBank'", TextView.class);
    target.mTvSupportBank = Utils.findRequiredViewAsType(source, R.id.tv_support_bank, "field 'mTvSupportBank'", TextView.class);
    target.mTvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'mTvBankCard'", TextView.class);
    // This view is stored on the target and also wired for clicks. All eight clickable views send
    // clicks to the same onViewClick, so that method has to tell them apart by the clicked view's
    // id.
    view = Utils.findRequiredView(source, R.id.tv_idcard_image, "field 'mTvIDCardHolder' and method 'onViewClick'");
    target.mTvIDCardHolder = Utils.castView(view, R.id.tv_idcard_image, "field 'mTvIDCardHolder'", TextView.class);
    viewIdCardImage = view;
    // The anonymous listener captures the final target parameter, so the view keeps the activity
    // reachable until unbind removes the listener. The debouncing base class filters rapid repeat
    // clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_medical_page_image, "field 'mTvMedicalPageHolder' and method 'onViewClick'");
    target.mTvMedicalPageHolder = Utils.castView(view, R.id.tv_medical_page_image, "field 'mTvMedicalPageHolder'", TextView.class);
    viewMedicalPageImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history_image, "field 'mTvHistoryHolder' and method 'onViewClick'");
    target.mTvHistoryHolder = Utils.castView(view, R.id.tv_history_image, "field 'mTvHistoryHolder'", TextView.class);
    viewHistoryImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record_image, "field 'mTvRecordHolder' and method 'onViewClick'");
    target.mTvRecordHolder = Utils.castView(view, R.id.tv_record_image, "field 'mTvRecordHolder'", TextView.class);
    viewRecordImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bank_card_image, "field 'mTvBankCardHolder' and method 'onViewClick'");
    target.mTvBankCardHolder = Utils.castView(view, R.id.tv_bank_card_image, "field 'mTvBankCardHolder'", TextView.class);
    viewBankCardImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvResponseFlag = Utils.findRequiredViewAsType(source, R.id.tv_response_flag, "field 'mTvResponseFlag'", TextView.class);
    target.mTvResponse = Utils.findRequiredViewAsType(source, R.id.tv_response, "field 'mTvResponse'", TextView.class);
    target.mRvIDCard = Utils.findRequiredViewAsType(source, R.id.rv_idcard, "field 'mRvIDCard'", RecyclerView.class);
    target.mRvPages = Utils.findRequiredViewAsType(source, R.id.rv_pages, "field 'mRvPages'", RecyclerView.class);
    target.mRvRecord = Utils.findRequiredViewAsType(source, R.id.rv_out_of_record, "field 'mRvRecord'", RecyclerView.class);
    target.mRvReport = Utils.findRequiredViewAsType(source, R.id.rv_report, "field 'mRvReport'", RecyclerView.class);
    target.mRvBankCard = Utils.findRequiredViewAsType(source, R.id.rv_bank_number, "field 'mRvBankCard'", RecyclerView.class);
    // Only this text view is clickable; the RecyclerView tvCoastQueryList below it is bound as a
    // plain field with no listener.
    view = Utils.findRequiredView(source, R.id.tv_coast_query, "field 'tvCoastQuery' and method 'onViewClick'");
    target.tvCoastQuery = Utils.castView(view, R.id.tv_coast_query, "field 'tvCoastQuery'", TextView.class);
    viewCoastQuery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvCoastQueryList = Utils.findRequiredViewAsType(source, R.id.tv_coast_query_list, "field 'tvCoastQueryList'", RecyclerView.class);
    // The target has no field for tv_apply or tv_delete, so this binding's own field is the only
    // reference kept for removing the listener later.
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'onViewClick'");
    viewApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClick'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before any other work, so a second
    // unbind call fails the check instead of clearing again.
    MedicalDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity no longer holds these views, and any code that reads them
    // after unbind sees null.
    target.mToolBar = null;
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
    target.mRvIDCard = null;
    target.mRvPages = null;
    target.mRvRecord = null;
    target.mRvReport = null;
    target.mRvBankCard = null;
    target.tvCoastQuery = null;
    target.tvCoastQueryList = null;

    // Removing each listener drops the view's reference to the anonymous listener, and through it
    // to the activity. Each binding field is cleared right after its listener is removed.
    viewIdCardImage.setOnClickListener(null);
    viewIdCardImage = null;
    viewMedicalPageImage.setOnClickListener(null);
    viewMedicalPageImage = null;
    viewHistoryImage.setOnClickListener(null);
    viewHistoryImage = null;
    viewRecordImage.setOnClickListener(null);
    viewRecordImage = null;
    viewBankCardImage.setOnClickListener(null);
    viewBankCardImage = null;
    viewCoastQuery.setOnClickListener(null);
    viewCoastQuery = null;
    viewApply.setOnClickListener(null);
    viewApply = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
