package com.velvoza.hanggongefamily.mysetting.adapter;

import android.content.Context;

import com.velvoza.hanggongefamily.R;

import app.model.RealNameNoticeList;

import quickadapter.BaseQuickAdapter;
import quickadapter.BaseViewHolder;

public class realNameNoticeAdapter extends BaseQuickAdapter<RealNameNoticeList.RealNameNotice,BaseViewHolder> {

    public Context context;

    public realNameNoticeAdapter(Context context) {
        super(R.layout.item_real_name_notice);
        this.context = context;
    }

    @Override
    public void i0(BaseViewHolder holder, RealNameNoticeList.RealNameNotice item) {
        holder.B0(R.id.text,"·"+item.getInfo());
    }
}
