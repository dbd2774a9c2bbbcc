/*
 * Ties the plain row holder of MedicalQueryAdapter to its row's views: bind fills the four text
 * fields from the inflated row, and unbind clears them again.
 */
package com.velvoza.hanggongefamily.adapter;

import android.view.View;

import com.velvoza.hanggongefamily.baseView.ButterKnife;

import com.velvoza.hanggongefamily.R;

public class MedicalQueryAdapter$MedicalViewHolder$$ViewBinder<T extends MedicalQueryAdapter.MedicalViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Looks up each field by layout id in source and casts it through the finder. It covers the
     * same ids as the delete holder's binder, minus the swipe layout.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mName'");
        target.mName = finder.castView(view, R.id.tv_name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTime'");
        target.mTime = finder.castView(view, R.id.tv_time, "field 'mTime'");
        view = finder.findRequiredView(source, R.id.tv_state, "field 'mState'");
        target.mState = finder.castView(view, R.id.tv_state, "field 'mState'");
    }

    /**
     * Clears the four fields bind set, in the same order.
     */
    @Override public void unbind(T target) {
        target.mTitle = null;
        target.mName = null;
        target.mTime = null;
        target.mState = null;
    }
}
