/*
 * Stand-in for the Umeng share SDK, written for this app from the app's own calls; not the vendor's code.
 * Sharing needs the WeChat or QQ app, which isn't here: a share reports onStart and then onError.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** No platform app was started, so no result comes back here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
