/*
 * Lets left pages slide with the pager while pinning right pages in place.
 */
package app.transform;

import android.view.View;

/**
 * Blend in and out
 */
public class TranslateXTransformer extends BasePageTransformer {

    @Override
    public void applyTransform(View view, float position) {
        view.setTranslationX(position < 0f ? 0f : -view.getWidth() * position);
    }
}
