package com.velvoza.hanggongefamily.activity;

import android.content.Context;
import android.util.AttributeSet;

import com.velvoza.hanggongefamily.selfview.NoScrollListview;

/**
 * The older screens' name for a list inside a scrolling page: {@link NoScrollListview}.
 */
public class MyListView extends NoScrollListview {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
