/*
 * Shows a paged news list of type 13, fetched from OP/OP13 and appended to newsList, which
 * NewsMultiAdapter renders inside a LoadMoreAdapter with a footer. initViews registers for
 * EventBus, builds the list, loads page 1 under a dialog and arms scroll loading. Later pages come
 * from loadNextPage, and a home refresh event restarts from page 1. pageNum, loadingMore and
 * noMoreData are shared by the scroll listener and the network callbacks, while footer and dialog
 * updates are posted to the handler with delays.
 */
package com.velvoza.hanggongefamily.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.activityextra.activity.WebActivity;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.entity.resp.NewsBean;
import com.velvoza.hanggongefamily.home.adapter.NewsMultiAdapter;
import com.velvoza.hanggongefamily.utils.RecyclerViewDivider;
import com.velvoza.hanggongefamily.widget.MyRecyclerView;

import app.popup.LoadMoreAdapter;

import app.family.model.EventMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util2.LoadMoreScrollListener;

import app.map.BaseFragment;
import app.net.HttpCallback;
import app.model.PagedResponse;
import app.net.request.HttpRequest;
import listener.ItemClickListener;

public class NewsMultiFragment extends BaseFragment implements ItemClickListener<NewsBean> {
    @BindView(R.id.recycler_view_news02)
    public MyRecyclerView mRecyclerView;
    public String newsType = "13";
    public int pageNum = 1;
    public int pageSize = 10;
    public int totalCount;
    public List<NewsBean> newsList = new ArrayList<>();
    public LoadMoreAdapter adapter;
    /**
     * loadingMore stays true from the scroll trigger until a callback finishes, which blocks
     * overlapping page requests. noMoreData blocks further pages until onRefresh clears it.
     */
    public boolean loadingMore;
    public boolean noMoreData;
    // 0、1：更新列表底部的加载状态；2：关闭加载框
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // adapter is null until initRecyclerView runs, so footer messages are ignored until
            // then. Message 2 is handled either way.
            if (adapter != null) {
                if (msg.what == 0) {
                    adapter.setLoadState(adapter.LOADING_HIDDEN);
                } else if (msg.what == 1) {
                    adapter.setLoadState(adapter.LOADING_NO_MORE);
                }
            }
            if (msg.what == 2) {
                dismissLoadingDialog();
            }
        }
    };

    public static NewsMultiFragment newInstance() {
        Bundle args = new Bundle();
        NewsMultiFragment fragment = new NewsMultiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe
    public void Update(EventMessage messageEvent) {
        String content = messageEvent.getContent();
        if (messageEvent.getType() == 1000 && content.equals("首页刷新")) {
            onRefresh();
        }

    }

    /**
     * 请求当前页的新闻列表
     */
    public final void loadData() {
        // With the default values, the first request asks for type 13, page_size 10 and page_num
        // 1.
        Map<String, String> params = new HashMap<>();
        params.put("type", newsType);
        params.put("page_size", String.valueOf(pageSize));
        params.put("page_num", String.valueOf(pageNum));
        new HttpRequest.RequestBuilder()
                .baseUrl(ApiConfig.BASE_URL)
                .path("OP/OP13")
                .params(params)
                .enqueue(new HttpCallback<PagedResponse<NewsBean>>() {
                    @Override
                    public void onError(String message) {
                        dismissLoadingDialog();
                        showToast(message);
                        // Undoes loadNextPage's increment so the next scroll retries the same
                        // page. For example, a failed page 3 leaves pageNum at 2, and the next
                        // load raises it to 3 again.
                        if (loadingMore && pageNum > 1) {
                            pageNum--;
                        }
                        loadingMore = false;
                    }

                    @Override
                    public void onSuccess(PagedResponse<NewsBean> response) {
                        // result "0" marks success. Any other value shows response.msg and rolls
                        // the page back, as onError does.
                        if (response.result.equals("0")) {
                            if (response.list != null && response.list.size() != 0) {
                                newsList.addAll(response.list);
                                handler.sendEmptyMessageDelayed(0, 1500);
                                handler.sendEmptyMessageDelayed(2, 2000);
                            } else {
                                // An empty page on an empty list shows a toast and closes the
                                // dialog at once. A null list, or an empty page after earlier
                                // pages, takes the else branch: it marks the end and closes the
                                // dialog after the delay.
                                if (response.list != null && newsList.size() == 0) {
                                    noMoreData = true;
                                    showToast("暂无数据");
                                    dismissLoadingDialog();
                                    handler.sendEmptyMessageDelayed(1, 1500);
                                } else {
                                    noMoreData = true;
                                    handler.sendEmptyMessageDelayed(1, 1500);
                                    handler.sendEmptyMessageDelayed(2, 2000);
                                }
                            }
                        } else {
                            dismissLoadingDialog();
                            showToast(response.msg);
                            if (loadingMore && pageNum > 1) {
                                pageNum--;
                            }
                        }
                        // Cleared on every success path so the scroll listener may request again,
                        // unless noMoreData was set.
                        loadingMore = false;
                    }
                });
    }

    public final void reloadData() {
        showLoadingDialog("正在加载中..", false);
        loadData();
    }

    @Override
    public void onItemClick(NewsBean bean, int clickedPosition) {
        Intent intent = new Intent(getContext(), WebActivity.class);
        intent.putExtra("add_integrated", true);
        intent.putExtra("add_read_num", true);
        intent.putExtra("bean", bean);
        startActivity(intent);
    }

    public final void initRecyclerView() {
        mRecyclerView.setLayoutManager(createLinearLayoutManager(defaultLayoutType, true));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(getContext()));
        // LoadMoreAdapter wraps NewsMultiAdapter around the same newsList that loadData appends
        // to.
        adapter = new LoadMoreAdapter(new NewsMultiAdapter(newsList, this));
        mRecyclerView.setAdapter(adapter);
    }

    public final void initLoadMore() {
        // Fires once. On the first scroll event it adds the load-more listener and then removes
        // itself (here `this` is the anonymous listener), so load-more is registered only after
        // the user scrolls.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mRecyclerView.addOnScrollListener(new LoadMoreScrollListener() {
                    @Override
                    public void onLoadMore() {
                        if (!noMoreData && adapter != null && !loadingMore) {
                            loadingMore = true;
                            adapter.setLoadState(adapter.LOADING);
                            loadNextPage();
                        }
                    }
                });
                recyclerView.removeOnScrollListener(this);
            }
        });
    }

    public void loadNextPage() {
        // The page is raised before the request; the callbacks lower it again on failure.
        pageNum++;
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initViews, so each created view registers once and each
        // destroyed view unregisters.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending delayed footer and dialog messages so none of them run after the fragment
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void initViews() {
        EventBus.getDefault().register(this);
        // initRecyclerView must run first, because the first load's callback and handler messages
        // use the adapter it creates.
        initRecyclerView();
        reloadData();
        initLoadMore();
    }

    public void onRefresh() {
        showLoadingDialog("正在加载中..", false);
        // Resets paging so loadData asks for page 1 into a cleared list. Clearing noMoreData lets
        // scroll loading work again.
        pageNum = 1;
        mRecyclerView.getAdapter().notifyDataSetChanged();
        noMoreData = false;
        newsList.clear();
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_common;
    }
}
