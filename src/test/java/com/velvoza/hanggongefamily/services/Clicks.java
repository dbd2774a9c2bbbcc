package com.velvoza.hanggongefamily.services;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

/** Taps a view as a user would: after the main looper has run, so bound click listeners take the tap. */
final class Clicks {
    private Clicks() {
    }

    static void click(View view) {
        // ButterKnife's listeners ignore taps until the looper has run after the previous one, and
        // a test's looper is gone after it: let it run before and after each tap
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
