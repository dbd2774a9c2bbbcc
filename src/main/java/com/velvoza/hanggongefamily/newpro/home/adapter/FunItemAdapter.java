/*
 * Binds each IconGroup to a row from item_search_item whose title shows the group's type name and
 * whose inner RecyclerView lists the group's HomeIcon entries in a four-column grid through
 * FunctionAdapter2.
 */
package com.velvoza.hanggongefamily.newpro.home.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoza.hanggongefamily.R;

import app.family.model.HomeIcon;
import app.family.model.IconGroup;

import listadapters.FunctionAdapter2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class FunItemAdapter extends BaseQuickAdapter<IconGroup, BaseViewHolder> {

    public Context context;

    public FunItemAdapter(Context context) {
        super(R.layout.item_search_item);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, IconGroup item) {

        RecyclerView rv = helper.getView(R.id.list);
        // A new inner adapter and grid manager are made on every bind, replacing whatever a
        // recycled row held before.
        BaseQuickAdapter<HomeIcon, BaseViewHolder> adapter = new FunctionAdapter2();
        rv.setLayoutManager(new GridLayoutManager(context, 4));
        rv.setAdapter(adapter);
        adapter.setNewData(item.getTypeList());
        helper.setText(R.id.title, item.getType_name());
    }
}
