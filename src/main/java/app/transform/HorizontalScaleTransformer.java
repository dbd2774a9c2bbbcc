/*
 * Squeezes pages horizontally toward their outer edge as they leave the centre.
 */
package app.transform;

import android.view.View;

public class HorizontalScaleTransformer extends BasePageTransformer {
    @Override
    public void applyTransform(View view, float position) {
        view.setPivotX(position < 0f ? 0f : view.getWidth());
        // Position -0.25 gives scale 0.75, and 0.5 gives 0.5.
        view.setScaleX(position < 0f ? 1f + position : 1f - position);//[-1,1]
    }
}
