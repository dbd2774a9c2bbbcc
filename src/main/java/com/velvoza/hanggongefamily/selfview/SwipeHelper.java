package com.velvoza.hanggongefamily.selfview;

import app.popup.SwipeLayoutManager;

/**
 * The older screens' handle on the one open swipe row, kept by {@link SwipeLayoutManager}.
 */
public class SwipeHelper {
    private static final SwipeHelper instance = new SwipeHelper();

    public static SwipeHelper getInstance() {
        return instance;
    }

    /** Closes the open row, if any. */
    public void closeAll() {
        SwipeLayoutManager.getInstance().closeCurrent();
    }

    public void closeCurrentLayout() {
        SwipeLayoutManager.getInstance().closeCurrent();
    }
}
