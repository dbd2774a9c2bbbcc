// Stand-in for XUI's EasyIndicator (XUI is not served by the registry), written for this app: a row of titles
// kept in step with a ViewPager that reports the tapped tab.
package com.xuexiang.xui.widget.tabbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Builds one equal-width TextView per title; a tap selects the tab, moves the pager and calls the
 * listener, while a pager swipe only updates the highlight.
 */
public class EasyIndicator extends LinearLayout {
    public interface onTabClickListener {
        void onTabClick(String title, int position);
    }

    private String[] titles = new String[0];
    private onTabClickListener listener;
    private ViewPager viewPager;
    private int selected;

    public EasyIndicator(Context context) {
        this(context, null);
    }

    public EasyIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabTitles(String[] tabTitles) {
        titles = tabTitles;
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView view = new TextView(getContext());
            view.setText(titles[i]);
            view.setGravity(Gravity.CENTER);
            view.setOnClickListener(v -> select(index, true));
            addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        refresh();
    }

    public void setOnTabClickListener(onTabClickListener listener) {
        this.listener = listener;
    }

    public void setViewPager(ViewPager pager, PagerAdapter adapter) {
        viewPager = pager;
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected = position;
                refresh();
            }
        });
    }

    private void select(int index, boolean fromClick) {
        selected = index;
        refresh();
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }
        if (fromClick && listener != null) {
            listener.onTabClick(titles[index], index);
        }
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView view = (TextView) getChildAt(i);
            view.setSelected(i == selected);
            view.setTextColor(i == selected ? Color.rgb(0xEA, 0x37, 0x21) : Color.rgb(0x66, 0x66, 0x66));
        }
    }
}
