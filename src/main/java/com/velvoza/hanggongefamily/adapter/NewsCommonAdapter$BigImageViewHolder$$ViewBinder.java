/*
 * Fills and clears the three view fields of NewsCommonAdapter's big-image holder: bind finds the
 * image, title and content views in the source by id and casts each into its field, and unbind
 * sets the same fields back to null.
 */
package com.velvoza.hanggongefamily.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife;

import com.velvoza.hanggongefamily.R;

/**
 * 大图
 */
public class NewsCommonAdapter$BigImageViewHolder$$ViewBinder<T extends NewsCommonAdapter.BigImageViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The image is looked up by R.id.image_view, not R.id.image as in the other holders, so
        // the big-image layout must carry that id.
        view = finder.findRequiredView(source, R.id.image_view, "field 'mImageView'");
        target.mImageView = finder.castView(view, R.id.image_view, "field 'mImageView'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");

        view=finder.findRequiredView(source,R.id.tv_content,"field 'mContent'");
        target.mContent= finder.castView(view,R.id.tv_content,"field 'mContent'");

    }

    @Override
    public void unbind(T target) {
        target.mImageView = null;
        target.mTitle = null;
        target.mContent=null;
    }
}
