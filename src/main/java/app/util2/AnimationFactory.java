/*
 * Builds view animations: a slide down into place from one view height above, and a slide up by
 * one height while fading to 70% opacity. Each has a variant that attaches a listener. All of them
 * run for 500 ms with fillAfter set, so the view keeps its end state. The factory holds no state,
 * so every call returns a new Animation. getInstance creates the single instance lazily, without
 * locking.
 */
package app.util2;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

public class AnimationFactory {

    public static AnimationFactory instance = null;

    public static AnimationFactory getInstance(){
        if(null==instance){
            instance = new AnimationFactory();
        }
        return instance;
    }

    /**
     * Y runs from -1, one of the view's own heights above, to 0, its laid-out position, slowing
     * toward the end.
     */
    public Animation createSlideDown(){
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0f);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(500);
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * Same animation as createSlideDown. The listener is set on the animation itself.
     */
    public Animation createSlideDownWithListener(Animation.AnimationListener listener){
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0f);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(500);
        animation.setFillAfter(true);
        animation.setAnimationListener(listener);
        return animation;
    }

    /**
     * AnimationSet(false) lets each child keep its own interpolator instead of sharing the set's.
     * The 500 ms duration is set on the set. The translate moves Y from 0 to -1 of the view's
     * height.
     */
    public Animation createSlideUpFade() {
        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0f,
                Animation.RELATIVE_TO_SELF,0f,
                Animation.RELATIVE_TO_SELF,0f,
                Animation.RELATIVE_TO_SELF,-1f);
        // Ends at 0.7 alpha, so the view stays partly visible when the animation finishes.
        Animation alpha = new AlphaAnimation(1f,0.7f);

        AnimationSet animationSet = new AnimationSet(false);
        animationSet.setDuration(500);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(translate);
        animationSet.addAnimation(alpha);

        return animationSet;
    }

    public Animation createSlideUpFadeWithListener(Animation.AnimationListener listener) {
        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0f,
                Animation.RELATIVE_TO_SELF,0f,
                Animation.RELATIVE_TO_SELF,0f,
                Animation.RELATIVE_TO_SELF,-1f);
        Animation alpha = new AlphaAnimation(1f,0.7f);

        AnimationSet animationSet = new AnimationSet(false);
        animationSet.setDuration(500);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(translate);
        // Unlike createSlideDownWithListener, the listener goes on the alpha child, not on the
        // set.
        alpha.setAnimationListener(listener);
        animationSet.addAnimation(alpha);
        return animationSet;
    }
}
