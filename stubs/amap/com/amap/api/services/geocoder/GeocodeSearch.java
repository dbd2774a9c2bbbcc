/*
 * Stand-in for the AMap search SDK, written for this app from the app's own calls; not the vendor's
 * code. Its answers are computed by the app's server stand-in (see AMapStandIn); no AMap service is called.
 */
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapStandIn;
import com.amap.api.services.core.LatLonPoint;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Geocoding by the server stand-in (its districts and stations); answers on the main thread. */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** The address at a point: the nearest district the server stand-in knows. */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        AMapStandIn.async(new Runnable() {
            @Override
            public void run() {
                LatLonPoint p = query.getPoint();
                JSONObject a = AMapStandIn.get("regeo", "location", p.getLongitude() + "," + p.getLatitude());
                final RegeocodeResult result = a == null ? null : new RegeocodeResult(query, new RegeocodeAddress(a));
                AMapStandIn.main(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onRegeocodeSearched(result, result == null ? 1804 : 1000);
                        }
                    }
                });
            }
        });
    }

    /** The points of an address: the stations and districts whose names it holds. */
    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        AMapStandIn.async(new Runnable() {
            @Override
            public void run() {
                JSONObject a = AMapStandIn.get("geo", "address", query.getLocationName(), "city", query.getCity());
                GeocodeResult found = null;
                if (a != null) {
                    List<GeocodeAddress> list = new ArrayList<>();
                    JSONArray geocodes = a.optJSONArray("geocodes");
                    for (int i = 0; geocodes != null && i < geocodes.length(); i++) {
                        JSONObject g = geocodes.optJSONObject(i);
                        list.add(new GeocodeAddress(g.optString("formatted_address"),
                                new LatLonPoint(g.optDouble("latitude"), g.optDouble("longitude"))));
                    }
                    found = new GeocodeResult(query, list);
                }
                final GeocodeResult result = found;
                AMapStandIn.main(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onGeocodeSearched(result, result == null ? 1804 : 1000);
                        }
                    }
                });
            }
        });
    }
}
