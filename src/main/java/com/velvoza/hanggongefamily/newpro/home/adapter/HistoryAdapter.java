/*
 * Feeds HistoryTag items to an XUI tag flow layout: each item inflates item_history, newViewHolder
 * takes the TextView with id item from it as the holder, and convert writes the tag's content into
 * that TextView.
 */
package com.velvoza.hanggongefamily.newpro.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.xuexiang.xui.widget.flowlayout.BaseTagAdapter;
import com.velvoza.hanggongefamily.R;

import te.HistoryTag;

public class HistoryAdapter extends BaseTagAdapter<HistoryTag, TextView> {


    public HistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_history;
    }

    @Override
    public void convert(TextView view, HistoryTag content, int position) {
        view.setText(content.getContent());
    }

    @Override
    public TextView newViewHolder(View view) {
        return view.findViewById(R.id.item);
    }
}
