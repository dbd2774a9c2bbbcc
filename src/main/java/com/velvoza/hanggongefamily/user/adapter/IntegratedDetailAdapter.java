/*
 * Shows RewardRecord entries in item_integrated_detail rows. Each row holds the rule name, the
 * signed point change with the 积分 suffix, and the creation time formatted by DateUtils. The list
 * is kept by reference, and a null list counts as empty.
 */
package com.velvoza.hanggongefamily.user.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvoza.hanggongefamily.R;

import java.util.List;

import app.data.RewardRecord;

import app.util2.DateUtils;

public class IntegratedDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public List<RewardRecord> items;

    public IntegratedDetailAdapter(List<RewardRecord> items) {
        this.items = items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the row keeps its layout parameters and
        // RecyclerView attaches it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integrated_detail, parent, false);
        return new IntegratedDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IntegratedDetailViewHolder detailViewHolder = (IntegratedDetailViewHolder) holder;
        RewardRecord rewardRecord = items.get(position);
        detailViewHolder.mName.setText(rewardRecord.rules_name);

        long reward_integral = rewardRecord.reward_integral;
        // Only strictly positive values get an explicit plus sign: 20 becomes +20积分, -5 becomes
        // -5积分 through its own minus sign, and 0 becomes 0积分.
        if (reward_integral > 0) {
            detailViewHolder.mType.setText("+".concat(String.valueOf(reward_integral)).concat("积分"));
        } else {
            detailViewHolder.mType.setText(String.valueOf(reward_integral).concat("积分"));
        }

        // create_date is passed to DateUtils.formatEpochMillis with a pattern that stops at
        // minutes.
        detailViewHolder.mDate.setText(DateUtils.formatEpochMillis(rewardRecord.create_date, "yyyy-MM-dd HH:mm"));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class IntegratedDetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mName;
        @BindView(R.id.tv_date)
        TextView mDate;
        @BindView(R.id.tv_type)
        TextView mType;

        public IntegratedDetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
