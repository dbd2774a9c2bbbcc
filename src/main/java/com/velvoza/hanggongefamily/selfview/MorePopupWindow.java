package com.velvoza.hanggongefamily.selfview;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.velvoza.hanggongefamily.R;

/**
 * The "more" menu of the older article screens: share (share_rel) and text size (textset), both
 * handed to the screen's click listener.
 */
public class MorePopupWindow extends PopupWindow {

    public MorePopupWindow(Activity context, View.OnClickListener itemsOnClick, int width, int height) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_more_menu, null), width, height);
        getContentView().findViewById(R.id.share_rel).setOnClickListener(itemsOnClick);
        getContentView().findViewById(R.id.textset).setOnClickListener(itemsOnClick);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
