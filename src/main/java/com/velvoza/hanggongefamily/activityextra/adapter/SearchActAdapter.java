/*
 * Shows activity search results: each ActivityItem becomes a row with its photo, name, formatted
 * date range, address and a price label. Views come from the ButterKnife-bound NewsReadItemHolder,
 * and images load through Glide with a single drawable shown both while loading and on error. A
 * tap anywhere on the row hands the item and its bound position to the ItemClickListener given at
 * construction.
 */
package com.velvoza.hanggongefamily.activityextra.adapter;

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

import app.family.model.ActivityBean.ActivityItem;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import listener.ItemClickListener;

import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.util2.DateUtils;

public class SearchActAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private List<ActivityItem> items;
    private Context context;
    /**
     * Must be non-null, because every row tap calls it directly.
     */
    private ItemClickListener<ActivityItem> listener;
    public SearchActAdapter(List<ActivityItem> items, ItemClickListener<ActivityItem> listener) {
        this.items = items;
        this.listener=listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for the Glide load in onBindViewHolder, so binding depends on a holder having been
        // created first.
        context=parent.getContext();
        View pagerView = LayoutInflater.from(context).inflate(R.layout.item_search_act, parent, false);
        return new NewsReadItemHolder(pagerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        NewsReadItemHolder readItemHolder = (NewsReadItemHolder) holder;
        final ActivityItem item = items.get(position);

        readItemHolder.mAddress.setText(item.address);
        readItemHolder.mTitle.setText(item.name);
        // The row shows one combined string built from the start and end dates.
        readItemHolder.mTime.setText(DateUtils.formatTimeRange(item.start_date, item.end_date));
        // A zero price gets a fixed text label, and any other price is shown as its value through
        // string concatenation.
        if(item.price==0){
            readItemHolder.mState.setText("免费");
        }else{
            readItemHolder.mState.setText(item.price+"");
        }
        // The label text is set but the view is then hidden on every row, so no price is
        // displayed.
        readItemHolder.mState.setVisibility(View.GONE);
        RequestOptions options = new RequestOptions();
        // The same drawable covers both the loading and the failed state, so a bad photo URL still
        // leaves a filled image.
        options.diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.bg_place_holder01)
                .error(R.drawable.bg_place_holder01);
        Glide.with(context).load(item.photo_url).apply(options)
                .into(readItemHolder.mImageView);
        readItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the item and the position captured when this row was bound.
                listener.onItemClick(item,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    public class NewsReadItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_view)
        ImageView mImageView;
        @BindView(R.id.tv_title)
        TextView mTitle;
        @BindView(R.id.tv_time)
        TextView mTime;
        @BindView(R.id.tv_address)
        TextView mAddress;
        @BindView(R.id.tv_state)
        TextView mState;

        public NewsReadItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
