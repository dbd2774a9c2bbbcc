/*
 * Stand-in for the AMap search SDK, written for this app from the app's own calls; not the vendor's
 * code. Its answers are computed by the app's server stand-in (see AMapStandIn); no AMap service is called.
 */
package com.amap.api.services.weather;

import android.content.Context;

import com.amap.api.services.core.AMapStandIn;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The weather of a city from the server stand-in; the answer comes on the main thread. */
public class WeatherSearch {
    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult result, int code);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int code);
    }

    private WeatherSearchQuery query;
    private OnWeatherSearchListener listener;

    public WeatherSearch(Context context) {
    }

    public void setQuery(WeatherSearchQuery query) {
        this.query = query;
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    public void searchWeatherAsyn() {
        final WeatherSearchQuery q = query;
        AMapStandIn.async(new Runnable() {
            @Override
            public void run() {
                final boolean live = q.type == WeatherSearchQuery.WEATHER_TYPE_LIVE;
                final JSONObject a = AMapStandIn.get("weather", "city", q.city, "type", live ? "live" : "forecast");
                AMapStandIn.main(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        int code = a == null ? 1804 : 1000;
                        if (live) {
                            listener.onWeatherLiveSearched(a == null ? null : new LocalWeatherLiveResult(q, new LocalWeatherLive(a)), code);
                        } else {
                            List<LocalDayWeatherForecast> days = new ArrayList<>();
                            JSONArray casts = a == null ? null : a.optJSONArray("casts");
                            for (int i = 0; casts != null && i < casts.length(); i++) {
                                days.add(new LocalDayWeatherForecast(casts.optJSONObject(i)));
                            }
                            listener.onWeatherForecastSearched(a == null ? null
                                    : new LocalWeatherForecastResult(q, new LocalWeatherForecast(days)), code);
                        }
                    }
                });
            }
        });
    }
}
