/*
 * Image span that adds horizontal padding and a vertical shift on top of ScaledImageSpan. draw
 * moves the canvas by verticalOffset and the image right by paddingStart, then restores the
 * canvas. getSize reserves the padding on both sides of the image.
 */
package span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public class OffsetImageSpan extends ScaledImageSpan {

    //平移图片 右边向下移动 左边向上
    public int verticalOffset = 0;
    public int paddingStart, paddingEnd;

    public OffsetImageSpan(Drawable drawable, int verticalAlignment, int paddingStart, int paddingEnd) {
        super(drawable, verticalAlignment);
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
    }

    public OffsetImageSpan(Drawable drawable, int verticalAlignment, int paddingStart, int paddingEnd, int verticalOffset) {
        this(drawable, verticalAlignment, paddingStart, paddingEnd);
        this.verticalOffset = verticalOffset;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        canvas.save();
        // save and restore keep this translation from affecting later drawing. Canvas y grows
        // downward, so a positive offset moves the image down.
        canvas.translate(0, verticalOffset);
        super.draw(canvas, text, start, end, x + paddingStart, top, y, bottom, paint);
        canvas.restore();
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // With any padding, the parent's getSize still runs so that fm gets filled and width gets
        // set. The returned width then becomes the drawable's intrinsic width plus both paddings,
        // for example 40 + 4 + 6 = 50, which ignores scale and useDrawableWidth.
        if (paddingStart != 0 || paddingEnd != 0) {
            super.getSize(paint, text, start, end, fm);
            return getDrawable().getIntrinsicWidth() + paddingStart + paddingEnd;
        }
        return super.getSize(paint, text, start, end, fm);
    }
}
