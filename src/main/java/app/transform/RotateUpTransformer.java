/*
 * Swings pages about their top centre while they slide normally.
 */
package app.transform;

import android.view.View;

public class RotateUpTransformer extends BasePageTransformer {

    public static final float MAX_ROTATION = -15.0f;

    @Override
    public boolean isTranslationFixed() {
        return true;
    }

    @Override
    public void applyTransform(View view, float position) {
        // Position 1 gives -15 degrees, and -1 gives 15.
        final float rotation = (MAX_ROTATION * position);
        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(0);
        view.setTranslationX(0);
        view.setRotation(rotation);
    }
}
