/*
 * Stand-in for the Tencent Bugly crash reports (the registry serves Bugly, but it sends reports to its own servers), written for this app from the app's own calls; not the vendor's code.
 * Nothing is collected or sent.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean debug) {
    }
}
