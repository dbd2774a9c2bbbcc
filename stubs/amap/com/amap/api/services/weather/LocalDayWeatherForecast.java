/*
 * Stand-in for the AMap search SDK, written for this app from the app's own calls; not the vendor's
 * code. Its answers are computed by the app's server stand-in (see AMapStandIn); no AMap service is called.
 */
package com.amap.api.services.weather;

import org.json.JSONObject;

/** One day of a forecast; week is "1".."7", Monday to Sunday. */
public class LocalDayWeatherForecast {
    private final JSONObject a;

    LocalDayWeatherForecast(JSONObject answer) {
        a = answer;
    }

    public String getWeek() {
        return a.optString("week");
    }

    public String getDayWeather() {
        return a.optString("dayweather");
    }

    public String getDayTemp() {
        return a.optString("daytemp");
    }

    public String getNightTemp() {
        return a.optString("nighttemp");
    }
}
