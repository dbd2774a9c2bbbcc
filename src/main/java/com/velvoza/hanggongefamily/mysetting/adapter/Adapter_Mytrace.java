/*
 * Adapts a public list of strings to a ListView, one plain TextView a row showing the string at
 * that position.
 */
package com.velvoza.hanggongefamily.mysetting.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of MytradeUnionActivity: one line of text per trade union.
 */
public class Adapter_Mytrace extends BaseAdapter {
    public Context context;
    /**
     * Callers fill this list directly; getCount reads its size each time, so the view must be told
     * of changes to see them.
     */
    public List<String> items = new ArrayList<>();

    public Adapter_Mytrace(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView; any other view is replaced by a
        // new, unstyled TextView.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setText(items.get(position));
        return view;
    }
}
