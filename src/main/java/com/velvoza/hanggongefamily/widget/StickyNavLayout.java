/*
 * Vertical LinearLayout that scrolls itself by at most stickyOffset pixels (the measured height of
 * stickyLayout) before passing vertical drags to recyclerView. onInterceptTouchEvent takes drags
 * past touchSlop while not pinned, or downward drags at the list's top while pinned. onTouchEvent
 * then moves the layout with scrollBy, and on release flings it through the OverScroller, which
 * computeScroll replays frame by frame. Positions pass through scrollTo, which, unless
 * bypassScrollClamp is set, clamps them and sets atStickyPoint only when scrollY equals
 * stickyOffset. dispatchTouchEvent and onTouchEvent restart the gesture with a synthesized
 * ACTION_DOWN when control should move between the layout and the list.
 */
package com.velvoza.hanggongefamily.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class StickyNavLayout extends LinearLayout {
    public Context context;
    /**
     * Y of the last handled event in view coordinates; dispatchTouchEvent, onInterceptTouchEvent
     * and onTouchEvent all write it, so each dy is measured from whichever of them saw the
     * previous event.
     */
    public int lastTouchY;
    public int touchSlop;
    public VelocityTracker velocityTracker;
    public int maxFlingVelocity;
    public int minFlingVelocity;
    public OverScroller scroller;

    public int contentHeight = 0; //总滚动高度
    public int viewportHeight = 0; //可见高度
    public LinearLayout headerLayout; //吸顶前布局
    public LinearLayout stickyLayout; //吸顶布局
    public RecyclerView recyclerView;

    public int stickyOffset; // 吸顶高度偏移
    //是否处于吸顶点
    public boolean atStickyPoint = false;
    /**
     * Set when a pinned downward drag has been restarted as a fresh gesture, so dispatchTouchEvent
     * does this only once; onTouchEvent clears it when a drag pins the layout again.
     */
    public boolean handedToChild = false;

    /**
     * One-shot flag read by scrollTo: the next scrollTo applies its position unclamped, clears the
     * flag and marks the layout as not pinned.
     */
    public boolean bypassScrollClamp = false;

    public StickyNavLayout(Context context) {
        this(context, null);
    }

    /**
     * Starts an animated scroll from the current scrollY, bounded to 0..stickyOffset. The velocity
     * is negated because a downward finger velocity must lower scrollY, and invalidate makes
     * computeScroll run.
     */
    public final void fling(int velocityY) {
        scroller.fling(0, getScrollY(), 0, -velocityY, 0, 0, 0,
                stickyOffset);
        invalidate();
    }

    public final void init(Context context, AttributeSet attrs) {
        this.context = context;
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        scroller = new OverScroller(context);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            // Each frame routes the scroller position through scrollTo, so the fling is clamped
            // too and updates atStickyPoint; invalidate schedules the next frame until
            // computeScrollOffset returns false.
            scrollTo(0, scroller.getCurrY());
            invalidate();
        }
    }

    public final void obtainVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int actionY = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = actionY;
                break;
            case MotionEvent.ACTION_MOVE:
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                View firstChild = recyclerView.getChildAt(layoutManager.findFirstVisibleItemPosition());
                // Pinned, dragging down, with the first visible child's top at 0: restart the
                // gesture so onInterceptTouchEvent sees a new ACTION_DOWN and can take the drag
                // from the list.
                if (atStickyPoint && actionY - lastTouchY > 0 && firstChild != null && firstChild.getTop() == 0 && !handedToChild) {
                    // Set before the recursive calls below, so they fall through to super instead
                    // of entering this branch again.
                    handedToChild = true;
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    // The copy is taken after the action was changed, so it is switched back to
                    // ACTION_DOWN; the original goes out as ACTION_CANCEL first so children end
                    // their current gesture.
                    MotionEvent event = MotionEvent.obtain(ev);
                    dispatchTouchEvent(ev);
                    event.setAction(MotionEvent.ACTION_DOWN);
                    boolean handled = dispatchTouchEvent(event);
                    event.recycle();
                    return handled;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public final void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public void snapToState() {
        // scrollBy goes through scrollTo, so the first scroll call below consumes this flag and
        // skips clamping. If no branch scrolls, the flag is cleared at the end of this method.
        bypassScrollClamp = true;
        int state = getState();
        if (contentHeight < viewportHeight) {
            scrollBy(0, -getScrollY());
            return;
        }
        // Applies only when the content can scroll less than stickyOffset; e.g. contentHeight 700,
        // viewportHeight 600 and stickyOffset 150 give a range of 100, which is below 150.
        if (contentHeight - viewportHeight < stickyOffset) {
            if (state == 3) {
                if (getScrollY() + viewportHeight > contentHeight) {
                    // Pinned at 150: 150 + 600 > 700, so the layout moves to 700 - 600 = 100.
                    scrollTo(0, contentHeight - viewportHeight);
                }
            } else if (state == 2) {
                if (getScrollY() + viewportHeight > contentHeight) {
                    // At 120: 120 + 600 - 700 = 20, so scrollBy(0, -20) also lands on 100.
                    scrollBy(0, -(getScrollY() + viewportHeight - contentHeight));
                }
            }
        }
        bypassScrollClamp = false;
    }

    /**
     * 获取滚动状态：
     * 1. 初始状态，最顶部（已滑动到顶部）
     * 2. 正在滑动状态
     * 3. 产生吸顶效果状态（已滑动到不可再滑区域）
     */
    public int getState() {
        int state = -1;
        // Each test overwrites the previous result when it holds, so the last matching test
        // decides the state.
        state = getScrollY() == 0 ? 1 : state;
        state = getScrollY() < stickyOffset ? 2 : state;
        state = getScrollY() >= stickyOffset ? 3 : state;
        return state;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int actionY = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = actionY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Act only past touchSlop. Intercept when not pinned, or when pinned and dragging
                // down while the first visible position is 0 and that child's top is 0.
                if (Math.abs(actionY - lastTouchY) > touchSlop) {
                    LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                    //判断RecyclerView是否到顶部
                    View firstChild = recyclerView.getChildAt(layoutManager.findFirstVisibleItemPosition());
                    if (!atStickyPoint || (atStickyPoint && actionY - lastTouchY > 0 && firstChild != null && layoutManager.findFirstVisibleItemPosition() == 0 && firstChild.getTop() == 0)) {
                        obtainVelocityTracker();
                        velocityTracker.addMovement(ev);
                        // Resetting the baseline here makes onTouchEvent's first dy start from
                        // this event instead of including the slop distance.
                        lastTouchY = actionY;
                        return true;
                    } else {
                        // Without interception the baseline still moves, so the next slop check is
                        // measured from this event.
                        lastTouchY = actionY;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                releaseVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                releaseVelocityTracker();
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // E.g. measured height 1920, header 200 and sticky 150 give viewportHeight 1570, and the
        // list is sized to 1720.
        viewportHeight= getMeasuredHeight() - headerLayout.getMeasuredHeight()
                - stickyLayout.getMeasuredHeight();
        LayoutParams layoutParams = (LayoutParams) recyclerView.getLayoutParams();
        // Children are already measured at this point, so this height takes effect on a later
        // measure pass.
        layoutParams.height = getMeasuredHeight() - headerLayout.getMeasuredHeight();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The sticky layout's height is both the maximum scroll distance and the pinned position
        // tested by scrollTo and onTouchEvent.
        stickyOffset=stickyLayout.getMeasuredHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event reaching this method is recorded, including events that arrive without a
        // prior intercept.
        obtainVelocityTracker();
        velocityTracker.addMovement(event);
        int actionY = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastTouchY = actionY;
                // Returning true on ACTION_DOWN keeps the rest of the gesture coming to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                int dy = actionY - lastTouchY;
                // A finger moving down (dy > 0) lowers scrollY; scrollTo clamps the result.
                scrollBy(0, -dy);
                if (getScrollY() == stickyOffset) {
                    if (dy < 0) {
                        // Reaching the pinned point while dragging up: the event is resent as
                        // ACTION_DOWN so the list starts its own gesture, and handedToChild is
                        // cleared so a later downward drag can be handed back.
                        event.setAction(MotionEvent.ACTION_DOWN);
                        dispatchTouchEvent(event);
                        handedToChild = false;
                    }
                }
                lastTouchY = actionY;
                break;
            case MotionEvent.ACTION_UP:
                // Velocity is in pixels per second, capped at maxFlingVelocity; releases at or
                // below minFlingVelocity do not fling.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocityY = (int) velocityTracker.getYVelocity();
                if (Math.abs(velocityY) > minFlingVelocity) {
                    fling(velocityY);
                }
                releaseVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                releaseVelocityTracker();
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void scrollTo(int x, int y) {
        if (bypassScrollClamp) {
            super.scrollTo(x, y);
            bypassScrollClamp = false;
            atStickyPoint = false;
            return;
        }
        // Clamps in order: not below 0, to 0 when the content is shorter than the viewport, at
        // most contentHeight - viewportHeight when that is positive, and at most stickyOffset.
        // E.g. contentHeight 1000, viewportHeight 600, stickyOffset 150: y = 500 becomes 400, then
        // 150.
        if (y < 0) {
            y = 0;
        }
        if (contentHeight < viewportHeight) {//内容不足可见高度时不滚动
            y = 0;
        }
        if (y > contentHeight - viewportHeight && contentHeight - viewportHeight > 0) {
            y = contentHeight - viewportHeight;
        }
        if (y > stickyOffset) {
            y = stickyOffset;
        }
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
        // Recomputed on every clamped call, even when the position did not change.
        if(getScrollY()==stickyOffset){
            atStickyPoint = true;
        }else{
            atStickyPoint = false;
        }
    }

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public static int dpToPx(Context context, float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before truncation rounds non-negative values to the nearest pixel; e.g. 50dp
        // at density 2.625 gives 131.25 + 0.5, truncated to 131.
        return (int) (valueInDp * metrics.density + 0.5f);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setContentHeight(int contentHeight) {
        // The argument is multiplied by the pixel size of 50dp, using the context stored by init;
        // e.g. 10 at density 3 gives 10 * 150 = 1500.
        this.contentHeight = contentHeight * dpToPx(context, 50f);
    }
}
