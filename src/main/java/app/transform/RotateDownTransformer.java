/*
 * Swings pages about their bottom centre as they scroll, while keeping the normal slide.
 */
package app.transform;

import android.view.View;

public class RotateDownTransformer extends BasePageTransformer {

    public static final float MAX_ROTATION = -15.0f;

    @Override
    public boolean isTranslationFixed() {
        return true;
    }

    @Override
    public void applyTransform(View view, float position) {
        final float width = view.getWidth();
        final float height = view.getHeight();
        final float rotation = MAX_ROTATION * position;

        view.setPivotX(width * 0.5f);
        view.setPivotY(height);
        // The net angle is 18.75 × position degrees: position 1 gives 18.75, and -1 gives -18.75.
        view.setRotation(rotation * -1.25f);
    }
}
