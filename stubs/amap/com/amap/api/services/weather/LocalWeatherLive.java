/*
 * Stand-in for the AMap search SDK, written for this app from the app's own calls; not the vendor's
 * code. Its answers are computed by the app's server stand-in (see AMapStandIn); no AMap service is called.
 */
package com.amap.api.services.weather;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class LocalWeatherLive implements Parcelable {
    private final JSONObject a;

    LocalWeatherLive(JSONObject answer) {
        a = answer;
    }

    public String getProvince() {
        return a.optString("province");
    }

    public String getCity() {
        return a.optString("city");
    }

    public String getAdCode() {
        return a.optString("adcode");
    }

    public String getWeather() {
        return a.optString("weather");
    }

    public String getTemperature() {
        return a.optString("temperature");
    }

    public String getWindDirection() {
        return a.optString("winddirection");
    }

    public String getWindPower() {
        return a.optString("windpower");
    }

    public String getHumidity() {
        return a.optString("humidity");
    }

    public String getReportTime() {
        return a.optString("reporttime");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a.toString());
    }
}
