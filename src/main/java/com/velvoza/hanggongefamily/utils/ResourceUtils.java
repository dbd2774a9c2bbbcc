/*
 * Thin static wrappers that read strings, string arrays and colours from a context's resources by
 * id.
 */
package com.velvoza.hanggongefamily.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Reads app resources by id. */
public class ResourceUtils {

    public static String getString(Context context, int id) {
        return context.getResources().getString(id);
    }

    public static int getColor(Context context, int id) {
        // ContextCompat resolves the colour with the context's theme on newer API levels and
        // without it on older ones.
        return ContextCompat.getColor(context, id);
    }

    public static String[] getStringArray(Context context, int id) {
        return context.getResources().getStringArray(id);
    }
}
