/*
 * Fills CommunityFragmentAdapter.TempViewHolder's avatar (imageicon, a CircleImageView) and name
 * (a TextView) from its item view, and nulls both again in unbind.
 */
package com.velvoza.hanggongefamily.adapter;

import android.view.View;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.selfview.CircleImageView;

public class CommunityFragmentAdapter$TempViewHolder$$ViewBinder<T extends CommunityFragmentAdapter.TempViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView finds the id in source and castView converts it to the
   * field's type; the quoted string names the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.imageicon, "field 'mCircleImageView'");
    target.mCircleImageView = (CircleImageView) finder.castView(view, R.id.imageicon, "field 'mCircleImageView'");
    view = (View) finder.findRequiredView(source, R.id.name, "field 'mTextView'");
    target.mTextView = (TextView) finder.castView(view, R.id.name, "field 'mTextView'");
  }

  @Override public void unbind(T target) {
    target.mCircleImageView = null;
    target.mTextView = null;
  }
}
