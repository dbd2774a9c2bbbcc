package com.velvoza.hanggongefamily.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list shown inside a scrolling page: it measures to the full height of its rows, plus an added
 * height in dp (setAddedHeight) so the last row is not hidden under a bar.
 */
public class MyRecyclerView extends RecyclerView {
    private int addedHeightPx;

    public MyRecyclerView(Context context) {
        this(context, null);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    public void setAddedHeight(int dp) {
        addedHeightPx = (int) (dp * getResources().getDisplayMetrics().density);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() + addedHeightPx);
    }
}
