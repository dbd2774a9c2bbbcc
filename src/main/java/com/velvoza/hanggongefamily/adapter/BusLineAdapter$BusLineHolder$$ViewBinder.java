/*
 * Fills the five TextView fields of a BusLineAdapter.BusLineHolder from its item view, and clears
 * them again, pairing each field with one layout id: time with tv_time, length with tv_length,
 * description with tv_description, totalStation with tv_total_station and startStation with
 * tv_start_station.
 */
package com.velvoza.hanggongefamily.adapter;

import android.view.View;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife;

import com.velvoza.hanggongefamily.R;

public class BusLineAdapter$BusLineHolder$$ViewBinder<T extends BusLineAdapter.BusLineHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two finder calls: findRequiredView looks the id up in source, then castView
   * converts the result to the field's type; the quoted string names the field being filled.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'time'");
    target.time = (TextView) finder.castView(view, R.id.tv_time, "field 'time'");
    view = (View) finder.findRequiredView(source, R.id.tv_length, "field 'length'");
    target.length = (TextView) finder.castView(view, R.id.tv_length, "field 'length'");
    view = (View) finder.findRequiredView(source, R.id.tv_description, "field 'description'");
    target.description = (TextView) finder.castView(view, R.id.tv_description, "field 'description'");
    view = (View) finder.findRequiredView(source, R.id.tv_total_station, "field 'totalStation'");
    target.totalStation = (TextView) finder.castView(view, R.id.tv_total_station, "field 'totalStation'");
    view = (View) finder.findRequiredView(source, R.id.tv_start_station, "field 'startStation'");
    target.startStation = (TextView) finder.castView(view, R.id.tv_start_station, "field 'startStation'");
  }

  /**
   * Sets every bound field back to null, so the holder keeps no reference to the views it was
   * given.
   */
  @Override public void unbind(T target) {
    target.time = null;
    target.length = null;
    target.description = null;
    target.totalStation = null;
    target.startStation = null;
  }
}
