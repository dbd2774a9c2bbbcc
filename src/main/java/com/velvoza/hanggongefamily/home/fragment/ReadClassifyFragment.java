/*
 * Shows a paged news list of the type passed to newInstance, inside a SwipeToLoadLayout with
 * pull-to-refresh and pull-up loading. loadData fetches ten items per page from OP/OP13 and
 * appends them to newsList, which ReadClassifyAdapter displays. The totalCount from each response
 * decides whether onLoadMore asks for another page. Tapping an item opens WebActivity for a
 * result, and onActivityResult writes the returned read count back into that row. A placeholder
 * text replaces the list when there is nothing to show or a request fails.
 */
package com.velvoza.hanggongefamily.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.activityextra.activity.WebActivity;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.entity.resp.NewsBean;
import com.velvoza.hanggongefamily.home.adapter.ReadClassifyAdapter;
import com.velvoza.hanggongefamily.utils.RecyclerViewDivider;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.map.BaseFragment;
import app.net.HttpCallback;
import app.model.PagedResponse;
import app.net.request.HttpRequest;
import listener.ItemClickListener;

public class ReadClassifyFragment extends BaseFragment implements
        OnLoadMoreListener,
        OnRefreshListener,
        ItemClickListener<NewsBean> {
    @BindView(R.id.swipe_layout)
    SwipeToLoadLayout mLoadLayout;
    @BindView(R.id.tv_place_holder)
    TextView mTvPlaceHolder;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    public List<NewsBean> newsList;
    public int pageNum = 1;
    public int totalCount;
    public int classifyType;
    /**
     * Remembers the row opened by onItemClick so that onActivityResult can update it.
     */
    public int clickedPosition;

    public static ReadClassifyFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        ReadClassifyFragment fragment = new ReadClassifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public final void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(classifyType));
        params.put("page_size", String.valueOf(10));
        params.put("page_num", String.valueOf(pageNum));
        new HttpRequest.RequestBuilder()
                .baseUrl(ApiConfig.BASE_URL)
                .path("OP/OP13")
                .params(params)
                .enqueue(new HttpCallback<PagedResponse<NewsBean>>() {
                    @Override
                    public void onError(String message) {
                        // Undoes onLoadMore's increment so the next pull retries the same page;
                        // page 1 stays at 1.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        dismissLoadingDialog();
                        stopLoading();
                        showPlaceholder("网络出错");
                    }

                    @Override
                    public void onSuccess(PagedResponse<NewsBean> response) {
                        if (response.result.equals("0")) {
                            // total_count arrives as a string and is parsed on every successful
                            // page. A non-numeric value makes parseInt throw
                            // NumberFormatException.
                            totalCount = Integer.parseInt(response.total_count);
                            if (response.list != null && response.list.size() != 0) {
                                newsList.addAll(response.list);
                                mRecyclerView.getAdapter().notifyDataSetChanged();
                            } else {
                                // An empty page hides the list behind the placeholder. onRefresh
                                // calls hidePlaceholder, which brings the list back.
                                showPlaceholder("暂无数据");
                            }
                            dismissLoadingDialog();
                            stopLoading();
                        } else {
                            if (pageNum > 1) {
                                pageNum--;
                            }
                            dismissLoadingDialog();
                            stopLoading();
                            showToast(response.msg);
                        }
                    }
                });
    }

    public final void initLoading() {
        showLoadingDialog("正在加载中..", false);
        // loadingDialog comes from BaseFragment and is null-checked. Making it non-cancelable
        // means back presses and outside taps cannot dismiss the first load.
        if (loadingDialog != null) {
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadData();
    }

    public final void initListeners() {
        mLoadLayout.setOnLoadMoreListener(this);
        mLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void onItemClick(NewsBean bean, int clickedPosition) {
        this.clickedPosition = clickedPosition;
        Intent intent = new Intent(getContext(), WebActivity.class);
        intent.putExtra("add_integrated", true);
        intent.putExtra("add_read_num", true);
        intent.putExtra("bean", bean);
        startActivityForResult(intent, 0);

    }

    public final void showPlaceholder(String msg) {
        mTvPlaceHolder.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mTvPlaceHolder.setText(msg);
    }

    public final void hidePlaceholder() {
        mTvPlaceHolder.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    public final void stopLoading() {
        // The binding's unbind sets mLoadLayout to null, so this check lets callbacks that arrive
        // after unbind skip the layout.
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
        // Compares the last reported total with the rows held. With a total of 25 and 20 rows,
        // pageNum goes from 2 to 3 and the last 5 load. With 20 of 20, the pull stops and a toast
        // shows. A total of 0 shows the placeholder.
        if (totalCount == 0) {
            showPlaceholder("暂无数据");
            stopLoading();
        } else {
            if (totalCount == newsList.size()) {
                stopLoading();
                showToast("没有更多了");
            } else {
                pageNum ++;
                loadData();
            }
        }
    }

    public final void initView() {
        // newsList is created before initLoading because the load callback appends to it, and the
        // adapter holds this same list.
        newsList = new ArrayList<>();
        mRecyclerView.setLayoutManager(createLinearLayoutManager(defaultLayoutType, false));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(getContext()));
        mRecyclerView.setAdapter(new ReadClassifyAdapter(newsList, this));
    }

    @Override
    public void initViews() {
        initView();
        initLoading();
        initListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_swipe_layout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            // Any non-null result data replaces the clicked row's reading_quantity with the "num"
            // extra and redraws only that row.
            newsList.get(clickedPosition).reading_quantity = data.getStringExtra("num");
            mRecyclerView.getAdapter().notifyItemChanged(clickedPosition);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to -1 when the arguments lack "type"; with no arguments at all,
            // classifyType stays 0. The value is sent as the request's type parameter.
            classifyType = getArguments().getInt("type", -1);
        }
    }


    @Override
    public void onRefresh() {
        // The placeholder is hidden first so the reloaded rows are visible. The list is then
        // cleared and loading restarts at page 1.
        hidePlaceholder();
        newsList.clear();
        mRecyclerView.getAdapter().notifyDataSetChanged();
        pageNum = 1;
        loadData();
    }
}
