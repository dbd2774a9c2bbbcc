/*
 * Shows a news list where each item chooses its own row style from headType: 1 gives a large head
 * card, and any other value gives a small rounded-thumbnail row. getItemViewType maps headType to
 * headViewType or readViewType, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder tells them apart with instanceof. Both styles show the title, read count and
 * DateUtils-formatted publish date. On click, both call the listener with the item and its
 * bind-time position, without a null check, so the constructor needs a non-null listener.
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
import com.velvoza.hanggongefamily.utils.GlideRoundTransform;

import listener.ItemClickListener;
import app.util2.DateUtils;
import app.util2.RoundedCornersTransform;
import app.util2.ScreenUtils;

import java.util.List;

public class NewsHasHeadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<NewsBean> newsList;

    public ItemClickListener<NewsBean> listener;

    public Context context;

    /**
     * View-type codes: headViewType (0) for items whose headType is 1, readViewType (1) for all
     * others.
     */
    public int headViewType = 0;
    public int readViewType = 1;

    public NewsHasHeadAdapter(List<NewsBean> newsList, ItemClickListener<NewsBean> listener) {
        this.newsList = newsList;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Requires newsList to be non-null; RecyclerView only asks for positions below
        // getItemCount.
        if (newsList.get(position).headType == 1) {
            return headViewType;
        } else {
            return readViewType;
        }
    }

    @Override
    public int getItemCount() {
        return newsList == null ? 0 : newsList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final NewsBean item = newsList.get(position);
        // The branch is chosen by holder class, which agrees with getItemViewType because
        // onCreateViewHolder builds NewsReadItemHolder exactly for readViewType.
        if (holder instanceof NewsReadItemHolder) {
            NewsReadItemHolder newsReadItemHolder = (NewsReadItemHolder) holder;

            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.bg_place_holder01);
            options.error(R.drawable.bg_place_holder01);
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            // The placeholder and the error drawable are the same image, so a failed load looks
            // the same as one still in progress.
            options.transform(new RoundedCornersTransform(4, RoundedCornersTransform.Corners.ALL));

            Glide.with(context)
                    .load(item.cover_photo_url)
                    .apply(options)
                    .into(newsReadItemHolder.mImageView);

            newsReadItemHolder.mTitle.setText(item.title);
            newsReadItemHolder.mReadCount.setText(String.valueOf(item.reading_quantity));
            newsReadItemHolder.mTime.setText(DateUtils.formatEpochAsDate(item.pub_date));
            newsReadItemHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Called without a null check, unlike NewsAdapter.
                    listener.onItemClick(item, position);
                }
            });
        } else {
            TopReadItemHolder commonViewHolder = (TopReadItemHolder) holder;

            // The head image is the screen width minus 32dp, with a 690:414 ratio. For example, a
            // 1080 px screen at density 3 gives 1080 - 96 = 984 px wide and 984 * 414 / 690 = 590
            // px high after integer division.
            final int screenWidth = ScreenUtils.getScreenWidth(context);
            final int padding = ScreenUtils.dp2px(context, 32);
            ViewGroup.LayoutParams layoutParams = commonViewHolder.mImageView.getLayoutParams();
            layoutParams.width = screenWidth - padding;
            //目标是 690 和 414
            layoutParams.height = layoutParams.width * 414 / 690;

            // The size is recomputed and set on every bind, so a recycled head card always fits
            // the current screen width.
            commonViewHolder.mImageView.setLayoutParams(layoutParams);

            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.bg_place_holder01);
            options.diskCacheStrategy(DiskCacheStrategy.ALL);

            // The head card uses GlideRoundTransform, while the small rows use
            // RoundedCornersTransform.
            options.transform(new GlideRoundTransform(context, 4));

            Glide.with(context)
                    .load(item.cover_photo_url)
                    .apply(options)
                    .into(commonViewHolder.mImageView);

            commonViewHolder.mTitle.setText(item.title);

            commonViewHolder.mReadCount.setText(String.valueOf(item.reading_quantity));
            commonViewHolder.mTime.setText(DateUtils.formatEpochAsDate(item.pub_date));
            // The head card listens on itemView; TopReadItemHolder has no rootView field.
            commonViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(item, position);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Any type other than readViewType, in practice headViewType, gets the head card layout.
        if (viewType == readViewType) {
            return new NewsReadItemHolder(LayoutInflater.from(context).inflate(R.layout.item_common_little_image_shade, parent, false));
        } else {
            return new TopReadItemHolder(LayoutInflater.from(context).inflate(R.layout.item_head_top_image_shade, parent, false));
        }
    }

    /**
     * Matches item_head_top_image_shade, whose image id is R.id.img rather than image_view.
     */
    public class TopReadItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView mImageView;
        @BindView(R.id.tv_title)
        TextView mTitle;
        @BindView(R.id.tv_time)
        TextView mTime;
        @BindView(R.id.tv_read_count)
        TextView mReadCount;

        public TopReadItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class NewsReadItemHolder extends RecyclerView.ViewHolder {
        public View rootView;

        @BindView(R.id.image_view)
        ImageView mImageView;
        @BindView(R.id.tv_title)
        TextView mTitle;
        @BindView(R.id.tv_time)
        TextView mTime;
        @BindView(R.id.tv_read_count)
        TextView mReadCount;

        /**
         * rootView is kept as the row's click target and is the same view as itemView.
         */
        public NewsReadItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }
    }
}
