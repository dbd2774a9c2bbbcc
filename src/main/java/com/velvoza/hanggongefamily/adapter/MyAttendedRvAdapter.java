/*
 * Lists user activities as cards with a title, date line, cover image and, outside the
 * latest-activities filter, a participant count and state. onCreateViewHolder stores the parent's
 * context before building the holder, and the holder's constructor uses that context to size the
 * card from the screen width. onBindViewHolder fills the row according to filterType and loads the
 * cover with Glide. A click passes the activity, its position and a type to the ItemClickListener.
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

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velvoza.hanggongefamily.baseView.ButterKnife.Bind;
import com.velvoza.hanggongefamily.baseView.ButterKnife;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.bean.UserActivityBean;
import com.velvoza.hanggongefamily.utils.DateUtils2;
import com.velvoza.hanggongefamily.utils.ScreenUtils;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyAttendedRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<UserActivityBean> activities;
    private ItemClickListener listener;
    /**
     * Defaults to an empty string so the equals check in onBindViewHolder works when the
     * two-argument constructor is used.
     */
    private String filterType = "";
    /**
     * Set in onCreateViewHolder. ItemViewHolder and the Glide calls read it, so it must be
     * assigned before the first holder is built.
     */
    private Context context;

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_attend_count)
        TextView mCount;
        @Bind(R.id.tv_date)
        TextView mDate;
        @Bind(R.id.image_view)
        ImageView mImageView;
        @Bind(R.id.ll_bg)
        RelativeLayout mLayout;
        @Bind(R.id.tv_title)
        TextView mTitle;
        @Bind(R.id.tv_state)
        TextView mTvState;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Gives the card a height of 130/345 of the screen width less 30, using integer
            // division. For example, a width of 375 gives 345*130/345 = 130, and a width of 1080
            // gives 1050*130/345 = 395.
            params.height = (ScreenUtils.getScreenWidth(context) - 30) * 130 / 345;
            mLayout.setLayoutParams(params);
        }
    }

    public MyAttendedRvAdapter(List<UserActivityBean> items, ItemClickListener l) {
        activities = items;
        listener = l;
    }

    public MyAttendedRvAdapter(List<UserActivityBean> items, ItemClickListener l, String fType) {
        activities = items;
        listener = l;
        filterType = fType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Must come before new ItemViewHolder, because the holder's constructor reads context to
        // compute the card height.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_attended, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final UserActivityBean activity = activities.get(position);
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        itemHolder.mTitle.setText(activity.title);
        // For any filter other than the latest-activities one, the row shows a registration
        // deadline, a participant count and a state. For the latest-activities filter, it shows
        // only a publish date, leaving the count and state views as they were.
        if (!filterType.equals("最新活动")) {
            // 时间
            if (activity.regDate != null && !activity.regDate.equals("")) {
                itemHolder.mDate.setText("截止日期：".concat(activity.regDate));
            } else {
                itemHolder.mDate.setText("");
            }
            // 报名情况
            itemHolder.mCount.setText(String.valueOf(activity.bmrs).concat("人参加"));
            // 活动状态
            if (activity.isEnd == null || activity.isEnd.equals("0")) {
                itemHolder.mTvState.setText(activity.getStatus());
            } else {
                itemHolder.mTvState.setText("报名已截止");
            }
        } else {
            // 时间
            if(activity.date != 0) {
                itemHolder.mDate.setText("发布日期：".concat(DateUtils2.formatDate(Long.valueOf(activity.date), "yyyy-MM-dd")));
            } else {
                itemHolder.mDate.setText("");
            }
        }

        // With no URL, the image view shows the placeholder instead of a recycled row's picture.
        if(activity.coverPhotoUrl != null){
            Glide.with(context).load(activity.coverPhotoUrl).placeholder(R.mipmap.juxingjiazailunbotu).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemHolder.mImageView);
        } else {
            Glide.with(context).load((String) null).placeholder(R.mipmap.juxingjiazailunbotu).into(itemHolder.mImageView);
        }
        itemHolder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the activity's own type when it has one and falls back to the adapter's
                // filterType when it is null.
                listener.onItemClick(activity, position, activity.type == null ? filterType : activity.type);
            }
        });
    }

    @Override
    public int getItemCount() {
        return activities == null ? 0 : activities.size();
    }

    public interface ItemClickListener {
        void onItemClick(UserActivityBean item, int position, String type);
    }

    /**
     * Turns a millisecond timestamp into text with the given SimpleDateFormat pattern in the
     * default locale.
     */
    private String formatDate(long millis, String format) {
        Date date = new Date(millis);
        SimpleDateFormat df = new SimpleDateFormat(format);
        return df.format(date);
    }

}
