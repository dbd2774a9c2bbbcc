/*
 * Draws a rounded bar 10 pixels tall between two x positions, filled with a left-to-right gradient
 * from startColor to endColor. The colors and the measured height come from the four-argument
 * constructor, which also builds the paint. setRange then moves the bar and asks for a redraw.
 */
package com.velvoza.hanggongefamily.widget.microblogline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import app.popup.CommonUtils;

/**
 * 自定义不同颜色的线条
 */
public class BottomLine extends View {
    public int startColor, endColor;
    public int barWidth;

    public Paint paint;
    public float startX, endX;
    public RectF bounds = new RectF(startX,0,endX,0);

    public BottomLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BottomLine(Context context, int startColor, int endColor, int width) {
        this(context, null);
        this.startColor = startColor;
        this.endColor = endColor;
        barWidth = width;
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(5f);
        // The gradient runs in view coordinates from x = 0 to the width that
        // CommonUtils.getScreenWidth returns, and it mirrors past its ends, so a bar's colors
        // depend on where it sits: on a 1000-wide span, a bar at 0..100 stays near startColor.
        Shader barShader = new LinearGradient(0, 100, CommonUtils.getScreenWidth(getContext()), 100, startColor, endColor, Shader.TileMode.MIRROR);
        paint.setShader(barShader);
    }

    public void setRange(float startX, float endX) {
        this.startX = startX;
        this.endX = endX;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        bounds.set(startX, 0, endX, 10f);
        canvas.drawRoundRect(bounds, 5f, 5f, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // The height size is replaced by barWidth while the parent's height mode is kept.
        int heightSpec = MeasureSpec.makeMeasureSpec(barWidth, heightMode);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
