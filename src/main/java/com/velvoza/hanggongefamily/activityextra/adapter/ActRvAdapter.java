/*
 * Shows activity items as cards in a RecyclerView, each with an image, title, date range, address,
 * price and a horizontal strip of type entries. onCreateViewHolder inflates the card and stores
 * the parent's Context in the context field. onBindViewHolder and setupInnerRecyclerView then read
 * that field for resources, Glide and the layout manager, so binding depends on a holder having
 * been created first. Each bind sets every styled view in both the ended and the running branch,
 * because holders are reused across positions. A tap on a card goes to the constructor's click
 * listener with the item and its position.
 */
package com.velvoza.hanggongefamily.activityextra.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.widget.RoundTopImageView;

import app.family.model.ActivityBean;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.util2.DateUtils;
import app.util2.StringUtils;

import listener.ItemClickListener;

import typeadapter.InnerItemAdapter;

public class ActRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Assigned only in onCreateViewHolder, so it is null until the first holder is created.
     */
    public Context context;
    /**
     * Kept by reference and read directly by getItemCount and onBindViewHolder, so a caller that
     * changes the list must notify the adapter.
     */
    public List<ActivityBean.ActivityItem> items;
    public ItemClickListener<ActivityBean.ActivityItem> clickListener;

    public ActRvAdapter(List<ActivityBean.ActivityItem> items, ItemClickListener<ActivityBean.ActivityItem> clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }


    /**
     * Its fields are filled by ButterKnife.bind in the constructor and read in onBindViewHolder.
     */
    public class ActRvViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_image)
        RoundTopImageView mRoundTopImageView;
        @BindView(R.id.item_title)
        TextView mTitle;
        @BindView(R.id.item_time)
        TextView mTime;
        @BindView(R.id.item_location)
        TextView mLocation;
        @BindView(R.id.item_price)
        TextView mPrice;
        @BindView(R.id.inner_rv)
        RecyclerView mRecyclerView;
        @BindView(R.id.lines)
        View lines;

        @BindView(R.id.iv_end_flag)
        ImageView ivEndFlag;

        public ActRvViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }


    /**
     * Gives the card's inner list a horizontal LinearLayoutManager and a new InnerItemAdapter over
     * this item's type list. Both are built again on every bind, so nothing from the item
     * previously shown in a reused holder carries over.
     */
    public final void setupInnerRecyclerView(RecyclerView recyclerView, List<ActivityBean.ActivityType> list_type) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        InnerItemAdapter adapter = new InnerItemAdapter(InnerItemAdapter.VIEW_TYPE, list_type);
        recyclerView.setAdapter(adapter);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ActRvViewHolder actRvViewHolder = (ActRvViewHolder) holder;
        final ActivityBean.ActivityItem activityItem = items.get(position);
        // With no types, the inner list's adapter is cleared so a reused holder stops showing the
        // previous item's entries. lines is made INVISIBLE rather than GONE, so it still takes up
        // its space.
        if (activityItem.list_type == null || activityItem.list_type.size() == 0) {
            actRvViewHolder.lines.setVisibility(View.INVISIBLE);
            actRvViewHolder.mRecyclerView.setAdapter(null);
        } else {
            actRvViewHolder.lines.setVisibility(View.VISIBLE);
            setupInnerRecyclerView(actRvViewHolder.mRecyclerView, activityItem.list_type);
        }
        // A nonzero price is formatted by StringUtils.formatPrice and prefixed with the yuan sign,
        // and a zero price shows the word for free instead.
        if (activityItem.price != 0L) {
            actRvViewHolder.mPrice.setText("¥".concat(StringUtils.formatPrice(activityItem.price)));
        } else {
            actRvViewHolder.mPrice.setText("免费");
        }
        actRvViewHolder.mPrice.setVisibility(View.GONE);
        actRvViewHolder.mLocation.setText(activityItem.address);
        // Both epoch-millisecond values use the same year-month-day pattern and are joined by a
        // dash, giving text of the form yyyy年MM月dd日—yyyy年MM月dd日.
        actRvViewHolder.mTime.setText(DateUtils.formatEpochMillis(activityItem.start_date, "yyyy年MM月dd日") + "—" + DateUtils.formatEpochMillis(activityItem.end_date, "yyyy年MM月dd日"));
        actRvViewHolder.mTitle.setText(activityItem.name);
        // setCompoundDrawables draws with the drawable's own bounds, so each icon chosen below
        // gets bounds of its minimum width and height before it is attached.
        Drawable drawable_end_time = context.getResources().getDrawable(R.mipmap.icon_end_time);
        Drawable drawable_starttime = context.getResources().getDrawable(R.mipmap.icon_time_red);
        Drawable drawable_Location = context.getResources().getDrawable(R.mipmap.icon_location_red);
        Drawable drawable_end_location = context.getResources().getDrawable(R.mipmap.icon_end_location);
        // An end_flag of "0" shows the end-flag image and switches icons and all four texts to the
        // border colour. Any other value hides the flag and uses the red icons with the theme and
        // text colours.
        if (activityItem.end_flag.equals("0")) {
            actRvViewHolder.ivEndFlag.setVisibility(View.VISIBLE);
            drawable_end_time.setBounds(0, 0, drawable_end_time.getMinimumWidth(), drawable_end_time.getMinimumHeight());
            actRvViewHolder.mTime.setCompoundDrawables(drawable_end_time, null, null, null);
            drawable_end_location.setBounds(0, 0, drawable_end_location.getMinimumWidth(), drawable_end_location.getMinimumHeight());
            actRvViewHolder.mLocation.setCompoundDrawables(drawable_end_location, null, null, null);
            actRvViewHolder.mPrice.setTextColor(context.getResources().getColor(R.color.border_color));
            actRvViewHolder.mTitle.setTextColor(context.getResources().getColor(R.color.border_color));
            actRvViewHolder.mTime.setTextColor(context.getResources().getColor(R.color.border_color));
            actRvViewHolder.mLocation.setTextColor(context.getResources().getColor(R.color.border_color));
        } else {
            actRvViewHolder.ivEndFlag.setVisibility(View.GONE);
            drawable_starttime.setBounds(0, 0, drawable_starttime.getMinimumWidth(), drawable_starttime.getMinimumHeight());
            actRvViewHolder.mTime.setCompoundDrawables(drawable_starttime, null, null, null);
            drawable_Location.setBounds(0, 0, drawable_Location.getMinimumWidth(), drawable_Location.getMinimumHeight());
            actRvViewHolder.mLocation.setCompoundDrawables(drawable_Location, null, null, null);
            actRvViewHolder.mPrice.setTextColor(context.getResources().getColor(R.color.theme_color));
            actRvViewHolder.mTitle.setTextColor(context.getResources().getColor(R.color.text_color));
            actRvViewHolder.mTime.setTextColor(context.getResources().getColor(R.color.text_color9));
            actRvViewHolder.mLocation.setTextColor(context.getResources().getColor(R.color.text_color9));
        }

        // Caches the image on disk and shows the same placeholder while loading and on error.
        RequestOptions option = new RequestOptions();
        option.diskCacheStrategy(DiskCacheStrategy.ALL);
        option.placeholder(R.drawable.bg_place_holder02);
        option.error(R.drawable.bg_place_holder02);
        Glide.with(context).load(activityItem.photo_url).apply(option).into(actRvViewHolder.mRoundTopImageView);

        // The item and position are captured at bind time, so the listener reports them as they
        // were when the row was last bound.
        actRvViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(activityItem, position);
            }
        });

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Kept for later binds; each new holder overwrites it with its parent's context.
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_act_rv, parent, false);
        return new ActRvViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }
}
