package helper;

import android.content.res.Resources;

/** dp to pixels with the screen's density. */
public class DimenHelper {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int toPx(float dp) {
        return dp2px(dp);
    }
}
