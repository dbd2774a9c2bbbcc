/*
 * Scrolls its content by itself. A PollTask posted on the view scrolls by 2 pixels, then posts
 * itself again 12 ms later, for as long as both polling and started are true. startPolling and
 * stopPolling begin and cancel that chain, and touches pause it on press and restart it on release
 * once scrolling has been started. The task holds the view through a weak reference, so a queued
 * post does not keep a discarded view alive.
 */
package com.velvoza.hanggongefamily.widget.notice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerView extends RecyclerView {
    public boolean polling;//控制开始和停止
    public boolean started;
    public static final long POLL_INTERVAL_MS = 12;
    public PollTask pollTask = new PollTask(this);

    // 弱引用持有视图，定时滚动
    public static class PollTask implements Runnable {
        public final WeakReference<AutoPollRecyclerView> viewRef;

        public PollTask(AutoPollRecyclerView rv) {
            viewRef = new WeakReference<>(rv);
        }

        @Override
        public void run() {
            // If the scroll throws IllegalStateException, the repost is skipped, and the chain
            // stays stopped until startPolling runs again.
            try {
                AutoPollRecyclerView rv = viewRef.get();
                if (rv != null) {
                    if (rv.polling && rv.started) {
                        // At 2 pixels every 12 ms, the content moves about 167 pixels per second;
                        // RecyclerView ignores any axis that the layout manager cannot scroll.
                        rv.scrollBy(2, 2);
                        rv.postDelayed(rv.pollTask, POLL_INTERVAL_MS);
                    }
                }
            } catch (IllegalStateException e) {
                new StringBuilder().append(" IllegalStateException ").append(e);
            }
        }
    }


    public void startPolling() {
        //如果在播放移除 先
        if (polling) {
            // Removing the pending task first keeps a single chain running; otherwise each call
            // would add another chain and multiply the speed.
            stopPolling();
        }
        polling = true;
        started = true;
        postDelayed(pollTask, POLL_INTERVAL_MS);
    }

    public void stopPolling() {
        polling = false;
        removeCallbacks(pollTask);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (polling) {
                    stopPolling();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // stopPolling leaves started set, so releasing a touch resumes scrolling only if
                // scrolling had been started before.
                if (started) {
                    startPolling();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public static boolean isPolling(AutoPollRecyclerView autoPollRecyclerView) {
        return autoPollRecyclerView.polling;
    }

    public static boolean isStarted(AutoPollRecyclerView autoPollRecyclerView) {
        return autoPollRecyclerView.started;
    }

    public static PollTask getPollTask(AutoPollRecyclerView autoPollRecyclerView) {
        return autoPollRecyclerView.pollTask;
    }
}
