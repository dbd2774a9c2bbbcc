/*
 * Holds fixed map points, one a union, as AMap LatLng values given as latitude then longitude in
 * degrees. Each is a single point per place, so a union's marker goes at the same spot whatever
 * its address.
 */
package com.velvoza.hanggongefamily.utils;

import com.amap.api.maps.model.LatLng;

/**
 * Where the service station map puts each union's marker: the city's trade unions, the city
 * organs' union and each district's or county's union (approximate centres of each place).
 */
public class DistrictPoints {
    /**
     * The city-level points come first; the district and county points follow.
     */
    public static final LatLng TRADE_UNIONS_HQ = new LatLng(30.2741, 120.1551);
    public static final LatLng CITY_ORGANS = new LatLng(30.2465, 120.2108);
    public static final LatLng SHANGCHENG = new LatLng(30.2425, 120.1693);
    public static final LatLng XIACHENG = new LatLng(30.2810, 120.1809);
    public static final LatLng JIANGGAN = new LatLng(30.2574, 120.2050);
    public static final LatLng GONGSHU = new LatLng(30.3195, 120.1420);
    public static final LatLng XIHU = new LatLng(30.2594, 120.1300);
    public static final LatLng BINJIANG = new LatLng(30.2084, 120.2119);
    public static final LatLng ECONOMIC_DEVELOPMENT_ZONE = new LatLng(30.3030, 120.3650);
    public static final LatLng QIANJIANG_DEVELOPMENT_ZONE = new LatLng(30.4200, 120.3200);
    public static final LatLng DAJIANGDONG = new LatLng(30.2800, 120.5000);
    public static final LatLng XIAOSHAN = new LatLng(30.1850, 120.2645);
    public static final LatLng YUHANG = new LatLng(30.4190, 120.3010);
    /**
     * Places outside the urban districts are in the same list, so the map must be zoomed out to
     * show every marker.
     */
    public static final LatLng FUYANG = new LatLng(30.0490, 119.9600);
    public static final LatLng TONGLU = new LatLng(29.7975, 119.6914);
    public static final LatLng CHUNAN = new LatLng(29.6090, 119.0420);
    public static final LatLng JIANDE = new LatLng(29.4740, 119.2815);
    public static final LatLng LINAN = new LatLng(30.2338, 119.7247);
}
