/*
 * Stand-in for the ShareSDK (MobTech) library, written for this app from the app's own calls; not the
 * vendor's code. Nothing is shared or fetched: WeChat never calls back here.
 */
package com.mob.tools.gui;

import android.graphics.Bitmap;

public class BitmapProcessor {
    /** Nothing is fetched, so nothing is cached. */
    public static Bitmap getBitmapFromCache(String url) {
        return null;
    }
}
