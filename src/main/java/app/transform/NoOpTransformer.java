/*
 * Keeps only the base reset and turns off the counter-translation, so pages scroll normally.
 */
package app.transform;

import android.view.View;

/**
 * 空实现
 */
public class NoOpTransformer extends BasePageTransformer {

    @Override
    public void applyTransform(View view, float position) {
    }

    @Override
    public boolean isTranslationFixed() {
        return true;
    }
}
