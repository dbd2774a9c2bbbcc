/*
 * Stand-in for the AMap SDK, written for this app from the app's own calls; not the vendor's code.
 * It draws no map tiles and calls no AMap service (see com.amap.api.services.core.AMapStandIn).
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapStandIn;

public class AMapUtils {
    /** Metres between the two points. */
    public static float calculateLineDistance(LatLng a, LatLng b) {
        return AMapStandIn.distance(a.latitude, a.longitude, b.latitude, b.longitude);
    }
}
