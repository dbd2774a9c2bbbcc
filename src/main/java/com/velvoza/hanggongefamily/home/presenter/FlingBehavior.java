/*
 * Adjusts how an AppBarLayout reacts to flings. onNestedPreScroll records whether the latest
 * nested scroll had positive dy, and onNestedFling reads that flag to force the fling velocity's
 * sign to match. For a negative velocity coming from a RecyclerView, the first child's adapter
 * position then decides the consumed flag before the parent behavior runs. The flag is only
 * meaningful once at least one pre-scroll has arrived before the fling.
 */
package com.velvoza.hanggongefamily.home.presenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public class FlingBehavior extends AppBarLayout.Behavior {

    public static final int FLING_THRESHOLD = 3;
    /**
     * False until the first pre-scroll, so a positive fling before any scroll is turned negative.
     */
    public boolean isScrollingDown;

    public FlingBehavior() {
        super();
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX,
                                  float velocityY, boolean consumed) {
        //1.根据上次滚动方向修正velocityY的符号
        if (velocityY > 0 && !isScrollingDown || velocityY < 0 && isScrollingDown) {
            // Example: isScrollingDown true and velocityY -1200 becomes 1200; with the flag false,
            // 800 becomes -800. A zero velocity matches neither test and is left alone.
            velocityY *= -1;
        }
        //2.列表首个可见项的位置超过阈值时，标记为已消费
        if (target instanceof RecyclerView && velocityY < 0) {
            final RecyclerView recyclerView = (RecyclerView) target;
            final View firstChild = recyclerView.getChildAt(0);
            final int childAdapterPosition = recyclerView.getChildAdapterPosition(firstChild);
            // Only negative velocities reach here. The fling is marked consumed when the position
            // of the first child is above 3: a position of 4 counts, 3 does not.
            consumed = childAdapterPosition > FLING_THRESHOLD;
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy,
                               int[] consumed) {
        // The flag is written after the parent handles the scroll and is read by the next
        // onNestedFling.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        //判断当前是否是向下滑动
        isScrollingDown = dy > 0;
    }
}
