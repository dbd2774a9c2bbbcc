/*
 * Shows current weather and a short forecast for one fixed city on a single screen. Setup starts
 * two asynchronous AMap weather searches, one live and one forecast, with this activity as
 * listener for both. Each result arrives in its own callback, which fills its own set of views, so
 * the two searches may finish in either order. The forecast callback hands list entry 0 to today's
 * temperature range and entries 1 to 3 to the three forecast columns. Shared helpers turn weekday
 * codes, weather text and temperature pairs into labels and icons.
 */
package com.velvoza.hanggongefamily.oldservice.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.weather.LocalDayWeatherForecast;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.BaseActivity;

import java.util.List;

/**
 * Implementing the listener lets queryWeather register this instance, so both search types report
 * back to the two callbacks at the end of the class.
 */
public class WeatherQueryActivity extends BaseActivity implements WeatherSearch.OnWeatherSearchListener {


    /**
     * Current-conditions views, filled only by onWeatherLiveSearched.
     */
    @BindView(R.id.tv_current_temperture)
    TextView mTvCurrentTemp;
    @BindView(R.id.img_cur_weather)
    ImageView mImgCurWeather;
    @BindView(R.id.tv_cur_weather)
    TextView mTvCurrentWeather;

    /**
     * Today's range comes from forecast entry 0, not from the live result.
     */
    @BindView(R.id.tv_cur_temperture_fromto)
    TextView mTvTempFromTo;

    /**
     * First forecast column, fed by entry 1. The B and C groups below take entries 2 and 3 the
     * same way.
     */
    @BindView(R.id.tv_wth_f_weak_a)
    TextView mWeekA;
    @BindView(R.id.img_weather_a)
    ImageView mImgWeatherA;
    @BindView(R.id.tv_wth_f_type_a)
    TextView mTvWeatherA;
    @BindView(R.id.tv_wth_f_temp_a)
    TextView mTvTempFromToA;

    @BindView(R.id.tv_wth_f_weak_b)
    TextView mWeekB;
    @BindView(R.id.img_weather_b)
    ImageView mImgWeatherB;
    @BindView(R.id.tv_wth_f_type_b)
    TextView mTvWeatherB;
    @BindView(R.id.tv_wth_f_temp_b)
    TextView mTvTempFromToB;

    @BindView(R.id.tv_wth_f_weak_c)
    TextView mWeekC;
    @BindView(R.id.img_weather_c)
    ImageView mImgWeatherC;
    @BindView(R.id.tv_wth_f_type_c)
    TextView mTvWeatherC;
    @BindView(R.id.tv_wth_f_temp_c)
    TextView mTvTempFromToC;

    /**
     * Filled from the live result with a percent sign appended, so "65" becomes "65%".
     */
    @BindView(R.id.tv_wth_air)
    TextView mTvAirHumidity;


    /**
     * Starts one asynchronous search of the given type for the city fixed in the query, and the
     * matching callback below receives the result. If the search object cannot be created, the
     * exception is printed and nothing is queried, so the views keep what the layout shows.
     */
    public final void queryWeather(int type){
        WeatherSearchQuery query = new WeatherSearchQuery("杭州",type);
        WeatherSearch search=null;
        try {
            search = new WeatherSearch(this);
        } catch (AMapException e) {
            e.printStackTrace();
            return;
        }
        // The query and listener are set before searchWeatherAsyn, which returns at once; no
        // result is handled here.
        search.setQuery(query);
        search.setOnWeatherSearchListener(this);
        search.searchWeatherAsyn();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_weather;
    }

    @Override
    public void init() {
        // Two independent searches. Order does not matter because each callback writes to
        // different views.
        queryWeather(WeatherSearchQuery.WEATHER_TYPE_LIVE);
        queryWeather(WeatherSearchQuery.WEATHER_TYPE_FORECAST);
    }

    /**
     * Maps the week codes "1" to "7" to Monday through Sunday labels, so "3" gives 星期三. Any other
     * number, a non-numeric string or null gives an empty label instead of an exception.
     */
    public final String weekdayName(String code){
        try {
            switch (Integer.parseInt(code)){
                case 1:
                    return "星期一";
                case 2:
                    return "星期二";
                case 3:
                    return "星期三";
                case 4:
                    return "星期四";
                case 5:
                    return "星期五";
                case 6:
                    return "星期六";
                case 7:
                    return "星期日";
                default:
                    break;
            }
        } catch (NumberFormatException e) {
        }
        return "";
    }

    /**
     * Only the range is taken from today's entry; the icon and weather text for today come from
     * the live search.
     */
    public final void bindTodayTemp(LocalDayWeatherForecast data){
        mTvTempFromTo.setText(temperatureRange(data.getDayTemp(),data.getNightTemp()));
    }

    /**
     * Fills one column: the weekday label, an icon and text from the daytime weather, and the
     * day/night range. The B and C variants differ only in their target views.
     */
    public final void bindForecastA(LocalDayWeatherForecast data){
        mWeekA.setText(weekdayName(data.getWeek()));
        setWeatherIcon(mImgWeatherA,data.getDayWeather());
        mTvWeatherA.setText(data.getDayWeather());
        mTvTempFromToA.setText(temperatureRange(data.getDayTemp(),data.getNightTemp()));
    }

