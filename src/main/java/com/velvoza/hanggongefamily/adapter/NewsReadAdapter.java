/*
 * Shows NewsData items as a single kind of small-image row: every position reports the same view
 * type, and onCreateViewHolder always inflates item_common_little_image. onBindViewHolder sets the
 * title and its color, the cover image, the read count and the time, and wires a click to
 * OnNewsClickListener. The Context is taken from the parent in onCreateViewHolder and used while
 * binding.
 */
package com.velvoza.hanggongefamily.adapter;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife.Bind;
import com.velvoza.hanggongefamily.baseView.ButterKnife;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.bean.NewsData;
import com.velvoza.hanggongefamily.utils.DateUtils2;

import java.util.List;

public class NewsReadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<NewsData> newsList;
    private Context context;
    private OnNewsClickListener listener;
    /**
     * Returned for every position; onCreateViewHolder ignores the type it is given, so the value
     * only tells RecyclerView that all rows share one recycling pool.
     */
    private int viewType=2;

    public NewsReadAdapter(List<NewsData> newsList, OnNewsClickListener listener) {
        this.newsList = newsList;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_common_little_image, parent, false);
        return new NewsReadItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final NewsData newsData = newsList.get(position);
        NewsReadItemHolder itemHolder = (NewsReadItemHolder) holder;
        itemHolder.mTitle.setText(newsData.title);
        // Both colors are set explicitly so a recycled row does not carry the read color over to
        // an unread item.
        if (newsData.isRead) {
            itemHolder.mTitle.setTextColor(ContextCompat.getColor(context, R.color.text_color_hint));
        } else {
            itemHolder.mTitle.setTextColor(ContextCompat.getColor(context, R.color.text_color));
        }
        com.bumptech.glide.Glide.with(context)
                .load(newsData.coverPhotoUrl)
                .centerCrop()
                .placeholder(R.mipmap.juxinghuadongzhongjian)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into(itemHolder.mImageView);
        itemHolder.mReadCount.setText(String.valueOf(newsData.readingQuantity));
        itemHolder.mTime.setText(DateUtils2.formatDate(Long.valueOf(newsData.pubDate), "MM-dd HH:mm"));
        // The click reports the item and the position captured at this bind; the listener must be
        // non-null when a row is clicked.
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNewsClick(newsData, position);
            }
        });
    }


    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound.
        return newsList == null ? 0 : newsList.size();
    }


    public class NewsReadItemHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image)
        ImageView mImageView;
        @Bind(R.id.tv_title)
        TextView mTitle;
        @Bind(R.id.tv_read_count)
        TextView mReadCount;
        @Bind(R.id.tv_time)
        TextView mTime;
        View itemView;

        NewsReadItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // itemView shadows the inherited field and holds the same root view.
            itemView = view;
        }
    }

    public interface OnNewsClickListener {
        void onNewsClick(NewsData data, int position);
    }
}
