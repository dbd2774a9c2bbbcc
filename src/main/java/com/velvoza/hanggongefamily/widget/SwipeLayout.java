/*
 * Lets a list row slide its content left to uncover a delete view behind it, then snaps the row
 * open or shut on release. Interception passes the down event to the children and takes over once
 * the finger moves more than 10 px sideways; onTouchEvent then drags the content within the delete
 * view's width. Opening registers the row with SwipeLayoutManager, and a touch that barely moved
 * is reported to the click listener. The two views are read by position when inflation finishes,
 * so the layout must declare both children.
 */
package com.velvoza.hanggongefamily.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.popup.SwipeLayoutManager;

/**
 * A row that slides left to show a delete button: the first child is the content, the second the
 * delete view behind it on the right. Only one row stays open at a time (SwipeLayoutManager).
 */
public class SwipeLayout extends FrameLayout {
    private View contentView;
    private View deleteView;
    private float downX;
    private float startTranslation;
    private SwipeItemClickListener clickListener;

    /** A tap on the row (a touch that didn't drag it). */
    public interface SwipeItemClickListener {
        void onSwipeLayoutClick();
    }

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = getChildAt(0);
        deleteView = getChildAt(1);
        // the content is drawn over the delete view
        contentView.bringToFront();
    }

    public View getContentView() {
        return contentView;
    }

    public void setOnSwipeLayoutClickListener(SwipeItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public View getDeleteView() {
        return deleteView;
    }

    public void open() {
        // Shifting by the full negative width uncovers the whole delete view; the row is then
        // recorded as the open one.
        contentView.setTranslationX(-deleteView.getWidth());
        SwipeLayoutManager.getInstance().setOpenLayout(this);
    }

    public void close() {
        contentView.setTranslationX(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            startTranslation = contentView.getTranslationX();
            // Returning false on down lets the children still receive taps; the start point and
            // offset are kept for a later drag.
            return false;
        }
        // Only a move of more than 10 px horizontally, in either direction, takes the gesture away
        // from the children.
        return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > 10;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        SwipeLayoutManager manager = SwipeLayoutManager.getInstance();
        // When the manager does not allow this row to swipe, the row closes the currently open one
        // and declines the whole gesture.
        if (!manager.canSwipe(this)) {
            manager.closeCurrent();
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startTranslation = contentView.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = startTranslation + ev.getX() - downX;
                // The offset is clamped between minus the delete width and zero: with a 200 px
                // delete view and a start at 0, moving 250 px left gives -200 and moving right
                // gives 0.
                contentView.setTranslationX(Math.max(-deleteView.getWidth(), Math.min(0, x)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release within 10 px of the down point counts as a tap, and the snap below
                // still runs after it.
                if (clickListener != null && ev.getAction() == MotionEvent.ACTION_UP && Math.abs(ev.getX() - downX) <= 10) {
                    clickListener.onSwipeLayoutClick();
                }
                // Past half the delete width the row snaps open: with a 200 px delete view, a
                // release at -120 opens it and a release at -80 closes it.
                if (contentView.getTranslationX() < -deleteView.getWidth() / 2f) {
                    open();
                } else {
                    close();
                    // The manager is cleared only when this row is the one it holds, so closing
                    // this row never forgets a different open row.
                    if (manager.isCurrent(this)) {
                        manager.setOpenLayout(null);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
