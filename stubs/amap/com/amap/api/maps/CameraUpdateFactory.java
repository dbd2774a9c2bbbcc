/*
 * Stand-in for the AMap SDK, written for this app from the app's own calls; not the vendor's code.
 * It draws no map tiles and calls no AMap service (see com.amap.api.services.core.AMapStandIn).
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {
    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c) {
                return new CameraPosition(c.target, zoom, c.tilt, c.bearing);
            }
        };
    }

    public static CameraUpdate zoomBy(final float amount) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c) {
                return new CameraPosition(c.target, c.zoom + amount, c.tilt, c.bearing);
            }
        };
    }

    public static CameraUpdate changeLatLng(final LatLng target) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c) {
                return new CameraPosition(target, c.zoom, c.tilt, c.bearing);
            }
        };
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c) {
                return new CameraPosition(target, zoom, c.tilt, c.bearing);
            }
        };
    }

    public static CameraUpdate changeTilt(final float tilt) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c) {
                return new CameraPosition(c.target, c.zoom, tilt, c.bearing);
            }
        };
    }

    public static CameraUpdate changeBearing(final float bearing) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c) {
                return new CameraPosition(c.target, c.zoom, c.tilt, bearing);
            }
        };
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c) {
                return position;
            }
        };
    }

    /** Centres on the bounds; the padding changes nothing here. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, int padding) {
        // The zoom stays as it was, unlike the AMap SDK, which picks the zoom that fits the bounds
        // in the view.
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition c) {
                return new CameraPosition(bounds.getCenter(), c.zoom, c.tilt, c.bearing);
            }
        };
    }
}
