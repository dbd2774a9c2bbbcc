/*
 * Shrinks pages about their centre as they leave and sets alpha from the scale.
 */
package app.transform;

import android.view.View;

/**
 * Zoom Out
 */
public class ZoomFadeTransformer extends BasePageTransformer {
    @Override
    public void applyTransform(View view, float position) {
        // Within one page, scale is 1 - |position|; position -0.4 gives 0.6.
        final float scale = position < 0f ? position + 1f : Math.abs(1f - position);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setAlpha((position < -1f || position > 1f) ? 0f : 1f - (scale - 1f));
    }
}
