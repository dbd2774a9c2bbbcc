/*
 * Fills and clears the image, title and time fields of NewsCommonAdapter's medium-image holder:
 * bind finds each view in the source by id and casts it into its field, and unbind sets all three
 * back to null.
 */
package com.velvoza.hanggongefamily.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife;

import com.velvoza.hanggongefamily.R;

/**
 * 中等图片大小
 */
public class NewsCommonAdapter$MeduimImageViewHolder$$ViewBinder<T extends NewsCommonAdapter.MeduimImageViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The image id here is R.id.img, matching the @Bind on MeduimImageViewHolder and the
        // item_meduim_image layout that the holder is inflated from.
        view = finder.findRequiredView(source, R.id.img, "field 'mImageView'");
        target.mImageView = finder.castView(view, R.id.img, "field 'mImageView'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTime'");
        target.mTime = finder.castView(view, R.id.tv_time, "field 'mTime'");
    }

    @Override
    public void unbind(T target) {
        target.mImageView = null;
        target.mTitle = null;
        target.mTime = null;
    }
}
