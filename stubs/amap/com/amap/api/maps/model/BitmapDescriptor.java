/*
 * Stand-in for the AMap SDK, written for this app from the app's own calls; not the vendor's code.
 * It draws no map tiles and calls no AMap service (see com.amap.api.services.core.AMapStandIn).
 */
package com.amap.api.maps.model;

/** A marker's picture: a resource id or a hue of the default pin. */
public class BitmapDescriptor {
    final int resourceId;
    final float hue;

    BitmapDescriptor(int resourceId, float hue) {
        this.resourceId = resourceId;
        this.hue = hue;
    }
}
