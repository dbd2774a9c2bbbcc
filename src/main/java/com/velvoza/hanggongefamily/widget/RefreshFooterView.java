/*
 * TextView that shows one fixed, centred line of text; it adds no state or behaviour beyond what
 * TextView gives.
 */
package com.velvoza.hanggongefamily.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The line below a refreshable list (SwipeToLoadLayout's load-more footer).
 */
public class RefreshFooterView extends TextView {

    public RefreshFooterView(Context context) {
        this(context, null);
    }

    public RefreshFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // The label is set once here and not changed by anything in this class.
        setText("上拉加载更多");
    }
}
