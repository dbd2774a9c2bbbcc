/*
 * Stand-in for the ShareSDK (MobTech) library, written for this app from the app's own calls; not the
 * vendor's code. Nothing is shared or fetched: WeChat never calls back here.
 */
package com.mob.tools.utils;

import android.content.Context;

public class R {
    /** The app's drawable of that name, or 0. */
    public static int getBitmapRes(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
