// Stand-in for CalendarView's MonthView (not served by the registry), written for this app: draws one month as a
// 7-column grid and hands each day to the subclass's onDrawSelected / onDrawScheme / onDrawText; a tap selects a day.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MonthView extends View {
    /**
     * Colours, text size and the 52dp row height are fixed in this stub, whereas the library's
     * MonthView takes them from the attributes set on its CalendarView.
     */
    protected final Paint mCurMonthTextPaint = textPaint(Color.BLACK);
    protected final Paint mOtherMonthTextPaint = textPaint(Color.LTGRAY);
    protected final Paint mCurDayTextPaint = textPaint(Color.RED);
    protected final Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSchemeTextPaint = textPaint(Color.WHITE);
    protected final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSelectTextPaint = textPaint(Color.WHITE);
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;
    CalendarView calendarView;
    final List<Calendar> days = new ArrayList<>();
    Calendar selected;

    public MonthView(Context context) {
        super(context);
        setClickable(true);
    }

    private Paint textPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
        return paint;
    }

    protected void onPreviewHook() {
    }

    protected void onLoopStart(int x, int y) {
    }

    protected boolean isInRange(Calendar calendar) {
        return calendarView == null || calendarView.inRange(calendar);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                       boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int item = (int) (52 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(width, item * Math.max(1, (days.size() + 6) / 7));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mItemWidth = getWidth() / 7;
        mItemHeight = (int) (52 * getResources().getDisplayMetrics().density);
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
        onPreviewHook();
        for (int i = 0; i < days.size(); i++) {
            Calendar day = days.get(i);
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            onLoopStart(x, y);
            boolean isSelected = day.equals(selected);
            boolean hasScheme = day.hasScheme();
            if (hasScheme) {
                boolean drawScheme = true;
                if (isSelected) {
                    drawScheme = onDrawSelected(canvas, day, x, y, true);
                }
                if (drawScheme || !isSelected) {
                    onDrawScheme(canvas, day, x, y);
                }
            } else if (isSelected) {
                onDrawSelected(canvas, day, x, y, false);
            }
            onDrawText(canvas, day, x, y, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0 && mItemHeight > 0) {
            int index = ((int) event.getY() / mItemHeight) * 7 + (int) event.getX() / mItemWidth;
            if (index >= 0 && index < days.size() && calendarView != null) {
                calendarView.onDayTapped(days.get(index));
            }
        }
        return super.onTouchEvent(event);
    }
}
