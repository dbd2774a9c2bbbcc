/*
 * Shows the logged-in user's posts in a paged list with pull-to-refresh and load-more. init builds
 * the toolbar, the RecyclerView and the swipe listeners, then fetches page 1. Each fetch asks the
 * AC/AC10 endpoint for a page of 20 posts of type 1 and appends the results to postList, which the
 * adapter shares, so notifyDataSetChanged is enough to redraw. onLoadMore advances pageNum before
 * fetching and rolls it back on a network error. onRefresh clears the list and restores the list
 * view before fetching page 1 again, and an empty first page swaps in a placeholder and disables
 * load-more.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.user.adapter.UserPostAdapter;
import com.velvoza.hanggongefamily.utils.RecyclerViewDivider;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.net.HttpCallback;
import app.family.model.PagedResponse;
import app.net.request.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostListActivity extends BaseActivity implements OnLoadMoreListener,OnRefreshListener{
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_layout)
    SwipeToLoadLayout mLoadLayout;

    @BindView(R.id.tv_place_holder)
    TextView mTvPlaceHolder;

    /**
     * Created in initRecyclerView and handed to the adapter by reference, so every change to it
     * must be followed by notifyDataSetChanged.
     */
    public List<PagedResponse.Post> postList;
    /**
     * 1-based number of the page to request; onLoadMore raises it before the request, for example
     * from 1 to 2 for the second page.
     */
    public int pageNum = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_list;
    }

    @Override
    public void init() {
        initView();
        initData();
    }

    /**
     * Only this first load shows the progress dialog; refresh and load-more rely on the swipe
     * layout's own indicator.
     */
    public final void initData() {
        showProgressDialog();
        loadPosts();
    }

    public final void loadPosts(){
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("login_name", GhApplication.getLoginName(this));
        paramsMap.put("type", "1");
        paramsMap.put("page_size", "20");
        paramsMap.put("page_num", String.valueOf(pageNum));
        new HttpRequest.RequestBuilder()
                .url(ApiConfig.BASE_URL)
                .api("AC/AC10")
                .params(paramsMap)
                .execute(new HttpCallback<PagedResponse>() {
                    @Override
                    public void onSuccess(PagedResponse response) {
                        hideProgressDialog();
                        // Result "0" means success; any other code toasts the server message and
                        // leaves postList unchanged.
                        if (response.getResult().equals("0")) {
                            // An empty page after items were already shown means the end was
                            // reached and gets a toast. An empty page with nothing loaded means
                            // the user has no posts, so the placeholder replaces the list.
                            if (response.getList().size() != 0) {
                                postList.addAll(response.getList());
                                mRecyclerView.getAdapter().notifyDataSetChanged();
                            } else {
                                if (postList.size() != 0) {
                                    showToast("没有更多了");
                                } else {
                                    showEmptyView();
                                }
                            }
                        } else {
                            showToast(response.getMsg());
                        }
                        // Runs on every success branch, and again in onError, so the swipe layout
                        // is told loading ended whatever the outcome.
                        rvStopLoading(mLoadLayout);
                    }

                    @Override
                    public void onError(String error) {
                        hideProgressDialog();
                        // Undoes the increment from onLoadMore so a retry asks for the same page.
                        // For example, a failed load of page 3 leaves pageNum at 2, and the next
                        // load-more requests 3 again; page 1 is never lowered.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        showToast(error);
                        rvStopLoading(mLoadLayout);
                    }
                });
    }
    public final void initView() {
        initToolbar();
        initRecyclerView();
        setLoadListeners();
    }

    public final void setLoadListeners() {
        mLoadLayout.setOnLoadMoreListener(this);
        mLoadLayout.setOnRefreshListener(this);
    }

    /**
     * postList must exist before the adapter is built, because the adapter receives this same list
     * and loadPosts appends into it.
     */
    public final void initRecyclerView() {
        postList = new ArrayList<>();
        mRecyclerView.setLayoutManager(getLayoutManager(TYPE_VERTICAL, false));
        RecyclerViewDivider divider = new RecyclerViewDivider(this);
        divider.setDividerHeight(10);
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setAdapter(new UserPostAdapter(postList));
    }

    public final void initToolbar() {
        mToolBar.setTitle("我的帖子");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
    }

    @Override
    public void onLoadMore() {
        pageNum++;
        loadPosts();
    }

    /**
     * Disabling load-more stops an account with no posts from paging past page 1.
     */
    public final void showEmptyView(){
        mTvPlaceHolder.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mLoadLayout.setLoadMoreEnabled(false);
    }

    /**
     * Undoes showEmptyView and empties the list, so the refreshed page 1 replaces the old items
     * instead of being appended to them.
     */
    public final void showRecyclerView(){
        postList.clear();
        mRecyclerView.getAdapter().notifyDataSetChanged();
        mTvPlaceHolder.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mLoadLayout.setLoadMoreEnabled(true);
    }

    /**
     * The list is cleared before pageNum resets and the request starts, so the page 1 response
     * lands in an empty list.
     */
    @Override
    public void onRefresh() {
        showRecyclerView();
        pageNum = 1;
        loadPosts();
    }
}
