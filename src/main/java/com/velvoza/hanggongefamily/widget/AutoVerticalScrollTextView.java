/*
 * Cycles single-line text vertically as a TextSwitcher: each setText slides the current line out
 * and the new one in, using two SlideAnimation instances created in the constructor. The switcher
 * is its own view factory, so makeView supplies the two TextViews it alternates between. The last
 * text set is kept as a String for getText.
 */
package com.velvoza.hanggongefamily.widget;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.velvoza.hanggongefamily.R;

public class AutoVerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {



    public Context context;
    public SlideAnimation inAnimation;
    public SlideAnimation outAnimation;
    /**
     * Null until the first setText; holds the text as a String rather than the CharSequence that
     * was passed in.
     */
    public String currentText;

    public AutoVerticalScrollTextView(Context context) {
        this(context,null);
    }

    /**
     * Each animation runs for 1200 ms with an accelerating interpolator and does not keep its end
     * state once finished.
     */
    public final SlideAnimation createAnimation(boolean isIn, boolean isUp) {
        SlideAnimation animation = new SlideAnimation(isIn, isUp);
        animation.setDuration(1200);
        animation.setFillAfter(false);
        animation.setInterpolator(new AccelerateInterpolator());
        return animation;
    }

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAnimations();
    }

    /**
     * setFactory has to run before any setText, which is why both public constructors reach this
     * call.
     */
    public final void initAnimations() {
        setFactory(this);
        inAnimation = createAnimation(true, true);
        outAnimation = createAnimation(false, true);
        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);
    }

    /**
     * Puts back the stored slide animations if setInAnimation or setOutAnimation has since
     * installed others, and leaves them as they are otherwise.
     */
    public void resetAnimations() {
        Animation in = getInAnimation();
        if (in != inAnimation) {
            setInAnimation(inAnimation);
        }

        Animation out = getOutAnimation();
        if (out != outAnimation) {
            setOutAnimation(outAnimation);
        }
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.LEFT);
        textView.setTextSize(16);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(context.getResources().getColor(R.color.text_color));
        return textView;
    }

    @Override
    public void setText(CharSequence text) {
        super.setText(text);
        currentText = text.toString();
    }

    public String getText() {
        return this.currentText;
    }

    /**
     * Moves the view along Y only, by a distance equal to its own height taken in initialize; isUp
     * flips the sign so that both views travel the same way.
     */
    public class SlideAnimation extends Animation {

        public float pivotX;
        public float pivotY;
        public final boolean isIn;
        public final boolean isUp;
        public Camera camera;

        public SlideAnimation(boolean isIn, boolean isUp) {
            this.isIn = isIn;
            this.isUp = isUp;
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            float centerX = pivotX;
            float centerY = pivotY;
            Camera camera = this.camera;

            int rotate = 1;
            if (!isUp) {
                rotate = -1;
            } // scroll up or scroll down forward

            final Matrix matrix = t.getMatrix();

            camera.save();
            // With a height of 60, the incoming view is offset by 60 * (t - 1), going from -60 at
            // t = 0 to 0 at t = 1, while the outgoing view goes from 0 to 60; at t = 0.5 they sit
            // at -30 and 30, one height apart.
            if (isIn) {
                camera.translate(0f, (rotate * pivotY) * (interpolatedTime - 1.0f), 0f);
            } else {
                camera.translate(0f, (rotate * pivotY) * interpolatedTime, 0f);
            }
            camera.getMatrix(matrix);
            camera.restore();

            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // camera is created here, so applyTransformation relies on initialize having run
            // first.
            camera = new Camera();
            this.pivotY = getHeight();
            this.pivotX = getWidth();
        }
    }

}
