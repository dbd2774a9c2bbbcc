/*
 * Splash activity for Umeng in-app messages. Before the base class's pre-processing, it turns on
 * in-app message debug mode and names MainActivity as the main activity path, then returns the
 * base class's result.
 */
package com.velvoza.hanggongefamily.home.activity;

import com.umeng.message.inapp.InAppMessageManager;
import com.umeng.message.inapp.UmengSplashMessageActivity;

public class UmengSplashActivity extends UmengSplashMessageActivity {
    @Override
    public boolean onCustomPretreatment() {
        InAppMessageManager manager = InAppMessageManager.getInstance(this);
        manager.setInAppMsgDebugMode(true);
        manager.setMainActivityPath("com.velvoza.hanggongefamily.home.activity.MainActivity");

        return super.onCustomPretreatment();
    }
}
