/*
 * Stand-in for the AMap navigation SDK, written for this app from the app's own calls; not the
 * vendor's code. It gives no turn-by-turn guidance and calls no AMap service.
 */
package com.amap.api.navi;

import android.content.Context;

import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.AMapStandIn;

import java.util.ArrayList;
import java.util.List;

/**
 * Plans a route as the straight line between its ends (walking 1.2 m/s, driving 11 m/s: there is no road
 * data here) and tells its listeners on the main thread. Navigation itself gives no guidance.
 */
public class AMapNavi {
    public static final int GPSNaviMode = 1;
    public static final int EmulatorNaviMode = 2;

    private static AMapNavi instance;
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private AMapNaviPath naviPath;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    public void setEmulatorNaviSpeed(int speed) {
    }

    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        return plan(from, to, 1.2);
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        return from != null && to != null && !from.isEmpty() && !to.isEmpty() && plan(from.get(0), to.get(to.size() - 1), 11);
    }

    private boolean plan(NaviLatLng from, NaviLatLng to, double metresPerSecond) {
        if (from == null || to == null) {
            return false;
        }
        int length = Math.round(AMapStandIn.distance(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude()));
        naviPath = new AMapNaviPath(length, (int) Math.round(length / metresPerSecond));
        AMapStandIn.main(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener l : new ArrayList<>(listeners)) {
                    l.onCalculateRouteSuccess();
                }
            }
        });
        return true;
    }

    public AMapNaviPath getNaviPath() {
        return naviPath;
    }

    public boolean startNavi(int mode) {
        for (AMapNaviListener l : new ArrayList<>(listeners)) {
            l.onStartNavi(mode);
        }
        return true;
    }

    public void stopNavi() {
    }

    public void destroy() {
        listeners.clear();
        naviPath = null;
        synchronized (AMapNavi.class) {
            instance = null;
        }
    }
}
