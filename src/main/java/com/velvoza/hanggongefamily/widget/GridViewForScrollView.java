/*
 * Lets a GridView report the full height of all its rows by measuring it against a very large
 * AT_MOST height instead of the height its parent offers.
 */
package com.velvoza.hanggongefamily.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridViewForScrollView extends GridView {
    public GridViewForScrollView(Context context) {
        super(context);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs){
        super(context,attrs);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the height spec is replaced; the width spec is passed through unchanged.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST) + 30;
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
