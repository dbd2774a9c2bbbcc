/*
 * Lists news items of type "6" from OP/OP13 page by page into one shared list, shown through a
 * NewsAdapter wrapped in a LoadMoreAdapter. initViews registers on EventBus, sets up the list and
 * adapters, adds a scroll listener, and fetches page 1. The scroll listener calls loadNextPage,
 * which increments pageNum and fetches again, while the loading and noMoreData flags stop
 * overlapping or useless loads. Footer states are set through delayed Handler messages after
 * success, and directly after a failure. A RefreshEvent with state 1 and type 2 resets to page 1.
 */
package com.velvoza.hanggongefamily.oldservice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.activityextra.activity.WebActivity;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.entity.resp.NewsBean;
import com.velvoza.hanggongefamily.home.adapter.NewsAdapter;
import com.velvoza.hanggongefamily.utils.RecyclerViewDivider;
import com.velvoza.hanggongefamily.widget.MyRecyclerView;

import event.RefreshEvent;
import app.map.BaseFragment;
import app.model.PagedResponse;
import app.net.HttpCallback;
import app.popup.LoadMoreAdapter;
import app.net.request.HttpRequest;
import app.util2.LoadMoreScrollListener;

import listener.ItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * desc:   辖区律师
 */
public class LawyerAreaFragment extends BaseFragment implements ItemClickListener<NewsBean> {
    @BindView(R.id.rv_lawyer_area)
    public MyRecyclerView mRecyclerView;
    @BindView(R.id.tv_place_holder)
    TextView mTvPlaceHolder;
    /**
     * Becomes true when a page has fewer than 10 items or is empty, and stops further scroll loads
     * until onRefresh.
     */
    public boolean noMoreData;
    public boolean loading;// 是否正在加载，加载期间不能滑动加载

    public LoadMoreAdapter loadMoreAdapter;
    public Map<String, String> params;
    public ArrayList<NewsBean> newsList;

    public int pageSize = 10;
    /**
     * Starts at 1 and is the value sent as page_num; it goes back down by one when a later page
     * fails.
     */
    public int pageNum = 1;


