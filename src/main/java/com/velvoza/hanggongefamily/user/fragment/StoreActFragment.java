/*
 * Lists activities from the AC/AC12 endpoint, twenty per page with type 0, and opens
 * ActDetailActivity for a tapped row. The items list and pageNum are shared by onStart, onRefresh
 * and onLoadMore. The first two reset to page one and clear the list, the last advances the page,
 * and each then calls loadData, which appends rows on success. initViews must attach the adapter
 * before onStart, which notifies it before loading. An empty first page swaps the list for an
 * empty-state image and message.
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
import com.velvoza.hanggongefamily.activityextra.activity.ActDetailActivity;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.user.adapter.StoreActAdapter;
import com.velvoza.hanggongefamily.utils.RecyclerViewDivider;

import app.map.BaseFragment;
import app.model.ActivityItem;
import app.model.ActivityPostPage;
import app.net.HttpCallback;
import app.net.request.HttpRequest;

import listener.ItemClickListener;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreActFragment extends BaseFragment
        implements ItemClickListener<ActivityItem>, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.swipe_layout)
    SwipeToLoadLayout mLoadLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_place_holder)
    TextView mTvPlaceHolder;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    public String tag = StoreActFragment.class.getSimpleName();
    public List<ActivityItem> items = new ArrayList<>();
    /**
     * One-based page_num for the next request; raised by onLoadMore and stepped back on failure.
     */
    public int pageNum = 1;

    public static StoreActFragment newInstance() {
        Bundle args = new Bundle();
        StoreActFragment fragment = new StoreActFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_swipe_layout;
    }

    /**
     * Compound drawables are cleared from the placeholder so the icon comes only from ivEmpty
     * beside the message.
     */
    public final void showEmptyState() {
        llEmpty.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mTvPlaceHolder.setVisibility(View.VISIBLE);
        ivEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.icon_empty_store);
        mTvPlaceHolder.setCompoundDrawables(null, null, null, null);
        mTvPlaceHolder.setText("您的收藏是空的哦~");
    }

    public final void loadData() {
        // Each request first shows the list and hides the placeholder text; the empty-state
        // container is hidden only when rows arrive.
        showList();
        Map<String, String> params = new HashMap<>();
        String loginName = GhApplication.getLoginName(getContext());
        params.put("login_name", loginName);
        // At 20 per page a list of 45 fills pages 1 to 3; if page 4 comes back empty, only the "no
        // more" toast is shown.
        params.put("page_size", "20");
        params.put("type", "0");
        params.put("page_num", String.valueOf(pageNum));
        new HttpRequest.RequestBuilder()
                .baseUrl(ApiConfig.BASE_URL)
                .path("AC/AC12")
                .params(params)
                .execute(new HttpCallback<ActivityPostPage>() {

                    @Override
                    public void onError(String errorMsg) {
                        dismissLoadingDialog();
                        // Undo the load-more increment so the failed page is requested again; page
                        // 1 stays at 1.
                        if (pageNum > 1) pageNum--;
                        stopRefreshAndLoad();
                        showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(ActivityPostPage data) {
                        dismissLoadingDialog();
                        if (data.result.equals("0")) {
                            // No rows with none held shows the empty state; no rows with some held
                            // means the end was reached; otherwise the rows are appended.
                            if (data.list_act.size() == 0&&items.size()==0) {
                                showEmptyState();

                            } else if(items.size()!=0&&data.list_act.size()==0){
                                showToast("没有更多数据");
                            }else {
                                items.addAll(data.list_act);
                                llEmpty.setVisibility(View.GONE);
                                mRecyclerView.getAdapter().notifyDataSetChanged();
                            }
                        } else {
                            showToast(data.msg);
                        }
                        // Reached after every success branch, including non-zero result codes, so
                        // the swipe indicators stop in each case.
                        stopRefreshAndLoad();
                    }
                });
    }

    public final void initListeners() {
        mLoadLayout.setOnRefreshListener(this);
        mLoadLayout.setOnLoadMoreListener(this);
    }

    public final void initRecyclerView() {
        mRecyclerView.setLayoutManager(createLinearLayoutManager(defaultLayoutType, false));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(getContext()));
        StoreActAdapter<ActivityItem> adapter = new StoreActAdapter<>(items, this);
        // Selects the activity row type on the adapter before it is attached.
        adapter.viewType = adapter.typeAct;
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(ActivityItem item, int position) {
        // Opens the detail screen keyed by the tapped item's act_id.
        Intent intent = new Intent(getContext(), ActDetailActivity.class);
        intent.putExtra("act_id", item.act_id);
        startActivity(intent);
    }

    public final void showList() {
        mRecyclerView.setVisibility(View.VISIBLE);
        mTvPlaceHolder.setVisibility(View.GONE);
    }

    public final void stopRefreshAndLoad() {
        // The null check covers calls after unbind has cleared the layout; each indicator is reset
        // only if it is active.
        if (mLoadLayout != null) {
            if (mLoadLayout.isRefreshing()) mLoadLayout.setRefreshing(false);
            if (mLoadLayout.isLoadingMore()) mLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onLoadMore() {
        // No total is tracked here, so paging keeps advancing until a page comes back empty or
        // fails.
        pageNum++;
        loadData();
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        items.clear();
        mRecyclerView.getAdapter().notifyDataSetChanged();
        loadData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every onStart reloads from page one, so coming back to this screen shows the current
        // list instead of appending to stale rows.
        showLoadingCancelable(true);
        pageNum = 1;
        items.clear();
        mRecyclerView.getAdapter().notifyDataSetChanged();
        loadData();
    }

    @Override
    public void initViews() {
        // The adapter is attached before the listeners; both must be in place before onStart,
        // which reads the adapter.
        initRecyclerView();
        initListeners();
    }
}
