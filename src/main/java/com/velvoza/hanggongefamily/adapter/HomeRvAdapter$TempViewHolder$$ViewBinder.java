/*
 * Fills the four fields of HomeRvAdapter.TempViewHolder: the title text (tv_content), the cover
 * image (image_view), the row layout (item_rl) and the date text (tv_end_date). unbind sets all
 * four back to null, dropping the holder's view references.
 */
package com.velvoza.hanggongefamily.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife;

import com.velvoza.hanggongefamily.R;

public class HomeRvAdapter$TempViewHolder$$ViewBinder<T extends HomeRvAdapter.TempViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every field gets a findRequiredView lookup in source, then castView to its declared type; the
   * quoted string names the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = (View) finder.findRequiredView(source, R.id.image_view, "field 'mImageView'");
    target.mImageView = (ImageView) finder.castView(view, R.id.image_view, "field 'mImageView'");
    view = (View) finder.findRequiredView(source, R.id.item_rl, "field 'mRelativeLayout'");
    target.mRelativeLayout = (RelativeLayout) finder.castView(view, R.id.item_rl, "field 'mRelativeLayout'");
    view = (View) finder.findRequiredView(source, R.id.tv_end_date, "field 'mEndDate'");
    target.mEndDate = (TextView) finder.castView(view, R.id.tv_end_date, "field 'mEndDate'");
  }

  @Override public void unbind(T target) {
    target.mTvContent = null;
    target.mImageView = null;
    target.mRelativeLayout = null;
    target.mEndDate = null;
  }
}
