/*
 * Starts the system dialler with the number filled in; the user still has to press call.
 */
package com.velvoza.hanggongefamily.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens the dialler with a number. */
public class PhoneUtil {

    public static void call(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Needed when the context is not an activity, e.g. the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
