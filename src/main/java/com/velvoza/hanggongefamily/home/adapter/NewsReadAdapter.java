/*
 * Shows NewsBean items with one of three row layouts, fixed for the whole adapter by the viewType
 * field rather than chosen per item. onCreateViewHolder reads that field and stores the parent's
 * Context: 2 gives big image, 1 gives medium image, and any other value gives small image.
 * onBindViewHolder tells rows apart by holder class, sizes the image where needed, loads the cover
 * with Glide and sends clicks to the listener. getItemViewType is not overridden here, so every
 * row in one adapter shares a layout.
 */
package com.velvoza.hanggongefamily.home.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.entity.resp.NewsBean;

import com.bumptech.glide.request.RequestOptions;

import listener.ItemClickListener;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.util2.DateUtils;
import app.util2.ScreenUtils;

public class NewsReadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<NewsBean> items;
    public Context context;
    public ItemClickListener<NewsBean> listener;
    /**
     * Selects the layout: 2 for big image, 1 for medium image, anything else for small image. The
     * two-argument constructor leaves it at 0, which gives small-image rows.
     */
    public int viewType;


    public NewsReadAdapter(List<NewsBean> items, ItemClickListener<NewsBean> listener) {
        this.items = items;
        this.listener = listener;
    }

    public NewsReadAdapter(List<NewsBean> items, ItemClickListener<NewsBean> listener, int viewType) {
        this.items = items;
        this.listener = listener;
        this.viewType = viewType;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final NewsBean news = items.get(position);
        if(holder instanceof MeduimImageViewHolder) {
            MeduimImageViewHolder meduimImageViewHolder = (MeduimImageViewHolder)holder;
            // screen width minus 72px, 690:414 aspect ratio
            ViewGroup.LayoutParams params = meduimImageViewHolder.mImageView.getLayoutParams();
            // The 72 is subtracted as raw pixels, not dp. Worked example: a 1080 px screen gives
            // width 1008 and height 1008 * 414 / 690 = 604.8, truncated to 604.
            params.width = ScreenUtils.getScreenWidth(context) - 72;
            params.height = params.width * 414 / 690;
            meduimImageViewHolder.mImageView.setLayoutParams(params);
            RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options.placeholder(R.drawable.bg_place_holder03);
            options.error(R.drawable.bg_place_holder03);
            // Medium and big images use fitCenter, so the whole cover stays visible inside the
            // sized view.
            options.fitCenter();
            Glide.with(context).load(news.cover_photo_url).apply(options).into(meduimImageViewHolder.mImageView);
            meduimImageViewHolder.mTitle.setText(news.title);
            meduimImageViewHolder.mContent.setText(news.title);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(news, position);
                }
            });
        }else if (holder instanceof BigImageViewHolder) {
            BigImageViewHolder bigImageViewHolder = (BigImageViewHolder) holder;
            // The image gets fresh LinearLayout params, so any width or margins set in the layout
            // are replaced by match-parent width.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Worked example: a 1080 px screen gives height 1080 * 450 / 750 = 648, a 750:450
            // frame across the full width.
            layoutParams.height = ScreenUtils.getScreenWidth(context) * 450 / 750;
            bigImageViewHolder.mImageView.setLayoutParams(layoutParams);
            RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options.placeholder(R.drawable.bg_place_holder03);
            options.error(R.drawable.bg_place_holder03);
            options.fitCenter();
            Glide.with(context).load(news.cover_photo_url).apply(options).into(bigImageViewHolder.mImageView);
            bigImageViewHolder.mTitle.setText(news.title);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // pub_date is parsed as epoch milliseconds, so a null or non-numeric value throws
            // here. The date is printed as yyyy-MM-dd using the device's default time zone.
            bigImageViewHolder.mContent.setText(simpleDateFormat.format(new Date(Long.parseLong(news.pub_date))));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(news, position);
                }
            });
        } else {
            // The cast holds because onCreateViewHolder only ever creates these three holder
            // classes.
            NewsReadItemHolder readItemHolder = (NewsReadItemHolder)holder;
            RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options.placeholder(R.drawable.bg_place_holder01);
            options.error(R.drawable.bg_place_holder01);
            // The small image uses centerCrop, so the cover fills its view and its edges are cut
            // off rather than letterboxed.
            options.centerCrop();
            Glide.with(context).load(news.cover_photo_url).apply(options).into(readItemHolder.mImageView);
            readItemHolder.mTitle.setText(news.title);
            readItemHolder.mReadCount.setText(String.valueOf(news.reading_quantity));
            String time = DateUtils.formatEpochAsDate(news.pub_date);
            readItemHolder.mTime.setText(time);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(news, position);
                }
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // This checks the field this.viewType, not the parameter of the same name, which the
        // method ignores.
        if (this.viewType == 2) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_big_image, parent, false);
            return new BigImageViewHolder(v);
        } else if(this.viewType == 1) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_meduim_image, parent, false);
            return new MeduimImageViewHolder(v);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.item_common_little_image, parent, false);
            return new NewsReadItemHolder(v);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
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
            ButterKnife.bind(this, itemView);
        }
    }

    public class BigImageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_view)
        ImageView mImageView;
        @BindView(R.id.tv_title)
        TextView mTitle;
        @BindView(R.id.tv_content)
        TextView mContent;

        public BigImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class MeduimImageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img)
        ImageView mImageView;
        @BindView(R.id.tv_title)
        TextView mTitle;
        @BindView(R.id.tv_content)
        TextView mContent;

        public MeduimImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
