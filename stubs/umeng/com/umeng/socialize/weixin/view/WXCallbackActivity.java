/*
 * Stand-in for the Umeng share SDK (WeChat callback screen), written for this app from the app's own calls; not the vendor's code.
 * WeChat never calls back here, so the screen just closes.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
