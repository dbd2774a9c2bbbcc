// Stand-in for czxing's ScanBoxView (not served by the registry), written for this app: the framing box drawn over
// the camera preview, with its corner colour and notice text.
package me.devilsen.czxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

public class ScanBoxView extends View {
    private final Paint corner = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint notice = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float topOffset;
    private String noticeText = "";

    public ScanBoxView(Context context) {
        super(context);
        corner.setColor(Color.GREEN);
        corner.setStyle(Paint.Style.STROKE);
        corner.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        notice.setColor(Color.WHITE);
        notice.setTextAlign(Paint.Align.CENTER);
        notice.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    public void setBoxTopOffset(float offset) {
        topOffset = offset;
        invalidate();
    }

    public void setCornerColor(int color) {
        corner.setColor(color);
        invalidate();
    }

    /**
     * The colours are ignored, and this stub draws no scan line, unlike czxing, which animates a
     * coloured line inside the box.
     */
    public void setScanLineColor(List<Integer> colors) {
    }

    public void setScanNoticeText(String text) {
        noticeText = text == null ? "" : text;
        invalidate();
    }

    public void invisibleFlashLightIcon() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int side = Math.min(getWidth(), getHeight()) * 2 / 3;
        float left = (getWidth() - side) / 2f;
        float top = (getHeight() - side) / 2f + topOffset;
        canvas.drawRect(left, top, left + side, top + side, corner);
        canvas.drawText(noticeText, getWidth() / 2f, top + side + notice.getTextSize() * 2, notice);
    }
}
