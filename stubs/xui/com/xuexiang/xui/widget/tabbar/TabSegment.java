// Stand-in for XUI's TabSegment (XUI is not served by the registry), written for this app: a row of titled tabs
// kept in step with a ViewPager; a tapped tab selects its page.
package com.xuexiang.xui.widget.tabbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class TabSegment extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    public static class Tab {
        final CharSequence text;

        public Tab(CharSequence text) {
            this.text = text;
        }
    }

    private final LinearLayout row;
    private final List<Tab> tabs = new ArrayList<>();
    private ViewPager viewPager;
    private int mode = MODE_SCROLLABLE;
    private int selected = -1;

    public TabSegment(Context context) {
        this(context, null);
    }

    public TabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public TabSegment addTab(Tab tab) {
        tabs.add(tab);
        final int index = tabs.size() - 1;
        TextView view = new TextView(getContext());
        view.setText(tab.text);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        view.setOnClickListener(v -> selectTab(index));
        row.addView(view, layoutParams());
        if (selected < 0) {
            selectTab(0);
        } else {
            refresh();
        }
        return this;
    }

    private LinearLayout.LayoutParams layoutParams() {
        return mode == MODE_FIXED
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    public void setMode(int mode) {
        this.mode = mode;
        setFillViewport(mode == MODE_FIXED);
        for (int i = 0; i < row.getChildCount(); i++) {
            row.getChildAt(i).setLayoutParams(layoutParams());
        }
    }

    /**
     * useAdapterTitle is ignored in this stub, so no tabs come from the adapter's page titles and
     * tabs appear only through addTab, unlike XUI, which builds its tabs from the adapter's titles
     * when this flag is true.
     */
    public void setupWithViewPager(ViewPager pager, boolean useAdapterTitle) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected = position;
                refresh();
            }
        });
        if (selected >= 0 && pager.getAdapter() != null && selected < pager.getAdapter().getCount()) {
            pager.setCurrentItem(selected, false);
        }
    }

    public void selectTab(int index) {
        selected = index;
        refresh();
        if (viewPager != null && viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index);
        }
    }

    public int getSelectedIndex() {
        return selected;
    }

    private void refresh() {
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView view = (TextView) row.getChildAt(i);
            view.setSelected(i == selected);
            view.setTextColor(i == selected ? Color.rgb(0xEA, 0x37, 0x21) : Color.rgb(0x66, 0x66, 0x66));
        }
    }
}
