/*
 * Stand-in for the AMap navigation SDK, written for this app from the app's own calls; not the
 * vendor's code. It gives no turn-by-turn guidance and calls no AMap service.
 */
package com.amap.api.navi.model;

public class AMapNaviTrafficFacilityInfo {
}
