package app.wakeup;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the install-attribution SDK's entry class (OpenInstall), under the name the app
 * imports. Not rebuilt: there is no attribution service here, so initialising, handling a wake-up
 * intent and reporting a registration only record that they happened.
 */
public class CacheCleaner {

    public static boolean initialised;
    public static int registrationsReported;

    public static void init(Context context) {
        initialised = true;
    }

    /** Runs where the SDK would clear its cached install data; nothing is cached here. */
    public static void clearCache(Context context) {
    }

    /** A wake-up intent carries no attribution data here, so the handler is not called. */
    public static boolean handleIntent(Intent intent, Object handler) {
        return false;
    }

    /** Reports a completed registration. */
    public static void clear() {
        registrationsReported++;
    }
}
