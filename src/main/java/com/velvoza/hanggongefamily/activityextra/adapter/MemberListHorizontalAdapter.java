/*
 * Binds a list of MemberInfo into RecyclerView rows, each showing a member's name and a circular
 * avatar loaded by Glide from the member's picture URL. Row views are injected by ButterKnife in
 * TmViewHolder. The context captured when a holder is created is reused for every image load and
 * for the circle transform.
 */
package com.velvoza.hanggongefamily.activityextra.adapter;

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
import com.velvoza.hanggongefamily.utils.GlideCricleTransform;

import app.model.MemberInfo;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class MemberListHorizontalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MemberInfo> members;
    private Context context;

    public MemberListHorizontalAdapter(List<MemberInfo> members) {
        this.members = members;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for onBindViewHolder, which uses it for Glide and GlideCricleTransform, so binding
        // depends on a holder having been created first.
        context = parent.getContext();
        View pagerView = LayoutInflater.from(context).inflate(R.layout.item_membere_list, parent, false);
        return new TmViewHolder(pagerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TmViewHolder viewHolder = (TmViewHolder) holder;
        final MemberInfo info = members.get(position);
        viewHolder.mTextView.setText(info.name);
        RequestOptions options = new RequestOptions();
        // Caches both the source and the transformed image on disk, and shows the placeholder icon
        // until the avatar loads.
        options.diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.icon_member_holder)
                .centerCrop()
                .transform(new GlideCricleTransform(context));
        Glide.with(context).load(info.pic_url).apply(options)
                .into(viewHolder.mImageView);
    }

    @Override
    public int getItemCount() {
        // A null member list counts as empty.
        return members != null ? members.size() : 0;
    }

    public class TmViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_member)
        ImageView mImageView;
        @BindView(R.id.tv_name)
        TextView mTextView;

        public TmViewHolder(View itemView) {
            super(itemView);
            // Fills the two @BindView fields through the matching binding class; a row layout
            // missing either id fails here.
            ButterKnife.bind(this, itemView);
        }

    }
}
