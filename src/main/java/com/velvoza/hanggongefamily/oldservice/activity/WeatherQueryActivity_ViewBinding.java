/*
 * Connects WeatherQueryActivity's annotated fields and its back handler to the views of its
 * layout, and later undoes that link. The constructor finds each required view by id under a root
 * view, checks its type and stores it directly into the activity's fields, then hooks the back
 * control to the activity's back method. unbind clears those fields and the click listener. It can
 * run only once per binding object, because the cleared target marks the binding as spent.
 */
package com.velvoza.hanggongefamily.oldservice.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.velvoza.hanggongefamily.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WeatherQueryActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  public WeatherQueryActivity target;

  /**
   * Kept so unbind can remove the click listener installed on it.
   */
  public View backView;

  @UiThread
  public WeatherQueryActivity_ViewBinding(WeatherQueryActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeatherQueryActivity_ViewBinding(final WeatherQueryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class. The quoted
    // text names the field in that error.
    target.mTvCurrentTemp = Utils.findRequiredViewAsType(source, R.id.tv_current_temperture, "field 'mTvCurrentTemp'", TextView.class);
    target.mImgCurWeather = Utils.findRequiredViewAsType(source, R.id.img_cur_weather, "field 'mImgCurWeather'", ImageView.class);
    target.mTvCurrentWeather = Utils.findRequiredViewAsType(source, R.id.tv_cur_weather, "field 'mTvCurrentWeather'", TextView.class);
    target.mTvTempFromTo = Utils.findRequiredViewAsType(source, R.id.tv_cur_temperture_fromto, "field 'mTvTempFromTo'", TextView.class);
    target.mWeekA = Utils.findRequiredViewAsType(source, R.id.tv_wth_f_weak_a, "field 'mWeekA'", TextView.class);
    target.mImgWeatherA = Utils.findRequiredViewAsType(source, R.id.img_weather_a, "field 'mImgWeatherA'", ImageView.class);
    target.mTvWeatherA = Utils.findRequiredViewAsType(source, R.id.tv_wth_f_type_a, "field 'mTvWeatherA'", TextView.class);
    target.mTvTempFromToA = Utils.findRequiredViewAsType(source, R.id.tv_wth_f_temp_a, "field 'mTvTempFromToA'", TextView.class);
    target.mWeekB = Utils.findRequiredViewAsType(source, R.id.tv_wth_f_weak_b, "field 'mWeekB'", TextView.class);
    target.mImgWeatherB = Utils.findRequiredViewAsType(source, R.id.img_weather_b, "field 'mImgWeatherB'", ImageView.class);
    target.mTvWeatherB = Utils.findRequiredViewAsType(source, R.id.tv_wth_f_type_b, "field 'mTvWeatherB'", TextView.class);
    target.mTvTempFromToB = Utils.findRequiredViewAsType(source, R.id.tv_wth_f_temp_b, "field 'mTvTempFromToB'", TextView.class);
    target.mWeekC = Utils.findRequiredViewAsType(source, R.id.tv_wth_f_weak_c, "field 'mWeekC'", TextView.class);
    target.mImgWeatherC = Utils.findRequiredViewAsType(source, R.id.img_weather_c, "field 'mImgWeatherC'", ImageView.class);
    target.mTvWeatherC = Utils.findRequiredViewAsType(source, R.id.tv_wth_f_type_c, "field 'mTvWeatherC'", TextView.class);
    target.mTvTempFromToC = Utils.findRequiredViewAsType(source, R.id.tv_wth_f_temp_c, "field 'mTvTempFromToC'", TextView.class);
    target.mTvAirHumidity = Utils.findRequiredViewAsType(source, R.id.tv_wth_air, "field 'mTvAirHumidity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.app_title_back, "method 'back'");
    backView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a double
    // tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherQueryActivity target = this.target;
    // A second unbind fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated call is still rejected even if a later step throws.
    this.target = null;

    target.mTvCurrentTemp = null;
    target.mImgCurWeather = null;
    target.mTvCurrentWeather = null;
    target.mTvTempFromTo = null;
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

    // The listener captures target, so it is detached before the view reference is dropped.
    backView.setOnClickListener(null);
    backView = null;
  }
}
