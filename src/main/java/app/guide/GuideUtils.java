/*
 * Static helpers for guide overlays: finding a target view's centre and bounding radius, erasing a
 * circular hole in a bitmap, and reading the status bar height.
 */
package app.guide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;

public class GuideUtils {

    // 返回目标的中心 x、y 和半径
    public static int[] getTargetInfo(View target, double scale, int offsetY) {
        // Stays null when target is null, so callers must check before indexing.
        int[] coordinates = null;
        if (target != null) {
            coordinates = new int[3];
            int[] location = new int[2];
            target.getLocationInWindow(location);
            coordinates[0] = location[0] + target.getWidth() / 2;
            coordinates[1] = location[1] + target.getHeight() / 2 - offsetY;
            // The radius is half the diagonal, truncated, then scaled and truncated again: a 60x80
            // view gives hypot 100, half 50, and with scale 1.2 a radius of 60.
            coordinates[2] = (int) ((int) (Math.hypot(target.getWidth(), target.getHeight()) / 2) * scale);
        }
        return coordinates;
    }

    public static void clearCircle(Bitmap bitmap, int[] coordinates, int radius) {
        Paint eraser = new Paint();
        // CLEAR mode makes covered pixels fully transparent, punching a hole, and the Canvas can
        // only draw on a mutable bitmap.
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        Canvas canvas = new Canvas(bitmap);
        canvas.drawCircle(coordinates[0], coordinates[1], radius, eraser);
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // An identifier of 0 means the resource was not found, leaving the height 0.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static boolean isEnabled() {
        return true;
    }
}
