/*
 * Shows a wrap-content popup from pupwindow_home_scan with scan and card buttons, built in the
 * constructor. Callers attach click handlers through the two setters and show the popup
 * themselves.
 */
package com.velvoza.hanggongefamily.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;

public class HomeScanPupwindow extends PopupWindow {

    public Context context;
    public TextView scanButton;
    public TextView cardButton;

    public HomeScanPupwindow(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pupwindow_home_scan, null);
        // Both dimensions wrap the inflated layout, so the popup takes its size from
        // pupwindow_home_scan.
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setContentView(contentView);
        // 设置背景颜色
        this.setBackgroundDrawable(new ColorDrawable());
        // 设置可以获取焦点
        this.setOutsideTouchable(true);
        this.setFocusable(true);

        // The buttons are looked up on the inflated view, so they exist before the popup is shown;
        // neither has a handler until its setter is called.
        scanButton = contentView.findViewById(R.id.scan_but);
        cardButton = contentView.findViewById(R.id.card_but);

    }


    public void setCardClickListener(View.OnClickListener l) {
        cardButton.setOnClickListener(l);
    }

    public void setScanClickListener(View.OnClickListener l) {
        scanButton.setOnClickListener(l);
    }

}
