/*
 * Binds MedicalHelpActivity's form inputs, lists and labels to views found by id in its layout,
 * and sends clicks from fourteen views to the activity's single onViewClick method. Six of those
 * clickable views are also stored on the activity. The other eight, among them submit and
 * delete_bank, are kept only in this binding so their listeners can be removed later. The
 * constructor performs every lookup, and unbind reverses them in one pass. unbind may run only
 * once and throws IllegalStateException on a second call.
 */
package com.velvoza.hanggongefamily.lifeservice.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.ToolBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MedicalHelpActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it for null to reject a repeated call.
   */
  public MedicalHelpActivity target;

  /**
   * From here to viewDeleteBank, each field pairs with one clickable view. The listener set in the
   * constructor is cleared through that field in unbind.
   */
  public View viewReport;

  public View viewMedicalSafe;

  public View viewOutOfRecord;

  public View viewMedicalInsurance;

  public View viewOtherNumber;

  public View viewCoastQuery;

  public View viewApplyProject;

  public View viewYear;

  public View viewFromBank;

  public View viewSubmit;

  public View viewIdCard;

  public View viewBankNumber;

  public View viewBankCard;

  public View viewDeleteBank;

  @UiThread
  public MedicalHelpActivity_ViewBinding(MedicalHelpActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalHelpActivity_ViewBinding(final MedicalHelpActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent under source or if the view is not of the given
    // class; the quoted text only goes into that error message. A missing view therefore fails the
    // whole bind at construction, not later when the field is first used.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", ToolBar.class);
    // mName, mIdCard and mPhoneNumber are bound as EditText, as are the three bank inputs below.
    // The other labels here are TextView.
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    target.mIdCard = Utils.findRequiredViewAsType(source, R.id.id_card, "field 'mIdCard'", EditText.class);
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumber'", EditText.class);
    target.mTvApplyProject = Utils.findRequiredViewAsType(source, R.id.tv_apply_project, "field 'mTvApplyProject'", TextView.class);
    target.mTvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mTvYear'", TextView.class);
    target.mTvFromBank = Utils.findRequiredViewAsType(source, R.id.tv_from_bank, "field 'mTvFromBank'", TextView.class);
    target.llApplyDate = Utils.findRequiredViewAsType(source, R.id.ll_apply_date, "field 'llApplyDate'", LinearLayout.class);
    target.tvApplyDate = Utils.findRequiredViewAsType(source, R.id.tv_apply_date, "field 'tvApplyDate'", TextView.class);
    target.mEdtBankName = Utils.findRequiredViewAsType(source, R.id.edt_bank_name, "field 'mEdtBankName'", EditText.class);
    target.mEdtSupportBankName = Utils.findRequiredViewAsType(source, R.id.edt_support_bank_name, "field 'mEdtSupportBankName'", EditText.class);
    target.mEdtBankNumber = Utils.findRequiredViewAsType(source, R.id.edt_bank_card_number, "field 'mEdtBankNumber'", EditText.class);
    // Every clickable view here shares onViewClick, so each needs a distinct id for the activity
    // to branch on; p0 is the view that was clicked.
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'mTvReport' and method 'onViewClick'");
    target.mTvReport = Utils.castView(view, R.id.tv_report, "field 'mTvReport'", TextView.class);
    viewReport = view;
    // The listener captures the final target, which keeps the activity reachable from this view
    // until unbind clears it. The debouncing base class drops rapid repeat clicks before doClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The lists are only looked up and cast to RecyclerView; this binding sets no adapter or
    // layout manager on them.
    target.mRvIdCard = Utils.findRequiredViewAsType(source, R.id.rv_idcard, "field 'mRvIdCard'", RecyclerView.class);
    target.mRvReport = Utils.findRequiredViewAsType(source, R.id.rv_report, "field 'mRvReport'", RecyclerView.class);
    target.mRvBankNumber = Utils.findRequiredViewAsType(source, R.id.rv_bank_number, "field 'mRvBankNumber'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_medical_safe, "field 'tvMedicalSafe' and method 'onViewClick'");
    target.tvMedicalSafe = Utils.castView(view, R.id.tv_medical_safe, "field 'tvMedicalSafe'", TextView.class);
    viewMedicalSafe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mRvPages = Utils.findRequiredViewAsType(source, R.id.rv_pages, "field 'mRvPages'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_out_of_record, "field 'tvOutOfRecord' and method 'onViewClick'");
    target.tvOutOfRecord = Utils.castView(view, R.id.tv_out_of_record, "field 'tvOutOfRecord'", TextView.class);
    viewOutOfRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mRvOutOfRecord = Utils.findRequiredViewAsType(source, R.id.rv_out_of_record, "field 'mRvOutOfRecord'", RecyclerView.class);
    // The field tvMedicalImsurance is bound to id tv_medical_insurance. The binding refers to the
    // activity's field by this exact spelling, so renaming it means changing both classes.
    view = Utils.findRequiredView(source, R.id.tv_medical_insurance, "field 'tvMedicalImsurance' and method 'onViewClick'");
    target.tvMedicalImsurance = Utils.castView(view, R.id.tv_medical_insurance, "field 'tvMedicalImsurance'", TextView.class);
    viewMedicalInsurance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rvMedicalInsurance = Utils.findRequiredViewAsType(source, R.id.rv_medical_insurance, "field 'rvMedicalInsurance'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_other_number, "field 'tvOtherNumber' and method 'onViewClick'");
    target.tvOtherNumber = Utils.castView(view, R.id.tv_other_number, "field 'tvOtherNumber'", TextView.class);
    viewOtherNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rvOtherNumber = Utils.findRequiredViewAsType(source, R.id.rv_other_number, "field 'rvOtherNumber'", RecyclerView.class);
    // tvCoastQuery gets no listener; clicks for this row are taken by the ll_coast_query container
    // bound just below it.
    target.tvCoastQuery = Utils.findRequiredViewAsType(source, R.id.tv_coast_query, "field 'tvCoastQuery'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coast_query, "field 'llCoastQuery' and method 'onViewClick'");
    target.llCoastQuery = Utils.castView(view, R.id.ll_coast_query, "field 'llCoastQuery'", LinearLayout.class);
    viewCoastQuery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.bankImg = Utils.findRequiredViewAsType(source, R.id.bank_img, "field 'bankImg'", ImageView.class);
    target.lineBank = Utils.findRequiredViewAsType(source, R.id.line_bank, "field 'lineBank'", LinearLayout.class);
    // From here on the views have no field on the activity, so the binding's own fields are the
    // only references that unbind can use.
    view = Utils.findRequiredView(source, R.id.ll_apply_project, "method 'onViewClick'");
    viewApplyProject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_year, "method 'onViewClick'");
    viewYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_from_bank, "method 'onViewClick'");
    viewFromBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_id_card, "method 'onViewClick'");
    viewIdCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bank_number, "method 'onViewClick'");
    viewBankNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bank_card, "method 'onViewClick'");
    viewBankCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_bank, "method 'onViewClick'");
    viewDeleteBank = view;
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
    // this.target is cleared before anything else, so the null check above rejects every later
    // call and the clearing below runs at most once per binding.
    MedicalHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields assigned in the constructor are cleared here. The eight click-only views never
    // reached the activity, so they appear only in the listener block below.
    target.mToolBar = null;
    target.mName = null;
    target.mIdCard = null;
    target.mPhoneNumber = null;
    target.mTvApplyProject = null;
    target.mTvYear = null;
    target.mTvFromBank = null;
    target.llApplyDate = null;
    target.tvApplyDate = null;
    target.mEdtBankName = null;
    target.mEdtSupportBankName = null;
    target.mEdtBankNumber = null;
    target.mTvReport = null;
    target.mRvIdCard = null;
    target.mRvReport = null;
    target.mRvBankNumber = null;
    target.tvMedicalSafe = null;
    target.mRvPages = null;
    target.tvOutOfRecord = null;
    target.mRvOutOfRecord = null;
    target.tvMedicalImsurance = null;
    target.rvMedicalInsurance = null;
    target.tvOtherNumber = null;
    target.rvOtherNumber = null;
    target.tvCoastQuery = null;
    target.llCoastQuery = null;
    target.bankImg = null;
    target.lineBank = null;

    // Detaching each listener breaks the link from the view to the captured activity. Each binding
    // field is nulled right after its own listener, so none is left attached.
    viewReport.setOnClickListener(null);
    viewReport = null;
    viewMedicalSafe.setOnClickListener(null);
    viewMedicalSafe = null;
    viewOutOfRecord.setOnClickListener(null);
    viewOutOfRecord = null;
    viewMedicalInsurance.setOnClickListener(null);
    viewMedicalInsurance = null;
    viewOtherNumber.setOnClickListener(null);
    viewOtherNumber = null;
    viewCoastQuery.setOnClickListener(null);
    viewCoastQuery = null;
    viewApplyProject.setOnClickListener(null);
    viewApplyProject = null;
    viewYear.setOnClickListener(null);
    viewYear = null;
    viewFromBank.setOnClickListener(null);
    viewFromBank = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewIdCard.setOnClickListener(null);
    viewIdCard = null;
    viewBankNumber.setOnClickListener(null);
    viewBankNumber = null;
    viewBankCard.setOnClickListener(null);
    viewBankCard = null;
    viewDeleteBank.setOnClickListener(null);
    viewDeleteBank = null;
  }
}
