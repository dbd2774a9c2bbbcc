/*
 * Lists UserActivityBean activities in a RecyclerView, each row from item_cricle_home_rv showing a
 * title, a publish date and a cover image loaded with Glide. onCreateViewHolder keeps the parent's
 * Context in a field used by Glide and ImageTransform during binding. Row clicks are reported to
 * an optional OnItemClickListener with the row's bean and position. Only the two-argument
 * constructor sets that listener; with the one-argument constructor it stays null and clicks do
 * nothing.
 */
package com.velvoza.hanggongefamily.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife.Bind;
import com.velvoza.hanggongefamily.baseView.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.Glide;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.bean.UserActivityBean;
import com.velvoza.hanggongefamily.utils.DateUtils2;
import com.velvoza.hanggongefamily.utils.ImageTransform;

import java.util.List;

public class HomeRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<UserActivityBean> activities;
    private Context context;
    private OnItemClickListener listener;

    public HomeRvAdapter(List<UserActivityBean> activities) {
        this.activities = activities;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_cricle_home_rv, parent, false);
        return new TempViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TempViewHolder holderTmp = (TempViewHolder) holder;
        final UserActivityBean activity = activities.get(position);
        holderTmp.mTvContent.setText(activity.title);
        // A date of 0 clears the date text. Other values are formatted as yyyy-MM-dd
        // after a "publish date" label.
        if(activity.date!=0)
        holderTmp.mEndDate.setText("发布日期："
                .concat(DateUtils2.formatDate(Long.valueOf(activity.date), "yyyy-MM-dd")));
        else
        holderTmp.mEndDate.setText("");
        // The placeholder shows while the cover loads; DiskCacheStrategy.ALL keeps both the
        // downloaded image and the transformed result in Glide's disk cache, so rebinding a row
        // can reuse them.
        Glide.with(context).load(activity.coverPhotoUrl).placeholder(R.mipmap.juxingjiazailunbotu).transform(new ImageTransform(context, 5))
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(holderTmp.mImageView);

        // Attached to rootView, the whole row, and captures this bind's activity and position; the
        // null check covers adapters built without a listener.
        holderTmp.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(activity, position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return activities == null ? 0 : activities.size();
    }

    public class TempViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_content)
        TextView mTvContent;
        @Bind(R.id.image_view)
        ImageView mImageView;
        @Bind(R.id.item_rl)
        RelativeLayout mRelativeLayout;
        @Bind(R.id.tv_end_date)
        TextView mEndDate;

        /**
         * The row's root view, kept so onBindViewHolder can put the click listener on the entire
         * row.
         */
        View rootView;

        TempViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            rootView = view;
        }

    }

    public HomeRvAdapter(List<UserActivityBean> activities, OnItemClickListener listener) {
        this.activities = activities;
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(UserActivityBean activityBean, int position);
    }
}
