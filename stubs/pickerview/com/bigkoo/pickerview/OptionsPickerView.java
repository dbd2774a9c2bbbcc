// Stand-in for Android-PickerView's OptionsPickerView (not served by the registry), written for this app: a
// one-column wheel of options in a bottom dialog (or under the app's own layout); returnData() reports the choice.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.List;

public class OptionsPickerView<T> extends PickerDialog {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final OnOptionsSelectListener listener;
    private String[] labels = new String[0];
    private int selected;
    private NumberPicker wheel;

    OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setPicker(List<T> options) {
        labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(options.get(i));
        }
    }

    public void setSelectOptions(int option) {
        selected = option;
    }

    @Override
    View createPicker() {
        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (labels.length > 0) {
            wheel.setMinValue(0);
            wheel.setMaxValue(labels.length - 1);
            wheel.setDisplayedValues(labels);
            wheel.setValue(Math.max(0, Math.min(selected, labels.length - 1)));
        }
        wheel.setWrapSelectorWheel(false);
        return wheel;
    }

    @Override
    public void returnData() {
        if (wheel != null) {
            selected = wheel.getValue();
        }
        if (listener != null) {
            listener.onOptionsSelect(selected, 0, 0, wheel);
        }
    }

    public static class Builder {
        private final OptionsPickerView<Object> view;

        public Builder(Context context, OnOptionsSelectListener listener) {
            view = new OptionsPickerView<>(context, listener);
        }

        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            view.setLayout(layoutRes, customListener);
            return this;
        }

        public Builder isDialog(boolean isDialog) {
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T> OptionsPickerView<T> build() {
            return (OptionsPickerView<T>) (OptionsPickerView<?>) view;
        }
    }
}
