/*
 * Sends messages to Android's log. A null or empty tag becomes "GhApp". The methods d, debug and
 * log all write at debug level, and info writes at info level.
 */
package app.util;

import android.util.Log;

/** Debug logging with a caller's tag. */
public class Logger {

    public static String tag(String tag) {
        return tag == null || tag.isEmpty() ? "GhApp" : tag;
    }

    public static void log(String tag, Object message) {
        Log.d(tag(tag), String.valueOf(message));
    }

    public static void d(String tag, Object message) {
        log(tag, message);
    }

    public static void debug(String tag, Object message) {
        log(tag, message);
    }

    public static void info(String tag, Object message) {
        Log.i(tag(tag), String.valueOf(message));
    }
}
