/*
 * Stand-in for the AMap SDK, written for this app from the app's own calls; not the vendor's code.
 * It draws no map tiles and calls no AMap service: the location comes from the system property gh.location and the
 * address from the app's server stand-in (see com.amap.api.services.core.AMapStandIn).
 */
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    boolean onceLocation;
    boolean needAddress = true;
    boolean onceLocationLatest;

    public void setLocationMode(AMapLocationMode mode) {
    }

    public void setOnceLocation(boolean once) {
        onceLocation = once;
    }

    public void setOnceLocationLatest(boolean latest) {
        onceLocationLatest = latest;
    }

    public boolean isOnceLocationLatest() {
        return onceLocationLatest;
    }

    public void setNeedAddress(boolean need) {
        needAddress = need;
    }

    public void setInterval(long millis) {
    }

    public void setHttpTimeOut(long millis) {
    }

    public void setWifiActiveScan(boolean scan) {
    }

    public void setMockEnable(boolean enable) {
    }

    public void setGpsFirst(boolean first) {
    }

    public void setLocationCacheEnable(boolean enable) {
    }
}
