/*
 * Lists the user's reward records from U/U044, twenty at a time, with pull-to-refresh and
 * load-more. items backs the adapter: successful pages are appended to it, and a refresh clears it
 * and restarts at page 1. pageNum is incremented before a load-more request and rolled back by one
 * on failure, so the next attempt asks for the same page. An empty first page swaps the list for a
 * placeholder, and a "999996" result clears stored login data, logs out of the chat client and
 * offers a login dialog.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.user.adapter.IntegratedDetailAdapter;
import com.velvoza.hanggongefamily.utils.RecyclerViewDivider;
import com.velvoza.hanggongefamily.widget.CommonDialog;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.data.RewardRecord;
import app.data.SessionStore;
import app.model.PagedResponse;
import app.net.HttpCallback;
import app.net.request.HttpRequest;
import app.util2.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntegratedDetailActivity extends BaseActivity
  implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.tool_bar) ToolBar mToolBar;
    @BindView(R.id.swipe_layout) SwipeToLoadLayout mLoadLayout;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.tv_place_holder) TextView mPlaceHolder;

    /**
     * 1-based page index sent as page_num. loadPage reads it, while onLoadMore, showList and the
     * failure paths change it.
     */
    public int pageNum = 1;
    public Map<String, String> requestParams = new HashMap<>();
    /**
     * Shared with the adapter by reference, so changes made here need notifyDataSetChanged before
     * they show.
     */
    public List<RewardRecord> items = new ArrayList<>();

    @Override
    public void init() {
        initView();
        // initView must run first, because loadPage's callback uses the adapter and the swipe
        // layout.
        loadFirstPage();
    }

    public final void initToolbar() {
        mToolBar.setTitle("积分明细");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
    }

    public final void initView() {
        initToolbar();
        setupRecycler();
        bindRefreshListeners();
    }

    public final void setupRecycler() {
        mRecyclerView.setLayoutManager(getLayoutManager(TYPE_VERTICAL, false));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this));
        mRecyclerView.setAdapter(new IntegratedDetailAdapter(items));
    }

    public final void bindRefreshListeners() {
        mLoadLayout.setOnRefreshListener(this);
        mLoadLayout.setOnLoadMoreListener(this);
    }

    /**
     * Adds the fixed parameters once; loadPage later overwrites only page_num in the same map.
     */
    public final void loadFirstPage() {
        SessionStore storeInfo = UserSession.getSession(this);
        requestParams.put("login_name", storeInfo.login_name);
        requestParams.put("ses_id", storeInfo.ses_id);
        requestParams.put("page_size", "20");
        showProgressDialog();
        loadPage();
    }

    /**
     * Requests page pageNum and uses the current items and the returned list to decide what to
     * show. Both callbacks hide the progress dialog and stop the swipe layout's animations.
     */
    public final void loadPage() {

        requestParams.put("page_num", String.valueOf(pageNum));
        new HttpRequest.RequestBuilder()
                .baseUrl(ApiConfig.API16)
                .path("U/U044")
                .params(requestParams)
                .execute(new HttpCallback<PagedResponse<RewardRecord>>() {
                    @Override
                    public void onSuccess(PagedResponse<RewardRecord> response) {

                        hideProgressDialog();
                        if (response.result.equals("0")) {
                            // The order of cases matters. A null list is checked first. An empty
                            // list shows the placeholder when nothing is loaded yet, or "no more"
                            // when items exist. Otherwise the rows are appended.
                            if (response.list == null) {
                                showToast("数据出错");
                            } else if (items.size() == 0 && response.list.size() == 0) {
                                //展示空白
                                showPlaceholder();
                            } else if (items.size() != 0 && response.list.size() == 0) {
                                showToast("没有更多了");
                            } else {
                                items.addAll(response.list);
                                mRecyclerView.getAdapter().notifyDataSetChanged();
                            }
                        } else if (response.result.equals("999996")) {
                            UserSession.remove(IntegratedDetailActivity.this, ApiConfig.PrefKeys.USER_INFO);
                            UserSession.remove(IntegratedDetailActivity.this, ApiConfig.PrefKeys.LOGIN_STATE);
                            // Chat logout runs only if a chat login happened before. Its success
                            // toast is posted with runOnUiThread, so it appears on the main thread
                            // whatever thread the callback uses.
                            if(ChatClient.getInstance().isLoggedInBefore()) {
                                ChatClient.getInstance().logout(true, new Callback() {
                                    @Override
                                    public void onSuccess() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showToast("环信退出登录成功");
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(int code, String error) {
                                    }

                                    @Override
                                    public void onProgress(int progress, String status) {
                                    }
                                });
                            }
                            final CommonDialog dialog = new CommonDialog(IntegratedDetailActivity.this, "提示", "该用户在其他地方登录，请重新登录");
                            dialog.hideTitle();
                            dialog.setSubmitText("登录");
                            dialog.setSubmitClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(IntegratedDetailActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                }
                            });
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.setCancelClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else if (response.result.equals("999990")) {
                            showErrorDialog(IntegratedDetailActivity.this, response.msg);
                        } else {
                            showToast(response.msg);
                        }
                        // Rolls back the load-more increment for any non-"0" result; e.g. a failed
                        // request for page 4 leaves pageNum at 3, while page 1 never goes below 1.
                        if (!response.result.equals("0") && pageNum > 1) {
                            pageNum--;
                        }
                        rvStopLoading(mLoadLayout);
                    }
                    @Override
                    public void onError(String error) {
                        hideProgressDialog();
                        showToast(error);
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        rvStopLoading(mLoadLayout);
                    }
                });
    }

    public final void showPlaceholder() {
        mPlaceHolder.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Resets state for a refresh: it clears the rows, returns to page 1 and hides the placeholder,
     * so a refresh after an empty result shows the list again.
     */
    public final void showList() {
        items.clear();
        mRecyclerView.getAdapter().notifyDataSetChanged();
        pageNum = 1;
        mPlaceHolder.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadMore() {
        // Increments before loading; the failure paths in loadPage undo it.
        pageNum ++;
        loadPage();
    }

    @Override
    public void onRefresh() {
        // showList must run before loadPage, so page_num is 1 and the new page is not appended to
        // the old rows.
        showList();
        loadPage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_integreted;
    }

}
