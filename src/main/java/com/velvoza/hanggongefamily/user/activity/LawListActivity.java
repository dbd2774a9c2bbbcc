/*
 * Lists the logged-in user's cases and opens one in LawDetailActivity when tapped. init first
 * builds the toolbar and the RecyclerView around lawList. It then shows a progress dialog and
 * requests cases for the user's cert_no, and the callback appends the results to that same list
 * and notifies the adapter. When there is no user or cert_no, or when the server returns no cases,
 * a placeholder replaces the list.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.user.adapter.UserLawAdapter;
import com.velvoza.hanggongefamily.utils.RecyclerViewDivider;
import com.velvoza.hanggongefamily.widget.ToolBar;

import listener.ItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.net.HttpCallback;
import app.net.request.HttpRequest;

import app.data.UserBean;
import app.data.CaseInfo;

import app.model.PagedResponse;

import app.util2.UserSession;

public class LawListActivity extends BaseActivity implements ItemClickListener<CaseInfo> {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.swipe_layout)
    SwipeToLoadLayout mLoadLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_place_holder)
    TextView mTvPlaceHolder;
    public List<CaseInfo> lawList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_law_list;
    }

    @Override
    public void init() {
        // initView must come first because setupRecyclerView creates lawList and the adapter that
        // the request callback writes to.
        initView();
        initData();
    }

    public final void initData() {
        showProgressDialog();
        loadLawList();
    }

    public final void initView() {
        mToolBar.setTitle("案件查询");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);

        // Both swipe gestures are off, so the list is loaded once per init and cannot be refreshed
        // by pulling.
        mLoadLayout.setRefreshEnabled(false);
        mLoadLayout.setLoadMoreEnabled(false);
        setupRecyclerView();
    }

    public final void setupRecyclerView() {
        lawList = new ArrayList<>();
        mRecyclerView.setLayoutManager(getLayoutManager());
        final RecyclerViewDivider divider = new RecyclerViewDivider(this);
        divider.setDividerHeight(20);
        divider.setDividerColor(R.color.bg_color);
        mRecyclerView.addItemDecoration(divider);
        // The adapter is given lawList, which the callback later fills before calling
        // notifyDataSetChanged. this is passed along as the activity's
        // ItemClickListener<CaseInfo>.
        mRecyclerView.setAdapter(new UserLawAdapter(lawList, this));
    }

    public final void loadLawList() {
        UserBean user = UserSession.getUserBean(this);
        // With no stored user or cert_no there is nothing to query. The dialog opened by initData
        // is closed and the placeholder is shown without sending a request.
        if (user == null || user.cert_no == null) {
            hideProgressDialog();
            showEmptyView();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("sfzh", user.cert_no);
        new HttpRequest.RequestBuilder()
                .url(ApiConfig.SERVER + "/json/JSONServlet")
                .params(params)
                .execute(new HttpCallback<PagedResponse<CaseInfo>>() {
                    @Override
                    public void onError(String errMsg) {
                        hideProgressDialog();
                        showToast(errMsg);
                    }

                    @Override
                    public void onSuccess(PagedResponse<CaseInfo> response) {
                        hideProgressDialog();
                        // Only result "0" counts as success. Any other result shows the server's
                        // msg as a toast and leaves the list as it is.
                        if (response.result.equals("0")) {
                            if (response.list != null && response.list.size() != 0) {
                                // The list starts empty and this is its only fill, so after addAll
                                // it holds exactly the returned cases.
                                lawList.addAll(response.list);
                                mRecyclerView.getAdapter().notifyDataSetChanged();
                            } else {
                                showEmptyView();
                            }
                        } else {
                            showToast(response.msg);
                        }
                    }
                });
    }

    /**
     * Puts the empty-state drawable in the top slot above the placeholder text and hides the
     * RecyclerView.
     */
    public final void showEmptyView() {
        final Drawable drawable = getResources().getDrawable(R.drawable.bg_law_empty);
        mTvPlaceHolder.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        mTvPlaceHolder.setText("暂无申请的法律援助");
        mTvPlaceHolder.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }


    @Override
    public void onItemClick(CaseInfo bean, int pos) {
        Intent intent = new Intent(this, LawDetailActivity.class);
        intent.putExtra("bean", bean);
        startActivity(intent);
    }
}
