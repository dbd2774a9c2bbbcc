package com.velvoza.hanggongefamily.widget.notice;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Children are laid out in one row from left to right. With loop set, the index wraps from the
 * last position to 0 and back, so the row never ends.
 */
public class LooperLayoutManager extends RecyclerView.LayoutManager {
    public static final String TAG = "LooperLayoutManager";
    /**
     * 是否循环
     */
    public boolean loop = true;

    /**
     * 仅在循环时支持横向滚动
     */
    @Override
    public boolean canScrollHorizontally() {
        return loop;
    }

    /**
     * 复写表示不支持纵向滚动
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }


    /**
     * 横向滚动， 则scrollBy会调用这里
     */
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        //填充
        int filled = fillEdge(dx, recycler, state);
        // Returning 0 leaves the offset unapplied, so the scroll stops.
        if (filled == 0) {
            //到头了
            return 0;
        }
        //移动
        offsetChildrenHorizontal(-filled);
        //回收
        removeInvisibleViews(dx, recycler, state);

        return filled;
    }

    /**
     * 填充边缘
     */
    public final int fillEdge(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (dx> 0) {
            // For dx > 0 the new view is placed right after the child at getChildCount()-1. For example, if
            // that child's right edge is 300 and the new view is 120 wide, it takes 300..420.
            View lastVisibleChild = getChildAt(getChildCount()-1);
            if (lastVisibleChild == null) {
                return 0;
            }
            int lastVisibleIndex = getPosition(lastVisibleChild);
            // When this edge already reaches getWidth(), nothing is added and the whole dx is reported.
            if (lastVisibleChild.getRight() >= getWidth()) {
                return dx;
            } else {
                View newChild;
                // At the index getItemCount() - 1, a looping layout wraps to position 0, while a non-looping
                // one returns 0 and stops.
                if (lastVisibleIndex == getItemCount() - 1) {
                    if (loop) {
                        newChild = recycler.getViewForPosition(0);
                    } else {
                        return 0;
                    }
                } else {
                    newChild = recycler.getViewForPosition(lastVisibleIndex + 1);
                }
                if (newChild == null) {
                    return dx;
                }
                addView(newChild);
                measureChildWithMargins(newChild, 0, 0);
                int width = getDecoratedMeasuredWidth(newChild);
                int height = getDecoratedMeasuredHeight(newChild);
                //布局
                layoutDecorated(newChild, lastVisibleChild.getRight(), 0, lastVisibleChild.getRight() + width, height);
            }

        } else {
            // dx == 0 also takes this branch.
            View firstVisibleChild = getChildAt(0);
            if (firstVisibleChild == null) {
                return 0;
            }
            int firstVisibleIndex = getPosition(firstVisibleChild);
            // A view is added before child 0 only while child 0's left edge is at or right of 0.
            // It ends at that edge, so a left of 10 and a width of 120 give -110..10.
            if (firstVisibleChild.getLeft() >= 0) {
                View newChild;
                if (firstVisibleIndex == 0) {
                    if (loop) {
                        newChild = recycler.getViewForPosition(getItemCount() - 1);
                    } else {
                        return 0;
                    }

                } else {
                    // 复用
                    newChild = recycler.getViewForPosition(firstVisibleIndex - 1);
                }
                if (newChild == null) {
                    return 0;
                }
                // (支持Decorator)
                addView(newChild, 0);
                // 测量
                measureChildWithMargins(newChild, 0, 0);
                // 计算坐标(支持Decorator)
                int width = getDecoratedMeasuredWidth(newChild);
                int height = getDecoratedMeasuredHeight(newChild);
                // 布局
                layoutDecorated(newChild, firstVisibleChild.getLeft() - width, 0, firstVisibleChild.getLeft(), height);
            } else {
                return dx;
            }
        }
        return dx;
    }

    /**
     * 移除不可见的view
     */
    public final void removeInvisibleViews(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // For dx > 0, children whose right edge is below 0 are removed. Otherwise, children whose
        // left edge is past getWidth() are removed.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View childView = getChildAt(i);
            if (childView != null) {
                if (dx > 0) {
                    if (childView.getRight() < 0) {
                        removeAndRecycleView(childView, recycler);
                        new StringBuilder().append( "循环: 移除 一个view " + " childCount=" + getChildCount());
                    }
                } else {
                    if (childView.getLeft() > getWidth()) {
                        removeAndRecycleView(childView, recycler);
                        new StringBuilder().append("循环: 移除 一个view " + " childCount=" + getChildCount());
                    }
                }
            }
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // 如果没有item，直接返回
        // 跳过preLayout，preLayout主要用于支持动画
        if (getItemCount() <= 0) {
            return;
        }
        if (state.isPreLayout()) {
            return;
        }
        // 移除所有view
        detachAndScrapAttachedViews(recycler);
        //填充
        int left = 0;
        // Filling starts at position 0 with left = 0 and stops once left passes getWidth(). With widths
        // of 200 and a getWidth() of 500, the lefts are 0, 200 and 400, and the third child ends at 600.
        for (int i = 0; i < getItemCount(); i++) {
            View newChild = recycler.getViewForPosition(i);
            addView(newChild);
            measureChildWithMargins(newChild, 0, 0);
            int width = getDecoratedMeasuredWidth(newChild);
            int height = getDecoratedMeasuredHeight(newChild);
            layoutDecorated(newChild, left, 0, left + width, height);
            left += width;
            if (left > getWidth()) {
                break;
            }
        }

    }

    /**
     * 生成默认的LayoutParams的实现，宽高分别为wrap_content
     */
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }


    public void setLoop(boolean loop) {
        this.loop = loop;
    }

}
