package com.velvoza.hanggongefamily.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** A ScrollView whose screen is told of its scroll position through ScrollViewListener. */
public class ObservableScrollView extends ScrollView {

    public interface ScrollViewListener {
        void onScroll(ObservableScrollView scrollView, int x, int y, int oldX, int oldY);
    }

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
