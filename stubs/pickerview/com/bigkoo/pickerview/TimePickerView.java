// Stand-in for Android-PickerView's TimePickerView (not served by the registry), written for this app: a date
// picker in a bottom dialog; confirm reports the chosen date. Both the constructor form and the Builder form the
// app uses are here.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends PickerDialog {
    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH
    }

    public interface OnTimeSelectListener {
        default void onTimeSelect(Date date, View v) {
            onTimeSelect(date);
        }

        default void onTimeSelect(Date date) {
        }
    }

    private OnTimeSelectListener listener;
    private final Calendar date = Calendar.getInstance();
    private DatePicker picker;

    public TimePickerView(Context context, Type type) {
        super(context);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void setTime(Date time) {
        date.setTime(time);
    }

    public void setDate(Calendar calendar) {
        date.setTimeInMillis(calendar.getTimeInMillis());
    }

    public void setCyclic(boolean cyclic) {
    }

    @Override
    View createPicker() {
        picker = new DatePicker(context);
        picker.setCalendarViewShown(false);
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        return picker;
    }

    @Override
    public void returnData() {
        Calendar chosen = Calendar.getInstance();
        chosen.clear();
        chosen.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        date.setTimeInMillis(chosen.getTimeInMillis());
        if (listener != null) {
            listener.onTimeSelect(chosen.getTime(), picker);
        }
    }

    public static class Builder {
        private final TimePickerView view;

        public Builder(Context context, OnTimeSelectListener listener) {
            view = new TimePickerView(context, Type.YEAR_MONTH_DAY);
            view.listener = listener;
        }

        public Builder setType(boolean[] type) {
            return this;
        }

        public Builder isDialog(boolean isDialog) {
            return this;
        }

        public TimePickerView build() {
            return view;
        }
    }
}
