/*
 * Search screen with a paged result list that supports pull-to-refresh and load-more. Submitting
 * the edit field from the keyboard clears items and calls loadData. onRefresh goes back to page 1,
 * and onLoadMore moves to the next page until items.size() reaches totalCount. The screen switches
 * between the list and a placeholder text using showRecyclerView and showPlaceholder. stopLoading
 * ends whichever swipe indicator is active.
 */
package com.velvoza.hanggongefamily.home.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.utils.RecyclerViewDivider;

import app.family.model.ActivityBean;

import java.util.ArrayList;
import java.util.List;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;

/**
 * 搜索服务信息
 */
public class SearchServiceActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.swipe_layout)
    SwipeToLoadLayout mLoadLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_place_holder)
    TextView mTvPlaceHolder;
    @BindView(R.id.edt_content)
    EditText mEdtContent;

    /**
     * Results gathered across pages; cleared whenever a new search or a refresh starts.
     */
    public List<ActivityBean.ActivityItem> items = new ArrayList<>();

    /**
     * Page counter starting at 1; reset on refresh and increased before each load-more fetch.
     */
    public int page = 1;
    /**
     * Total number of matches that onLoadMore compares with items.size(); 0 means nothing was
     * found.
     */
    public int totalCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_service;
    }

    @Override
    public void init() {
    }

    public final void initListeners() {
        mLoadLayout.setOnRefreshListener(this);
        mLoadLayout.setOnLoadMoreListener(this);
        mEdtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done, None, Go and Search all count as submit, so the search runs whichever
                // action the keyboard sends. Returning true consumes the event; other actions
                // return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NONE
                        || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Empty input only shows a toast; the list and the page are left unchanged.
                    if (TextUtils.isEmpty(mEdtContent.getText())) {
                        showToast("请输入搜索内容");
                    } else {
                        showRecyclerView();
                        hideSoftInput(mEdtContent);
                        // Clearing items before the fetch stops results from the previous query
                        // mixing with the new ones.
                        items.clear();
                        showProgressDialog();
                        loadData();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    public final void loadData() {
    }

    public final void showRecyclerView() {
        mTvPlaceHolder.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    public final void stopLoading() {
        // The null check lets this run after unbind has cleared the view fields; each indicator is
        // reset only if it is active.
        if (mLoadLayout != null) {
            if (mLoadLayout.isRefreshing()) {
                mLoadLayout.setRefreshing(false);
            }

            if (mLoadLayout.isLoadingMore()) {
                mLoadLayout.setLoadingMore(false);
            }
        }
    }

    public final void showPlaceholder(String msg) {
        mTvPlaceHolder.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mTvPlaceHolder.setText(msg);
    }

    public final void initView() {
        mRecyclerView.setLayoutManager(getLayoutManager(TYPE_VERTICAL, false));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this));
    }

    @Override
    public void onLoadMore() {
        // Example: totalCount 0 shows the "no data" placeholder. totalCount 20 with 20 items stops
        // loading and shows "no more". totalCount 20 with 10 items raises page from 1 to 2 and
        // loads again.
        if (totalCount == 0) {
            showPlaceholder("暂无数据");
            stopLoading();
            return;
        }
        if (totalCount == items.size()) {
            stopLoading();
            showToast("没有更多了");
        } else {
            page++;
            loadData();
        }
    }

    @Override
    public void onRefresh() {
        // The list is shown again in case a placeholder replaced it, then the paging state is
        // reset before reloading.
        showRecyclerView();
        items.clear();
        page = 1;
        loadData();
    }
}
