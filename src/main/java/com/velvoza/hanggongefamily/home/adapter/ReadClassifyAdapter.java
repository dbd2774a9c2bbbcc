/*
 * Shows NewsBean items in a RecyclerView using a single row layout, item_read_classify.
 * onCreateViewHolder inflates that row and stores the parent's Context in context, which
 * onBindViewHolder then uses to load the cover with Glide, centre-cropped. Binding also fills the
 * title, read count and date, and routes row clicks to the listener with the item and its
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

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.entity.resp.NewsBean;

import com.bumptech.glide.request.RequestOptions;

import listener.ItemClickListener;

import com.bumptech.glide.Glide;

import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.util2.DateUtils;

public class ReadClassifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<NewsBean> items;
    public Context context;
    public ItemClickListener<NewsBean> listener;

    public ReadClassifyAdapter(List<NewsBean> items, ItemClickListener<NewsBean> listener) {
        this.items = items;
        this.listener = listener;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The unchecked cast holds because onCreateViewHolder returns only NewsReadItemHolder.
        NewsReadItemHolder readItemHolder = (NewsReadItemHolder)holder;
        final NewsBean news = items.get(position);
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.placeholder(R.drawable.bg_place_holder01);
        // The same drawable covers both loading and failure, so a broken cover URL shows the
        // placeholder.
        options.error(R.drawable.bg_place_holder01);
        options.centerCrop();
        Glide.with(context).load(news.cover_photo_url).apply(options).into(readItemHolder.mImageView);
        readItemHolder.mTitle.setText(news.title);
        readItemHolder.mReadCount.setText(String.valueOf(news.reading_quantity));
        String time = DateUtils.formatEpochAsDate(news.pub_date);
        readItemHolder.mTime.setText(time);
        // The listener receives the NewsBean and the position captured when this row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(news, position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // context is set here and read on every bind, so it must be assigned before the first
        // onBindViewHolder.
        context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.item_read_classify, parent, false);
        return new NewsReadItemHolder(v);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return (items == null) ? 0 : items.size();
    }

    public class NewsReadItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_view)
        ImageView mImageView;
        @BindView(R.id.tv_title)
        TextView mTitle;
        @BindView(R.id.tv_read_count)
        TextView mReadCount;
        @BindView(R.id.tv_time)
        TextView mTime;

        public NewsReadItemHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the four @BindView fields, throwing if item_read_classify lacks
            // any of the ids.
            ButterKnife.bind(this, itemView);
        }
    }

}
