/*
 * Fills each row of a list of real-name notices with the item layout, putting a middle-dot bullet
 * in front of the notice's info text.
 */
package com.velvoza.hanggongefamily.mysetting.adapter;

import android.content.Context;

import com.velvoza.hanggongefamily.R;

import app.model.RealNameNoticeList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class realNameNoticeAdapter extends BaseQuickAdapter<RealNameNoticeList.RealNameNotice,BaseViewHolder> {

    public Context context;

    public realNameNoticeAdapter(Context context) {
        super(R.layout.item_real_name_notice);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, RealNameNoticeList.RealNameNotice item) {
        // Example: info "abc" shows as "·abc"; a null info shows "·null" because of string
        // concatenation.
        holder.setText(R.id.text,"·"+item.getInfo());
    }
}
