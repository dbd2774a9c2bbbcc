/*
 * Shows one group's home icons, one grid cell each, with the icon loaded through Glide and the
 * name beneath it. Mode 0 hides the add icon; any other value shows it and removes the icon's
 * click listener. Adapter_Func creates one of these for each bound row, passing that group's icon
 * list and its own mode. The context comes from the parent view in onCreateViewHolder, so images
 * are loaded only after a holder has been created.
 */
package com.velvoza.hanggongefamily.home.adapter;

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

import app.family.model.HomeIcon;

import com.bumptech.glide.request.RequestOptions;

import image.ImageLoader;

import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class Adapter_MoreFunction extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Not null-checked, so a null list makes getItemCount throw NullPointerException.
     */
    public List<HomeIcon> items;
    public Context context;

    public int mode = 0;   //0全显示   1显示增加符号

    /**
     * Mode is fixed at construction because there is no setter; Adapter_Func changes it by
     * building new adapters when rows are rebound.
     */
    public Adapter_MoreFunction(List<HomeIcon> items, int mode) {
        this.items = items;
        this.mode = mode;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        context = viewGroup.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_function, viewGroup, false);
        return new mFunctionAdapter(view);
    }

    public class mFunctionAdapter extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_function)
        ImageView iv_function;

        @BindView(R.id.tv_function)
        TextView tv_function;

        @BindView(R.id.img_sub)
        ImageView img_sub;

        @BindView(R.id.img_add)
        ImageView img_add;

        @BindView(R.id.line_func)
        LinearLayout line_func;

        public mFunctionAdapter(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        mFunctionAdapter functionAdapter = (mFunctionAdapter) viewHolder;
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        // Caches both the source and the transformed image on disk, so recycled rows can reload
        // from disk.
        ImageLoader.with(context).load(items.get(position).getIcon_url()).apply(requestOptions).into(functionAdapter.iv_function);
        functionAdapter.tv_function.setText(items.get(position).getIcon_name());
        functionAdapter.iv_function.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Both branches set visibility because recycled holders carry the previous row's state.
        // For example, with mode 1 the add icon is shown and the click listener set just above is
        // removed.
        if (mode == 0) {
            functionAdapter.img_add.setVisibility(View.GONE);
        } else {
            functionAdapter.img_add.setVisibility(View.VISIBLE);
            functionAdapter.iv_function.setOnClickListener(null);
        }

        functionAdapter.img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeIcon homeIcon1 = new HomeIcon();
            }
        });

    }


    @Override
    public int getItemCount() {
        return items.size();
    }
}
