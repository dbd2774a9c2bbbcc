/*
 * Fills GridImageAdapter.ImageHolder's single ImageView from the view with id image_view through
 * the finder's lookup and cast, and sets it back to null in unbind.
 */
package com.velvoza.hanggongefamily.adapter;

import android.view.View;
import android.widget.ImageView;

import com.velvoza.hanggongefamily.baseView.ButterKnife;

import com.velvoza.hanggongefamily.R;

public class GridImageAdapter$ImageHolder$$ViewBinder<T extends GridImageAdapter.ImageHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.image_view, "field 'mImageView'");
    target.mImageView = (ImageView) finder.castView(view, R.id.image_view, "field 'mImageView'");
  }

  @Override public void unbind(T target) {
    target.mImageView = null;
  }
}
