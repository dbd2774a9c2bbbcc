/*
 * A NestedScrollView that lets the list inside the selected fragment take vertical drags once this
 * view has scrolled to the bottom of its last child, and reports scroll changes to a listener. The
 * caller supplies the fragment list with setFragments, the selected index with setPosition and
 * optionally a type. getRecyclerView uses position and type to cast the fragment at that index and
 * read its mRecyclerView. The last child must be a FrameLayout, because onInterceptTouchEvent
 * casts it to measure how far the content reaches below the viewport.
 */
package com.velvoza.hanggongefamily.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.velvoza.hanggongefamily.home.fragment.NewsCommonFragment;
import com.velvoza.hanggongefamily.home.fragment.NewsHeadFragment;
import com.velvoza.hanggongefamily.home.fragment.NewsMultiFragment;
import com.velvoza.hanggongefamily.oldservice.fragment.LawHotFragment;
import com.velvoza.hanggongefamily.oldservice.fragment.LawyerAreaFragment;

import java.util.List;

public class TopHolderScrollView extends NestedScrollView {
    public Context context;
    public int touchSlop;
    public int lastRawY;
    public List<Fragment> fragments;

    public int position=0;
    /**
     * Initial value for the comparison in onScrollChanged; a first change is reported unless its
     * old offset equals this value.
     */
    public int lastScrollY = -10000;
    public OnScrollListener scrollListener;
    /**
     * 999 selects the news fragments in getRecyclerView; any other value selects the law fragments
     * for indexes 0 and 1.
     */
    public int type=999;
    public TopHolderScrollView(Context context) {
        this(context, null);
    }

    public TopHolderScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopHolderScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.context = context;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public int computeVerticalScrollRange() {
        // Only delegates; the lint suppression covers overriding this library-restricted method.
        return super.computeVerticalScrollRange();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Distance from the viewport's bottom edge to the last child's bottom; e.g. bottom 3000,
        // height 1800 and scrollY 1200 give 0, meaning the view is fully scrolled.
        int top = ((FrameLayout) getChildAt(getChildCount() - 1)).getBottom() - (getHeight() + getScrollY());
        switch (action) {//判断触摸模式
            case MotionEvent.ACTION_MOVE:
                if (top == 0&&getRecyclerView(position)!=null ) {//满足下滑滑动状态
                    // At the end with a list present: never intercept while the list has nested
                    // scrolling enabled; otherwise intercept only when NestedScrollView would.
                    if (getRecyclerView(position).isNestedScrollingEnabled() || !super.onInterceptTouchEvent(ev)) {
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    return super.onInterceptTouchEvent(ev);
                }
            case MotionEvent.ACTION_DOWN:
                lastRawY = (int)ev.getRawY();
                return super.onInterceptTouchEvent(ev);
            default:
                return super.onInterceptTouchEvent(ev);
        }
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    public interface OnScrollListener {
        void onScrolled(int currentY);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Compares the previous call's old offset with this call's, so a callback whose oldt
        // repeats the last one is not reported.
        if (scrollListener != null && lastScrollY != oldt) {
            scrollListener.onScrolled(t);
        }
        lastScrollY = oldt;
    }

    public MyRecyclerView getRecyclerView(int position){
        MyRecyclerView myRecyclerView=null;
        // Indexes 0, 1 and 3 map to fragment types; any other index returns null, and
        // onInterceptTouchEvent then uses the default handling. A fragment of another type at a
        // mapped index throws ClassCastException, and a null fragments list throws
        // NullPointerException.
        switch (position){
            case 0:
                if(type!=999){
                    myRecyclerView=((LawHotFragment)fragments.get(position)).mRecyclerView;
                }else{
                    myRecyclerView=((NewsHeadFragment)fragments.get(position)).mRecyclerView;
                }

                break;
            case 1:
                if(type!=999){
                    myRecyclerView=((LawyerAreaFragment)fragments.get(position)).mRecyclerView;
                }else {
                    myRecyclerView = ((NewsMultiFragment) fragments.get(position)).mRecyclerView;
                }
                break;
            case 3:
                myRecyclerView=((NewsCommonFragment)fragments.get(position)).mRecyclerView;
                break;
        }
        return myRecyclerView;
    }

    public void setPosition(int position){
        this.position=position;
    }

    public void setType(int type){
        this.type=type;
    }
}
