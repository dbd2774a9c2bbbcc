/*
 * Fills and clears the four view fields of NewsReadAdapter's item holder: bind finds the image,
 * title, time and read-count views in the source by id and casts each into its field, and unbind
 * sets them back to null.
 */
package com.velvoza.hanggongefamily.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife;

import com.velvoza.hanggongefamily.R;

public class NewsReadAdapter$NewsReadItemHolder$$ViewBinder<T extends NewsReadAdapter.NewsReadItemHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // These ids are the same as in NewsCommonAdapter's common holder, since both holders are
        // built from the item_common_little_image layout.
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
        target.mImageView=null;
        target.mTitle=null;
        target.mTime=null;
        target.mReadCount=null;
    }
}
