package com.velvoza.hanggongefamily.home.presenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

//可在滚动时中断惯性滚动的AppBarLayout行为
public class CustomBehavior extends AppBarLayout.Behavior {
    public OverScroller scroller;

    /**
     * This constructor never calls initScroller, so scroller stays null and onNestedPreScroll
     * skips the abort.
     */
    public CustomBehavior() {
        super();
    }

    public CustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    //通过反射用自己的OverScroller替换父类的mScroller对象
    public final void initScroller(Context context) {
        // Repeat calls keep the first OverScroller, so the parent's field is replaced at most
        // once.
        if (scroller != null) {
            return;
        }

        scroller = new OverScroller(context);
        try {
            // The fling's scroller is HeaderBehavior's field "scroller", three levels up (above
            // AppBarLayout.Behavior and BaseBehavior). If the lookup or the set throws, the exception
            // is ignored and the parent keeps its own scroller, while this field still holds the new one.
            Field mScrollerField = getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField("scroller");
            mScrollerField.setAccessible(true);
            mScrollerField.set(this, scroller);
        }catch (Exception e) {
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy,
                               int[] consumed) {
        //在普通滚动时，手动结束惯性滚动
        if (scroller != null && scroller.computeScrollOffset()) {
            // computeScrollOffset() is true while a fling is still running. Stopping it here lets
            // the new drag move the bar instead of competing with the fling.
            scroller.abortAnimation();
        }

        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        ev.getActionMasked();
        return super.onInterceptTouchEvent(parent, child, ev);
    }
}
