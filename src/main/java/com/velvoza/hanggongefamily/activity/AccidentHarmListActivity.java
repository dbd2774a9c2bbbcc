/*
 * Shows the accident list for the phone number stored in preferences, inside a pull-to-refresh
 * layout. onCreate binds the views, sets the toolbar and sends the first request. A non-empty
 * result builds the adapter over dataList; an empty or failed result shows the placeholder text
 * instead. Pulling down clears dataList and repeats the same request. Tapping a row opens
 * AccidentDetailActivity for a result, and a RESULT_OK reply removes that row.
 */
package com.velvoza.hanggongefamily.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife.Bind;
import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.OnClick;

import callback.ResultCallback;

import http.HttpRequest;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.adapter.MedicalQueryAdapter;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.bean.AccidentListResp;
import com.velvoza.hanggongefamily.bean.ApiResponse;
import com.velvoza.hanggongefamily.bean.QueryRequest;
import com.velvoza.hanggongefamily.utils.StringUtils;
import com.velvoza.hanggongefamily.utils.GsonUtils;
import com.velvoza.hanggongefamily.utils.SpUtils;
import androidx.recyclerview.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AccidentHarmListActivity extends BaseActivity implements OnRefreshListener,
        MedicalQueryAdapter.ItemClickListener<AccidentListResp> {


    @Bind(R.id.toolbar_center_tv)
    TextView mTitle;
    @Bind(R.id.toolbar_left_img)
    ImageView mIvBackImage;
    @Bind(R.id.swipe_layout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_placeholder)
    TextView mPlaceHolder;
    /**
     * Backing list shared with every adapter built in initRecyclerView. It is created once in
     * initData and then filled and cleared in place, so the adapter always sees the current rows.
     */
    private List<AccidentListResp> dataList;
    /**
     * Index of the last tapped row, read in onActivityResult to remove that row.
     */
    private int clickedPosition;
    /**
     * Request code passed to startActivityForResult and checked in onActivityResult.
     */
    private int requestCode = 10;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_query_list);
        // Binding must happen before initViews, because the init steps read the bound fields.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        initToolbar();
        // The first request starts before the refresh listener is attached, so the first load uses
        // showLoading rather than the swipe indicator.
        initData();
        initSwipeLayout();
    }

    private void initSwipeLayout() {
        //  刷新监听
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // 不上拉显示更多
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
    }

    private void initData() {
        dataList = new ArrayList<>();
        showLoading();
        loadAccidentList();
    }

    private void loadAccidentList() {
        QueryRequest data = new QueryRequest();
        data.trcode = "ywshcx";
        // The request is sent only when a phone number is stored. The JSON body carries the trcode
        // and this number.
        data.sjhm = SpUtils.getString(this, "xxxx", "phone");
        String accident = GsonUtils.getGson().toJson(data, QueryRequest.class);

        if (!StringUtils.isEmpty(data.sjhm)) {
            HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder();

            // 意外伤害查询查询
            builder.url(com.velvoza.hanggongefamily.base.ApiConfig.SERVER + "json/JSONServlet")
                    .content(accident)
                    .execute(new ResultCallback<ApiResponse<AccidentListResp>>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            showToast(e.getMessage());
                        }

                        @Override
                        public void onResponse(ApiResponse<AccidentListResp> response) {
                            // A result of "0" is treated as success. Any other result shows the
                            // server's msg in the placeholder.
                            if (response.result.equals("0")) {
                                Log.e("121212121", "onResponse: " + response.list.size());
                                if (response.list.size() > 0) {
                                    dataList.addAll(response.list);
                                    // Each successful load installs a new layout manager and
                                    // adapter over the same dataList, so a refresh rebuilds the
                                    // list view.
                                    initRecyclerView();
                                } else {
                                    showPlaceholder("暂无数据");
                                }
                            } else {
                                showPlaceholder(response.msg);
                            }
                        }


                        @Override
                        public void onAfter() {
                            super.onAfter();
                            AccidentHarmListActivity.this.dismissLoading();
                            if (mSwipeToLoadLayout.isRefreshing())
                                mSwipeToLoadLayout.setRefreshing(false);
                        }
                    });
        } else {
            // No request is made here, so the loading and refresh indicators are stopped directly
            // instead of in onAfter.
            showToast("手机号码为空，无法查询数据");
            dismissLoading();
            if (mSwipeToLoadLayout.isRefreshing())
                mSwipeToLoadLayout.setRefreshing(false);
        }
    }

    private void showPlaceholder(String str) {
        mRecyclerView.setVisibility(View.GONE);
        mPlaceHolder.setVisibility(View.VISIBLE);
        mPlaceHolder.setText(str);
    }

    /**
     * Empties dataList and shows the list again in place of the placeholder before a reload. If no
     * adapter exists yet, only the data is cleared.
     */
    private void clearList() {
        dataList.clear();
        if (mRecyclerView.getAdapter() != null)
            mRecyclerView.getAdapter().notifyDataSetChanged();
        mRecyclerView.setVisibility(View.VISIBLE);
        mPlaceHolder.setVisibility(View.GONE);
    }


    private void initToolbar() {
        mTitle.setText("查询结果");
        mIvBackImage.setImageResource(R.mipmap.back2x);
    }

    private void initRecyclerView() {
        // canScrollVertically returns false, so the RecyclerView itself never scrolls vertically.
        LinearLayoutManager llm = new LinearLayoutManager(this) {
            // 关闭RecyclerView点击滑动事件
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);
        // The divider is added only once, because this method runs again after every successful
        // refresh.
        if (mRecyclerView.getItemDecorationCount() == 0)
            mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        MedicalQueryAdapter myAdapter = new MedicalQueryAdapter<>(dataList, this);
        mRecyclerView.setAdapter(myAdapter);
    }


    @OnClick(R.id.toolbar_left_img)
    public void back() {
        finish();
    }

    @Override
    public void onRefresh() {
        clearList();
        loadAccidentList();
    }

    @Override
    public void onItemClick(AccidentListResp response, int position) {
        // Remembered so that a RESULT_OK reply from the detail screen removes this row.
        clickedPosition = position;
        Intent intent = new Intent(AccidentHarmListActivity.this, AccidentDetailActivity.class);
        intent.putExtra("bean", response);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onItemClick(String id, int position) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parameter requestCode shadows the field, so this.requestCode is needed for the
        // comparison.
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            // Example: tap position 2, then return RESULT_OK. dataList[2] is removed and only that
            // row animates away.
            dataList.remove(clickedPosition);
            mRecyclerView.getAdapter().notifyItemRemoved(clickedPosition);
        }
    }
}
