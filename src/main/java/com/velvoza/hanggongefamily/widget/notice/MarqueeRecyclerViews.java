/*
 * Wraps an auto-scrolling RecyclerView, inflated from a layout into this FrameLayout, with a
 * looping horizontal layout manager to show a list of news items as a marquee. setData supplies
 * the items and turns looping on only when there are at least two. On its first call it also
 * installs the adapter, the layout manager and the click forwarding; startScroll and stopScroll
 * then start and stop the timed scrolling. The layout manager scrolls horizontally only while
 * looping, so a list of zero or one item does not move.
 */
package com.velvoza.hanggongefamily.widget.notice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.entity.resp.NewsBean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import marquee.MarqueeNewsAdapter;
import marquee.OnMarqueeItemClickListener;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class MarqueeRecyclerViews extends FrameLayout {

    public AutoPollRecyclerView recyclerView;
    public MarqueeNewsAdapter adapter;
    public LooperLayoutManager layoutManager;
    public View inflatedView;

    public MarqueeRecyclerViews(@NonNull Context context) {
        this(context,null);
    }

    public MarqueeRecyclerViews(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MarqueeRecyclerViews(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        layoutManager = new LooperLayoutManager();
        // With attachToRoot set to true, inflate returns this view itself, so the recycler view is
        // looked up among the children just added.
        inflatedView = LayoutInflater.from(context).inflate(R.layout.view_marquee_recyclerview, this, true);
        recyclerView  = inflatedView.findViewById(R.id.apRv_View);
    }

    public void setData(List<NewsBean> datas, OnMarqueeItemClickListener listener ) {
        if (datas!= null && datas.size() > 1) {
            layoutManager.setLoop(true);
        } else {
            layoutManager.setLoop(false);
        }
        // The adapter, the layout manager and the click listener are set on the first call only.
        // Later calls just pass the new list to setNewData, so the listener from the first call stays in
        // use.
        if (adapter ==null) {
            adapter = new MarqueeNewsAdapter(datas);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(layoutManager);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (null != listener) {
                        // The item is read from the adapter's own list at the clicked position, so
                        // it reflects the latest list passed to setNewData; with a null listener,
                        // clicks do nothing.
                        listener.onItemClick(position, adapter.getData().get(position));
                    }
                }
            });
        } else {

            adapter.setNewData(datas);
        }
    }

    public void startScroll() {
        if (recyclerView != null) {
            recyclerView.startPolling();
        }

    }
    public void stopScroll() {
        if (recyclerView != null) {
            recyclerView.stopPolling();
        }
    }
}
