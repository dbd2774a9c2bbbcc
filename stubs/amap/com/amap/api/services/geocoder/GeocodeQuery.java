/*
 * Stand-in for the AMap search SDK, written for this app from the app's own calls; not the vendor's
 * code. Its answers are computed by the app's server stand-in (see AMapStandIn); no AMap service is called.
 */
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    private final String locationName;
    private final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }

    String getLocationName() {
        return locationName;
    }

    String getCity() {
        return city;
    }
}
