// Stand-in for CalendarView (not served by the registry), written for this app: shows one month at a time through
// the app's MonthView (named by the layout's month_view attribute), within a range, with the scheme days marked;
// it reports month changes and asks the intercept listener before a day is selected.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Lays out one month as a Sunday-first grid of whole weeks and hands it to a single MonthView;
 * unlike the library's CalendarView it has no week bar, no swiping between months and no select
 * listener, so the month changes only through the scroll methods.
 */
public class CalendarView extends FrameLayout {
    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    private final MonthView monthView;
    private final java.util.Calendar today = java.util.Calendar.getInstance();
    private int year;
    private int month;
    private Calendar min;
    private Calendar max;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnMonthChangeListener monthChangeListener;
    private OnCalendarInterceptListener interceptListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Of the layout's attributes only month_view is read; if that class is missing or is not a
        // MonthView, SimpleMonthView is used, whereas the library also reads its other styling
        // attributes.
        String name = attrs == null ? null
                : attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "month_view");
        MonthView view = null;
        if (name != null) {
            try {
                view = (MonthView) Class.forName(name).getConstructor(Context.class).newInstance(context);
            } catch (ReflectiveOperationException | ClassCastException ignored) {
                view = null;
            }
        }
        monthView = view != null ? view : new SimpleMonthView(context);
        monthView.calendarView = this;
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        year = getCurYear();
        month = getCurMonth();
        fill();
    }

    public int getCurYear() {
        return today.get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return today.get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return today.get(java.util.Calendar.DAY_OF_MONTH);
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        min = day(minYear, minMonth, minDay);
        max = day(maxYear, maxMonth, maxDay);
        fill();
    }

    boolean inRange(Calendar calendar) {
        return (min == null || calendar.compareTo(min) >= 0) && (max == null || calendar.compareTo(max) <= 0);
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
    }

    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates == null ? new HashMap<String, Calendar>() : schemeDates;
        fill();
    }

    public void scrollToCalendar(int year, int month, int day) {
        showMonth(year, month);
        monthView.selected = day(year, month, day);
        monthView.invalidate();
    }

    public void scrollToPre() {
        if (month == 1) {
            showMonth(year - 1, 12);
        } else {
            showMonth(year, month - 1);
        }
    }

    public void scrollToNext() {
        if (month == 12) {
            showMonth(year + 1, 1);
        } else {
            showMonth(year, month + 1);
        }
    }

    private void showMonth(int newYear, int newMonth) {
        Calendar first = day(newYear, newMonth, 1);
        java.util.Calendar last = java.util.Calendar.getInstance();
        last.clear();
        last.set(newYear, newMonth - 1, 1);
        Calendar end = day(newYear, newMonth, last.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
        if ((max != null && first.compareTo(max) > 0) || (min != null && end.compareTo(min) < 0)) {
            return;
        }
        boolean changed = newYear != year || newMonth != month;
        year = newYear;
        month = newMonth;
        fill();
        if (changed && monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    private void fill() {
        monthView.days.clear();
        java.util.Calendar cursor = java.util.Calendar.getInstance();
        cursor.clear();
        cursor.set(year, month - 1, 1);
        int lead = cursor.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        cursor.add(java.util.Calendar.DAY_OF_MONTH, -lead);
        int cells = lead + cursor.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        cells = ((cells + 6) / 7) * 7;
        for (int i = 0; i < cells; i++) {
            Calendar day = day(cursor.get(java.util.Calendar.YEAR), cursor.get(java.util.Calendar.MONTH) + 1,
                    cursor.get(java.util.Calendar.DAY_OF_MONTH));
            day.setCurrentMonth(day.getMonth() == month);
            day.setCurrentDay(day.getYear() == getCurYear() && day.getMonth() == getCurMonth()
                    && day.getDay() == getCurDay());
            Calendar scheme = schemes.get(day.toString());
            if (scheme != null) {
                day.setScheme(scheme.getScheme());
            }
            monthView.days.add(day);
            cursor.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        monthView.requestLayout();
        monthView.invalidate();
    }

    void onDayTapped(Calendar day) {
        if (interceptListener != null && interceptListener.onCalendarIntercept(day)) {
            interceptListener.onCalendarInterceptClick(day, true);
            return;
        }
        // A tap outside the range is silently dropped here; the library reports such taps through
        // its select listener's out-of-range callback.
        if (inRange(day)) {
            monthView.selected = day;
            monthView.invalidate();
        }
    }

    /** Month view used when the layout names none: day numbers, scheme days in a circle. */
    static class SimpleMonthView extends MonthView {
        SimpleMonthView(Context context) {
            super(context);
            mSchemePaint.setColor(0xFFEA3721);
            mSelectedPaint.setColor(0x33EA3721);
        }

        @Override
        protected boolean onDrawSelected(android.graphics.Canvas canvas, Calendar calendar, int x, int y,
                                         boolean hasScheme) {
            canvas.drawRect(x, y, x + mItemWidth, y + mItemHeight, mSelectedPaint);
            return true;
        }

        @Override
        protected void onDrawScheme(android.graphics.Canvas canvas, Calendar calendar, int x, int y) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 3f,
                    mSchemePaint);
        }

        @Override
        protected void onDrawText(android.graphics.Canvas canvas, Calendar calendar, int x, int y,
                                  boolean hasScheme, boolean isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine,
                    hasScheme ? mSchemeTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
