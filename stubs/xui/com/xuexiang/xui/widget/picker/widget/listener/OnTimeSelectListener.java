// Stand-in for XUI's picker OnTimeSelectListener (XUI is not served by the registry), written for this app.
package com.xuexiang.xui.widget.picker.widget.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelected(Date date, View v);
}
