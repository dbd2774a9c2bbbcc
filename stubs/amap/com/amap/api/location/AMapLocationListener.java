/*
 * Stand-in for the AMap SDK, written for this app from the app's own calls; not the vendor's code.
 * It draws no map tiles and calls no AMap service: the location comes from the system property gh.location and the
 * address from the app's server stand-in (see com.amap.api.services.core.AMapStandIn).
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
