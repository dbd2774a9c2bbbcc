/*
 * Turns pages up to 90 degrees about their inner vertical edge at mid-height, without sliding.
 */
package app.transform;

import android.view.View;

/**
 * RotateY 向右旋转
 */
public class RotateYRightTransformer extends BasePageTransformer {

    @Override
    public boolean isTranslationFixed() {
        return true;
    }

    @Override
    public void applyTransform(View view, float position) {
        // Position -1 gives -90 degrees hinged on the right edge, and position 1 gives 90 hinged
        // on the left edge.
        view.setPivotX(position < 0 ? view.getWidth() : 0);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setRotationY(90f * position);
    }
}
