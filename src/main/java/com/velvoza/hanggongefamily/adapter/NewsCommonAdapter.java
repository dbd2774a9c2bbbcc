/*
 * Shows NewsData items in a RecyclerView, using one of three row kinds. getItemViewType picks the
 * kind from the category string given at construction, and onCreateViewHolder inflates the
 * matching layout and holder. onBindViewHolder then loads the cover with Glide, fills the text
 * views and wires a click that reports the item and position to OnNewsClickListener. The Context
 * is captured in onCreateViewHolder and reused by binding and applyTitleColor, so binding relies
 * on a holder having been created first.
 */
package com.velvoza.hanggongefamily.adapter;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife.Bind;
import com.velvoza.hanggongefamily.baseView.ButterKnife;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.bean.NewsData;
import com.velvoza.hanggongefamily.utils.DateUtils2;
import com.velvoza.hanggongefamily.utils.ScreenUtils;

import java.util.List;

public class NewsCommonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference, not copied, so later changes to the caller's list show once the adapter
     * is notified.
     */
    private List<NewsData> newsList;
    private Context context;
    private OnNewsClickListener listener;
    /**
     * Category names compared with category in getItemViewType; of these four, only viewpointTitle
     * changes the result.
     */
    private String focusTitle = "聚焦工会";
    private String todayTitle = "今日快报";
    private String viewpointTitle = "新视点";
    private String welfareTitle = "福利惠";
    /**
     * Empty by default, so the two-argument constructor always gets the common row; must not be
     * null, because getItemViewType calls equals on it.
     */
    private String category = "";
    private String TAG = NewsCommonAdapter.class.getSimpleName();

    /**
     * 绑定的新闻数据
     *
     * @param newsList
     * @param listener
     */
    public NewsCommonAdapter(List<NewsData> newsList, OnNewsClickListener listener) {
        this.newsList = newsList;
        this.listener = listener;
    }

    public NewsCommonAdapter(List<NewsData> newsList, OnNewsClickListener listener, String category) {
        this.newsList = newsList;
        this.listener = listener;
        this.category = category;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        RecyclerView.ViewHolder holder;
        // Type 2 gives the big-image row and 0 the medium-image row; any other value, including 1,
        // gives the common small-image row.
        if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_big_image, parent, false);
            holder = new BigImageViewHolder(view);
        } else if (viewType==0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_meduim_image, parent, false);
            holder = new MeduimImageViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_common_little_image, parent, false);
            holder = new CommonViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The click listeners below capture this item and this bind-time position, so if rows move
        // without rebinding, the old position is reported.
        final NewsData newsData = newsList.get(position);
        // Branches on the holder's class, so the holder made in onCreateViewHolder decides which
        // fields are filled.
        if (holder instanceof MeduimImageViewHolder) {
            //图片比例2:1
            final MeduimImageViewHolder mediumHolder = (MeduimImageViewHolder) holder;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Integer arithmetic: if getScreenWidth returns 1080, the height is 1080 / 2 - 20 =
            // 520 pixels, and the width becomes MATCH_PARENT whatever the layout set.
            layoutParams.height = ScreenUtils.getScreenWidth(context) / 2 - 20;
            mediumHolder.mImageView.setLayoutParams(layoutParams);
            com.bumptech.glide.Glide.with(context)
                    .load(newsData.coverPhotoUrl)
                    .centerCrop()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .into(mediumHolder.mImageView);
            mediumHolder.mTitle.setText(newsData.title);
            applyTitleColor(newsData.isRead,mediumHolder.mTitle);
            mediumHolder.mTime.setText(DateUtils2.formatDate(Long.valueOf(newsData.pubDate), "MM-dd HH:mm"));
            mediumHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onNewsClick(newsData, position);
                }
            });
        } else if (holder instanceof BigImageViewHolder) {
            //图片比例15:8
            BigImageViewHolder bigHolder = (BigImageViewHolder) holder;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Multiplies before the integer division so rounding happens once: a 1080-pixel width
            // gives 8640 / 15 = 576 pixels.
            layoutParams.height = ScreenUtils.getScreenWidth(context) * 8 / 15;
            bigHolder.mImageView.setLayoutParams(layoutParams);
            com.bumptech.glide.Glide.with(context)
                    .load(newsData.coverPhotoUrl)
                    .centerCrop()
                    .placeholder(R.mipmap.juxinghuadongzhongjian)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .into(bigHolder.mImageView);
            bigHolder.mTitle.setText(newsData.title);
            applyTitleColor(newsData.isRead,bigHolder.mTitle);

            //去除html标签
            String content = Html.fromHtml(newsData.contents).toString();
            bigHolder.mContent.setText(content);
            bigHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onNewsClick(newsData, position);
                }
            });
        } else {
            CommonViewHolder commonHolder = (CommonViewHolder) holder;
            // No size is forced in this branch, so the image keeps the height from the
            // item_common_little_image layout.
            com.bumptech.glide.Glide.with(context)
                    .load(newsData.coverPhotoUrl)
                    .placeholder(R.mipmap.juxinghuadongzhongjian)
                    .centerCrop()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .into(commonHolder.mImageView);
            commonHolder.mTitle.setText(newsData.title);
            applyTitleColor(newsData.isRead,commonHolder.mTitle);
            commonHolder.mReadCount.setText(String.valueOf(newsData.readingQuantity));
            commonHolder.mTime.setText(DateUtils2.formatDate(Long.valueOf(newsData.pubDate), "MM-dd HH:mm"));
            commonHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onNewsClick(newsData, position);
                }
            });
        }
    }

    // 设置标题颜色
    private void applyTitleColor(boolean read, TextView titleTxt) {
        // Both branches set a color, so a recycled row that showed a read item does not keep the
        // hint color for an unread one.
        if (read) {
            titleTxt.setTextColor(ContextCompat.getColor(context, R.color.text_color_hint));
        } else {
            titleTxt.setTextColor(ContextCompat.getColor(context, R.color.text_color));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder never reaches newsList.get.
        return newsList == null ? 0 : newsList.size();
    }


    /**
     * Depends only on category, not on position, so all rows of one adapter share a layout: a
     * category equal to viewpointTitle gives 2, anything else gives 1.
     */
    @Override
    public int getItemViewType(int position) {
        // 显示布局：0-中等图片 1-普通信息 2-大图
        if (!(category.equals(focusTitle) || category.equals(todayTitle) || category.equals(welfareTitle)) && category.equals(viewpointTitle)) {
            return 2;
        }
        return 1;
    }


    /**
     * 普通信息
     */
    public class CommonViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image)
        ImageView mImageView;
        @Bind(R.id.tv_title)
        TextView mTitle;
        @Bind(R.id.tv_read_count)
        TextView mReadCount;
        @Bind(R.id.tv_time)
        TextView mTime;
        /**
         * Shadows the inherited itemView and holds the same root view, so both refer to the whole
         * row.
         */
        View itemView;

        CommonViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            itemView = view;
        }
    }
    /**
     * 中等图片大小
     */
    public class MeduimImageViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.img)
        ImageView mImageView;
        @Bind(R.id.tv_time)
        TextView mTime;
        @Bind(R.id.tv_title)
        TextView mTitle;
        View itemView;

        MeduimImageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            itemView = view;
        }
    }


    /**
     * 大图
     */
    public class BigImageViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image_view)
        ImageView mImageView;
        @Bind(R.id.tv_title)
        TextView mTitle;
        @Bind(R.id.tv_content)
        TextView mContent;
        View itemView;

        public BigImageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            itemView = view;
        }
    }


    /**
     * Called on row clicks with the bound item and its bind-time position; the listener given to
     * the constructor must be non-null once a row is clicked.
     */
    public interface OnNewsClickListener {
        void onNewsClick(NewsData data, int position);
    }
}
