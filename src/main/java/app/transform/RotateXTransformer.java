/*
 * Flips pages around their horizontal axis and shows only the page nearest the centre.
 */
package app.transform;

import android.view.View;

/**
 * RotateX rotationX 旋转
 */
public class RotateXTransformer extends BasePageTransformer {

    @Override
    public void updateVisibility(View view, float position) {
        super.updateVisibility(view, position);
        // Pages beyond half a page from the centre are made INVISIBLE, which hides them but keeps
        // their layout space.
        if (position > -0.5f && position < 0.5f) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void applyTransform(View view, float position) {
        // Position 0.5 gives -90 degrees; past ±0.5 the angle exceeds 90 and alpha drops to 0.
        float rotation = position * -180;
        view.setAlpha(rotation > 90f || rotation < -90f ? 0f : 1f);
        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setRotationX(rotation);
    }
}
