/*
 * Shows short or long Android toasts. Every short variant ends in the same LENGTH_SHORT call, and
 * one overload takes a string resource id.
 */
package com.velvoza.hanggongefamily.utils;

import android.content.Context;
import android.widget.Toast;

/** Toasts of the older screens. */
public class ToastUtils {

    public static void show(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showLong(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    /**
     * An int argument picks this overload and is read as a string resource id, not as a number to
     * show.
     */
    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
