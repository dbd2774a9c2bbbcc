/*
 * Lets an AppBarLayout pick up flings that come from RecyclerViews in a CoordinatorLayout.
 * onNestedFling lazily attaches one AppBarScrollListener per list, stores the fling velocity in
 * it, and marks the fling consumed while the list's summed dy is positive. The listener adds up
 * every onScrolled dy. Once that sum drops to zero or below while the user is not dragging, it
 * calls the behavior's onNestedFling again with the saved velocity and consumed false. The
 * listener holds the layouts and the behavior only through weak references.
 */
package com.velvoza.hanggongefamily.home.presenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;
import java.util.Map;

/**
 * 为每个RecyclerView记录滚动距离，并在未拖动时把惯性滑动转交给AppBarLayout
 */
public class RecyclerViewAppBarBehavior extends AppBarLayout.Behavior {

    /**
     * Keyed weakly by list instance, one listener per RecyclerView. An entry goes away once its
     * list is no longer referenced elsewhere.
     */
    public Map<RecyclerView, AppBarScrollListener> scrollListeners;

    public RecyclerViewAppBarBehavior() {
        super();
        // Both constructors create the map, because onNestedFling reads it without a null check.
        scrollListeners = new WeakHashMap<>();
    }

    public RecyclerViewAppBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollListeners = new WeakHashMap<>();
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX,
                                  float velocityY, boolean consumed) {
        if (target instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) target;
            AppBarScrollListener scrollListener = scrollListeners.get(recyclerView);
            // The first fling from a list creates its listener and adds it to the list. Later flings
            // reuse the stored one, so addOnScrollListener runs once per list.
            if (scrollListener == null) {
                scrollListener = new AppBarScrollListener(coordinatorLayout, child, this);
                scrollListeners.put(recyclerView, scrollListener);
                recyclerView.addOnScrollListener(scrollListener);
            }
            // Overwritten on every fling, so a later replay uses the most recent velocity.
            scrollListeners.get(recyclerView).setLastFlingVelocity(velocityY);
            //列表已向下滚动过时，消费该事件
            consumed = scrollListeners.get(recyclerView).getTotalDy() > 0;
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }


    /**
     * Lives as long as its RecyclerView keeps it registered; it is never removed from the list.
     */
    public static class AppBarScrollListener extends RecyclerView.OnScrollListener {
        public WeakReference<CoordinatorLayout> coordinatorRef;
        public WeakReference<AppBarLayout> appBarRef;
        public WeakReference<RecyclerViewAppBarBehavior> behaviorRef;
        public boolean isDragging;
        /**
         * Running sum of vertical scroll since the listener was attached, e.g. +300 then -300
         * gives 0.
         */
        public int totalDy;
        public float lastFlingVelocity;

        public AppBarScrollListener(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout,
                             RecyclerViewAppBarBehavior behavior) {
            coordinatorRef = new WeakReference<>(coordinatorLayout);
            appBarRef = new WeakReference<>(appBarLayout);
            behaviorRef = new WeakReference<>(behavior);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            totalDy += dy;
            // While the sum is positive nothing is replayed. Example: dy of +120 then -150 leaves
            // -30, so the check below runs.
            if (totalDy > 0) {
                return;
            }
            // The replay runs only when none of the weak references has been cleared. Re-entering
            // onNestedFling stores the same velocity again and recomputes consumed from the sum,
            // which is now 0 or less, so it is false.
            if (!isDragging && appBarRef.get() != null && coordinatorRef.get() != null &&
                    behaviorRef.get() != null) {
                //手动触发behavior的onFling，不消费该fling
                behaviorRef.get().onNestedFling(
                        coordinatorRef.get(), appBarRef.get(), recyclerView, 0, lastFlingVelocity, false);
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // True only in SCROLL_STATE_DRAGGING. Settling and idle both clear it, so scroll that
            // comes from a fling can trigger the replay.
            isDragging = newState == RecyclerView.SCROLL_STATE_DRAGGING;
        }

        public void setLastFlingVelocity(float velocityY) {
            lastFlingVelocity = velocityY;
        }

        public int getTotalDy() {
            return totalDy;
        }
    }
}
