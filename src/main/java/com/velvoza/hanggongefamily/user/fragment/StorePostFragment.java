/*
 * Shows the logged-in user's favourited posts in a paged list with pull-to-refresh and load-more.
 * Each request asks the AC/AC12 endpoint for page pageNum, and a successful page is appended to
 * postList, which the adapter shares, so one notifyDataSetChanged redraws it. onStart and
 * onRefresh reset to page one and clear the list before loading, onLoadMore advances the page, and
 * a failed request steps it back. An empty first page swaps the list for an empty-state image and
 * text, and tapping a post opens its detail screen.
 */
package com.velvoza.hanggongefamily.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.home.activity.PostDetailActivity;
import com.velvoza.hanggongefamily.user.adapter.StoreActAdapter;
import com.velvoza.hanggongefamily.utils.RecyclerViewDivider;

import app.map.BaseFragment;
import app.net.HttpCallback;
import app.net.request.HttpRequest;

import app.model.ActivityPostPage;
import app.model.PostItem;

import listener.ItemClickListener;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏帖子
 */
public class StorePostFragment extends BaseFragment implements ItemClickListener<PostItem>, OnRefreshListener, OnLoadMoreListener {

    /**
     * These fields are filled by StorePostFragment_ViewBinding from the layout given by
     * getLayoutId, and are null again after unbind.
     */
    @BindView(R.id.swipe_layout)
    SwipeToLoadLayout mLoadLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_place_holder)
    TextView mTvPlaceHolder;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;

    public String TAG = StoreActFragment.class.getSimpleName();

    /**
     * One-based page number sent as page_num; onError steps it back after a failed load-more but
     * never below one.
     */
    public int pageNum = 1;
    /**
     * The adapter holds this same list, so it is changed in place with clear and addAll and never
     * reassigned.
     */
    public List<PostItem> postList = new ArrayList<>();

    /**
     * The Bundle is left empty; no arguments are put into it.
     */
    public static StorePostFragment newInstance() {
        Bundle args = new Bundle();
        StorePostFragment fragment = new StorePostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_swipe_layout;
    }

    @Override
    public void initViews() {
        initRecyclerView();
        setListeners();
    }

    /**
     * Hides the list and shows the empty placeholder with the store icon and message, clearing any
     * compound drawables on the text view.
     */
    public final void showEmptyView() {
        llEmpty.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mTvPlaceHolder.setVisibility(View.VISIBLE);
        ivEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.icon_empty_store);
        mTvPlaceHolder.setCompoundDrawables(null, null, null, null);
        mTvPlaceHolder.setText("您的收藏是空的哦~");
    }

    /**
     * Requests 20 posts per page with type 1 for the logged-in name. showList runs first so the
     * placeholder text from an earlier empty state is hidden while the reply is pending.
     */
    public final void loadPosts() {
        showList();

        Map<String, String> params = new HashMap<>();
        params.put("login_name", GhApplication.getLoginName(getContext()));
        params.put("page_size", "20");
        params.put("type", "1");
        params.put("page_num", String.valueOf(pageNum));

        new HttpRequest.RequestBuilder()
                .url(ApiConfig.SERVER_URL)
                .path("AC/AC12")
                .params(params)
                .execute(new HttpCallback<ActivityPostPage>() {

                    @Override
                    public void onError(String error) {
                        dismissLoadingDialog();
                        // Undoes the increment from onLoadMore so the next load-more retries the
                        // same page; on page one nothing is undone.
                        if (pageNum > 1) pageNum--;
                        stopRefreshing();
                        showToast(error);
                    }

                    @Override
                    public void onSuccess(ActivityPostPage response) {
                        dismissLoadingDialog();
                        if (response.result.equals("0")) {
                            // Three cases: no posts at all shows the empty view; an empty later
                            // page means the end, e.g. page 3 returns 0 items while 40 are shown,
                            // so only a toast appears; otherwise the page is appended.
                            if (response.list_post.size() == 0 && postList.size() == 0) {
                                showEmptyView();
                            } else if (response.list_post.size() == 0 && postList.size() != 0) {
                                showToast("没有更多数据");
                            } else {
                                llEmpty.setVisibility(View.GONE);
                                postList.addAll(response.list_post);
                                mRecyclerView.getAdapter().notifyDataSetChanged();
                            }
                        } else {
                            showToast(response.msg);
                        }
                        // Placed after every branch, including non-zero result codes, so the
                        // spinner stops whichever branch was taken.
                        stopRefreshing();
                    }
                });

    }

    public final void setListeners() {
        mLoadLayout.setOnRefreshListener(this);
        mLoadLayout.setOnLoadMoreListener(this);
    }

    public final void initRecyclerView() {
        mRecyclerView.setLayoutManager(createLinearLayoutManager(defaultLayoutType, false));

        mRecyclerView.addItemDecoration(new RecyclerViewDivider(getContext()));

        // The adapter gets postList and this fragment as its click listener, and its viewType is
        // set to typePost before it is attached.
        StoreActAdapter storeActAdapter = new StoreActAdapter<>(postList, this);
        storeActAdapter.viewType = storeActAdapter.typePost;
        mRecyclerView.setAdapter(storeActAdapter);
    }

    @Override
    public void onItemClick(PostItem data, int position) {
        // Passes the tapped post's post_id under the key "id" to PostDetailActivity.
        Intent intent = new Intent(getContext(), PostDetailActivity.class);
        intent.putExtra("id", data.post_id);
        startActivity(intent);
    }

    public final void showList() {
        mRecyclerView.setVisibility(View.VISIBLE);
        mTvPlaceHolder.setVisibility(View.GONE);
    }

    public final void stopRefreshing() {
        // mLoadLayout is null once the binding has been cleared, so a reply arriving then skips
        // the spinner calls; each spinner is stopped only if it is running.
        if (mLoadLayout != null) {
            if (mLoadLayout.isRefreshing()) {
                mLoadLayout.setRefreshing(false);
            }
            if (mLoadLayout.isLoadingMore()) {
                mLoadLayout.setLoadingMore(false);
            }
        }
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; onError rolls it back if the request fails.
        pageNum++;
        loadPosts();
    }

    @Override
    public void onRefresh() {
        // Resetting to page one and clearing the list first stops a refresh from appending onto
        // stale items.
        pageNum = 1;
        postList.clear();
        mRecyclerView.getAdapter().notifyDataSetChanged();
        loadPosts();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads from page one each time the fragment starts, so the list reflects current
        // favourites; showLoading pairs with the dismissLoadingDialog calls in both callbacks.
        pageNum = 1;
        postList.clear();
        mRecyclerView.getAdapter().notifyDataSetChanged();
        showLoading();
        loadPosts();
    }
}
