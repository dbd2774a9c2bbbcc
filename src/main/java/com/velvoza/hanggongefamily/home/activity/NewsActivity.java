/*
 * Lists articles of one type, given by the "type" extra, in a pull-to-refresh list that loads ten
 * items per page from OP/OP100. init reads the extra and creates the item list, then sets up the
 * views, then loads page one. Refresh resets to page one, and load-more moves to the next page
 * while fewer items are held than the server's total. Each successful page is appended to beans,
 * the list given to the adapter, and tapping an item opens it in WebActivity.
 */
package com.velvoza.hanggongefamily.home.activity;

import android.content.Intent;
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
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.entity.resp.NewsBean;
import com.velvoza.hanggongefamily.home.adapter.NewsAdapter;
import com.velvoza.hanggongefamily.utils.RecyclerViewDivider;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.model.PagedResponse;
import app.net.HttpCallback;
import app.net.request.HttpRequest;

import listener.ItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 文章列表界面
 */
public class NewsActivity extends BaseActivity
        implements OnRefreshListener, OnLoadMoreListener, ItemClickListener<NewsBean> {

    private static final String TAG = "NewsActivity";

    /**
     * Intent extra key; its value picks the toolbar title and is sent as the request's type.
     */
    public static final String EXTRA_TYPE = "type";

    public static final String TYPE_5 = "5";
    public static final String TYPE_6 = "6";
    public static final String TYPE_7 = "7";
    public static final String TYPE_8 = "8";

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.swipe_layout)
    SwipeToLoadLayout mSwipeLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_place_holder)
    TextView mTvPlaceHolder;

    private String type;
    /**
     * One-based page number sent as page_num.
     */
    private int page = 1;
    private Map<String, String> params;
    private ArrayList<NewsBean> beans;
    /**
     * Server total from the last successful response; onLoadMore stops paging once beans.size()
     * reaches it.
     */
    private int totalCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tips_list;
    }

    @Override
    public void init() {
        // initData must run first, because initView switches on type and hands beans to the
        // adapter.
        initData();
        initView();
        loadNews();
    }

    private void initData() {
        params = new HashMap<>();
        beans = new ArrayList<>();
        type = getIntent().getStringExtra(EXTRA_TYPE);
    }

    private void initView() {

        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);

        // Only TYPE_7 sets a non-empty title; every other value, known or not, sets an empty one.
        switch (type) {
            case TYPE_5:
                mToolBar.setTitle("");
                break;
            case TYPE_6:
                mToolBar.setTitle("");
                break;
            case TYPE_7:
                mToolBar.setTitle("工会七五普法");
                break;
            case TYPE_8:
                mToolBar.setTitle("");
                break;
            default:
                mToolBar.setTitle("");
                break;
        }

        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setOnLoadMoreListener(this);

        NewsAdapter adapter = new NewsAdapter(beans, this);
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this));
        mRecyclerView.setAdapter(adapter);

    }

    private void loadNews() {
        // Cleared on each call so the reused map holds only this page's values; for example, after
        // two load-mores page_num is "3".
        params.clear();
        params.put("type", type);
        params.put("page_size", "10");
        params.put("page_num", String.valueOf(page));

        new HttpRequest.RequestBuilder()
                .url(ApiConfig.baseUrl)
                .tag("OP/OP100")
                .params(params)
                .execute(new HttpCallback<PagedResponse<NewsBean>>() {
                    @Override
                    public void onError(String msg) {
                        rvStopLoading(mSwipeLayout);
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(PagedResponse<NewsBean> response) {
                        // The loading indicator is stopped on both success and error before the
                        // body is handled.
                        rvStopLoading(mSwipeLayout);

                        // A result of "0" means success; any other value shows the server message
                        // and leaves the list unchanged.
                        if (response.result.equals("0")) {
                            totalCount = Integer.parseInt(response.total_count);
                            // A total of zero hides the list and shows the placeholder text
                            // instead.
                            if (totalCount == 0) {
                                mTvPlaceHolder.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            } else {
                                mTvPlaceHolder.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                // Appends, so earlier pages stay in place; onRefresh clears beans
                                // before reloading page one.
                                beans.addAll(response.list);
                                mRecyclerView.getAdapter().notifyDataSetChanged();
                            }
                        } else {
                            showToast(response.msg);
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Clearing and notifying before the request empties the visible list at once, rather than
        // after the response arrives.
        beans.clear();
        mRecyclerView.getAdapter().notifyDataSetChanged();
        loadNews();
    }

    @Override
    public void onLoadMore() {
        // For example, with a total of 25 and 20 held, page becomes 3 and the last five are
        // fetched; with 25 held no request is made and the spinner is stopped here.
        if (beans.size() < totalCount) {
            page++;
            loadNews();
        } else {
            showToast("");
            rvStopLoading(mSwipeLayout);
        }
    }

    @Override
    public void onItemClick(NewsBean bean, int position) {
        Intent intent = new Intent(this, WebActivity.class);
        // Passes the tapped item plus an add_read_num flag set to true.
        intent.putExtra("bean", bean);
        intent.putExtra("add_read_num", true);
        startActivity(intent);
    }
}
