/*
 * Keeps left pages still and makes the next page grow and fade in, held in place, as it arrives.
 * Pages more than one page to the right keep only the base reset.
 */
package app.transform;

import android.view.View;

public class ScaleInTransformer extends BasePageTransformer {

    public static final float MIN_SCALE = 0.75f;

    @Override
    public boolean isTranslationFixed() {
        return true;
    }

    @Override
    public void applyTransform(View view, float position) {

        float scaleFactor;

        // [-Infinity, 0]
        if (position <= 0f) {
            view.setTranslationX(0f);
            view.setScaleX(1f);
            view.setScaleY(1f);

            // (0, 1]
        } else if (position <= 1f) {
            scaleFactor = MIN_SCALE
                    + (1 - MIN_SCALE) * (1 - Math.abs(position));

            view.setAlpha(1f - position);
            view.setPivotY(view.getHeight() * 0.5f);
            view.setTranslationX(view.getWidth() * -position);
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
        }
    }
}
