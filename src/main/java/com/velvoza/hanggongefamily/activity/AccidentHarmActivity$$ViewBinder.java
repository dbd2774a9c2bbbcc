/*
 * Connects an AccidentHarmActivity to the views of its layout. bind looks up each view id through
 * the Finder. It stores the four toolbar views and four ordered view lists into the activity's
 * package-visible fields. It also gives twelve views a debouncing click listener, and all of them
 * forward to the single onViewClick handler, which tells them apart by id. unbind nulls the eight
 * fields that bind assigned. Every lookup uses findRequiredView, and its description string names
 * the field or method that asked for the view.
 */
package com.velvoza.hanggongefamily.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvoza.hanggongefamily.R;

/**
 * The generic bound lets one binder serve AccidentHarmActivity or any subclass of it; the fields
 * are written directly, so they must stay non-private in the activity.
 */
public class AccidentHarmActivity$$ViewBinder<T extends com.velvoza.hanggongefamily.activity.AccidentHarmActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The single local view is reused for each lookup; when a view needs both a field and a
        // listener, the cast result is stored first and the listener is then set on the same View
        // object.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mContentView'");
        target.mContentView = finder.castView(view, R.id.toolbar, "field 'mContentView'");
        view = finder.findRequiredView(source, R.id.toolbar_center_tv, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.toolbar_center_tv, "field 'mTitle'");
        // The description names both the field and the method because this view both fills
        // mLeftImage and receives clicks through the listener attached just below.
        view = finder.findRequiredView(source, R.id.toolbar_left_img, "field 'mLeftImage' and method 'onViewClick'");
        target.mLeftImage = finder.castView(view, R.id.toolbar_left_img, "field 'mLeftImage'");
        // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick with
        // the clicked view, so each listener can hand that view straight to onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mRightTv' and method 'onViewClick'");
        target.mRightTv = finder.castView(view, R.id.toolbar_right_tv, "field 'mRightTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The two selector rows are looked up only to receive clicks; the activity keeps no field
        // for them, and their labels come from mTvSelectList below.
        view = finder.findRequiredView(source, R.id.ll_apply_project, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_from_bank, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // tv_01 to tv_07 get click listeners here and are looked up a second time below to build
        // mTvList.
        view = finder.findRequiredView(source, R.id.tv_01, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_02, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_03, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_04, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_05, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_06, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_07, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.submit, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The activity reads these lists by position, for example mTvSelectList.get(1) as the bank
        // label, so the argument order here must match the id order in the activity's @Bind
        // annotations.
        target.mTvSelectList = ButterKnife.Finder.<TextView>listOf(
                finder.<TextView>findRequiredView(source, R.id.tv_apply_project, "field 'mTvSelectList'"),
                finder.<TextView>findRequiredView(source, R.id.tv_from_bank, "field 'mTvSelectList'")
        );
        // Positions 0 to 6 are name, ID card, phone, member number, bank name, branch name and
        // card number; validation and the saved-record fill both index by these positions.
        target.mEdtList = ButterKnife.Finder.<EditText>listOf(
                finder.<EditText>findRequiredView(source, R.id.edt_name, "field 'mEdtList'"),
                finder.<EditText>findRequiredView(source, R.id.edt_id_card, "field 'mEdtList'"),
                finder.<EditText>findRequiredView(source, R.id.edt_phone_number, "field 'mEdtList'"),
                finder.<EditText>findRequiredView(source, R.id.edt_member, "field 'mEdtList'"),
                finder.<EditText>findRequiredView(source, R.id.edt_bank_name, "field 'mEdtList'"),
                finder.<EditText>findRequiredView(source, R.id.edt_support_bank_name, "field 'mEdtList'"),
                finder.<EditText>findRequiredView(source, R.id.edt_bank_card_number, "field 'mEdtList'")
        );
        // Position i of mTvList pairs with position i of mRvList: tapping a label toggles the
        // RecyclerView at the same index.
        target.mTvList = ButterKnife.Finder.<TextView>listOf(
                finder.<TextView>findRequiredView(source, R.id.tv_01, "field 'mTvList'"),
                finder.<TextView>findRequiredView(source, R.id.tv_02, "field 'mTvList'"),
                finder.<TextView>findRequiredView(source, R.id.tv_03, "field 'mTvList'"),
                finder.<TextView>findRequiredView(source, R.id.tv_04, "field 'mTvList'"),
                finder.<TextView>findRequiredView(source, R.id.tv_05, "field 'mTvList'"),
                finder.<TextView>findRequiredView(source, R.id.tv_06, "field 'mTvList'"),
                finder.<TextView>findRequiredView(source, R.id.tv_07, "field 'mTvList'")
        );
        target.mRvList = ButterKnife.Finder.<RecyclerView>listOf(
                finder.<RecyclerView>findRequiredView(source, R.id.rv_01, "field 'mRvList'"),
                finder.<RecyclerView>findRequiredView(source, R.id.rv_02, "field 'mRvList'"),
                finder.<RecyclerView>findRequiredView(source, R.id.rv_03, "field 'mRvList'"),
                finder.<RecyclerView>findRequiredView(source, R.id.rv_04, "field 'mRvList'"),
                finder.<RecyclerView>findRequiredView(source, R.id.rv_05, "field 'mRvList'"),
                finder.<RecyclerView>findRequiredView(source, R.id.rv_06, "field 'mRvList'"),
                finder.<RecyclerView>findRequiredView(source, R.id.rv_07, "field 'mRvList'")
        );
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind stay on the views.
        target.mContentView = null;
        target.mTitle = null;
        target.mLeftImage = null;
        target.mRightTv = null;
        target.mTvSelectList = null;
        target.mEdtList = null;
        target.mTvList = null;
        target.mRvList = null;
    }
}
