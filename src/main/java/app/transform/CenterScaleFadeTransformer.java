/*
 * Shrinks side pages about their centre, fades them, and nudges them toward the middle page.
 */
package app.transform;

import android.view.View;

/**
 * left to right and right to left scale fading transformer
 */

public class CenterScaleFadeTransformer extends BasePageTransformer {

    public static final float MIN_SCALE = 0.85f;
    public static final float MIN_ALPHA = 0.5f;

    @Override
    public void applyTransform(View page, float position) {
        // Only a NaN position is skipped here
        if (!(position >= -1 || position <= 1)) {
            return;
        }
        final float height = page.getHeight();
        final float width = page.getWidth();
        // Scale falls from 1 at the centre down to a floor of MIN_SCALE. Position 0.1 gives 0.9,
        // and position 0.5 gives 0.85.
        final float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
        final float vertMargin = height * (1 - scaleFactor) / 2;
        final float horzMargin = width * (1 - scaleFactor) / 2;
        page.setPivotY(height * 0.5f);
        page.setPivotX(width * 0.5f);
        if (position < 0) {
            // Left pages shift right and right pages shift left, by the horizontal shrink margin
            // minus half the vertical margin.
            page.setTranslationX(horzMargin - vertMargin / 2);
        } else {
            page.setTranslationX(-horzMargin + vertMargin / 2);
        }

        page.setScaleX(scaleFactor);
        page.setScaleY(scaleFactor);

        // Alpha follows scale linearly: scale 0.85 gives 0.5, 1 gives 1, and 0.9 gives about 0.67.
        page.setAlpha(MIN_ALPHA +
                (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
    }
}