    public static LawyerAreaFragment newInstance() {
        Bundle args = new Bundle();
        LawyerAreaFragment fragment = new LawyerAreaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * It depends on initView having created params and newsList. The same map is reused, with
     * page_num overwritten on each call.
     */
    public final void requestData() {
        params.put("type", "6");

        params.put("page_size", String.valueOf(pageSize));
        params.put("page_num", String.valueOf(pageNum));

        new HttpRequest
                .RequestBuilder()
                .setBaseUrl(ApiConfig.BASE_URL)
                .setApi("OP/OP13")
                .setParams(params)
                .execute(new HttpCallback<PagedResponse<NewsBean>>() {
                    @Override
                    public void onError(String errorMsg) {
                        loading = false;
                        // When a later page fails, the page count is undone and the footer is
                        // hidden immediately, not through the Handler. For example, if page 2
                        // fails, pageNum returns to 1 and the next scroll asks for 2 again.
                        if (pageNum > 1) {
                            pageNum--;
                            if (loadMoreAdapter != null) {
                                loadMoreAdapter.setLoadState(loadMoreAdapter.LOADING_HIDDEN);
                            }
                        }
                        showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(PagedResponse<NewsBean> pagedResponse) {
                        loading = false;
                        if (pagedResponse.result.equals("0")) {
                            Integer.parseInt(pagedResponse.total_count);
                            // On the first page, an empty or null list swaps in the placeholder
                            // and returns, leaving the list view hidden.
                            if (pageNum == 1) {
                                //根据数据个数决定显示空页面还是显示数据
                                if (pagedResponse.list == null || pagedResponse.list.size() == 0) {
                                    mTvPlaceHolder.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                    return;
                                }
                            }
                            mTvPlaceHolder.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            if (pagedResponse.list != null && pagedResponse.list.size() != 0) {
                                // list加载数量如果小于pageSize 则说明已经全部加载完毕 并且不可以继续上拉加载
                                if (pagedResponse.list.size() < 10) {
                                    handler.sendEmptyMessageDelayed(1, 1500);
                                    noMoreData = true;
                                    newsList.addAll(pagedResponse.list);
                                    // This notifies the LoadMoreAdapter installed last in
                                    // initView, which holds the item adapter inside it.
                                    mRecyclerView.getAdapter().notifyDataSetChanged();
                                }
                                else {

                                    // 延迟1.5秒 并且隐藏加载更多的View
                                    handler.sendEmptyMessageDelayed(0, 1500);
                                    newsList.addAll(pagedResponse.list);
                                    mRecyclerView.getAdapter().notifyDataSetChanged();
                                }
                            } else {
                                //首先隐藏加载更多的View 已经暂无数据更新
                                // 延迟1.5秒 并且隐藏加载更多的View
                                handler.sendEmptyMessageDelayed(1, 1500);
                                noMoreData = true;
                            }
                        } else {
                            // On a server-side failure code, pageNum is not rolled back, unlike
                            // onError.
                            showToast(pagedResponse.msg);
                        }
                    }
                });
    }


    /**
     * what 0 hides the footer and 1 shows "no more", both only when loadMoreAdapter exists; what 2
     * dismisses the loading dialog.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (loadMoreAdapter != null) {
                if (msg.what == 0) {
                    // 加载完成 但未到最后一条
                    loadMoreAdapter.setLoadState(loadMoreAdapter.LOADING_HIDDEN);
                } else if (msg.what == 1) {
                    // 所有数据加载完成
                    loadMoreAdapter.setLoadState(loadMoreAdapter.LOADING_NO_MORE);
                }
            }
            if (msg.what == 2) {
                dismissLoadingDialog();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lawyer_area;
    }

    @Override
    public void initViews() {
        // Paired with the unregister in onDestroyView so events stop reaching a destroyed view.
        EventBus.getDefault().register(this);
        initView();
        addLoadMoreListener();
        requestData();
    }

    @Subscribe
    public void upDate(RefreshEvent update) {
        if (update != null && update.getState() == 1) {
            // Type 2 selects this fragment; LawHotFragment reacts to type 1.
            if (update.getType() == 2) {
                onRefresh();
            }
        }
    }

    /**
     * Resetting pageNum and noMoreData before requestData makes the refresh fetch page 1 and
     * re-enables scroll loading.
     */
    public void onRefresh() {
        pageNum = 1;
        newsList.clear();
        mRecyclerView.getAdapter().notifyDataSetChanged();
        noMoreData = false;
        requestData();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public final void initView() {
        mRecyclerView.setAddedHeight(45);
        newsList = new ArrayList<>();
        params = new HashMap<>();
        //适配器
        NewsAdapter newsAdapter = new NewsAdapter(newsList, this);
        mRecyclerView.setLayoutManager(createLayoutManager());
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(getContext()));
        mRecyclerView.setAdapter(newsAdapter);

        // The wrapper replaces newsAdapter as the RecyclerView's adapter, adding the footer row
        // whose state the Handler sets.
        loadMoreAdapter = new LoadMoreAdapter(newsAdapter);
        mRecyclerView.setAdapter(loadMoreAdapter);


    }


    @Override
    public void onItemClick(NewsBean bean, int position) {
        Intent intent = new Intent(getContext(), WebActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("add_read_num", true);
        // shareType "4" distinguishes this list's items from LawHotFragment's "3" when opened in
        // WebActivity.
        intent.putExtra("shareType", "4");
        startActivity(intent);

    }


    public final void addLoadMoreListener() {
        mRecyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                // Any one of these guards blocks the load: the end has been reached, there is no
                // footer adapter yet, or a request is already running.
                if (!noMoreData && loadMoreAdapter != null && !loading) {
                    loading = true;
                    // 显示正在加载
                    loadMoreAdapter.setLoadState(loadMoreAdapter.LOADING);
                    loadNextPage();
                }
            }
        });
    }

    //上拉加载更多，加载下一页的数据
    public void loadNextPage() {
        // Increments before requesting; onError takes the increment back if this page fails.
        pageNum++;
        loading = true;
        requestData();
    }

}
