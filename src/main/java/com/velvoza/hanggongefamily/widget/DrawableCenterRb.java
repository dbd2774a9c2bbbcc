/*
 * Draws a radio button's left drawable and its text as one centred group, by shifting the canvas
 * before the normal drawing.
 */
package com.velvoza.hanggongefamily.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class DrawableCenterRb extends RadioButton {

    public DrawableCenterRb(Context context) {
        super(context);
    }

    public DrawableCenterRb(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterRb(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            // 获得左侧的图片
            Drawable drawableLeft = drawables[0];
            if (drawableLeft != null) {
                // 获得文本的宽度
                float textWidth = getPaint().measureText(getText().toString());
                // 获得分隔宽度
                int drawablePadding = getCompoundDrawablePadding();
                // 获得左图的宽度
                int drawableWidth = drawableLeft.getIntrinsicWidth();
                // 计算总宽度padding
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                // With a width of 300, text 100, drawable 40 and padding 10, the group is 150
                // wide, so drawing shifts right by (300 - 150) / 2 = 75; without a left drawable
                // nothing moves.
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
        }

        super.onDraw(canvas);
    }

}
