/*
 * Stand-in for the Umeng SDK (in-app messages), written for this app from the app's own calls; not the vendor's code.
 * No in-app message is fetched: the splash screen goes straight on to the main activity.
 */
package com.umeng.message.inapp;

import android.app.Activity;
import android.content.Context;

public class InAppMessageManager {
    private static InAppMessageManager instance;
    String mainActivityPath;

    public static synchronized InAppMessageManager getInstance(Context context) {
        if (instance == null) {
            instance = new InAppMessageManager();
        }
        return instance;
    }

    public void setInAppMsgDebugMode(boolean debug) {
    }

    /** There are no card messages to show. */
    public void showCardMessage(Activity activity, String label, IUmengInAppMsgCloseCallback callback) {
    }

    public void setMainActivityPath(String path) {
        mainActivityPath = path;
    }
}
