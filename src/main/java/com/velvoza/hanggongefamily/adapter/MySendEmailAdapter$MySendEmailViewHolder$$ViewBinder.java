/*
 * Ties MySendEmailAdapter's row holder to its row's views: bind fills the title, icon, time and
 * type fields, and unbind clears them.
 */
package com.velvoza.hanggongefamily.adapter;

import android.view.View;

import com.velvoza.hanggongefamily.baseView.ButterKnife;

import com.velvoza.hanggongefamily.R;

public class MySendEmailAdapter$MySendEmailViewHolder$$ViewBinder<T extends MySendEmailAdapter.MySendEmailViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Finds each view by its layout id in source and casts it through the finder to the field's
     * type.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    }

    /**
     * Releases the four view fields by setting them to null.
     */
    @Override public void unbind(T target) {
        target.tvTitle = null;
        target.image = null;
        target.tvTime = null;
        target.tvType = null;
    }
}
