/*
 * Fills a RecyclerView list that shows either store activities or store posts, chosen once per
 * adapter by the viewType field rather than per item. onCreateViewHolder inflates the matching row
 * layout and records the parent's Context, then onBindViewHolder casts the holder and the list
 * element to the same kind and fills the views, loading the activity photo with Glide. Tapping a
 * row hands its item and position to the supplied listener.
 */
package com.velvoza.hanggongefamily.user.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvoza.hanggongefamily.R;

import app.model.ActivityItem;
import app.model.PostItem;

import app.util2.DateUtils;

import com.bumptech.glide.request.RequestOptions;

import listener.ItemClickListener;

import com.bumptech.glide.Glide;

import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class StoreActAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<T> items;
    public ItemClickListener<T> listener;
    // equal to typeAct shows activity items, anything else shows posts
    public int viewType;
    /**
     * Set from the parent in onCreateViewHolder and read by Glide in onBindViewHolder, so it stays
     * null until the first holder is created.
     */
    public Context context;
    public int typeAct=0;
    public int typePost=1;
    /**
     * Leaves viewType at its default 0, which equals typeAct, so an adapter built this way shows
     * activity rows.
     */
    public StoreActAdapter(List<T> items,ItemClickListener<T> listener){
        this.listener=listener;
        this.items=items;
    }

    public StoreActAdapter(List<T> items,ItemClickListener<T> listener,int viewType){
        this.listener=listener;
        this.items=items;
        this.viewType=viewType;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Precondition: when viewType is typeAct every element of items must be an ActivityItem,
        // otherwise a PostItem; a mismatch fails at the cast with ClassCastException.
        if (viewType==typeAct){
             final StoreActViewHolder viewHolder= (StoreActViewHolder) holder;
             final ActivityItem activityItem= (ActivityItem) items.get(position);
             viewHolder.mTitle.setText(activityItem.name);
             viewHolder.mAddress.setText(activityItem.address);
             // Only the start date from start_date is shown, formatted by DateUtils; no end date
             // appears in these rows.
             viewHolder.mDateAndOpenTime.setText(DateUtils.formatEpochAsDate(activityItem.start_date));
             viewHolder.mPrice.setText(activityItem.price);
             // Caches both the downloaded and the transformed image on disk, and shows the
             // placeholder drawable while the photo loads.
             RequestOptions options=new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.bg_tips_placeholder);
             Glide
                     .with(context)
                     .load(activityItem.photo_url)
                     .apply(options).into(viewHolder.mIcon);

             viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     // Reports the position captured when the row was bound, not one looked up at
                     // click time.
                     listener.onItemClick((T) activityItem,position);
                 }
             });
        }else{
            StorePostViewHolder viewHolder= (StorePostViewHolder) holder;
            final PostItem postItem= (PostItem) items.get(position);
            viewHolder.mTitle.setText(postItem.title);
            // Parses the post's HTML content and keeps only its plain text, so tags do not show in
            // the row.
            String content= Html.fromHtml(postItem.content).toString();
            viewHolder.mContent.setText(content);

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick((T) postItem,position);
                }
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
         context=viewGroup.getContext();
         // The i argument is ignored; since getItemViewType is not overridden, every row gets the
         // same layout, picked by viewType.
         if (viewType==typeAct){
             View view= LayoutInflater.from(context).inflate(R.layout.item_store_act,viewGroup,false);
             StoreActViewHolder viewHolder=new StoreActViewHolder(view);
             return  viewHolder;
         }else{
             View view=LayoutInflater.from(context).inflate(R.layout.item_store_post,viewGroup,false);
             StorePostViewHolder viewHolder=new StorePostViewHolder(view);
             return viewHolder;
         }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no rows instead of failing.
        return items==null?0:items.size();
    }

    public class StoreActViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.icon)
        ImageView mIcon;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.address)
        TextView mAddress;
        @BindView(R.id.date_and_open_time)
        TextView mDateAndOpenTime;
        @BindView(R.id.price)
        TextView mPrice;
        public StoreActViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public class StorePostViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_title)
        TextView mTitle;
        @BindView(R.id.tv_content)
        TextView mContent;
        public StorePostViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
