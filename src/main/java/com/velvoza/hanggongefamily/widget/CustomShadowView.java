package com.velvoza.hanggongefamily.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class CustomShadowView extends ImageView {

    public Paint shadowPaint;

    public CustomShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadowPaint = new Paint();
        shadowPaint.setColor(Color.BLACK);
        // The software layer lets setShadowLayer draw shadows for non-text shapes when hardware
        // acceleration is on.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Blur radius is 10 with a 15,15 px offset. The black rounded rect (radius 75) and its
        // shadow are drawn before super.onDraw, so the image is painted over them.
        shadowPaint.setShadowLayer(10, 15, 15, Color.GRAY);
        RectF rect = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        canvas.drawRoundRect(rect, 75, 75, shadowPaint);
        super.onDraw(canvas);
    }

}
