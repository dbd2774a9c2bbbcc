/*
 * Lists CommunityItem entries in a RecyclerView, each row showing a round avatar and a name from
 * the item_vip layout. TempViewHolder binds its two views through ButterKnife.bind, and
 * onBindViewHolder fills them from the item at the row position. Avatars load through Universal
 * Image Loader's shared ImageLoader when the item has a URL and fall back to the app logo
 * otherwise. A null list gives zero rows.
 */
package com.velvoza.hanggongefamily.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife.Bind;
import com.velvoza.hanggongefamily.baseView.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.bean.CommunityItem;
import com.velvoza.hanggongefamily.selfview.CircleImageView;

import java.util.List;

public class CommunityFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String tag = CommunityFragmentAdapter.class.getSimpleName();
    private List<CommunityItem> items;

    public CommunityFragmentAdapter(List<CommunityItem> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip,null,false);
        return new TempViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommunityItem item = items.get(position);
        Log.e(tag, "onBindViewHolder: "+position+"   name = "+item.name+"  iconUrl = "+item.iconUrl );
        TempViewHolder holderTmp = (TempViewHolder) holder;
        holderTmp.mTextView.setText(item.name);
        // Only a null URL takes the logo; an empty string still goes to ImageLoader, whose shared
        // instance must already be initialised before the first row binds.
        if (item.iconUrl == null) {
            holderTmp.mCircleImageView.setImageResource(R.mipmap.logo);
        } else {
            ImageLoader.getInstance().displayImage(item.iconUrl,holderTmp.mCircleImageView);
        }


    }

    @Override
    public int getItemCount() {
        return items == null ? 0:items.size();
    }

    public class TempViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.imageicon)
        CircleImageView  mCircleImageView;
        @Bind(R.id.name)
        TextView mTextView;

        View rootView;
        public TempViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            rootView = itemView;
        }
    }
}
