/*
 * Shrinks right pages about their centre the farther right they sit, while left pages move off at
 * full size.
 */
package app.transform;

import android.view.View;

/**
 * Zoom Out
 */
public class ZoomCenterTransformer extends BasePageTransformer {
    @Override
    public void applyTransform(View view, float position) {
        float height = view.getHeight();
        float width = view.getWidth();
        // Position 0.3 gives scale 0.7, and the max calls below keep the scale at 0.5 or more.
        float scale = position < 0f ? 1f : Math.abs(1f - position);

        view.setScaleX(max(scale, 0.5f));
        view.setScaleY(max(scale, 0.5f));
        view.setPivotX(width * 0.5f);
        view.setPivotY(height * 0.5f);
        // A right page moves back a quarter of its width per page of position, while a left page
        // gets an extra shift of width × position.
        view.setTranslationX(position < 0f ? width * position : -width * position * 0.25f);

    }
}
