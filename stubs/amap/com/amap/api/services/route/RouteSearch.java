/*
 * Stand-in for the AMap search SDK, written for this app from the app's own calls; not the vendor's
 * code. Its answers are computed by the app's server stand-in (see AMapStandIn); no AMap service is called.
 */
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.AMapStandIn;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;

/** Bus routes need transit data that the stand-in doesn't have: every search answers "no route" (3003). */
public class RouteSearch {
    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int code);

        void onDriveRouteSearched(DriveRouteResult result, int code);

        void onWalkRouteSearched(WalkRouteResult result, int code);
    }

    public static class FromAndTo {
        public FromAndTo(LatLonPoint from, LatLonPoint to) {
        }
    }

    public static class BusRouteQuery {
        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
        }
    }

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateBusRouteAsyn(BusRouteQuery query) {
        AMapStandIn.main(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onBusRouteSearched(new BusRouteResult(new ArrayList<BusPath>(), 0f), 3003);
                }
            }
        });
    }
}
