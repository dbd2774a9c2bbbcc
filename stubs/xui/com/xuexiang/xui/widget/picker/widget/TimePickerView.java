// Stand-in for XUI's TimePickerView (XUI is not served by the registry), written for this app: a date picker
// limited to the builder's range; confirm reports the chosen date to the listener.
package com.xuexiang.xui.widget.picker.widget;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Uses one Android DatePicker instead of XUI's wheel columns, so no time of day is ever picked;
 * only the third type flag is read, and when it is false confirm reports day 1.
 */
public class TimePickerView extends BasePickerView {
    private final OnTimeSelectListener listener;
    private final Calendar date;
    private final Calendar start;
    private final Calendar end;
    private final boolean[] type;
    private DatePicker picker;

    public TimePickerView(Context context, String title, String cancelText, boolean[] type, Calendar date,
                          Calendar start, Calendar end, OnTimeSelectListener listener) {
        super(context, title, cancelText);
        this.type = type;
        this.date = date;
        this.start = start;
        this.end = end;
        this.listener = listener;
    }

    @Override
    protected View createContent() {
        picker = new DatePicker(context);
        picker.setCalendarViewShown(false);
        if (start != null) {
            picker.setMinDate(start.getTimeInMillis());
        }
        if (end != null) {
            picker.setMaxDate(end.getTimeInMillis());
        }
        Calendar shown = date != null ? date : end != null ? end : Calendar.getInstance();
        picker.updateDate(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
        return picker;
    }

    @Override
    protected boolean onConfirm(View confirm) {
        Calendar chosen = Calendar.getInstance();
        chosen.clear();
        boolean withDay = type == null || type.length < 3 || type[2];
        chosen.set(picker.getYear(), picker.getMonth(), withDay ? picker.getDayOfMonth() : 1);
        if (listener != null) {
            listener.onTimeSelected(chosen.getTime(), confirm);
        }
        return false;
    }
}
