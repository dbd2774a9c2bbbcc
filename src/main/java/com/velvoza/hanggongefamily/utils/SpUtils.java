/*
 * Static helpers over SharedPreferences. Each call fetches the file through sp on the application
 * context and writes with apply, so writes happen in the background but reads in the same process
 * see them at once. Readers of plain values return defaults rather than null (empty text, 0, an
 * empty set), while getObject returns null when a key is missing or its JSON can't be parsed.
 * String sets and JSON beans always live in DEFAULT_FILE.
 */
package com.velvoza.hanggongefamily.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.HashSet;
import java.util.Set;

/**
 * SharedPreferences of the older screens: a named file (the screens use "xxxx") or the default
 * file, plain values, string sets, and beans kept as JSON.
 */
public class SpUtils {

    public static final String DEFAULT_FILE = "sp_default";

    public static SharedPreferences sp(Context context, String file) {
        // The application context avoids holding an activity; MODE_PRIVATE keeps the file to this
        // app.
        return context.getApplicationContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /** Stores a String, Integer, Long, Boolean or Float under its own type, anything else as text. */
    public static void put(Context context, String file, String key, Object value) {
        SharedPreferences.Editor editor = sp(context, file).edit();
        if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else editor.putString(key, value == null ? null : String.valueOf(value));
        editor.apply();
    }

    public static String get(Context context, String file, String key) {
        return getString(context, file, key);
    }

    public static String getString(Context context, String file, String key) {
        // A missing key reads as an empty string, never null.
        return sp(context, file).getString(key, "");
    }

    public static void putString(Context context, String file, String key, String value) {
        sp(context, file).edit().putString(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        putString(context, DEFAULT_FILE, key, value);
    }

    public static int getInt(Context context, String file, String key) {
        return sp(context, file).getInt(key, 0);
    }

    public static void putInt(Context context, String file, String key, int value) {
        sp(context, file).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String file, String key) {
        return sp(context, file).getLong(key, 0L);
    }

    public static void putLong(Context context, String file, String key, long value) {
        sp(context, file).edit().putLong(key, value).apply();
    }

    public static void remove(Context context, String file, String key) {
        sp(context, file).edit().remove(key).apply();
    }

    public static Set<String> getStringSet(Context context, String key) {
        // Copied because SharedPreferences forbids changing the set it returns, so callers may
        // edit the copy.
        return new HashSet<>(sp(context, DEFAULT_FILE).getStringSet(key, new HashSet<String>()));
    }

    public static void putStringSet(Context context, String key, Set<String> set) {
        sp(context, DEFAULT_FILE).edit().putStringSet(key, set).apply();
    }

    public static void putObject(Context context, String key, Object value) {
        // Stored as JSON text in the default file; a null bean removes the key.
        putString(context, DEFAULT_FILE, key, value == null ? null : new Gson().toJson(value));
    }

    public static void saveObject(Context context, String key, Object value) {
        putObject(context, key, value);
    }

    public static <T> T getObject(Context context, String key, Class<T> clazz) {
        String json = sp(context, DEFAULT_FILE).getString(key, null);
        try {
            // A missing key gives null, and a JSON parse failure is caught to give null too, so
            // callers need one null check.
            return json == null ? null : new Gson().fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
