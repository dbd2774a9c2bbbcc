/*
 * Builds one PendingIntent from a service class and an action, and uses it to set or cancel a
 * repeating alarm that starts that service. Because the same class and action give an equal
 * PendingIntent, cancelAlarm stops the alarm that startAlarm set, and a second startAlarm replaces
 * the first.
 */
package com.velvoza.hanggongefamily.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/** Starts a service again and again at an interval with the alarm manager, and stops it. */
public class AlarmUtils {

    /**
     * Request code 0 and the intent's component and action decide equality; FLAG_IMMUTABLE keeps
     * the intent from being changed by the receiver.
     */
    public static PendingIntent pending(Context context, Class<?> service, String action) {
        Intent intent = new Intent(context, service);
        intent.setAction(action);
        return PendingIntent.getService(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static void startAlarm(Context context, long intervalMillis, Class<?> service, String action) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME does not wake a sleeping device; with 60000 the service first starts
        // one minute from now, then about every minute, inexactly on newer Android versions.
        manager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + intervalMillis,
                intervalMillis, pending(context, service, action));
    }

    /**
     * Same as startAlarm, under the older screens' name.
     */
    public static void startPollingService(Context context, long intervalMillis, Class<?> service, String action) {
        startAlarm(context, intervalMillis, service, action);
    }

    public static void cancelAlarm(Context context, Class<?> service, String action) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        manager.cancel(pending(context, service, action));
    }
}
