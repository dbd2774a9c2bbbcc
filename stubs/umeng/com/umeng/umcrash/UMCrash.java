/*
 * Stand-in for the Umeng SDK (crash reports), written for this app from the app's own calls; not the vendor's code.
 * Nothing is collected or sent.
 */
package com.umeng.umcrash;

import android.os.Bundle;

public class UMCrash {
    public static void initConfig(Bundle options) {
    }
}
