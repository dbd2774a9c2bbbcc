/*
 * Shows a paged list of news items of one type, read from the "type" argument and fetched from
 * OP/OP13 ten at a time into newsList, which the NewsReadAdapter inside a LoadMoreAdapter shares.
 * initViews registers for EventBus, builds the list, loads page one and arms load-more; reaching
 * the end calls loadNextPage, which bumps pageNum before the request, and the callbacks roll it
 * back on failure. The loading and noMoreData flags keep scrolling from starting a second request
 * and stop paging after an empty page. Results reach a Handler that switches the footer and hides
 * the loading dialog after fixed delays.
 */
package com.velvoza.hanggongefamily.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.activityextra.activity.WebActivity;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.entity.resp.NewsBean;
import com.velvoza.hanggongefamily.home.adapter.NewsReadAdapter;
import com.velvoza.hanggongefamily.utils.RecyclerViewDivider;
import com.velvoza.hanggongefamily.widget.MyRecyclerView;

import callback.SingleCallback;
import app.map.BaseFragment;
import app.map.GhKeys;
import listener.ItemClickListener;
import app.popup.LoadMoreAdapter;
import app.family.model.EventMessage;
import app.net.request.HttpRequest;
import app.model.PagedResponse;
import app.util2.LoadMoreScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewsCommonFragment extends BaseFragment implements ItemClickListener<NewsBean> {
    /**
     * Type codes are sent to the server as the "type" parameter and also pick the column count and
     * the analytics event in onResume.
     */
    public static int TYPE_HOME=8;
    public static final int TYPE_NOTICE = 9;
    public static final int TYPE_ACTIVITY = 10;
    public static final int TYPE_FINANCE = 11;
    public static final int TYPE_PARTY=12;

    public int newsType;



    @BindView(R.id.recycler_view_news02)
    public MyRecyclerView mRecyclerView;

    /**
     * Position of the last opened item, used when the detail screen returns an updated read count.
     */
    public int clickedPosition;
    public List<NewsBean> newsList = new ArrayList<>();
    public int pageSize = 10;
    public int pageNum = 1;
    /**
     * True while a load-more request runs, so further end-of-list scrolls do not start another
     * one.
     */
    public boolean loading;
    /**
     * Set once a page comes back empty; it blocks load-more until onRefresh clears it.
     */
    public boolean noMoreData;
    public LoadMoreAdapter wrapAdapter;
    // what: 0 page loaded, 1 no more data, 2 hide the loading dialog
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (wrapAdapter != null){
                if (msg.what == 0){
                    wrapAdapter.setLoadState(wrapAdapter.LOADING_HIDDEN);
                }else if (msg.what == 1){
                    wrapAdapter.setLoadState(wrapAdapter.LOADING_NO_MORE);
                }
            }
            if (msg.what == 2){
                dismissLoadingDialog();
            }
        }
    };

    /**
     * The type goes into the arguments bundle so onCreate can read it back, also when the system
     * recreates the fragment.
     */
    public static NewsCommonFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        NewsCommonFragment fragment = new NewsCommonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe
    public void Update(EventMessage event){
        // Only events with type 1000 and this exact content string reload the list from page one.
        if (event.getType()== 1000 && event.getContent().equals("首页刷新")){
           onRefresh();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_common;
    }


    @Override
    public void initViews() {
        // Registration here is paired with unregister in onDestroyView, so each created view holds
        // one subscription.
        EventBus.getDefault().register(this);
        initRecyclerView();
        reloadData();
        initLoadMoreListener();
    }

    public final void reloadData() {
        showLoading();
        loadNewsList();
    }

    /**
     * init loadmore listener here
     */
    public final void initLoadMoreListener() {
        // On the first scroll this one-shot listener adds a LoadMoreScrollListener and removes
        // itself, so load-more is armed only once the user scrolls.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mRecyclerView.addOnScrollListener(new LoadMoreScrollListener() {
                    @Override
                    public void onLoadMore() {
                        // After the server has returned an empty page, end-of-list scrolls do
                        // nothing.
                        if (noMoreData) {
                            return;
                        }
                        if (wrapAdapter != null && !loading) {
                            loading = true;
                            wrapAdapter.setLoadState(wrapAdapter.LOADING);
                            loadNextPage();
                        }
                    }
                });
                recyclerView.removeOnScrollListener(this);
            }
        });
    }

    /**
     * 加载下一页
     */
    public void loadNextPage() {
        // Example: with page 1 shown this asks for page 2; if that fails, the callbacks set
        // pageNum back to 1, so the next scroll asks for page 2 again.
        pageNum += 1;
        loadNewsList();
    }

    public final void initRecyclerView() {
        mRecyclerView.setLayoutManager(createLinearLayoutManager(defaultLayoutType, true));
         // Only one-column layouts (activity and finance) get a divider; notice yields 2 columns
         // and other types 0.
         if (getSpanCount()==1){
             mRecyclerView.addItemDecoration(new RecyclerViewDivider(getContext()));
         }
        // The inner adapter gets the same newsList instance the callbacks append to, so added
        // items show up through it.
        wrapAdapter = new LoadMoreAdapter(new NewsReadAdapter(newsList, this, getSpanCount()));
        mRecyclerView.setAdapter(wrapAdapter);
    }
    /**
     * Column count for NewsReadAdapter: 1 for activity and finance, 2 for notice, 0 for every
     * other type, including the home and party codes.
     */
    public final int getSpanCount() {
        switch (newsType) {
            case TYPE_ACTIVITY:
            case TYPE_FINANCE:
                return 1;
            case TYPE_NOTICE:
                return 2;
        }
        return 0;
    }
    public final void loadNewsList() {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(newsType));
        // Each request asks for ten items of the page held in pageNum.
        params.put("page_size",String.valueOf(10));
        params.put("page_num",String.valueOf(pageNum));
        new HttpRequest.RequestBuilder()
                .baseUrl(ApiConfig.BASE_URL)
                .path("OP/OP13")
                .params(params)
                .execute(new SingleCallback<PagedResponse<NewsBean>>() {
                    @Override
                    public void onError(String msg) {
                        dismissLoadingDialog();
                        showToast(msg);
                        // A failed page is not counted, so pageNum returns to the last page that
                        // loaded; it never drops below 1.
                        if (pageNum > 1) pageNum -= 1;
                        loading=false;
                    }

                    @Override
                    public void onSuccess(PagedResponse<NewsBean> pagedResponse) {
                        // Any result other than "0" counts as a server failure, and its msg is
                        // shown.
                        if (pagedResponse.result.equals("0")){
                            if (pagedResponse.list != null && pagedResponse.list.size() != 0) {
                                    newsList.addAll(pagedResponse.list);
                                    // The footer is hidden after 1.5 s and the dialog after 2 s.
                                    handler.sendEmptyMessageDelayed(0, 1500);
                                    handler.sendEmptyMessageDelayed(2,2000);
                            }else if (pagedResponse.list != null && newsList.size()==0){
                                noMoreData = true;
                                showToast("暂无数据");
                                dismissLoadingDialog();
                                handler.sendEmptyMessageDelayed(1, 1500);
                            }else {
                                noMoreData = true;
                                handler.sendEmptyMessageDelayed(1, 1500);
                                handler.sendEmptyMessageDelayed(2,2000);
                            }

                        }else {
                            dismissLoadingDialog();
                            showToast(pagedResponse.msg);
                            if (pageNum > 1) pageNum -= 1;
                        }

                        // Cleared on every success path so a later scroll can request again.
                        loading=false;
                    }
                });
    }

    @Override
    public void onItemClick(NewsBean data, int position) {
        this.clickedPosition = position;
        Intent intent = new Intent(getContext(), WebActivity.class);
        intent.putExtra("add_integrated",true);
        intent.putExtra("add_read_num",true);
        intent.putExtra("bean", data);
        // This list passes shareType "2"; the headline list passes "1".
        intent.putExtra("shareType", "2");
        // Request code 0 is not checked on return; any returned data intent updates the clicked
        // row.
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null){
           String num=data.getStringExtra("num");
            // The returned "num" string replaces the clicked item's read count, and only that
            // position is redrawn.
            newsList.get(clickedPosition).reading_quantity=num;
            mRecyclerView.getAdapter().notifyItemChanged(clickedPosition);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an attached activity the type is not read and newsType keeps its default of 0.
        if (getActivity() == null){ return;
        }
        newsType = getArguments().getInt("type");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending delayed footer and dialog messages so none run after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("NewsCommonFragment");
    }

    public void onRefresh() {
        showLoading();
        // Resets paging to page one and clears the end flag so load-more works again, then empties
        // the list before fetching.
        pageNum = 1;
        mRecyclerView.getAdapter().notifyDataSetChanged();
        noMoreData = false;
        newsList.clear();
        loadNewsList();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("NewsCommonFragment");
        // Each type with its own analytics key logs an event on every resume; the home and party
        // types log only the page start.
        switch (newsType) {
            case TYPE_ACTIVITY:
                MobclickAgent.onEvent(getContext(), GhKeys.ghKey20);
                break;
            case TYPE_NOTICE:
                MobclickAgent.onEvent(getContext(), GhKeys.ghKey19);
                break;
            case TYPE_FINANCE:
                MobclickAgent.onEvent(getContext(), GhKeys.ghKey21);
                break;
            default:
        }
    }
}
