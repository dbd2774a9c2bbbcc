/*
 * Fills the three TextView fields of DeliveryQueryAdapter.QueryViewHolder, time, context and
 * location, from views with the ids of the same names, and clears them in unbind.
 */
package com.velvoza.hanggongefamily.adapter;

import android.view.View;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife;

import com.velvoza.hanggongefamily.R;

public class DeliveryQueryAdapter$QueryViewHolder$$ViewBinder<T extends DeliveryQueryAdapter.QueryViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes a findRequiredView lookup in source followed by castView to TextView; the
   * quoted string names the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) finder.castView(view, R.id.time, "field 'time'");
    view = (View) finder.findRequiredView(source, R.id.context, "field 'context'");
    target.context = (TextView) finder.castView(view, R.id.context, "field 'context'");
    view = (View) finder.findRequiredView(source, R.id.location, "field 'location'");
    target.location = (TextView) finder.castView(view, R.id.location, "field 'location'");
  }

  @Override public void unbind(T target) {
    target.time = null;
    target.context = null;
    target.location = null;
  }
}
