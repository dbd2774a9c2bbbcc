/*
 * Fills and clears the four view fields of NewsCommonAdapter's common small-image holder. bind
 * takes each id in turn, finds the view in the source, casts it to the field's type and stores it;
 * unbind nulls the same four fields, so the holder no longer refers to the views.
 */
package com.velvoza.hanggongefamily.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife;

import com.velvoza.hanggongefamily.R;

/**
 * 普通信息
 */
public class NewsCommonAdapter$CommonViewHolder$$ViewBinder<T extends NewsCommonAdapter.CommonViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // These ids must match both the @Bind annotations on CommonViewHolder and the
        // item_common_little_image layout that the holder is built from.
        view = finder.findRequiredView(source, R.id.image, "field 'mImageView'");
        target.mImageView = finder.castView(view, R.id.image, "field 'mImageView'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTime'");
        target.mTime = finder.castView(view, R.id.tv_time, "field 'mTime'");
        view = finder.findRequiredView(source, R.id.tv_read_count, "field 'mReadCount'");
        target.mReadCount = finder.castView(view, R.id.tv_read_count, "field 'mReadCount'");
    }

    @Override
    public void unbind(T target) {
        target.mImageView = null;
        target.mTitle = null;
        target.mTime = null;
        target.mReadCount = null;
    }
}
