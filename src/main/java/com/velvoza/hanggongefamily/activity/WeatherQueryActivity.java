/*
 * Shows Hangzhou's current weather and a short forecast using the AMap weather search service.
 * onCreate inflates the layout, binds the views and starts two asynchronous searches, one live and
 * one forecast. Both report back to this activity through its listener callbacks. The live
 * callback fills current temperature, condition text, icon and humidity. The forecast callback
 * fills today's temperature range and up to three later days, and its bind helpers share
 * formatTempRange, toWeekdayName and setWeatherIcon. The two callbacks write to separate views, so
 * neither result overwrites the other, whichever arrives first.
 */
package com.velvoza.hanggongefamily.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife.Bind;
import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.weather.LocalDayWeatherForecast;
import com.amap.api.services.weather.LocalWeatherForecast;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.utils.ToastUtils;

import java.util.List;

/**
 * Implementing the listener lets both searches report to this one instance, which routes live and
 * forecast results to their own callbacks.
 */
public class WeatherQueryActivity extends BaseActivity implements WeatherSearch.OnWeatherSearchListener {

    private String logTag = WeatherQueryActivity.class.getSimpleName();

    /**
     * These fields are null until ButterKnife.bind runs in onCreate, so no callback may touch them
     * before then.
     */
    @Bind(R.id.tv_current_temperture)
    TextView mTvCurrentTemp;
    @Bind(R.id.img_cur_weather)
    ImageView mImgCurWeather;
    @Bind(R.id.tv_cur_weather)
    TextView mTvCurrentWeather;
    @Bind(R.id.tv_cur_temperture_fromto)
    TextView mTvTempFromTo;
    @Bind(R.id.img_bg)
    ImageView mBgImage;

    /**
     * Slots A, B and C show the forecast days at list index 1, 2 and 3; index 0 feeds only the
     * temperature range under the current weather.
     */
    @Bind(R.id.tv_wth_f_weak_a)
    TextView mWeekA;
    @Bind(R.id.img_weather_a)
    ImageView mImgWeatherA;
    @Bind(R.id.tv_wth_f_type_a)
    TextView mTvWeatherA;
    @Bind(R.id.tv_wth_f_temp_a)
    TextView mTvTempFromToA;

    @Bind(R.id.tv_wth_f_weak_b)
    TextView mWeekB;
    @Bind(R.id.img_weather_b)
    ImageView mImgWeatherB;
    @Bind(R.id.tv_wth_f_type_b)
    TextView mTvWeatherB;
    @Bind(R.id.tv_wth_f_temp_b)
    TextView mTvTempFromToB;

