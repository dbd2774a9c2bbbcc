/*
 * Maps three alignment choices onto Android constants: getGravityFlags yields View text alignment
 * values, and getHorizontalGravity yields android.view.Gravity horizontal flags. Because
 * useRtlGravity is true, START and END map to the layout-direction-aware constants.
 */
package ui.style;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

public enum Gravity {

    /** Align start */
    START,

    /** Align center */
    CENTER,

    /** Align end */
    END;

    public static final boolean useRtlGravity = true;

    /** Returns the matching text alignment constant. */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public int getGravityFlags() {
        // Returns View text alignment constants, which exist from API 17 as the TargetApi
        // annotation records, rather than android.view.Gravity flags.
        switch(this) {
            case START:
                return View.TEXT_ALIGNMENT_VIEW_START;
            case CENTER:
                return View.TEXT_ALIGNMENT_CENTER;
            case END:
                return View.TEXT_ALIGNMENT_VIEW_END;
            default:
                return View.TEXT_ALIGNMENT_VIEW_START;
        }
    }

    /**
     * RtlHardcoded is suppressed because LEFT and RIGHT appear below; unlike getGravityFlags, the
     * default case throws instead of falling back to START.
     */
    @SuppressLint("RtlHardcoded")
    public int getHorizontalGravity() {
        switch(this) {
            case START:
                return useRtlGravity ? android.view.Gravity.START : android.view.Gravity.LEFT;
            case CENTER:
                return android.view.Gravity.CENTER_HORIZONTAL;
            case END:
                return useRtlGravity ? android.view.Gravity.END : android.view.Gravity.RIGHT;
            default:
                throw new IllegalStateException("Invalid gravity constant");
        }
    }

}
