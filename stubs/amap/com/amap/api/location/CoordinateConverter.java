/*
 * Stand-in for the AMap SDK, written for this app from the app's own calls; not the vendor's code.
 * It draws no map tiles and calls no AMap service: the location comes from the system property gh.location and the
 * address from the app's server stand-in (see com.amap.api.services.core.AMapStandIn).
 */
package com.amap.api.location;

import com.amap.api.services.core.AMapStandIn;

public class CoordinateConverter {
    /** Metres between the two points. */
    public static float calculateLineDistance(DPoint a, DPoint b) {
        return AMapStandIn.distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
    }
}
