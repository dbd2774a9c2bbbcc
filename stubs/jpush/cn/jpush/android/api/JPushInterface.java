/*
 * Stand-in for the JPush SDK, written for this app from the app's own calls; not the vendor's code.
 * There is no push channel here: nothing registers (the registration id is empty) and no message arrives; the action and extra names are this stand-in's own.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "jpush.ACTION_REGISTRATION_ID";
    public static final String ACTION_MESSAGE_RECEIVED = "jpush.ACTION_MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "jpush.ACTION_NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "jpush.ACTION_NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "jpush.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "jpush.ACTION_CONNECTION_CHANGE";
    public static final String EXTRA_REGISTRATION_ID = "jpush.EXTRA_REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "jpush.EXTRA_MESSAGE";
    public static final String EXTRA_EXTRA = "jpush.EXTRA_EXTRA";
    public static final String EXTRA_ALERT = "jpush.EXTRA_ALERT";
    public static final String EXTRA_NOTIFICATION_ID = "jpush.EXTRA_NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "jpush.EXTRA_CONNECTION_CHANGE";

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
