/*
 * Custom View that draws up to five rows of text around the selected index and changes that index
 * as the user drags vertically. The drag distance is summed in moved and turned into whole rows,
 * and the remainder is kept for the next move event, so slow drags still step. Rows are 40 dp
 * high, and the view asks for at least five rows. The listener hears only real changes made by
 * dragging; setData and setSelected change the selection without telling it.
 */
package com.velvoza.hanggongefamily.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel-like picker: shows the selected item in the middle with its neighbours above and below;
 * dragging up or down moves the selection one row per row height and tells the listener.
 */
public class MyPickerView extends View {
    public interface OnSelectListener {
        void onSelect(String text);
    }

    private List<String> data = new ArrayList<>();
    private int selected;
    private OnSelectListener selectListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastY;
    /**
     * Drag distance in pixels not yet turned into rows; positive means downward.
     */
    private float moved;

    public MyPickerView(Context context) {
        this(context, null);
    }

    public MyPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setMinimumHeight((int) (rowHeight() * 5));
    }

    private float rowHeight() {
        return getResources().getDisplayMetrics().density * 40;
    }

    public void setData(List<String> data) {
        this.data = data;
        // Keeps the old index while it still fits, otherwise clamps to the last item, e.g. index 7
        // with a 5-item list gives 4.
        selected = data.isEmpty() ? 0 : Math.min(selected, data.size() - 1);
        invalidate();
    }

    public void setSelected(int index) {
        if (index >= 0 && index < data.size()) {
            selected = index;
            invalidate();
        }
    }

    public String getSelected() {
        return data.isEmpty() ? null : data.get(selected);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float centreY = getHeight() / 2f;
        // With an empty list the upper bound is -1, so nothing is drawn.
        for (int i = Math.max(0, selected - 2); i <= Math.min(data.size() - 1, selected + 2); i++) {
            int distance = Math.abs(i - selected);
            paint.setTextSize(row * (distance == 0 ? 0.5f : 0.4f));
            paint.setColor(distance == 0 ? Color.BLACK : Color.GRAY);
            // The 0.15-row drop moves the baseline down so the text sits roughly centred on its
            // row.
            canvas.drawText(data.get(i), getWidth() / 2f, centreY + (i - selected) * row + row * 0.15f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                moved = 0;
                // Returning true claims the gesture so that the move events follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                moved += event.getY() - lastY;
                lastY = event.getY();
                // Truncates toward zero, e.g. with 80 px rows a 170 px downward drag gives 2 rows
                // and leaves 10 px.
                int rows = (int) (moved / rowHeight());
                if (rows != 0) {
                    moved -= rows * rowHeight();
                    // Dragging down lowers the index to show earlier items. The clamp stops at
                    // both ends, and with an empty list it stays at 0, so no callback fires.
                    int next = Math.max(0, Math.min(data.size() - 1, selected - rows));
                    if (next != selected) {
                        selected = next;
                        invalidate();
                        if (selectListener != null) {
                            selectListener.onSelect(data.get(selected));
                        }
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
