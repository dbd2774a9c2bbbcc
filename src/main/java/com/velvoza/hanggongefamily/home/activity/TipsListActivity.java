/*
 * Shows a paged, pull-to-refresh list of news items under the "公告" title, and opens a tapped item
 * in WebShareActivity. init builds the toolbar and RecyclerView, shows a progress dialog, requests
 * page one and then attaches the swipe listeners. Refresh and load-more set pageNum and call
 * requestNews, which passes this activity as the callback. onSuccess appends to newsList, the list
 * the adapter shares, while onError steps the page number back. Both callbacks end by clearing the
 * swipe layout's refreshing or loading state.
 */
package com.velvoza.hanggongefamily.home.activity;

import com.velvoza.hanggongefamily.base.ApiConfig;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.activityextra.activity.WebShareActivity;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.entity.resp.NewsBean;
import com.velvoza.hanggongefamily.home.adapter.TipsRvAdapter;
import com.velvoza.hanggongefamily.utils.RecyclerViewDivider;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.model.PagedResponse;

import callback.DataCallback;
import listener.ItemClickListener;

import manager.LocationManager2;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TipsListActivity extends BaseActivity implements DataCallback, ItemClickListener<NewsBean>, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;

    @BindView(R.id.swipe_layout)
    SwipeToLoadLayout mLoadLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_place_holder)
    TextView tvPlaceHolder;

    /**
     * Shared by reference with TipsRvAdapter, so it is changed in place (clear, addAll) and
     * followed by notifyDataSetChanged rather than reassigned.
     */
    public List<NewsBean> newsList = new ArrayList<>();
    /**
     * One-based page index sent with each request.
     */
    public int pageNum = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tips_list;
    }

    public final void initListeners() {
        mLoadLayout.setOnRefreshListener(this);
        mLoadLayout.setOnLoadMoreListener(this);
    }

    public final void initRecyclerView() {
        mRecyclerView.setLayoutManager(getLayoutManager());
        RecyclerViewDivider divider = new RecyclerViewDivider(this);
        divider.setDividerHeight(1);
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setAdapter(new TipsRvAdapter(newsList, this));
    }

    @Override
    public void init() {
        initView();
        initData();
        initListeners();
    }

    public final void initData() {
        showProgressDialog();
        requestNews();
    }

    public final void initToolbar() {
        mToolBar.setTitle("公告");
        mToolBar.hideDivider();
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
    }

    public final void initView() {
        initToolbar();
        initRecyclerView();
    }

    @Override
    public void onRefresh() {
        // Resets to page one and empties the list first, so the response is appended to an empty
        // list; the placeholder is hidden in case an earlier empty result showed it.
        pageNum = 1;
        hidePlaceHolder();
        newsList.clear();
        mRecyclerView.getAdapter().notifyDataSetChanged();
        requestNews();
    }

    @Override
    public void onSuccess(PagedResponse<NewsBean> response) {
        hideProgressDialog();
        // An empty page means either the end of a list already on screen ("没有更多了" toast) or no
        // items at all ("暂无数据" placeholder).
        if (response.list == null || response.list.size() == 0) {
            if (newsList.size() != 0) {
                showToast("没有更多了");
            } else {
                showPlaceHolder("暂无数据");
            }
        } else {
            // total_count arrives as a string, and a page is appended only while the list size
            // differs from it. For example, with 20 items shown and total_count "20", a further
            // page is not added. A null or non-numeric total makes parseInt throw
            // NumberFormatException.
            if (newsList.size() != Integer.parseInt(response.total_count)) {
                newsList.addAll(response.list);
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }
        }
        finishLoading();
    }

    @Override
    public void onError(String tip) {
        // Only a failed load-more moves the page back, and page 1 stays at 1. For example, a
        // failed request for page 3 leaves pageNum at 2, so the next load-more asks for page 3
        // again.
        if (pageNum > 1) {
            pageNum--;
        }
        hideProgressDialog();
        showToast(tip);
        finishLoading();
    }

    public final void showPlaceHolder(String tip) {
        mRecyclerView.setVisibility(View.GONE);
        tvPlaceHolder.setVisibility(View.VISIBLE);
        tvPlaceHolder.setText(tip);
    }

    public final void hidePlaceHolder() {
        mRecyclerView.setVisibility(View.VISIBLE);
        tvPlaceHolder.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request and rolled back in onError.
        pageNum++;
        requestNews();
    }

    public final void finishLoading() {
        // mLoadLayout is null once TipsListActivity_ViewBinding.unbind has run, so this check
        // stops a late callback from throwing.
        if (mLoadLayout != null) {
            if (mLoadLayout.isRefreshing()) {
                mLoadLayout.setRefreshing(false);
            }
            if (mLoadLayout.isLoadingMore()) {
                mLoadLayout.setLoadingMore(false);
            }
        }
    }

    public final void requestNews() {
        // Only pageNum varies between calls; the other two arguments are always 1 and 20.
        LocationManager2.getInstance().getNewsList(1, 20, pageNum, this);
    }

    @Override
    public void onItemClick(NewsBean newsBean, int position) {
        Intent intent = new Intent(this, WebShareActivity.class);
        intent.putExtra("isShare",false);
        intent.putExtra("title","公告详情");
        // The detail URL is ApiConfig.SERVER plus a fixed path ending in "id=", with the item's id
        // appended; a null id makes concat throw NullPointerException.
        intent.putExtra("url", ApiConfig.SERVER + "unionApp/module/newH5/#/news/newsDetails?id=".concat(newsBean.id));
        startActivity(intent);
    }
}
