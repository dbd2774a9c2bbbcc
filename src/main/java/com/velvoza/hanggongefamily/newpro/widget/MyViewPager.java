package com.velvoza.hanggongefamily.newpro.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.velvoza.hanggongefamily.utils.CustomViewPager;

/**
 * The services tab's pager: a CustomViewPager, sized to its current page.
 */
public class MyViewPager extends CustomViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
