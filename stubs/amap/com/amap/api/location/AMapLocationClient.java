/*
 * Stand-in for the AMap SDK, written for this app from the app's own calls; not the vendor's code.
 * It draws no map tiles and calls no AMap service: the location comes from the system property gh.location and the
 * address from the app's server stand-in (see com.amap.api.services.core.AMapStandIn).
 */
package com.amap.api.location;

import android.content.Context;

import com.amap.api.services.core.AMapStandIn;

import org.json.JSONObject;

/** Each startLocation gives one fix at the set location, with its address, on the main thread. */
public class AMapLocationClient {
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private int started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        final int run = ++started;
        final boolean needAddress = option.needAddress;
        AMapStandIn.async(new Runnable() {
            @Override
            public void run() {
                final AMapLocation fix = locate(needAddress);
                AMapStandIn.main(new Runnable() {
                    @Override
                    public void run() {
                        if (run == started && listener != null) {
                            listener.onLocationChanged(fix);
                        }
                    }
                });
            }
        });
    }

    public void stopLocation() {
        started++;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** The set location, with the server stand-in's address for it (empty if it can't be had). */
    static AMapLocation locate(boolean needAddress) {
        double[] at = AMapStandIn.location();
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(at[0]);
        fix.setLongitude(at[1]);
        fix.setAccuracy(30f);
        fix.setTime(System.currentTimeMillis());
        JSONObject a = needAddress ? AMapStandIn.get("regeo", "location", at[1] + "," + at[0]) : null;
        if (a != null) {
            fix.country = a.optString("country");
            fix.province = a.optString("province");
            fix.city = a.optString("city");
            fix.district = a.optString("district");
            fix.street = a.optString("street");
            fix.streetNum = a.optString("number");
            fix.cityCode = a.optString("citycode");
            fix.adCode = a.optString("adcode");
            fix.address = a.optString("formatted_address");
        }
        return fix;
    }
}
