/*
 * Fills each row of a ranking list from a RankData.RankItem, showing the row's place, display
 * name, step count, time and award text.
 */
package com.velvoza.hanggongefamily.step.adapter;

import android.content.Context;

import app.adapter3.BaseRecyclerAdapter;
import app.adapter3.RecyclerViewHolder;

import com.velvoza.hanggongefamily.R;

import java.util.List;

import model.RankData;

public class RankAdapter extends BaseRecyclerAdapter<RankData.RankItem> {

    public Context mContext;


    public RankAdapter(Context context) {
        super(context, R.layout.item_yixing_rank);
        this.mContext = context;


    }


    @Override
    public void convert(RecyclerViewHolder holder, int position, RankData.RankItem rankItem, List<RankData.RankItem> customerList) {
        // The rank comes from the list position, not from the item, so the list must arrive
        // already sorted. Position 0 shows "1".
        holder.setText(R.id.tv_rank,""+(position+1));
        // Falls back to user_name only when name is null.
        holder.setText(R.id.tv_name,rankItem.getName()==null?rankItem.getUser_name():rankItem.getName());
        holder.setText(R.id.tv_stepcount,""+rankItem.getSteps());

        holder.setText(R.id.tv_time,rankItem.getTime());
        holder.setText(R.id.tv_multiple,rankItem.getAward());



    }

}
