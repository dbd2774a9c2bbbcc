/*
 * Writes to Android's log under the tag "GhApp": log and debug at debug level, e at error level,
 * and print at error level with the throwable's stack trace.
 */
package log;

import android.util.Log;

/** Debug logging under one tag. */
public class LogUtil extends app.util.Logger {

    public static final String TAG = "GhApp";

    public static void log(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void debug(Object message) {
        log(message);
    }

    public static void e(Object message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void print(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
