// Stand-in for XUI's picker OnDismissListener (XUI is not served by the registry), written for this app.
package com.xuexiang.xui.widget.picker.widget.listener;

import com.xuexiang.xui.widget.picker.widget.BasePickerView;

public interface OnDismissListener {
    void onDismiss(BasePickerView pickerView);
}
