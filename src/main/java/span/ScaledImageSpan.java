/*
 * ImageSpan variant whose reserved width can follow the drawable's bounds or a multiple of one
 * character's width. With ALIGN_CUSTOM it centers the image against the font's full height instead
 * of using ImageSpan's alignment.
 */
package span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * 支持给Span设置大小的{@link ImageSpan}
 * @see OffsetImageSpan
 */
public class ScaledImageSpan extends ImageSpan {

    /**
     * Passed as verticalAlignment to select the centered drawing path in draw; any other value
     * falls back to ImageSpan's own drawing.
     */
    public static final int ALIGN_CUSTOM = -100;
    /**
     * The value -1 means no scaling. The three-argument constructor ignores negative values and
     * keeps this default.
     */
    public float scale = -1f;//进行缩放
    public boolean useDrawableWidth = false;//图片宽度自适应
    public int width;

    public ScaledImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    public ScaledImageSpan(Drawable drawable, int verticalAlignment, float scale) {
        this(drawable, verticalAlignment);
        if (scale >= 0) {
            this.scale = scale;
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        if (mVerticalAlignment == ALIGN_CUSTOM) {
            Drawable b = getDrawable();
            canvas.save();
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            // Centers the drawable within the font's top-to-bottom height. With top -20, bottom 6
            // and a 16 pixel tall drawable, offset is (26 - 16) / 2 = 5, so the image starts 15
            // pixels above baseline y.
            int offset = (fmPaint.bottom - fmPaint.top -
                    (b.getBounds().bottom - b.getBounds().top)) / 2;
            canvas.translate(x, y + fmPaint.top + offset);
            b.draw(canvas);
            canvas.restore();
        } else {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
        }
    }

    /**
     * 设置为图片的大小宽度
     *
     * @param useDrawableWidth
     */
    public void setUseDrawableWidth(boolean useDrawableWidth) {
        this.useDrawableWidth = useDrawableWidth;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Width is picked first from the drawable bounds' right edge or from ImageSpan's measured
        // size, and a positive scale then overrides it. For example, scale 1.5 with a 20 pixel
        // wide 子 gives 30. When useDrawableWidth is set, super.getSize is skipped, so fm is left
        // untouched.
        if (useDrawableWidth) {
            width = getDrawable().getBounds().right;
        } else {
            width = super.getSize(paint, text, start, end, fm);
        }
        if (scale > 0) {
            width = (int) (paint.measureText("子") * scale);
        }
        return width;
    }
}
