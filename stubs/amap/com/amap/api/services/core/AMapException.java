/*
 * Stand-in for the AMap search SDK, written for this app from the app's own calls; not the vendor's
 * code. Its answers are computed by the app's server stand-in (see AMapStandIn); no AMap service is called.
 */
package com.amap.api.services.core;

/**
 * Unchecked here: the older screens create searches without catching it and the newer ones catch it, and
 * this stand-in never throws it.
 */
public class AMapException extends RuntimeException {
    public static final int CODE_AMAP_SUCCESS = 1000;
}
