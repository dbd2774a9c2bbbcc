/*
 * Shows a flat list of home icons, each row with an icon loaded through Glide and its name, plus a
 * subtract icon that appears when mode is 1. The caller supplies both the list and a context. The
 * context is used to inflate rows and to load images, so it must stay valid while the adapter is
 * attached. Construction registers this adapter with the default EventBus, and unregisterEventBus
 * releases that registration.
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.util2.ValueHolder;

public class Adapter_HideFunction extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the caller's list by reference, and getItems returns that same object, so changes made
     * through either show after a notify call.
     */
    public List<HomeIcon> items;
    public Context context;

    public int mode = 0;   //1显示减少符号

    public void setMode(int mode) {
        // Does not call notifyDataSetChanged, so rows already on screen keep their subtract icon
        // state until they are rebound.
        this.mode = mode;
    }

    public Adapter_HideFunction(List<HomeIcon> items, Context context) {
        this.context = context;
        EventBus.getDefault().register(this);
        this.items = items;
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    public List<HomeIcon> getItems() {
        return items;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MainEventBus(ValueHolder valueHolder) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_function, viewGroup, false);
        return new mFunctionAdapter(view);
    }


    public class mFunctionAdapter extends RecyclerView.ViewHolder {
        @BindView(R.id.line_func)
        LinearLayout line_func;

        @BindView(R.id.iv_function)
        ImageView iv_function;

        @BindView(R.id.tv_function)
        TextView tv_function;

        @BindView(R.id.img_sub)
        ImageView img_sub;

        @BindView(R.id.img_add)
        ImageView img_add;

        public mFunctionAdapter(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        mFunctionAdapter functionAdapter = (mFunctionAdapter) viewHolder;
        // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk, so a row
        // scrolled back into view can load from the cache.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        ImageLoader.with(context).load(items.get(position).getIcon_url()).apply(requestOptions).into(functionAdapter.iv_function);

        functionAdapter.tv_function.setText(items.get(position).getIcon_name());

        functionAdapter.line_func.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

            // Both branches set visibility because holders are recycled; without the else, a
            // reused holder would keep a subtract icon shown for an earlier row.
            if (mode == 1) {
                functionAdapter.img_sub.setVisibility(View.VISIBLE);

            } else {
                functionAdapter.img_sub.setVisibility(View.GONE);
            }

    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows instead of throwing.
        if (items == null) {
            return 0;
        }
        return items.size();
    }
}
