/*
 * Builds one equal-width, centred title per page in a horizontal row and ties the row to a
 * ViewPager in both directions. A tap moves the pager to that title's index, and the pager's page
 * changes recolour the titles through select. initData replaces any earlier titles, but each call
 * adds another page listener to the pager.
 */
package com.velvoza.hanggongefamily.widget.microblogline;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of titles over a ViewPager: tapping a title shows its page, and the current page's title is
 * highlighted.
 */
public class ViewPagerTitle extends LinearLayout {
    public TextView[] titleViews = new TextView[0];

    public ViewPagerTitle(Context context) {
        this(context, null);
    }

    public ViewPagerTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void initData(String[] titles, final ViewPager viewPager, int defaultIndex) {
        removeAllViews();
        titleViews = new TextView[titles.length];
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView tv = new TextView(getContext());
            tv.setText(titles[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 24, 0, 24);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
            // A zero width with weight 1 splits the row evenly among the titles.
            addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            titleViews[i] = tv;
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // select is also called directly, because ViewPager does not report onPageSelected when
        // the requested item is already the current one.
        viewPager.setCurrentItem(defaultIndex);
        select(defaultIndex);
    }

    public void select(int position) {
        for (int i = 0; i < titleViews.length; i++) {
            // The title at the matching index gets the highlight colour and every other title is
            // grey; a position out of range leaves all titles grey.
            titleViews[i].setTextColor(i == position ? Color.parseColor("#D32F2F") : Color.parseColor("#666666"));
        }
    }
}
