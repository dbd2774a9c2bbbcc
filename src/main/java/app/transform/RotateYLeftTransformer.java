/*
 * Turns pages up to 90 degrees about a vertical edge as they leave the centre, without sliding.
 */
package app.transform;

import android.view.View;

/**
 * RotateY 向左旋转
 */
public class RotateYLeftTransformer extends BasePageTransformer {

    @Override
    public void applyTransform(View view, float position) {
        // Right pages hinge on their left edge and left pages on their right edge; position 1
        // gives -90 degrees.
        view.setPivotX(position > 0 ? 0 : view.getWidth());
        view.setPivotY(0);
        view.setRotationY(-90f * position);
    }

    @Override
    public boolean isTranslationFixed() {
        return true;
    }
}
