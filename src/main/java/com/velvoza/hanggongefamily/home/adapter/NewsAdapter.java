/*
 * Lists news items in a RecyclerView with one layout, item_common_little_image, for every row.
 * onCreateViewHolder stores the parent's Context, which onBindViewHolder needs for Glide. Each
 * bind fills the title, a centre-cropped cover from cover_photo_url with full disk caching, the
 * read count and the publish date formatted by DateUtils.formatEpochAsDate. Clicks pass the item
 * and its bind-time position to the listener, which may be null.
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
import app.util2.DateUtils;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<NewsBean> newsList;

    public ItemClickListener<NewsBean> listener;

    public Context context;

    public int type;

    public NewsAdapter(List<NewsBean> newsList) {
        this.newsList = newsList;
    }

    public NewsAdapter(List<NewsBean> newsList, ItemClickListener<NewsBean> listener) {
        this.newsList = newsList;
        this.listener = listener;
    }

    /**
     * newsList stays null, so getItemCount returns 0 until the public newsList field is assigned.
     */
    public NewsAdapter(int type) {
        this.type = type;
    }

    public final void refreshItems() {

    }

    @Override
    public int getItemCount() {
        return newsList == null ? 0 : newsList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        CommonViewHolder commonViewHolder= (CommonViewHolder) holder;

        // Rows map one-to-one to newsList entries; RecyclerView only binds positions below
        // getItemCount.
        final NewsBean item =  newsList.get(position);

        commonViewHolder.mTitle.setText(item.title);

        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.centerCrop();
        Glide.with(context)
                .load(item.cover_photo_url)
                .apply(options)
                .into(commonViewHolder.mImageView);

        // String.valueOf turns the count into text; an int passed straight to setText would be
        // read as a string resource id.
        commonViewHolder.mReadCount.setText(String.valueOf(item.reading_quantity));
        commonViewHolder.mTime.setText(DateUtils.formatEpochAsDate(item.pub_date));
        // The handler is replaced on every bind, so a recycled row reports its current item.
        // Without a listener, a click does nothing.
        commonViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onItemClick(item, position);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Saved for Glide in onBindViewHolder, so binding relies on a holder having been created
        // first.
        context = parent.getContext();
        return new CommonViewHolder(LayoutInflater.from(context).inflate(R.layout.item_common_little_image, parent, false));
    }

    /**
     * rootView is the same view as itemView and receives the row click.
     */
    public  class CommonViewHolder extends RecyclerView.ViewHolder {
        public View rootView;

        @BindView(R.id.image_view)
        ImageView mImageView;
        @BindView(R.id.tv_title)
        TextView mTitle;
        @BindView(R.id.tv_time)
        TextView mTime;
        @BindView(R.id.tv_read_count)
        TextView mReadCount;
        public CommonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }
    }
}