    public final void bindForecastB(LocalDayWeatherForecast data){
        mWeekB.setText(weekdayName(data.getWeek()));
        setWeatherIcon(mImgWeatherB,data.getDayWeather());
        mTvWeatherB.setText(data.getDayWeather());
        mTvTempFromToB.setText(temperatureRange(data.getDayTemp(),data.getNightTemp()));
    }

    public final void bindForecastC(LocalDayWeatherForecast data){
        mWeekC.setText(weekdayName(data.getWeek()));
        setWeatherIcon(mImgWeatherC,data.getDayWeather());
        mTvWeatherC.setText(data.getDayWeather());
        mTvTempFromToC.setText(temperatureRange(data.getDayTemp(),data.getNightTemp()));
    }


    /**
     * Picks an icon by exact text match. Text without a case leaves the view's current image in
     * place, so unknown conditions keep the layout default. weather must not be null, because a
     * switch on a null String throws NullPointerException.
     */
    public void setWeatherIcon(ImageView view , String weather){
        switch (weather){
            // Both this case and the "阴" case use the same drawable.
            case "多云":
                view.setImageResource(R.drawable.yin);
                break;
            case "中雨":
                view.setImageResource(R.drawable.zhongyu);
                break;
            case "中雪":
                view.setImageResource(R.drawable.zhongxue);
                break;
            case "阴":
                view.setImageResource(R.drawable.yin);
                break;
            case "小雨":
                view.setImageResource(R.drawable.xiaoyu);
                break;
            case "小雪":
                view.setImageResource(R.drawable.xiaoxue);
                break;
            case "大雨":
                view.setImageResource(R.drawable.dayu);
                break;
            case "阵雨":
                view.setImageResource(R.drawable.zhenyu);
                break;
            case "雷阵雨":
                view.setImageResource(R.drawable.leizhenyu);
                break;
            case "雨加雪":
                view.setImageResource(R.drawable.yujiaxue);
                break;
            case "晴":
                view.setImageResource(R.drawable.qing);
                break;
            case "雾":
                view.setImageResource(R.drawable.wu);
                break;
            default:
                break;
        }
    }



    /**
     * Puts the lower value first whatever the argument order: ("25","18") and ("18","25") both
     * give "18°-25°", and a negative pair such as ("5","-2") gives "-2°-5°". The original strings
     * are joined, not the parsed ints. If either value is null or not an integer, the result is an
     * empty label.
     */
    public String temperatureRange(String temp1, String temp2){
        try {
            int firstTemp = Integer.parseInt(temp1);
            int secondTemp = Integer.parseInt(temp2);
            if(firstTemp>=secondTemp){
                 return temp2.concat("°-").concat(temp1).concat("°");
            }else {
                return temp1.concat("°-").concat(temp2).concat("°");
            }

        }catch (NumberFormatException e){
            return "";
        }

    }





    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult result, int errCode) {
        if(errCode== AMapException.CODE_AMAP_SUCCESS){
            LocalWeatherLive resultData =  result.getLiveResult();
            mTvCurrentTemp.setText(resultData.getTemperature().concat("℃"));
            setWeatherIcon(mImgCurWeather,resultData.getWeather());
            mTvCurrentWeather.setText(resultData.getWeather());
            mTvAirHumidity.setText(resultData.getHumidity().concat("%"));
        }


    }

    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult result, int errCode) {
        if(errCode==AMapException.CODE_AMAP_SUCCESS){
            // The first entry of the list is treated as today.
            List<LocalDayWeatherForecast> forecastList  = result.getForecastResult().getWeatherForecast();
            int forecastSize= forecastList.size();
            // An empty list gets its own toast, separate from the one for a failed request.
            if(forecastSize==0){
                showToast("天气数据获取失败");
                return;
            }else {
                switch (forecastSize){
                    // default comes before case 4 without a break, so any size above 4 falls into
                    // the four-entry binding. With 6 entries, for example, entries 4 and 5 are
                    // ignored. Sizes 1 to 3 fill today plus one column fewer than the size, and
                    // the remaining columns keep their layout content.
                    default:
                    case 4:
                    {
                        bindTodayTemp(forecastList.get(0));
                        bindForecastA(forecastList.get(1));
                        bindForecastB(forecastList.get(2));
                        bindForecastC(forecastList.get(3));
                    }
                    break;
                    case 3:
                        bindTodayTemp(forecastList.get(0));
                        bindForecastA(forecastList.get(1));
                        bindForecastB(forecastList.get(2));
                        break;
                    case 2:
                        bindTodayTemp(forecastList.get(0));
                        bindForecastA(forecastList.get(1));
                        break;
                    case 1:
                        bindTodayTemp(forecastList.get(0));
                        break;
                }



            }
        }else {
            // A non-success code binds nothing and shows a toast.
            showToast("获取天气失败");
        }

    }

    /**
     * The title bar's back control closes the screen.
     */
    @OnClick(R.id.app_title_back)
    public void back(){
        finish();
    }

}
