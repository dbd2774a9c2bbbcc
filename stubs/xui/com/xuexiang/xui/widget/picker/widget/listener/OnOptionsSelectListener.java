// Stand-in for XUI's picker OnOptionsSelectListener (XUI is not served by the registry), written for this app.
package com.xuexiang.xui.widget.picker.widget.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** Returns true to keep the picker open. */
    boolean onOptionsSelect(View view, int options1, int options2, int options3);
}
