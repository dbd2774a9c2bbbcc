/*
 * Spaces the items of a RecyclerView into a grid and paints a divider drawable into those gaps,
 * for grid, linear and staggered grid layout managers. getItemOffsets reserves a right gap of
 * dividerWidth and a bottom gap of dividerHeight for each item, and drops the gap for an item in
 * the last column or the last row. onDraw then fills the same gaps: drawVertical paints the
 * horizontal bars under items, and drawHorizontal paints the vertical bars to their right. Both
 * rely on isLastRow, isLastColumn and isHeaderOrFooter, which all read the shared headerCount and
 * footerCount. Those counts must match the adapter, or edges are misjudged.
 */
package app.popup;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Sizes are pixel values, used directly in Rect offsets and Drawable bounds.
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Starting gap sizes are 10 between columns and 20 between rows, used until a setter or the
     * builder changes dividerWidth or dividerHeight.
     */
    public final int defaultDividerWidth = 10;
    public final int defaultDividerHeight = 20;
    public int dividerWidth = defaultDividerWidth;
    public int dividerHeight = defaultDividerHeight;
    /**
     * These are the numbers of leading and trailing adapter items handled as header and footer
     * rows. Those items get no gap and no divider, and they are left out when rows and columns are
     * counted in a grid.
     */
    public int headerCount = 0;
    public int footerCount = 0;
    /**
     * This drawable is painted into every gap. setDividerColor replaces it with a new
     * ColorDrawable, so if both setDivider and setDividerColor are called, only the last call
     * counts.
     */
    public Drawable divider = new ColorDrawable(Color.GRAY);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base call zeroes outRect, so headers and footers that return next end up with no gap
        // at all.
        super.getItemOffsets(outRect, view, parent, state);
        if (isHeaderOrFooter(parent, view)) {
            return;
        }
        // itemPosition is an adapter position and childCount is the full adapter size, not the
        // number of attached views, because the last-row and last-column checks need the item's
        // place in the whole list.
        int itemPosition = parent.getChildAdapterPosition(view);
        int spanCount = getSpanCount(parent);
        int childCount = parent.getAdapter().getItemCount();
        // The right gap and the bottom gap. With the defaults, an inner item
        // gets right 10 and bottom 20, a last-column item gets right 0, and a last-row item gets
        // bottom 0.
        int rightGap = dividerWidth;
        int bottomGap = dividerHeight;
        if (isLastRow(view, parent, itemPosition, spanCount, childCount)) {
            bottomGap = 0;
        }
        if (isLastColumn(view, parent, itemPosition, spanCount, childCount)) {
            rightGap = 0;
        }
        outRect.set(0, 0, rightGap, bottomGap);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without an adapter there are no positions to check, and both draw passes read the
        // adapter's item count.
        if (parent.getAdapter() == null) {
            return;
        }
        // The bars under items are painted first, then the bars to their right. Each bar is
        // stretched across the corner where a row gap meets a column gap.
        drawVertical(c, parent, dividerWidth, dividerHeight);
        drawHorizontal(c, parent, dividerWidth, dividerHeight);
    }

    /**
     * Paints the bars that fill bottom gaps. Each attached child that is not in the last row gets
     * a bar dividerHeight tall, starting at its bottom margin. The bar runs from the child's left
     * margin to its right margin, plus dividerWidth so it also covers the corner beside it. A
     * last-column child has no right gap, so its bar gets no extension. With a horizontal
     * staggered grid, it also paints a bar of the same height just above each child that is
     * outside span 0.
     */
    public final void drawVertical(Canvas c, RecyclerView parent, int dividerWidth, int dividerHeight) {
        boolean drawSpacingForColumn;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // True only when getOrientation() is 0, the value of StaggeredGridLayoutManager.HORIZONTAL.
            drawSpacingForColumn = ((StaggeredGridLayoutManager) layoutManager).getOrientation() == StaggeredGridLayoutManager.HORIZONTAL;
        } else {
            drawSpacingForColumn = false;
        }
        // save and restore bracket the clip set below, so the clip does not carry over into later
        // drawing on the same canvas.
        c.save();
        int spanCount = getSpanCount(parent);
        // childCount counts only the attached views, which are the ones iterated. childTotal is
        // the adapter size used for the row and column checks.
        int childCount = parent.getChildCount();
        int childTotal = parent.getAdapter().getItemCount();
        final int parentTop;
        final int parentBottom;
        final int parentLeft;
        final int parentRight;
        // With clipToPadding on, bars are clipped to the area inside the padding, where children
        // are also clipped. With it off, bars may be drawn into the padding.
        if (parent.getClipToPadding()) {
            parentLeft = parent.getPaddingLeft();
            parentTop = parent.getPaddingTop();
            parentRight = parent.getWidth() - parent.getPaddingRight();
            parentBottom = parent.getHeight() - parent.getPaddingBottom();
            c.clipRect(parentLeft, parentTop, parentRight, parentBottom);
        }
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            if (isHeaderOrFooter(parent, child)) {
                continue;
            }

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (!isLastRow(child, parent, childPosition, spanCount, childTotal)) {
                // Example with defaults and no margins, for a child spanning 0 to 100 horizontally
                // with its bottom at 200, not in the last column: the bounds are left 0, top 200,
                // right 110, bottom 220.
                int start = child.getLeft() - params.leftMargin;
                final int top = child.getBottom() + params.bottomMargin;
                int end = child.getRight() + params.rightMargin + (isLastColumn(child, parent, childPosition, spanCount, childTotal) ? 0 : dividerWidth);
                final int bottom = top + dividerHeight;
                this.divider.setBounds(start, top, end, bottom);
                this.divider.draw(c);
            }
            // horizontal staggered grid: divider above items that are not in the first span
            if (drawSpacingForColumn && isNotFirstSpan(child, spanCount)) {
                // The bar sits in the dividerHeight band just above the child's top margin. For
                // example, top 300 with height 20 gives a bar from 280 to 300. Its right end
                // always adds dividerWidth.
                int top = child.getTop() + params.topMargin;
                int start = child.getLeft() - params.leftMargin;
                int end = child.getRight() + params.rightMargin + dividerWidth;
                top -= dividerHeight;
                final int bottom = top + dividerHeight;
                this.divider.setBounds(start, top, end, bottom);
                this.divider.draw(c);
            }
        }
        c.restore();
    }

    /**
     * Paints the bars that fill right gaps. Each attached child that is not in the last column
     * gets a bar dividerWidth wide, starting at its right margin. The bar runs from the child's
     * top minus its top margin down to its bottom margin, plus dividerHeight unless the child is
     * in the last row. With a vertical staggered grid, it also paints a bar of the same width just
     * left of each child that is outside span 0.
     */
    public final void drawHorizontal(Canvas c, RecyclerView parent, int dividerWidth, int dividerHeight) {
        boolean drawSpacingForRow;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // This is true only for a vertically oriented staggered grid, where spans are columns
            // and the extra bars go between them.
            drawSpacingForRow = ((StaggeredGridLayoutManager) layoutManager).getOrientation() == StaggeredGridLayoutManager.VERTICAL;
        } else {
            drawSpacingForRow = false;
        }
        c.save();
        final int parentTop;
        final int parentBottom;
        final int parentLeft;
        final int parentRight;
        if (parent.getClipToPadding()) {
            parentLeft = parent.getPaddingLeft();
            parentTop = parent.getPaddingTop();
            parentRight = parent.getWidth() - parent.getPaddingRight();
            parentBottom = parent.getHeight() - parent.getPaddingBottom();
            c.clipRect(parentLeft, parentTop, parentRight, parentBottom);
        }
        int spanCount = getSpanCount(parent);
        int childCount = parent.getChildCount();
        int childTotal = parent.getAdapter().getItemCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int childPosition = parent.getChildAdapterPosition(child);
            if (isHeaderOrFooter(parent, child)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (!isLastColumn(child, parent, childPosition, spanCount, childTotal)) {
                // Example with defaults and no margins, for a child with right 100, top 0 and
                // bottom 150, not in the last row: the bounds are left 100, top 0, right 110,
                // bottom 170.
                final int start = child.getRight() + params.rightMargin;
                int top = child.getTop() - params.topMargin;
                int bottom = child.getBottom() + params.bottomMargin + (isLastRow(child, parent, childPosition, spanCount, childTotal) ? 0 : dividerHeight);
                int end = start + dividerWidth;
                this.divider.setBounds(start, top, end, bottom);
                this.divider.draw(c);
            }
            // vertical staggered grid: divider left of items that are not in the first span
            if (drawSpacingForRow && isNotFirstSpan(child, spanCount)) {
                // The left edge is dividerWidth before the child's left margin. For example, left
                // 200 with the default width gives a bar from 190 to 200. This bar always extends
                // dividerHeight below the child.
                final int start = child.getLeft() + params.leftMargin - dividerWidth;
                int top = child.getTop() - params.topMargin;
                int bottom = child.getBottom() + params.bottomMargin + dividerHeight;
                int end = start + dividerWidth;
                this.divider.setBounds(start, top, end, bottom);
                this.divider.draw(c);
            }
        }
        c.restore();
    }

    /**
     * Returns the span count for a GridLayoutManager or StaggeredGridLayoutManager, 1 for any
     * other LinearLayoutManager, and -1 for any other manager or none. GridLayoutManager is tested
     * before LinearLayoutManager because it is a subclass of it.
     */
    public final int getSpanCount(RecyclerView parent) {
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof LinearLayoutManager) {
            spanCount = 1;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * For a grid, positions and the count are first shifted to leave out headers and footers. In a
     * vertical grid the last row holds the remainder of count / spanCount, or a full spanCount
     * when the count divides evenly. For example, 10 items in 3 spans leave 1, so only shifted
     * position 9 qualifies; this assumes each item takes one span. In a horizontal grid, rows are
     * span indices, so with 3 spans the shifted positions 2, 5 and 8 are in the last row. A
     * vertical linear list checks the last non-footer position, and a horizontal one is a single
     * row. A staggered grid checks for the last span index only when horizontal.
     */
    public final boolean isLastRow(View child, RecyclerView parent, int itemPosition, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            itemPosition -= getHeaderCount();
            childCount -= getHeaderCount() + getFooterCount();
            int orientation = ((GridLayoutManager) layoutManager).getOrientation();
            if (orientation == RecyclerView.VERTICAL) {
                if (childCount % spanCount == 0) {
                    return itemPosition >= childCount - spanCount;
                }
                int lastSpanCount = childCount % spanCount;
                return itemPosition >= childCount - lastSpanCount;
            } else {
                return (itemPosition + 1) % spanCount == 0;
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            if (orientation == RecyclerView.VERTICAL) {
                return itemPosition == childCount - getFooterCount() - 1;
            } else {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) child.getLayoutParams();
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                return false;
            } else {
                return (params.getSpanIndex() + 1) % spanCount == 0;
            }
        }
        return false;
    }

    /**
     * This mirrors isLastRow with the axes swapped. In a vertical grid, with 3 spans, the shifted
     * positions 2, 5 and 8 end a row and so sit in the last column. In a horizontal grid, the last
     * column is the trailing remainder group. A vertical linear list is one column, while a
     * horizontal one checks the last non-footer position. A vertical staggered grid uses the last
     * span index, and a horizontal staggered grid never reports a last column.
     */
    public final boolean isLastColumn(View child, RecyclerView parent, int itemPosition, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            itemPosition -= getHeaderCount();
            childCount -= getHeaderCount() + getFooterCount();
            int orientation = ((GridLayoutManager) layoutManager).getOrientation();
            if (orientation == RecyclerView.VERTICAL) {
                return (itemPosition + 1) % spanCount == 0;
            } else {
                if (childCount % spanCount == 0) {
                    return itemPosition >= childCount - spanCount;
                }
                int lastSpanCount = childCount % spanCount;
                return itemPosition >= childCount - lastSpanCount;
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            if (orientation == RecyclerView.VERTICAL) {
                return true;
            } else {
                return itemPosition == childCount - getFooterCount() - 1;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) child.getLayoutParams();
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.HORIZONTAL) {
                return false;
            } else {
                return (params.getSpanIndex() + 1) % spanCount == 0;
            }
        }
        return false;
    }

    /**
     * Matches the first headerCount and the last footerCount adapter positions. For example, with
     * 12 items, 1 header and 1 footer, positions 0 and 11 match. A view at
     * RecyclerView.NO_POSITION (-1) also matches whenever headerCount is 0 or more, so it gets
     * neither a gap nor a divider.
     */
    public final boolean isHeaderOrFooter(RecyclerView parent, View view) {
        int position = parent.getChildAdapterPosition(view);
        int childCount = parent.getAdapter().getItemCount();
        return position < getHeaderCount() || position >= childCount - getFooterCount();
    }

    /**
     * This casts to StaggeredGridLayoutManager.LayoutParams, so it may only be called for children
     * of a staggered grid. Both draw passes call it only after confirming that manager.
     */
    public final boolean isNotFirstSpan(View child, int spanCount) {
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) child.getLayoutParams();
        int spanIndex = params.getSpanIndex();
        return spanIndex != 0;
    }

    public static DividerBuilder builder() {
        return new DividerBuilder();
    }

    /**
     * Every setter writes straight into the one decoration created in the constructor. build hands
     * back that same instance, so setters called after build still change it.
     */
    public static class DividerBuilder {

        public final GridDividerDecoration decoration;

        public DividerBuilder() {
            this.decoration = new GridDividerDecoration();
        }

        /**
         * Sets the column gap and the row gap to the same value.
         */
        public DividerBuilder setDividerSize(int dividerSize) {
            decoration.setDividerWidth(dividerSize);
            decoration.setDividerHeight(dividerSize);
            return this;
        }

        public GridDividerDecoration build() {
            return decoration;
        }

        public DividerBuilder setDividerColor(int color) {
            decoration.setDividerColor(color);
            return this;
        }

        public DividerBuilder setDivider(Drawable divider) {
            decoration.setDivider(divider);
            return this;
        }

        public DividerBuilder setFooterCount(int footer) {
            decoration.setFooterCount(footer);
            return this;
        }

        public DividerBuilder setHeaderCount(int header) {
            decoration.setHeaderCount(header);
            return this;
        }

        public DividerBuilder setDividerHeight(int dividerHeight) {
            decoration.setDividerHeight(dividerHeight);
            return this;
        }

        public DividerBuilder setDividerWidth(int dividerWidth) {
            decoration.setDividerWidth(dividerWidth);
            return this;
        }

    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    public void setDividerColor(int color) {
        this.divider = new ColorDrawable(color);
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    public void setDividerWidth(int dividerWidth) {
        this.dividerWidth = dividerWidth;
    }

    public Drawable getDivider() {
        return divider;
    }

    public final int getFooterCount() {
        return footerCount;
    }

    public final int getHeaderCount() {
        return headerCount;
    }

    public int getDividerHeight() {
        return dividerHeight;
    }

    public int getDividerWidth() {
        return dividerWidth;
    }

    public void setDivider(Drawable divider) {
        this.divider = divider;
    }

    public void setFooterCount(int footerCount) {
        this.footerCount = footerCount;
    }
}
