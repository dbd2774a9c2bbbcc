/*
 * Stand-in for the AMap SDK, written for this app from the app's own calls; not the vendor's code.
 * It draws no map tiles and calls no AMap service (see com.amap.api.services.core.AMapStandIn).
 */
package com.amap.api.maps;

import android.content.Context;

public class MapsInitializer {
    public static void updatePrivacyShow(Context context, boolean shown, boolean hasContent) {
    }

    public static void updatePrivacyAgree(Context context, boolean agreed) {
    }
}
