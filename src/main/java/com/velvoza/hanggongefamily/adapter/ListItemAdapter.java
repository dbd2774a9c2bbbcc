package com.velvoza.hanggongefamily.adapter;

import android.content.Context;

import java.util.List;

/**
 * The overtime calculator's name for {@link CommonAdapter}: rows of one layout, bound by convert.
 */
public abstract class ListItemAdapter<T> extends CommonAdapter<T> {

    public ListItemAdapter(Context context, List<T> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
    }
}
