// Stand-in for XUI's OptionsPickerView (XUI is not served by the registry), written for this app: a one-column
// wheel of options; confirm reports the chosen index to the listener.
package com.xuexiang.xui.widget.picker.widget;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private String[] labels = new String[0];
    private int selected;
    private NumberPicker wheel;

    public OptionsPickerView(Context context, String title, String cancelText, int selected,
                             OnOptionsSelectListener listener) {
        super(context, title, cancelText);
        this.selected = selected;
        this.listener = listener;
    }

    public void setPicker(List<T> options) {
        labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(options.get(i));
        }
    }

    public void setPicker(T[] options) {
        labels = new String[options.length];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(options[i]);
        }
    }

    public void setSelectOptions(int option) {
        selected = option;
    }

    @Override
    protected View createContent() {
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
    protected boolean onConfirm(View confirm) {
        selected = wheel.getValue();
        return listener != null && listener.onOptionsSelect(confirm, selected, 0, 0);
    }
}
