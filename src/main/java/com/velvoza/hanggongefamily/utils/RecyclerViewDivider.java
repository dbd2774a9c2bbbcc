/*
 * RecyclerView ItemDecoration that first reserves a strip of dividerHeight pixels after each item
 * in getItemOffsets, then paints that strip in onDraw with one shared Paint. The orientation picks
 * whether the strip sits below the item or to its right. Any value other than
 * RecyclerView.HORIZONTAL is drawn as vertical.
 */
package com.velvoza.hanggongefamily.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item divider for lists: a line of setDividerHeight px (1 by default) in setDividerColor (a colour
 * resource) below each item, or to the right of it with setOrientation(0) (horizontal lists).
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    private final Context context;
    private final Paint paint = new Paint();
    /**
     * Measured in pixels, not dp; a value of 0 reserves and draws nothing.
     */
    private int dividerHeight = 1;
    private int orientation = RecyclerView.VERTICAL;

    public RecyclerViewDivider(Context context) {
        this.context = context;
        paint.setColor(0xFFEEEEEE);
    }

    /** orientation as LinearLayoutManager's: 1 vertical (lines below the items), 0 horizontal. */
    public RecyclerViewDivider(Context context, int orientation) {
        this(context);
        this.orientation = orientation;
    }

    public void setDividerHeight(int height) {
        dividerHeight = height;
    }

    /**
     * Takes a colour resource id such as an R.color entry and resolves it, not a colour value.
     */
    public void setDividerColor(int colorRes) {
        paint.setColor(ContextCompat.getColor(context, colorRes));
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == RecyclerView.HORIZONTAL) {
            // Space goes on the right and onDraw fills it; the last item gets a divider too.
            outRect.set(0, 0, dividerHeight, 0);
        } else {
            outRect.set(0, 0, 0, dividerHeight);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == RecyclerView.HORIZONTAL) {
                // Covers the child's full height in the strip just past its right edge; onDraw
                // paints before the items, so the strip sits under them.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + dividerHeight, child.getBottom(), paint);
            } else {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + dividerHeight, paint);
            }
        }
    }
}
