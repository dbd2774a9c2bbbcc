/*
 * Stand-in for the AMap search SDK, written for this app from the app's own calls; not the vendor's
 * code. Its answers are computed by the app's server stand-in (see AMapStandIn); no AMap service is called.
 */
package com.amap.api.services.core;

public class LatLonPoint {
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
