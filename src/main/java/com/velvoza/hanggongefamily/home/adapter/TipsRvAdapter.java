/*
 * Shows a list of news tips, one row each with title, formatted publish date and cover image, and
 * reports row taps to the listener passed in. Rows are inflated from the tips item layout and
 * their views are bound through TipsViewHolder. Each bind fills the row from the NewsBean at that
 * position.
 */
package com.velvoza.hanggongefamily.home.adapter;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.entity.resp.NewsBean;

import listener.ItemClickListener;

import java.util.List;

import app.util2.DateUtils;

public class TipsRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<NewsBean> newsList;
    public Context context ;
    public ItemClickListener<NewsBean> itemClickListener;

    public TipsRvAdapter(List<NewsBean> list, ItemClickListener<NewsBean> itemClickListener) {
        this.newsList = list;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept from the parent so onBindViewHolder can hand it to Glide; RecyclerView creates a
        // holder before binding it, so this is set by the time it is needed.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_tips_lsit, parent, false);
        return new TipsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        TipsViewHolder tipsViewHolder = (TipsViewHolder) holder;
        final NewsBean newsBean = newsList.get(position);
        tipsViewHolder.content.setText(newsBean.title);
        tipsViewHolder.time.setText(DateUtils.formatEpochAsDate(newsBean.pub_date));
        RequestOptions options = new RequestOptions();
        // Both the source image and the resized result are cached on disk, and the placeholder
        // shows until the cover arrives.
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.placeholder(R.drawable.bg_place_holder01);
        Glide.with(context).load(newsBean.cover_photo_url).apply(options).into(tipsViewHolder.icon);
        // The listener captures this bind's newsBean and position, so a tap reports the item as it
        // was when the row was last bound.
        tipsViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(newsBean, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        return newsList == null ? 0 : newsList.size();
    }

    public class TipsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_tips_icon)
        ImageView icon;
        @BindView(R.id.tv_content)
        TextView content;
        @BindView(R.id.tv_time)
        TextView time;

        public TipsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