    @Bind(R.id.tv_wth_f_weak_c)
    TextView mWeekC;
    @Bind(R.id.img_weather_c)
    ImageView mImgWeatherC;
    @Bind(R.id.tv_wth_f_type_c)
    TextView mTvWeatherC;
    @Bind(R.id.tv_wth_f_temp_c)
    TextView mTvTempFromToC;
    /**
     * Filled only by the live result, never by the forecast.
     */
    @Bind(R.id.tv_wth_air)
    TextView mTvAirHumidity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);
        // Binding must come after setContentView, so the views exist, and before the searches
        // start, so the callbacks find the fields non-null.
        ButterKnife.bind(this);
        // Each call builds its own WeatherSearch, so the live and forecast requests run
        // independently and each triggers its own callback.
        searchWeather(WeatherSearchQuery.WEATHER_TYPE_LIVE);
        searchWeather(WeatherSearchQuery.WEATHER_TYPE_FORECAST);
    }

    @OnClick(R.id.app_title_back)
    public void back() {
        finish();
    }

    private void searchWeather(int type) {
        // The city is fixed; only the type argument changes between the two calls, selecting a
        // live or a forecast query.
        WeatherSearchQuery searchQuery = new WeatherSearchQuery("杭州", type);
        Log.e(logTag, "getWeatherData: hangzhou");
        WeatherSearch weatherSearch = new WeatherSearch(this);
        weatherSearch.setQuery(searchQuery);
        weatherSearch.setOnWeatherSearchListener(this);
        // Returns without waiting; results arrive later through onWeatherLiveSearched or
        // onWeatherForecastSearched.
        weatherSearch.searchWeatherAsyn(); //异步搜索
    }

    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int rCode) {
        // Only code 1000 updates the views; any other code leaves the live views as the layout set
        // them and shows no message, unlike the forecast path.
        if (rCode == 1000) {
            LocalWeatherLive weatherlive = localWeatherLiveResult.getLiveResult();
            Log.e(logTag, "onWeatherLiveSearched: province = " + weatherlive.getProvince()
                            + "\n temperature = " + weatherlive.getTemperature()
                            + "\n adCode = " + weatherlive.getAdCode()
                            + "\n city = " + weatherlive.getCity()
                            + "\n humidity = " + weatherlive.getHumidity()
                            + "\n reportTime = " + weatherlive.getReportTime()
                            + "\n weather = " + weatherlive.getWeather()
                            + "\n windDirection = " + weatherlive.getWindDirection()
                            + "\n windowPower = " + weatherlive.getWindPower()
                            + "\n des" + weatherlive.describeContents()

            );
            // Appends the Celsius sign to the raw text, for example "25" becomes "25℃".
            mTvCurrentTemp.setText(weatherlive.getTemperature().concat("℃"));
            // If the condition text matches no case in setWeatherIcon, the layout's icon stays in
            // place.
            setWeatherIcon(mImgCurWeather, weatherlive.getWeather());
            mTvCurrentWeather.setText(weatherlive.getWeather());
            // Appends a percent sign, for example "60" becomes "60%".
            mTvAirHumidity.setText(weatherlive.getHumidity().concat("%"));
        }
    }

    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult,
        int i) {
        // Logs the result code before the check, so failed codes are visible in the log too.
        Log.e(logTag, "onWeatherForecastSearched: " + i);
        if (i == 1000) {
            LocalWeatherForecast weatherForecast = localWeatherForecastResult.getForecastResult();
            List<LocalDayWeatherForecast> forecastList = weatherForecast.getWeatherForecast();
            // The list size decides how many slots get filled, each extra day filling one more.
            // For example, 3 entries fill today, A and B, and C keeps its layout text. Lists
            // longer than four are handled like four, and later days are ignored.
            switch (forecastList.size()) {
                case 0:
                    // An empty list changes no views and only shows a toast.
                    ToastUtils.showToast(this, "天气数据获取失败");
                    break;
                case 1:
                    bindTodayTemp(forecastList.get(0));
                    break;
                case 2:
                    bindTodayTemp(forecastList.get(0));
                    bindForecastA(forecastList.get(1));
                    break;
                case 3:
                    bindTodayTemp(forecastList.get(0));
                    bindForecastA(forecastList.get(1));
                    bindForecastB(forecastList.get(2));
                    break;
                case 4:
                    bindTodayTemp(forecastList.get(0));
                    bindForecastA(forecastList.get(1));
                    bindForecastB(forecastList.get(2));
                    bindForecastC(forecastList.get(3));
                    break;
                default:
                    bindTodayTemp(forecastList.get(0));
                    bindForecastA(forecastList.get(1));
                    bindForecastB(forecastList.get(2));
                    bindForecastC(forecastList.get(3));
                    break;
            }
        } else {
            // Any code other than 1000 shows a failure toast and leaves every forecast view
            // unchanged.
            ToastUtils.showToast(this, "获取天气失败");
        }
    }

    /**
     * For today, only the temperature range is taken from the forecast; the condition and icon
     * come from the live result.
     */
    private void bindTodayTemp(LocalDayWeatherForecast day0) {
        mTvTempFromTo.setText(formatTempRange(
            day0.getDayTemp(),
            day0.getNightTemp()
        ));
    }

    /**
     * Uses only the daytime condition for both icon and text; the night condition is not shown.
     * bindForecastB and bindForecastC repeat this for their own views.
     */
    private void bindForecastA(LocalDayWeatherForecast day1) {
        mWeekA.setText(toWeekdayName(day1.getWeek()));
        setWeatherIcon(mImgWeatherA, day1.getDayWeather());
        mTvWeatherA.setText(day1.getDayWeather());
        mTvTempFromToA.setText(formatTempRange(
            day1.getDayTemp(),
            day1.getNightTemp()
        ));
    }

    private void bindForecastB(LocalDayWeatherForecast day2) {
        mWeekB.setText(toWeekdayName(day2.getWeek()));
        setWeatherIcon(mImgWeatherB, day2.getDayWeather());
        mTvWeatherB.setText(day2.getDayWeather());
        mTvTempFromToB.setText(formatTempRange(
            day2.getDayTemp(),
            day2.getNightTemp()
        ));
    }

    private void bindForecastC(LocalDayWeatherForecast day3) {
        mWeekC.setText(toWeekdayName(day3.getWeek()));
        setWeatherIcon(mImgWeatherC, day3.getDayWeather());
        mTvWeatherC.setText(day3.getDayWeather());
        mTvTempFromToC.setText(formatTempRange(
            day3.getDayTemp(),
            day3.getNightTemp()
        ));
    }

    /**
     * Always puts the lower value first, whatever the argument order. For example, ("30","22") and
     * ("22","30") both give "22°-30°", and equal values give "20°-20°". If either value is not an
     * integer, the exception is caught and an empty string is returned.
     */
    public String formatTempRange(String temp1, String temp2) {
        String result = "";
        try {
            if (Integer.parseInt(temp1) >= Integer.parseInt(temp2)) {
                result = temp2.concat("°-").concat(temp1).concat("°");
            } else {
                result = temp1.concat("°-").concat(temp2).concat("°");
            }
        } catch (NumberFormatException nfe) {

        }
        return result;
    }

    /**
     * Cloudy and overcast share one drawable. Text matching no case leaves the image unchanged,
     * and a null string throws NullPointerException from the String switch.
     */
    public void setWeatherIcon(ImageView imageView, String weather) {
        switch (weather) {
            case "晴":
                imageView.setImageResource(R.drawable.qing);
                break;
            case "阴":
                imageView.setImageResource(R.drawable.yin);
                break;
            case "多云":
                imageView.setImageResource(R.drawable.yin);
                break;
            case "雷阵雨":
                imageView.setImageResource(R.drawable.leizhenyu);
                break;
            case "小雨":
                imageView.setImageResource(R.drawable.xiaoyu);
                break;
            case "小雪":
                imageView.setImageResource(R.drawable.xiaoxue);
                break;
            case "中雨":
                imageView.setImageResource(R.drawable.zhongyu);
                break;
            case "中雪":
                imageView.setImageResource(R.drawable.zhongxue);
                break;
            case "雾":
                imageView.setImageResource(R.drawable.wu);
                break;
            case "大雨":
                imageView.setImageResource(R.drawable.dayu);
                break;
            case "雨加雪":
                imageView.setImageResource(R.drawable.yujiaxue);
                break;
            case "阵雨":
                imageView.setImageResource(R.drawable.zhenyu);
                break;
            default:
                break;
        }
    }

    /**
     * Unlike setWeatherIcon, an unmatched condition falls back to the sunny background rather than
     * leaving the image as it was.
     */
    private void setBackgroundForWeather(String weather) {
        switch (weather) {
            case "晴":
                mBgImage.setImageResource(R.mipmap.bg_sunnyday);
                break;
            case "阴":
                mBgImage.setImageResource(R.mipmap.bg_cloudy);
                break;
            case "多云":
                mBgImage.setImageResource(R.mipmap.bg_cloudy);
                break;
            case "雷阵雨":
                mBgImage.setImageResource(R.mipmap.bg_sliverday);
                break;
            case "小雨":
                mBgImage.setImageResource(R.mipmap.bg_little_rainday);
                break;
            case "小雪":
                mBgImage.setImageResource(R.mipmap.bg_little_snowday);
                break;
            case "中雨":
                mBgImage.setImageResource(R.mipmap.bg_rainday);
                break;
            case "中雪":
                mBgImage.setImageResource(R.mipmap.bg_snowday);
                break;
            case "雾":
                mBgImage.setImageResource(R.mipmap.bg_fogday);
                break;
            case "大雨":
                mBgImage.setImageResource(R.mipmap.bg_big_rainday);
                break;
            case "雨加雪":
                mBgImage.setImageResource(R.mipmap.bg_sleetday);
                break;
            case "阵雨":
                mBgImage.setImageResource(R.mipmap.bg_sleet_rainyday);
                break;
            default:
                mBgImage.setImageResource(R.mipmap.bg_sunnyday);
                break;
        }
    }

    /**
     * Maps "1" to Monday through "7" to Sunday, for example "3" gives 星期三. Any other number, or
     * text that does not parse, gives an empty string.
     */
    private String toWeekdayName(String week) {
        String str = "";
        try {
            switch (Integer.parseInt(week)) {
                case 1:
                    str = "星期一";
                    break;
                case 2:
                    str = "星期二";
                    break;
                case 3:
                    str = "星期三";
                    break;
                case 4:
                    str = "星期四";
                    break;
                case 5:
                    str = "星期五";
                    break;
                case 6:
                    str = "星期六";
                    break;
                case 7:
                    str = "星期日";
                    break;
                default:
                    str = "";
                    break;
            }
        } catch (NumberFormatException nfe) {

        }
        return str;
    }

}
