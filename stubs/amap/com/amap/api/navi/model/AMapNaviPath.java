/*
 * Stand-in for the AMap navigation SDK, written for this app from the app's own calls; not the
 * vendor's code. It gives no turn-by-turn guidance and calls no AMap service.
 */
package com.amap.api.navi.model;

/** A planned route: its length in metres and time in seconds. */
public class AMapNaviPath {
    private final int allLength;
    private final int allTime;

    public AMapNaviPath(int allLength, int allTime) {
        this.allLength = allLength;
        this.allTime = allTime;
    }

    public int getAllLength() {
        return allLength;
    }

    public int getAllTime() {
        return allTime;
    }
}
