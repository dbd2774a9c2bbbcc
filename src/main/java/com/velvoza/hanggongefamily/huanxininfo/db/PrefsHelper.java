/*
 * Keeps chat strings in the chat_prefs preferences file through a single process-wide instance.
 */
package com.velvoza.hanggongefamily.huanxininfo.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The chat part's kept values (the logged-in user name), in one preferences file.
 */
public class PrefsHelper {
    private static PrefsHelper instance;
    private final SharedPreferences prefs;

    private PrefsHelper(Context context) {
        prefs = context.getSharedPreferences("chat_prefs", Context.MODE_PRIVATE);
    }

    /**
     * The first caller's context opens the file; later callers' contexts are ignored.
     */
    public static synchronized PrefsHelper getInstance(Context context) {
        if (instance == null) instance = new PrefsHelper(context);
        return instance;
    }

    public void putString(String key, String value) {
        // apply writes in the background, so a value read right after this call may not be on disk
        // yet.
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // A missing key reads as "", not null.
        return prefs.getString(key, "");
    }
}
