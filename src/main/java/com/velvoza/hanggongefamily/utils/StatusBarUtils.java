package com.velvoza.hanggongefamily.utils;

import android.app.Activity;

/** The older screens' name for app.util2.StatusBarUtils, with their one-argument forms. */
public class StatusBarUtils extends app.util2.StatusBarUtils {

    /** The app's red status bar. */
    public static void setStatusBarColor(Activity activity) {
        setStatusBarColor(activity, 0xFFD32F2F);
    }

    public static void setStatusBar(Activity activity) {
        setStatusBarColor(activity);
    }

    /** Content drawn under a transparent status bar. */
    public static void setTransparent(Activity activity) {
        setImmersive(activity);
    }
}
