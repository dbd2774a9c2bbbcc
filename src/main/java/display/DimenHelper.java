package display;

import android.content.res.Resources;

/**
 * dp to pixels on the device's screen.
 */
public class DimenHelper {

    public static int toPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
