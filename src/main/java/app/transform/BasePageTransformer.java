/*
 * Template for ViewPager page effects. transformPage resets the page to a neutral state, then runs
 * the subclass effect, then the visibility hook, in that order, so each effect starts from the
 * same baseline on every frame. Subclasses steer the reset through isTranslationFixed and
 * isFadeEnabled.
 */
package app.transform;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public abstract class BasePageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        applyBaseState(view, position);
        applyTransform(view, position);

        updateVisibility(view, position);
    }

    public void applyBaseState(View view, float position) {
        final float scrollXOffset = view.getWidth();
        view.setRotationX(0f);
        view.setRotationY(0f);
        view.setRotation(0f);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setPivotX(0f);
        view.setPivotY(0f);
        view.setTranslationY(0f);
        // When not fixed, shifting by -width × position cancels the pager's scroll and holds the
        // page in place. For example, width 1000 at position 0.5 gives -500.
        view.setTranslationX(this.isTranslationFixed() ? 0f : -scrollXOffset * position);
        if (isFadeEnabled()) {
            view.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
        } else {
            view.setAlpha(1f);
        }
    }

    public void updateVisibility(View view, float position) {

    }


    public boolean isTranslationFixed() {
        return false;
    }

    public abstract void applyTransform(View view, float position);

    /**
     * 子类可重写此方法来定制是否eable alpha
     */
    public boolean isFadeEnabled() {
        return true;
    }

    /**
     * Returns the larger of the two. max(0.3f, 0.5f) gives 0.5f.
     */
    public static final float max(float a, float b) {
        return (b >= a) ? b : a;
    }
}
