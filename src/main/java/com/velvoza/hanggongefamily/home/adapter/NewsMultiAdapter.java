/*
 * Shows NewsBean items in a RecyclerView, choosing one of two row layouts for each item.
 * getItemViewType gives items whose union_publish_type is "2" the big-image code and gives every
 * other item the small-image code. onCreateViewHolder inflates the matching row and stores the
 * parent's Context in the shared context field. onBindViewHolder fills a row according to its
 * holder class, loads the cover through Glide and sends row clicks to the listener. Because
 * context is only set when a holder is created, binding relies on creation having happened first.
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
import com.velvoza.hanggongefamily.utils.GlideRoundTransform;

import com.bumptech.glide.request.RequestOptions;

import listener.ItemClickListener;

import com.bumptech.glide.Glide;

import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.util2.DateUtils;
import app.util2.ScreenUtils;

public class NewsMultiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<NewsBean> items;
    public Context context;
    public ItemClickListener<NewsBean> listener;
    /**
     * These negative codes keep the two row kinds apart. onCreateViewHolder tests only for
     * tempViewType, so any other code yields the small-image row.
     */
    public int normalViewType = -1;
    public int tempViewType = -2;
    public String tag = NewsMultiAdapter.class.getSimpleName();

    public NewsMultiAdapter(List<NewsBean> items, ItemClickListener<NewsBean> listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The call runs equals on the item's field, so an item whose union_publish_type is null
        // throws here. Only the exact string "2" selects the big-image row.
        if(items.get(position).union_publish_type.equals("2")) {
            return tempViewType;
        } else {
            return normalViewType;
        }
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final NewsBean news = items.get(position);
        if(holder instanceof NewsReadItemHolder) {
            NewsReadItemHolder readItemHolder = (NewsReadItemHolder) holder;
            // Placeholder and error share one drawable, so a failed load looks the same as a
            // pending one. DiskCacheStrategy.ALL keeps both the source image and the transformed
            // image on disk.
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.bg_place_holder01);
            options.error(R.drawable.bg_place_holder01);
            options.transform(new GlideRoundTransform(context, 4));
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).load(news.cover_photo_url).apply(options).into(readItemHolder.mImageView);
            readItemHolder.mTitle.setText(news.title);
            readItemHolder.mReadCount.setText(String.valueOf(news.reading_quantity));
            // The read count is written, but the view is set to GONE on every bind, so it takes up
            // no space in this row.
            readItemHolder.mReadCount.setVisibility(View.GONE);
            String time = DateUtils.formatEpochAsDate(news.pub_date);
            readItemHolder.mTime.setText(time);
            // The click reports the item and position captured at this bind. If items move without
            // a rebind, the position it reports is the one from when the row was last bound.
            readItemHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(news, position);
                }
            });
        }else if(holder instanceof TempHolder) {
            TempHolder readItemHolder = (TempHolder) holder;
            // full width minus 32dp margins, 690:414 aspect ratio
            ViewGroup.LayoutParams params = readItemHolder.mImageView.getLayoutParams();
            // Worked example: on a screen 1080 px wide where 32 dp is 96 px, the width is 984. The
            // height is 984 * 414 / 690 = 590.4, which integer division truncates to 590.
            params.width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 32);
            params.height = params.width * 414 / 690;
            readItemHolder.mImageView.setLayoutParams(params);
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.bg_place_holder03);
            options.error(R.drawable.bg_place_holder03);
            options.transform(new GlideRoundTransform(context, 4));
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).load(news.cover_photo_url).apply(options).into(readItemHolder.mImageView);
            // This branch trims the title and pub_date before use, which the small-image branch
            // does not.
            readItemHolder.mTitle.setText(news.title.trim());
            String time = DateUtils.formatEpochAsDate(news.pub_date.trim());
            readItemHolder.newsTime.setText(time);


            readItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(news, position);
                }
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each creation overwrites context with the parent's Context, and every bind uses it for
        // Glide and screen sizes.
        context = parent.getContext();
        if(viewType == tempViewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_big_image_shade_line2, parent, false);
            return new TempHolder(v);
        }else {
            View v = LayoutInflater.from(context).inflate(R.layout.item_little_img_right_shade, parent, false);
            return new NewsReadItemHolder(v);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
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
        /**
         * Holds the same object as itemView, and the click listener is attached to it.
         */
        public View rootView;

        public NewsReadItemHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields through
            // NewsMultiAdapter$NewsReadItemHolder_ViewBinding, which throws if any id is missing
            // from itemView.
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }
    }

    public class TempHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_view)
        ImageView mImageView;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.news_time)
        TextView newsTime;

        public TempHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
