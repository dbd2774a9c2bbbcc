/*
 * Tracks the one SwipeLayout that is currently open, shared through the static holder's instance,
 * so only one item can be swiped open at a time. canSwipe allows a layout when nothing is open or
 * when it is the open one. closeCurrent closes that layout and clears it.
 */
package app.popup;

import com.velvoza.hanggongefamily.widget.SwipeLayout;

public class SwipeLayoutManager {

    public SwipeLayout openLayout;

    /**
     * Public, so instances apart from the shared one can exist, each with its own openLayout.
     */
    public SwipeLayoutManager () {}

    public void closeCurrent() {
        if (openLayout != null) {
            openLayout.close();
            openLayout = null;
        }
    }

    public static SwipeLayoutManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public boolean isCurrent(SwipeLayout swipeLayout) {
        return swipeLayout == openLayout;
    }

    // 没有已打开的项，或者就是当前打开的项时才允许滑动
    public boolean canSwipe(SwipeLayout swipeLayout) {
        if (isCurrent(swipeLayout)) {
            return true;
        }
        return openLayout == null;
    }

    /**
     * Replaces the tracked layout without closing the one it replaces.
     */
    public void setOpenLayout(SwipeLayout openLayout) {
        this.openLayout = openLayout;
    }

    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialised, which happens on the first
         * getInstance call; JVM class initialisation runs this once.
         */
        public static final SwipeLayoutManager instance = new SwipeLayoutManager();

        public static SwipeLayoutManager getInstance() {
            return instance;
        }
    }
}
