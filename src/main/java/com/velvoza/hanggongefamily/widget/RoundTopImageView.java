/*
 * Clips the image to a rectangle with rounded top corners before the image view draws itself, and
 * shows the picture cropped to fill the view.
 */
package com.velvoza.hanggongefamily.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image whose two top corners are rounded (cards of the activity list).
 */
public class RoundTopImageView extends AppCompatImageView {
    private final Path path = new Path();
    private final float radius;

    public RoundTopImageView(Context context) {
        this(context, null);
    }

    public RoundTopImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Six dp in pixels, for example 18 px at density 3.
        radius = 6 * context.getResources().getDisplayMetrics().density;
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // The radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the top two corners get the radius; the path is rebuilt on each draw so it follows the
        // current size.
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()),
                new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, Path.Direction.CW);
        // Clipping has to come before super.onDraw so the bitmap is drawn inside the rounded
        // shape.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
