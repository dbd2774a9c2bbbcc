/*
 * Ties MyAttendedRvAdapter's row holder to its row's views: bind fills the date, count, title,
 * background layout, state and image fields, and unbind clears them.
 */
package com.velvoza.hanggongefamily.adapter;

import android.view.View;

import com.velvoza.hanggongefamily.baseView.ButterKnife;

import com.velvoza.hanggongefamily.R;

public class MyAttendedRvAdapter$ItemViewHolder$$ViewBinder<T extends MyAttendedRvAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is found by its layout id and cast through the finder. The label names the holder
     * field, which can differ from the id: tv_attend_count goes to mCount, and ll_bg goes to
     * mLayout.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_date, "field 'mDate'");
        target.mDate = finder.castView(view, R.id.tv_date, "field 'mDate'");
        view = finder.findRequiredView(source, R.id.tv_attend_count, "field 'mCount'");
        target.mCount = finder.castView(view, R.id.tv_attend_count, "field 'mCount'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.ll_bg, "field 'mLayout'");
        target.mLayout = finder.castView(view, R.id.ll_bg, "field 'mLayout'");
        view = finder.findRequiredView(source, R.id.tv_state, "field 'mTvState'");
        target.mTvState = finder.castView(view, R.id.tv_state, "field 'mTvState'");
        view = finder.findRequiredView(source, R.id.image_view, "field 'mImageView'");
        target.mImageView = finder.castView(view, R.id.image_view, "field 'mImageView'");
    }

    /**
     * Sets all six fields back to null once the holder is unbound.
     */
    @Override public void unbind(T target) {
        target.mDate = null;
        target.mCount = null;
        target.mTitle = null;
        target.mLayout = null;
        target.mTvState = null;
        target.mImageView = null;
    }
}
