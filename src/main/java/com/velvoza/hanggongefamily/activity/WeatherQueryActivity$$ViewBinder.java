/*
 * Connects each view field of a WeatherQueryActivity to its view by resource id, and on unbind
 * sets those fields back to null. bind looks up each id in the source through the Finder, casts
 * the view to the field's type and stores it on the target. It also attaches a click listener to
 * the title-bar back button. WeatherQueryActivity calls bind right after setContentView, so the
 * views already exist when they are looked up.
 */
package com.velvoza.hanggongefamily.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvoza.hanggongefamily.R;

public class WeatherQueryActivity$$ViewBinder<T extends WeatherQueryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description of the member it serves along with the id, so the Finder can
   * report which field or method a failed lookup or cast belongs to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is needed only until it has been
    // cast and stored.
    View view;
    view = finder.findRequiredView(source, R.id.tv_current_temperture, "field 'mTvCurrentTemp'");
    // castView gets the same id and description again, and the target field's declared type fixes
    // the cast, so changing a field's type in the activity needs no change here.
    target.mTvCurrentTemp = finder.castView(view, R.id.tv_current_temperture, "field 'mTvCurrentTemp'");
    view = finder.findRequiredView(source, R.id.img_cur_weather, "field 'mImgCurWeather'");
    target.mImgCurWeather = finder.castView(view, R.id.img_cur_weather, "field 'mImgCurWeather'");
    view = finder.findRequiredView(source, R.id.tv_cur_weather, "field 'mTvCurrentWeather'");
    target.mTvCurrentWeather = finder.castView(view, R.id.tv_cur_weather, "field 'mTvCurrentWeather'");
    view = finder.findRequiredView(source, R.id.tv_cur_temperture_fromto, "field 'mTvTempFromTo'");
    target.mTvTempFromTo = finder.castView(view, R.id.tv_cur_temperture_fromto, "field 'mTvTempFromTo'");
    view = finder.findRequiredView(source, R.id.img_bg, "field 'mBgImage'");
    target.mBgImage = finder.castView(view, R.id.img_bg, "field 'mBgImage'");
    view = finder.findRequiredView(source, R.id.tv_wth_f_weak_a, "field 'mWeekA'");
    target.mWeekA = finder.castView(view, R.id.tv_wth_f_weak_a, "field 'mWeekA'");
    view = finder.findRequiredView(source, R.id.img_weather_a, "field 'mImgWeatherA'");
    target.mImgWeatherA = finder.castView(view, R.id.img_weather_a, "field 'mImgWeatherA'");
    view = finder.findRequiredView(source, R.id.tv_wth_f_type_a, "field 'mTvWeatherA'");
    target.mTvWeatherA = finder.castView(view, R.id.tv_wth_f_type_a, "field 'mTvWeatherA'");
    view = finder.findRequiredView(source, R.id.tv_wth_f_temp_a, "field 'mTvTempFromToA'");
    target.mTvTempFromToA = finder.castView(view, R.id.tv_wth_f_temp_a, "field 'mTvTempFromToA'");
    view = finder.findRequiredView(source, R.id.tv_wth_f_weak_b, "field 'mWeekB'");
    target.mWeekB = finder.castView(view, R.id.tv_wth_f_weak_b, "field 'mWeekB'");
    view = finder.findRequiredView(source, R.id.img_weather_b, "field 'mImgWeatherB'");
    target.mImgWeatherB = finder.castView(view, R.id.img_weather_b, "field 'mImgWeatherB'");
    view = finder.findRequiredView(source, R.id.tv_wth_f_type_b, "field 'mTvWeatherB'");
    target.mTvWeatherB = finder.castView(view, R.id.tv_wth_f_type_b, "field 'mTvWeatherB'");
    view = finder.findRequiredView(source, R.id.tv_wth_f_temp_b, "field 'mTvTempFromToB'");
    target.mTvTempFromToB = finder.castView(view, R.id.tv_wth_f_temp_b, "field 'mTvTempFromToB'");
    view = finder.findRequiredView(source, R.id.tv_wth_f_weak_c, "field 'mWeekC'");
    target.mWeekC = finder.castView(view, R.id.tv_wth_f_weak_c, "field 'mWeekC'");
    view = finder.findRequiredView(source, R.id.img_weather_c, "field 'mImgWeatherC'");
    target.mImgWeatherC = finder.castView(view, R.id.img_weather_c, "field 'mImgWeatherC'");
    view = finder.findRequiredView(source, R.id.tv_wth_f_type_c, "field 'mTvWeatherC'");
    target.mTvWeatherC = finder.castView(view, R.id.tv_wth_f_type_c, "field 'mTvWeatherC'");
    view = finder.findRequiredView(source, R.id.tv_wth_f_temp_c, "field 'mTvTempFromToC'");
    target.mTvTempFromToC = finder.castView(view, R.id.tv_wth_f_temp_c, "field 'mTvTempFromToC'");
    // The air view id is bound to the humidity field, which is the only data the activity writes
    // into it.
    view = finder.findRequiredView(source, R.id.tv_wth_air, "field 'mTvAirHumidity'");
    target.mTvAirHumidity = finder.castView(view, R.id.tv_wth_air, "field 'mTvAirHumidity'");
    // The back button is looked up only to attach the listener; no field keeps a reference to it.
    view = finder.findRequiredView(source, R.id.app_title_back, "method 'back'");
    // The debouncing listener stops a quick burst of taps from calling back() several times in a
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        // target is declared final in bind so this anonymous listener can capture it and call
        // back() when the button is clicked.
        target.back();
      }
    });
  }

  /**
   * Clears the same eighteen fields that bind set, so the target stops holding its views; the
   * listener on the back button is not removed here.
   */
  @Override public void unbind(T target) {
    target.mTvCurrentTemp = null;
    target.mImgCurWeather = null;
    target.mTvCurrentWeather = null;
    target.mTvTempFromTo = null;
    target.mBgImage = null;
    target.mWeekA = null;
    target.mImgWeatherA = null;
    target.mTvWeatherA = null;
    target.mTvTempFromToA = null;
    target.mWeekB = null;
    target.mImgWeatherB = null;
    target.mTvWeatherB = null;
    target.mTvTempFromToB = null;
    target.mWeekC = null;
    target.mImgWeatherC = null;
    target.mTvWeatherC = null;
    target.mTvTempFromToC = null;
    target.mTvAirHumidity = null;
  }
}
