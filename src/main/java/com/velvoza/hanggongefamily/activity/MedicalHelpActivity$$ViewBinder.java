/*
 * Binds MedicalHelpActivity's layout views to its package-private fields and routes their clicks
 * to its single onViewClick handler. bind must run after the activity has set its content view,
 * because every lookup is a required one: a missing or wrongly typed view makes the finder fail,
 * and the quoted description names the field or method involved. Most clickable views get both a
 * field and a listener. The row containers, the submit button and the photo-row labels get only a
 * listener. unbind clears the fields bind assigned, in the same order.
 */
package com.velvoza.hanggongefamily.activity;

import android.view.View;

import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvoza.hanggongefamily.R;

/**
 * The generic bound lets the same binder serve any subclass of the activity; the fields it writes
 * must stay non-private for the direct assignments to compile.
 */
public class MedicalHelpActivity$$ViewBinder<T extends MedicalHelpActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each step uses the same pattern: look the view up in source by id, then cast it to the
     * field's declared type and store it. Clickable views also get a listener. The single local
     * variable is reused, so each listener is attached right after its own lookup and before the
     * next one replaces the reference.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // castView checks the found view against the field type, so changing a field from TextView
        // to EditText, for example, only requires the layout to match.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
        target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
        view = finder.findRequiredView(source, R.id.toolbar_center_tv, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.toolbar_center_tv, "field 'mTitle'");
        // This description mentions both the field and the method, because this view is needed for
        // the assignment and for the click binding.
        view = finder.findRequiredView(source, R.id.toolbar_left_img, "field 'mLeftImage' and method 'onViewClick'");
        target.mLeftImage = finder.castView(view, R.id.toolbar_left_img, "field 'mLeftImage'");
        // DebouncingOnClickListener drops rapid repeat clicks and forwards only one to the
        // activity; every listener here calls the same onViewClick, which dispatches on the
        // clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mRightTv' and method 'onViewClick'");
        target.mRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'mRightTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = finder.castView(view, R.id.name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.id_card, "field 'mIdCard'");
        target.mIdCard = finder.castView(view, R.id.id_card, "field 'mIdCard'");
        view = finder.findRequiredView(source, R.id.phone_number, "field 'mPhoneNumber'");
        target.mPhoneNumber = finder.castView(view, R.id.phone_number, "field 'mPhoneNumber'");
        view = finder.findRequiredView(source, R.id.tv_apply_project, "field 'mTvApplyProject'");
        target.mTvApplyProject = finder.castView(view, R.id.tv_apply_project, "field 'mTvApplyProject'");
        view = finder.findRequiredView(source, R.id.tv_year, "field 'mTvYear'");
        target.mTvYear = finder.castView(view, R.id.tv_year, "field 'mTvYear'");
        view = finder.findRequiredView(source, R.id.tv_from_bank, "field 'mTvFromBank'");
        target.mTvFromBank = finder.castView(view, R.id.tv_from_bank, "field 'mTvFromBank'");
        view = finder.findRequiredView(source, R.id.edt_bank_name, "field 'mEdtBankName'");
        target.mEdtBankName = finder.castView(view, R.id.edt_bank_name, "field 'mEdtBankName'");
        view = finder.findRequiredView(source, R.id.edt_support_bank_name, "field 'mEdtSupportBankName'");
        target.mEdtSupportBankName = finder.castView(view, R.id.edt_support_bank_name, "field 'mEdtSupportBankName'");
        view = finder.findRequiredView(source, R.id.edt_bank_card_number, "field 'mEdtBankNumber'");
        target.mEdtBankNumber = finder.castView(view, R.id.edt_bank_card_number, "field 'mEdtBankNumber'");
        view = finder.findRequiredView(source, R.id.tv_report, "field 'mTvReport' and method 'onViewClick'");
        target.mTvReport = finder.castView(view, R.id.tv_report, "field 'mTvReport'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // These five photo previews are clickable too: tapping one opens the photo-source popup
        // for that slot rather than enlarging the image.
        view = finder.findRequiredView(source, R.id.iv_id_card, "field 'mRvIdCard' and method 'onViewClick'");
        target.mRvIdCard = finder.castView(view, R.id.iv_id_card, "field 'mRvIdCard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_medical_safe, "field 'mRvMedicalSafe' and method 'onViewClick'");
        target.mRvMedicalSafe = finder.castView(view, R.id.iv_medical_safe, "field 'mRvMedicalSafe'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_out_of_record, "field 'mRvOutOfRecord' and method 'onViewClick'");
        target.mRvOutOfRecord = finder.castView(view, R.id.iv_out_of_record, "field 'mRvOutOfRecord'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_report, "field 'mRvReport' and method 'onViewClick'");
        target.mRvReport = finder.castView(view, R.id.iv_report, "field 'mRvReport'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_bank_number, "field 'mRvBankNumber' and method 'onViewClick'");
        target.mRvBankNumber = finder.castView(view, R.id.iv_bank_number, "field 'mRvBankNumber'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Views from here on have no field, only a listener, so unbind has nothing to clear for
        // them.
        view = finder.findRequiredView(source, R.id.ll_apply_project, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_year, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_from_bank, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The submit button only triggers validation; the network request starts from the activity
        // after every check passes.
        view = finder.findRequiredView(source, R.id.submit, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_id_card, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_medical_safe, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_out_of_record, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_bank_number, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    /**
     * Only fields are nulled; the listeners attached in bind stay on the views, which belong to
     * the activity's layout and are discarded with it.
     */
    @Override public void unbind(T target) {
        target.mToolBar = null;
        target.mTitle = null;
        target.mLeftImage = null;
        target.mRightTv = null;
        target.mName = null;
        target.mIdCard = null;
        target.mPhoneNumber = null;
        target.mTvApplyProject = null;
        target.mTvYear = null;
        target.mTvFromBank = null;
        target.mEdtBankName = null;
        target.mEdtSupportBankName = null;
        target.mEdtBankNumber = null;
        target.mTvReport = null;
        target.mRvIdCard = null;
        target.mRvMedicalSafe = null;
        target.mRvOutOfRecord = null;
        target.mRvReport = null;
        target.mRvBankNumber = null;
    }
}
