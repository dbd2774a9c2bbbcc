/*
 * Fills and clears the five view fields of OverTimeMoneyAdapter's row holder: bind finds the swipe
 * layout and the date, type, time and money text views in the source by id and casts each into its
 * field, and unbind nulls the same five.
 */
package com.velvoza.hanggongefamily.adapter;

import android.view.View;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.SwipeLayout;

public class OverTimeMoneyAdapter$THolder$$ViewBinder<T extends OverTimeMoneyAdapter.THolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The swipe layout is cast to the project's SwipeLayout type, so the view with
        // R.id.swipe_layout in item_slide_delete must be that widget.
        view = finder.findRequiredView(source, R.id.swipe_layout, "field 'mSwipeLayout'");
        target.mSwipeLayout = finder.castView(view, R.id.swipe_layout, "field 'mSwipeLayout'");
        view = finder.findRequiredView(source, R.id.date, "field 'mDate'");
        target.mDate = finder.castView(view, R.id.date, "field 'mDate'");
        view = finder.findRequiredView(source, R.id.type, "field 'mType'");
        target.mType = finder.castView(view, R.id.type, "field 'mType'");
        view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
        target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
        view = finder.findRequiredView(source, R.id.money, "field 'mMoney'");
        target.mMoney = finder.castView(view, R.id.money, "field 'mMoney'");
    }

    @Override
    public void unbind(T target) {
        target.mSwipeLayout = null;
        target.mDate = null;
        target.mType = null;
        target.mTime = null;
        target.mMoney = null;
    }
}
