/*
 * Shows guide views one at a time. Callers enqueue views, may set a completion callback, then call
 * showNext to start. For each view it shows, the queue saves that view's own dismiss listener and
 * installs itself in its place. A dismiss or skip is then passed to the saved listener before the
 * next view is shown. When the queue is empty, the completion callback fires.
 */
package app.guide;

import com.xuexiang.xui.widget.guidview.GuideCaseView;

import java.util.LinkedList;
import java.util.Queue;

public class GuideQueue implements DismissListener {
    public Queue<GuideCaseView> queue = new LinkedList<>();
    public GuideCaseView currentView;

    public CompleteListener completeListener;
    public DismissListener dismissListener = null;

    @Override
    public void onDismiss(String tag) {
        if (dismissListener != null) dismissListener.onDismiss(tag);
        showNext();
    }

    @Override
    public void onSkip(String tag) {
        if (dismissListener != null) dismissListener.onSkip(tag);
        showNext();
    }

    public void cancel(boolean dismissCurrent) {
        if (dismissCurrent && currentView != null)
            currentView.hide();
        if (!queue.isEmpty()) queue.clear();
    }

    public void showNext() {
        if (!queue.isEmpty()) {
            currentView = queue.poll();
            // Overwritten on each step, so it holds the listener of the view most recently shown
            // and may be null.
            dismissListener = currentView.getDismissListener();
            currentView.setDismissListener(this);
            currentView.show();
        } else {
            if (completeListener != null)
                completeListener.onComplete();
        }
    }

    public GuideQueue enqueue(GuideCaseView guideCaseView) {
        queue.add(guideCaseView);
        return this;
    }

    public GuideQueue setOnCompleteListener(CompleteListener completeListener) {
        this.completeListener = completeListener;
        return this;
    }
}
