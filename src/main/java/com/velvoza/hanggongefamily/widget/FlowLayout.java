/*
 * Lays children out left to right, wrapping to a new row when the next child would pass the inner
 * width, and aligns each row by the gravity read from the FlowLayout styleable. onMeasure runs the
 * wrapping only to size the layout. onLayout repeats it to fill rows, rowHeights and rowWidths,
 * then places each child row by row. Children get MarginLayoutParams so that both passes can read
 * margins, and GONE children take no space.
 */
package com.velvoza.hanggongefamily.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.velvoza.hanggongefamily.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class FlowLayout extends ViewGroup {
    public static final String TAG = "FlowLayout";
    /* 存储所有的View，按行记录 */
    public List<List<View>> rows = new ArrayList<List<View>>();
    /* 记录每一行的最大高度 */
    public List<Integer> rowHeights = new ArrayList<Integer>();
    /* 记录每一行的宽度 */
    public List<Integer> rowWidths = new ArrayList<Integer>();
    /* 存储所有子View */
    public List<View> allChildren = new LinkedList<View>();

    /**
     * Scratch list for the row being filled; it is cleared at the start of each layout, and after
     * layout it refers to the last row.
     */
    public List<View> currentRow = new ArrayList<View>();
    public static final int DEFAULT_SPACING = 10;
    public static final int DEFAULT_LINE_SPACING = 10;

    public static final int GRAVITY_DEFAULT = -1;
    public static final int GRAVITY_CENTER = 0;
    public static final int GRAVITY_END = 1;
    /**
     * Only GRAVITY_DEFAULT, GRAVITY_CENTER and GRAVITY_END change where a row starts in onLayout.
     */
    public int gravity;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);

        // 下标1为gravity属性
        gravity = ta.getInt(1, GRAVITY_DEFAULT);
        ta.recycle();
    }

    /**
     * Only children added through this one-argument overload are recorded in allChildren, so
     * setAllSelect reaches just those.
     */
    @Override
    public void addView(View child) {
        allChildren.add(child);
        super.addView(child);
    }

    /**
     * These factories give every child MarginLayoutParams, which the casts in onMeasure and
     * onLayout depend on.
     */
    @Override
    public LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * 该函数执行两个步骤： 首先计算得到该ViewGroup需要占用的宽和高，即width和height； 然后计算每一个孩子View的宽和高childWidth和childHeight,
     * 同时需要调用child.measure(childWidthMeasureSpec,
     * childHeightMeasureSpec)该函数为每一个孩子View进行定位解析。
     *
     * widthMeasureSpec和heightMeasureSpec是UNSPECIFED， EXACTLY（精确的），AT_MOST（最大的）。
     * ViewGroup的宽和高可以由: 1.
     * 子View的宽和高决定/（一般为AT_MOST），此时需要遍历所有child，再根据自己的逻辑给他们布局定位。 2.
     * 自己决定，描述的是确切的分辨率，要求该ViewGroup的大小需要设置为该分辨率大小 3.
     * 根据它的父容器决定/（一般为EXACTLY），该ViewGroup由父View给它已经确定好了大小范围，规定了上限等。
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        /**
         * 如果是warp_content情况下，记录宽和高
         */
        int width = 0;
        int height = 0;
        /**
         * 记录每一行的宽度，width不断取最大宽度
         */
        int lineWidth = 0;
        /**
         * 每一行的高度，累加至height
         */
        int lineHeight = 0;

        int cCount = getChildCount();
        // 遍历每个子元素
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            // 测量每一个child的宽和高
            if (child.getVisibility() != GONE) {
                // Each child is measured against this layout's own specs, and its margins are then
                // added to its measured size.
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                MarginLayoutParams mlp = (MarginLayoutParams) child.getLayoutParams();
                // 获得子元素的宽和高
                int childWidth = child.getMeasuredWidth() + mlp.leftMargin + mlp.rightMargin;
                int childHeight = child.getMeasuredHeight() + mlp.topMargin + mlp.bottomMargin;
                // 如果需要换行
                if (lineWidth + childWidth > sizeWidth - getPaddingLeft() - getPaddingRight()) {
                    // 对比得到最大的宽度
                    width = Math.max(width, lineWidth);
                    // With 300 px inside the padding and children 120, 120 and 100 wide, the third
                    // gives 340 > 300, so the first row closes at 240 and its height is added; the
                    // new row starts at 100, and after the last child the width is max(100, 240) =
                    // 240.
                    height += lineHeight;
                    // 重置lineWidth
                    lineWidth = childWidth;
                    lineHeight = childHeight;
                } else {
                    // 叠加当前高度
                    lineWidth += childWidth;
                    // 得到当前行最大高度
                    lineHeight = Math.max(lineHeight, childHeight);
                }
                // 遍历到最后一个元素
                if (i == cCount - 1) {
                    width = Math.max(lineWidth, width);
                    height += lineHeight;
                }
            } else {
                // A GONE last child still closes the final row here, so that row's height is
                // counted.
                if (i == cCount - 1) {
                    width = Math.max(lineWidth, width);
                    height += lineHeight;
                }
            }

        }

        // EXACTLY keeps the given size, while AT_MOST and UNSPECIFIED report the content size plus
        // padding, with no clamping to the given size.
        setMeasuredDimension(
                modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width + getPaddingLeft() + getPaddingRight(),
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height + getPaddingTop() + getPaddingBottom());

    }

    /**
     * 负责设置子控件的测量模型和大小根据所有子控件设置自己的宽和高
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The row lists are rebuilt on every layout pass from the current children and the sizes
        // measured in onMeasure.
        rows.clear();
        rowHeights.clear();
        rowWidths.clear();
        currentRow.clear();
        // 当前ViewGroup的宽度
        int width = getWidth();
        int lineWidth = 0;
        int lineHeight = 0;
        int cCount = getChildCount();
        // 记录当前位置,宽，高
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                MarginLayoutParams mlp = (MarginLayoutParams) child.getLayoutParams();
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                // 需要换行
                if (childWidth + lineWidth + mlp.leftMargin + mlp.rightMargin > width - getPaddingLeft()
                        - getPaddingRight()) {
                    // A child wider than the space always starts a new row; if it is the first
                    // child, an empty row of height 0 is recorded ahead of it, and the next child
                    // wraps as well, so it stays alone on its row.
                    rowHeights.add(lineHeight);
                    rows.add(currentRow);
                    rowWidths.add(lineWidth);

                    lineHeight = childHeight + mlp.topMargin + mlp.bottomMargin;
                    // lineWidth resets to 0 because the wrapping child's width, margins included,
                    // is added just below.
                    lineWidth = 0;
                    currentRow = new ArrayList<View>();
                }
                lineWidth += childWidth + mlp.leftMargin + mlp.rightMargin;
                lineHeight = Math.max(lineHeight, childHeight + mlp.topMargin + mlp.bottomMargin);
                currentRow.add(child);
            }
        }
        // 记录最后一行
        rowHeights.add(lineHeight);
        // The last row is closed after the loop, so rows always holds at least one entry, which is
        // empty when no child is visible.
        rowWidths.add(lineWidth);
        rows.add(currentRow);

        int left = getPaddingLeft();
        int top = getPaddingTop();

        /**
         * 得到总行数
         */
        int lineNum = rows.size();
        for (int i = 0; i < lineNum; i++) {
            // 当前行的所有的View
            currentRow = rows.get(i);
            lineHeight = rowHeights.get(i);
            int currentWidth = rowWidths.get(i);
            //根据gravity调整每行的起始left位置
            switch (gravity) {
                case GRAVITY_DEFAULT:
                    left = getPaddingLeft();
                    break;
                case GRAVITY_CENTER:
                    // Centering uses the width inside the padding. With a width of 300, a row of 240 and no
                    // padding, the row starts at 30; GRAVITY_END starts it at 60.
                    left = (width - getPaddingLeft() - getPaddingRight() - currentWidth) / 2 + getPaddingLeft();
                    break;
                case GRAVITY_END:
                    // GRAVITY_END puts the row flush against the right padding.
                    left = width - getPaddingRight() - currentWidth;
                    break;
            }
            // 遍历当前行
            for (int j = 0; j < currentRow.size(); j++) {
                View child = currentRow.get(j);
                if (child.getVisibility() != GONE) {
                    MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                    // Each child sits inside its margins, and left advances by its full width plus
                    // margins so the next child follows it.
                    int lc = left + lp.leftMargin;
                    int tc = top + lp.topMargin;
                    int rc = lc + child.getMeasuredWidth();
                    int bc = tc + child.getMeasuredHeight();

                    child.layout(lc, tc, rc, bc);
                    left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                }
            }
            // Rows stack by the height of each row's tallest child, margins included.
            top += lineHeight;
        }

    }

    /**
     * Sets the selected state only on children recorded by the one-argument addView.
     */
    public void setAllSelect(boolean isAllSelect) {
        for (View v : allChildren) {
            v.setSelected(isAllSelect);
        }
    }

}
