/*
 * Shrinks pages toward their outer edge at mid-height as they leave the centre.
 */
package app.transform;

import android.view.View;

/**
 * Earth Out
 */
public class ZoomSideTransformer extends BasePageTransformer {
    @Override
    public void applyTransform(View view, float position) {
        view.setPivotX(position < 0.0f ? 0.0f : view.getWidth());
        view.setPivotY(view.getHeight() / 2.0F);
        // Position -0.4 gives 0.6 on both axes, and position 1 gives 0.
        view.setScaleX(position < 0.0f ? position + 1.0f : 1.0f - position);
        view.setScaleY(position < 0.0f ? position + 1.0f : 1.0f - position);
    }
}
