/*
 * Places items on side-by-side pages of rows x columns, each page as wide as the RecyclerView
 * without padding, and scrolls them horizontally. onLayoutChildren works out the total width and
 * clamps offsetX; fill then lays out only the cells that fall on screen; scrollHorizontallyBy
 * moves offsetX and calls fill again. offsetX and totalWidth are the state the layout and scroll
 * methods share.
 */
package com.velvoza.hanggongefamily.newpro.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out in pages of rows x columns that follow each other horizontally, filling each page
 * row by row (the home page's icon menu: 2 x 5 a page).
 */
public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager {
    public final int rows;
    public final int columns;
    public final int onePageSize;
    public int offsetX = 0;
    public int totalWidth = 0;

    public HorizontalPageLayoutManager(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
        this.onePageSize = rows * columns;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    public int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    public int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items, all views are recycled and the scroll state is reset, so the next data
        // starts on the first page.
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offsetX = 0;
            totalWidth = 0;
            return;
        }
        // Pre-layout is skipped, so item animations get no pre-layout pass from this manager.
        if (state.isPreLayout()) {
            return;
        }
        // Rounds the page count up: 23 items at 2 x 5 give (23 + 9) / 10 = 3 pages, so a page
        // width of 1000 makes totalWidth 3000.
        int pages = (getItemCount() + onePageSize - 1) / onePageSize;
        totalWidth = pages * pageWidth();
        // Keeps the offset within 0 to totalWidth minus one page, so a shrinking list does not
        // leave the view past its last page.
        offsetX = Math.max(0, Math.min(offsetX, totalWidth - pageWidth()));
        fill(recycler);
    }

    public void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int width = pageWidth();
        // Integer division can leave a few pixels unused at the right and bottom of each page.
        int itemWidth = width / columns;
        int itemHeight = pageHeight() / rows;
        for (int i = 0; i < getItemCount(); i++) {
            int page = i / onePageSize;
            int index = i % onePageSize;
            // Item 13 at 2 x 5 with cells of 200 is on page 1, index 3, column 3, row 0, so its
            // left is the left padding + 1000 + 600 - offsetX.
            int left = getPaddingLeft() + page * width + (index % columns) * itemWidth - offsetX;
            int top = getPaddingTop() + (index / columns) * itemHeight;
            // Cells wholly off the left or right edge are never fetched from the recycler, so only
            // the visible pages' views exist.
            if (left + itemWidth <= 0 || left >= getWidth()) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            // Passing the rest of the width and height as used space leaves the child exactly one
            // cell to measure in.
            measureChildWithMargins(child, getWidth() - itemWidth, getHeight() - itemHeight);
            layoutDecorated(child, left, top, left + itemWidth, top + itemHeight);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The target offset is clamped like in onLayoutChildren; returning less than dx at an edge
        // tells RecyclerView that the scroll hit a boundary.
        int target = Math.max(0, Math.min(offsetX + dx, totalWidth - pageWidth()));
        int consumed = target - offsetX;
        offsetX = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offsetX;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return pageWidth();
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return totalWidth;
    }
}
