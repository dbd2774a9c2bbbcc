/*
 * Stand-in for the ShareSDK (MobTech) library, written for this app from the app's own calls; not the
 * vendor's code. Nothing is shared or fetched: WeChat never calls back here.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static void initSDK(Context context) {
    }
}
