/*
 * Lists the current user's medical aid applications, fetched by the cert_no held in UserSession,
 * in a pull-to-refresh RecyclerView. init sets up the toolbar and the list before it sends the
 * first query, so applyList exists before any response callback fills it. A refresh clears the
 * list and the placeholder, then queries again. A successful response appends its records, or
 * shows a placeholder when there are none. Tapping a row opens MedicalApplyDetailActivity for a
 * result, and a RESULT_OK answer removes that row in place.
 */
package com.velvoza.hanggongefamily.lifeservice.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.lifeservice.adapter.MedicalQueryAdapter;
import com.velvoza.hanggongefamily.utils.RecyclerViewDivider;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.net.HttpCallback;
import app.net.request.HttpRequest;
import app.lifeservice.model.ReviewRecord;
import app.model.PagedResponse;
import app.util2.StringUtils;
import app.util2.UserSession;

import listener.ItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedicalApplyListActivity extends BaseActivity implements OnRefreshListener, ItemClickListener<ReviewRecord> {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;

    @BindView(R.id.swipe_layout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_place_holder)
    TextView mPlaceHolder;

    /**
     * Request code for the detail screen. onActivityResult reads it as this.requestCode because
     * its own parameter has the same name.
     */
    public int requestCode = 9;
    /**
     * Index of the last tapped row, kept so that row can be removed when the detail screen returns
     * RESULT_OK.
     */
    public int clickedPosition;
    /**
     * The adapter holds this same list, so every change made here must be followed by a notify
     * call on the adapter.
     */
    public List<ReviewRecord> applyList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_medical_query_list;
    }

    @Override
    public void init() {
        // initToolbar also builds applyList and the adapter. It has to run before initData, whose
        // response callback appends to applyList.
        initToolbar();
        initData();
        setupSwipeLayout();
    }

    public final void initData() {
        queryByIdCard();
    }

    public final void queryByIdCard() {
        // Without a cert_no no request is sent; the user sees a toast and the refresh stops.
        if (StringUtils.isEmpty(UserSession.getUserInfo(this).cert_no)) {
            showToast("身份证号为空，无法查询数据");
            rvStopLoading(mSwipeToLoadLayout);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("sfzh", UserSession.getUserInfo(this).cert_no);
        loadApplyList(params);
    }

    public final void setupSwipeLayout() {
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is used. The request carries no paging parameter.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
    }

    public final void initToolbar() {
        mToolBar.setTitle("查询结果");
        mToolBar.setBackImage(R.mipmap.icon_top_back_white);
        mToolBar.setLeftImageFinish(this);
        initRecyclerView();
    }

    @Override
    public void onRefresh() {
        // Clearing first keeps a refresh from adding duplicate rows, because loadApplyList only
        // ever appends to applyList.
        resetList();
        queryByIdCard();
    }

    @Override
    public void onItemClick(ReviewRecord item, int position) {
        clickedPosition = position;
        Intent intent = new Intent(this, MedicalApplyDetailActivity.class);
        intent.putExtra("bean", item);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Hides the list and shows the message in its place. resetList is what brings the list view
     * back.
     */
    public final void showPlaceHolder(String text) {
        mRecyclerView.setVisibility(View.GONE);
        mPlaceHolder.setVisibility(View.VISIBLE);
        mPlaceHolder.setText(text);
    }

    public final void loadApplyList(Map<String, String> params) {
        showProgressDialog();

        new HttpRequest.RequestBuilder()
                .url(ApiConfig.SERVER + "/json/JSONServlet")
                .params(params, "zdjbwwjcx")
                .execute(new HttpCallback<PagedResponse<ReviewRecord>>() {
                    @Override
                    public void onError(String msg) {
                        hideProgressDialog();
                        showToast(msg);
                        rvStopLoading(mSwipeToLoadLayout);
                    }

                    @Override
                    public void onSuccess(PagedResponse<ReviewRecord> data) {
                        hideProgressDialog();
                        // A result of "0" means success. Any other value shows the server's msg
                        // and leaves the list as it was.
                        if (data.result.equals("0")) {
                            if (data.list.size() == 0) {
                                showPlaceHolder("这里空空如也");
                            } else {
                                // Records are appended, not swapped in, so a caller must clear the
                                // list first, as onRefresh does. The first load starts from the
                                // empty list made in initRecyclerView.
                                applyList.addAll(data.list);
                                mRecyclerView.getAdapter().notifyDataSetChanged();
                            }
                        } else {
                            showToast(data.msg);
                        }
                        // This runs after every success branch, so the refresh indicator stops
                        // once any reply has been handled.
                        rvStopLoading(mSwipeToLoadLayout);
                    }
                });
    }

    public final void resetList() {
        applyList.clear();
        mRecyclerView.getAdapter().notifyDataSetChanged();
        mRecyclerView.setVisibility(View.VISIBLE);
        mPlaceHolder.setVisibility(View.GONE);
    }

    public final void initRecyclerView() {
        applyList = new ArrayList<>();
        mRecyclerView.setLayoutManager(getLayoutManager(TYPE_VERTICAL, false));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL));
        MedicalQueryAdapter adapter = new MedicalQueryAdapter<>(applyList, this, 1);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == RESULT_OK) {
            if (requestCode == this.requestCode) {
                // Drops the row at the tapped index and animates only that row out, without
                // rebinding the whole list.
                applyList.remove(clickedPosition);
                mRecyclerView.getAdapter().notifyItemRemoved(clickedPosition);
            }
        }
    }
}
