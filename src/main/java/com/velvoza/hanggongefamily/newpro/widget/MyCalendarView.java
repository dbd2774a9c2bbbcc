package com.velvoza.hanggongefamily.newpro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import com.haibin.calendarview.MonthView;

import com.haibin.calendarview.Calendar;

public class MyCalendarView extends MonthView {


    /**
     * 圆点半径
     */
    public int circleRadius;

    /**
     * 魅族标记的文本
     */
    public String label;

    public MyCalendarView(Context context) {
        super(context);


    }


    @Override
    public void onLoopStart(int x, int y) {
    }

    /**
     * 设置一些自定义的值
     */
    @Override
    public void onPreviewHook() {
        // The division by 8 runs before the multiply, so the radius moves in steps of 2: a minimum
        // of 45 gives 45/8=5, then 10.
        circleRadius = Math.min(mItemWidth, mItemHeight) / 8 * 2;
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setStyle(Paint.Style.FILL);
    }


    /**
     * 绘制红色圆点
     *
     * @param canvas
     * @param calendar
     * @param x        日历卡x起点坐标
     * @param y        日历卡y起点坐标
     */
    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        if (isInRange(calendar)) {
            int cx = x + mItemWidth / 2;
            int cy = y + mItemHeight / 2;
            mSchemePaint.setColor(Color.parseColor("#EA3721"));
            // mSchemeTextPaint is set to white only here, and onDrawText uses it for the check mark when isCurrentDay() is
            // false.
            mSchemeTextPaint.setColor(Color.parseColor("#ffffff"));
            canvas.drawCircle(cx ,cy, circleRadius, mSchemePaint);
        }
    }


    /**
     * 绘制红色圆角背景和白色圆点
     *
     * @param canvas
     * @param calendar
     * @param x
     * @param y
     * @param hasScheme
     * @return false
     */
    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // 作为标记点的圆点

        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        Paint backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.parseColor("#EA3721"));
        backgroundPaint.setStyle(Paint.Style.FILL);
        // Offsets are fixed pixels, not scaled by density: with x=0 and mItemWidth=140, cx is 70 and the
        // left edge lands at 0.
        RectF rectF = new RectF(cx -70 ,
                cy - 70,
                x + mItemWidth,
                y + mItemHeight + 10);
        canvas.drawRoundRect(rectF,10,10,backgroundPaint);
        mSelectedPaint.setColor(Color.parseColor("#ffffff"));
        // mSelectTextPaint set here is the paint onDrawText uses for the check mark on selected days where isInRange() is
        // false.
        mSelectTextPaint.setColor(Color.parseColor("#EA3721"));
        canvas.drawCircle(cx , cy, circleRadius, mSelectedPaint);
        return false;
    }

    /**
     * 绘制文本
     *
     * @param canvas      画布
     * @param calendar    日历日历
     * @param x           日历卡x起点坐标
     * @param y           日历卡y起点坐标
     * @param hasScheme   日历是否有标记
     * @param isSelected  日历是否选中
     */
    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y,
                               boolean hasScheme, boolean isSelected) {

        final float baselineY = mTextBaseLine + y;
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        if (isInRange(calendar)) {
            if (hasScheme) {
                mSchemePaint.setColor(Color.parseColor("#EA3721"));
                mSchemePaint.setTextSize(dp2px(getContext(),12));
                if (!TextUtils.isEmpty(calendar.getScheme())) {
                    if (calendar.getScheme().length() > 2) {
                        // Labels longer than two characters shift 32px left instead of 20px; both
                        // sit 70px below cy.
                        canvas.drawText(calendar.getScheme(), cx - 32, (float) (cy+70), mSchemePaint);
                    } else {
                        canvas.drawText(calendar.getScheme(), cx - 20, (float) (cy+70), mSchemePaint);
                    }
                }

                canvas.drawText("√", cx, baselineY, calendar.isCurrentDay()?mCurDayTextPaint:mSchemeTextPaint);
            } else {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? mCurDayTextPaint :calendar.isCurrentMonth()? mCurMonthTextPaint : mOtherMonthTextPaint);
            }
        } else {
            // Days where isInRange() is false draw nothing unless selected.
            if (!isSelected) {
                return;
            }
            mSchemePaint.setColor(Color.parseColor("#ffffff"));
            mSchemePaint.setTextSize(dp2px(getContext(),12));
            if (!TextUtils.isEmpty(calendar.getScheme())) {
                if (calendar.getScheme().length() > 2) {
                    canvas.drawText(calendar.getScheme(), cx  - 32, (float) (cy+70), mSchemePaint);
                } else {
                    canvas.drawText(calendar.getScheme(), cx -20, (float) (cy+70), mSchemePaint);
                }
            }
            canvas.drawText("√", cx, baselineY, mSelectTextPaint);
        }
    }
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest: 12dp at density 2.625 gives 31.5, then 32 instead of 31.
        return (int) (dpValue * scale + 0.5f);
    }
}
