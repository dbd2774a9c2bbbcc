/*
 * Shows a user's activities in a RecyclerView with a single row layout: onCreateViewHolder
 * inflates item_user_act and keeps the parent's Context, and onBindViewHolder fills title,
 * address, a start-to-end time range, a state text and a Glide-loaded photo from each
 * UserActivityBean. A tap on a row passes its bean and position to the listener given at
 * construction.
 */
package com.velvoza.hanggongefamily.user.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.entity.resp.UserActivityBean;

import app.util2.DateUtils;

import com.bumptech.glide.request.RequestOptions;

import listener.ItemClickListener;

import com.bumptech.glide.Glide;

import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class UserActAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<UserActivityBean> items;
    public ItemClickListener<UserActivityBean> listener;
    /**
     * Set in onCreateViewHolder and used by Glide when binding; null before the first holder is
     * made.
     */
    public Context context;
    public UserActAdapter(List<UserActivityBean> items, ItemClickListener<UserActivityBean> listener){
        this.items=items;
        this.listener=listener;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The cast holds because onCreateViewHolder creates only UserActViewHolder instances.
        UserActViewHolder viewHolder= (UserActViewHolder) holder;
        final UserActivityBean activityBean=items.get(position);
        viewHolder.mTitle.setText(activityBean.name);
        viewHolder.mAddress.setText(activityBean.address);

        // Unlike the store activity rows, both start_date and end_date are shown, as a range
        // formatted by DateUtils.
        viewHolder.mDateAndOpenTime.setText(DateUtils.formatTimeRange(activityBean.start_date,activityBean.end_date));
        viewHolder.mState.setText(activityBean.getState());
        // Disk caching only; no placeholder is set here, unlike the store activity rows.
        RequestOptions options=new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(activityBean.photo_url).apply(options).into(viewHolder.mIcon);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(activityBean,position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        context=viewGroup.getContext();
        View v= LayoutInflater.from(context).inflate(R.layout.item_user_act,viewGroup,false);

        UserActViewHolder holder=new UserActViewHolder(v);
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return items==null?0:items.size();
    }

    public class UserActViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.icon)
        ImageView mIcon;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.address)
        TextView mAddress;
        @BindView(R.id.date_and_open_time)
        TextView mDateAndOpenTime;
        @BindView(R.id.state)
        TextView mState;

        public UserActViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
