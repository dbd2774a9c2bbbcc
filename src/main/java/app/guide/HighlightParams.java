/*
 * Holds the screen size and the highlighted target's centre, size and radius in the overlay's
 * drawing coordinates. Its helpers return the target's edges pushed out by a scaled padding. The
 * constructor measures the target once, and setCircle and setRoundedRectangle can later replace
 * the geometry by hand and mark a target as present. Without a target, the centre and size stay 0
 * and shape stays null until one of those setters runs.
 */
package app.guide;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;

public class HighlightParams {

    public final int screenWidth;
    public final int screenHeight;
    public boolean hasTarget;

    public int centerX = 0;
    public int centerY = 0;

    public int targetHeight = 0;
    public int targetWidth = 0;

    public int radius;

    public ShapeType shape;

    public HighlightParams(Activity activity, ShapeType shape, View target, double scale, boolean fullScreen, int offsetY, int offsetX) {
        //获取屏幕尺寸
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        int realHeight = displayMetrics.heightPixels;
        // When not full screen, the status bar is excluded, so the height matches a content area
        // that starts below it.
        screenHeight = realHeight - (fullScreen ? 0 : GuideUtils.getStatusBarHeight(activity));
        if (target != null) {
            // A value of -1 means no explicit offset: the status bar height is used, or 0 in full
            // screen, so centerY shares the origin that screenHeight assumes.
            if (offsetY == -1) {
                offsetY = fullScreen ? 0 : GuideUtils.getStatusBarHeight(activity);
            }
            int[] location = new int[2];
            target.getLocationInWindow(location);
            targetWidth = target.getWidth();
            targetHeight = target.getHeight();
            this.shape = shape;
            // offsetX shifts the centre right while offsetY shifts it up: a view at window
            // position (40, 300) sized 100x60 with offsetY 24 gives centre (90, 306).
            centerX = location[0] + targetWidth / 2 + offsetX;
            centerY = location[1] + targetHeight / 2 - offsetY;
            // Same rule as GuideUtils.getTargetInfo: half the diagonal, truncated, times scale,
            // truncated again.
            radius = (int) ((int) (Math.hypot(target.getWidth(), target.getHeight()) / 2) * scale);

            hasTarget = true;
        } else {
            hasTarget = false;
        }
    }

    public void setCircle(int centerX, int centerY, int radius) {
        this.centerX = centerX;
        this.radius = radius;
        this.centerY = centerY;
        this.shape = ShapeType.CIRCLE;
        hasTarget = true;
    }

    public void setRoundedRectangle(int centerX, int centerY, int targetWidth, int targetHeight) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.shape = ShapeType.ROUNDED_RECTANGLE;
        hasTarget = true;
    }

    public float radiusAt(int diff, double scale) {
        return (float) (radius + diff * scale);
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getCenterX() {
        return centerX;
    }

    public int getCenterY() {
        return centerY;
    }

    public int getTargetHeight() {
        return targetHeight;
    }

    public ShapeType getShape() {
        return shape;
    }

    public int getTargetWidth() {
        return targetWidth;
    }

    public int getRadius() {
        return radius;
    }

    public boolean isHasTarget() {
        return hasTarget;
    }

    public float getBelowY(int diff, double scale) {
        // Target bottom plus padding: centerY 200 and height 51 (half truncates to 25), with diff
        // 10 and scale 1.5, give 200 + 25 + 15 = 240.
        return (float) (centerY + targetHeight / 2 + diff * scale);
    }

    public float getLeftX(int diff, double scale) {
        return (float) (centerX - targetWidth / 2 - diff * scale);
    }

    public float halfHeightAt(int diff, double scale) {
        return (float) (targetHeight / 2 + diff * scale);
    }

    public float getRightX(int diff, double scale) {
        return (float) (centerX + targetWidth / 2 + diff * scale);
    }

    public float getAboveY(int diff, double scale) {
        return (float) (centerY - targetHeight / 2 - diff * scale);
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }
}
