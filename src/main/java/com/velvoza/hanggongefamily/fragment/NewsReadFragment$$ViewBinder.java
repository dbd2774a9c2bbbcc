/*
 * Wires NewsReadFragment to its inflated layout. bind looks up each required view through the
 * finder and stores the swipe layout, the list and three tab labels in the fragment's fields. It
 * also routes clicks on the three tabs and on the contribute view to the matching fragment
 * methods. unbind clears the same five fields, and the click listeners stay on the views.
 */
package com.velvoza.hanggongefamily.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvoza.hanggongefamily.R;

public class NewsReadFragment$$ViewBinder<T extends NewsReadFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The third argument names the field for the finder, and castView returns the view already
        // typed for that field.
        target.mSwipeToLoadLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipe_to_load_layout, "field 'mSwipeToLoadLayout'"), R.id.swipe_to_load_layout, "field 'mSwipeToLoadLayout'");
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        View view;
        // One lookup serves both the field and the click handler, so the description string names
        // both.
        view = (View) finder.findRequiredView(source, R.id.tv_read_city, "field 'mReadCity' and method 'readCity'");
        target.mReadCity = (TextView) finder.castView(view, R.id.tv_read_city, "field 'mReadCity'");
        // The debouncing listener passes the click to doClick, which calls the fragment's tab
        // handler; the fragment itself ignores a click on the tab that is already selected.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.readCity();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_read_book, "field 'mReadBook' and method 'readBook'");
        target.mReadBook = (TextView) finder.castView(view, R.id.tv_read_book, "field 'mReadBook'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.readBook();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_read_people, "field 'mReadPeople' and method 'readPeople'");
        target.mReadPeople = (TextView) finder.castView(view, R.id.tv_read_people, "field 'mReadPeople'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.readPeople();
            }
        });
        // The contribute view has no field, only a click handler, so unbind has nothing to clear
        // for it.
        view = (View) finder.findRequiredView(source, R.id.tv_contribute, "method 'contribute'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.contribute();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mSwipeToLoadLayout = null;
        target.mRecyclerView = null;
        target.mReadCity = null;
        target.mReadBook = null;
        target.mReadPeople = null;
    }
}
