/*
 * Enlarges pages about their centre as they move away and fades them out.
 */
package app.transform;

import android.view.View;

/**
 * Scale up fade
 */
public class ScaleUpFadeTransformer extends BasePageTransformer {

    @Override
    public void applyTransform(View view, float position) {
        float scale = Math.abs(position) + 1.0f;
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(view.getHeight() * 0.5f);
        // Within one page, alpha is 1 - |position|; position 0.25 gives scale 1.25 and alpha 0.75.
        view.setAlpha((position < -1.0f || position > 1.0f) ? 0.0f : 1.0f - (scale - 1.0f));
        // At exactly -1, the base offset is replaced with a shift of one width to the left.
        if (position == -1.0f) {
            view.setTranslationX(view.getWidth() * -1);
        }
    }
}
