/*
 * Lists the medical query records tied to the stored phone number, fetched from the JSON servlet.
 * The screen offers pull-to-refresh, a text placeholder for empty or failed results, and per-item
 * detail and delete actions. onCreate binds the views, sets the toolbar and starts the first
 * query. Each successful query appends the returned records to medicalList, which a freshly built
 * adapter wraps. Refresh clears that list before querying again. A direct delete button, or a
 * detail screen returning RESULT_OK, removes a row by position from the same list and notifies the
 * adapter.
 */
package com.velvoza.hanggongefamily.activity;

import android.app.Activity;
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
import com.velvoza.hanggongefamily.bean.ApiResponse;
import com.velvoza.hanggongefamily.bean.BaseRequest;
import com.velvoza.hanggongefamily.bean.MedicalQueryBean;
import com.velvoza.hanggongefamily.bean.QueryRequest;
import com.velvoza.hanggongefamily.utils.StringUtils;
import com.velvoza.hanggongefamily.utils.GsonUtils;
import com.velvoza.hanggongefamily.utils.SpUtils;
import androidx.recyclerview.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MedicalQueryListActivity extends BaseActivity implements OnRefreshListener, MedicalQueryAdapter.ItemClickListener<MedicalQueryBean> {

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
     * Index of the row last opened in the detail screen; onActivityResult removes this row when
     * the detail screen reports success.
     */
    private int selectedPosition;


    /**
     * Shared backing list for the adapter and for both removal paths; initData creates it before
     * any query can write to it.
     */
    private List<MedicalQueryBean> medicalList;
    /**
     * Request code matched in onActivityResult so only results from MedicalDetailActivity remove a
     * row.
     */
    private int detailRequestCode=10;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_query_list);
        // Binding must come before initViews, because initToolbar and the query callbacks use the
        // bound fields.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        initToolbar();
        // The query is asynchronous, so setupSwipeLayout still runs before any response arrives.
        initData();
        setupSwipeLayout();
    }

    private void setupSwipeLayout() {
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is offered; the whole result set arrives in one response, so
        // load-more stays off.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
    }

    private void initData() {
        medicalList = new ArrayList<>();
        // The loading indicator is dismissed in the request callback's onAfter.
        showLoading();
        queryMedicalList();
    }

    private void queryMedicalList() {
        final QueryRequest queryRequest = new QueryRequest();
        // trcode selects the query transaction on the shared servlet URL; sjhm carries the phone
        // number read through SpUtils.
        queryRequest.trcode="bzsqcx";
        queryRequest.sjhm = SpUtils.getString(this, "xxxx", "phone");
        String toJson = GsonUtils.getGson().toJson(queryRequest, QueryRequest.class);
        // With no phone number, no request is sent and only a toast is shown.
        if (!StringUtils.isEmpty(queryRequest.sjhm)){
            new HttpRequest.RequestBuilder()
                    .url(com.velvoza.hanggongefamily.base.ApiConfig.SERVER + "json/JSONServlet")
                    .content(toJson)
                    .execute(new ResultCallback<ApiResponse<MedicalQueryBean>>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            showToast(e.getMessage());
                        }

                        @Override
                        public void onResponse(ApiResponse<MedicalQueryBean> data) {
                            // A result of "0" is success. An empty list then shows the no-data
                            // placeholder, and any other result shows the server's msg instead.
                            if (data.result.equals("0")){
                                Log.e("121212121", "onResponse: "+data.list.size());
                                if (data.list.size() > 0){
                                    // Records are appended, not replaced, so onRefresh relies on
                                    // resetList having cleared the list first. Each success
                                    // rebuilds the adapter through setupRecyclerView.
                                    medicalList.addAll(data.list);
                                    setupRecyclerView();
                                }else {
                                    showPlaceholder("暂无数据");
                                }
                            }else {
                                showPlaceholder(data.msg);
                            }
                        }

                        @Override
                        public void onAfter() {
                            super.onAfter();
                            // Hides the loading indicator and stops the refresh spinner when a
                            // pull started this query.
                            dismissLoading();
                            if (mSwipeToLoadLayout.isRefreshing()){
                                mSwipeToLoadLayout.setRefreshing(false);
                            }
                        }
                    });
        }else {
            showToast("手机号码为空，无法查询数据");
        }


    }

    private void showPlaceholder(String msg) {
        mRecyclerView.setVisibility(View.GONE);
        mPlaceHolder.setVisibility(View.VISIBLE);
        mPlaceHolder.setText(msg);
    }

    /**
     * Restores list visibility so a placeholder left by an earlier empty or failed query does not
     * hide fresh results.
     */
    private void resetList() {
        medicalList.clear();
        mRecyclerView.setVisibility(View.VISIBLE);
        mPlaceHolder.setVisibility(View.GONE);
    }

    private void initToolbar() {
        mTitle.setText("查询结果");
        mIvBackImage.setImageResource(R.mipmap.back2x);
    }

    private void setupRecyclerView() {
        // Vertical scrolling is disabled in the layout manager, so the RecyclerView does not
        // scroll itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }

        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // setupRecyclerView runs after every successful load; this guard stops a new divider from
        // stacking on each refresh. The argument 1 is DividerItemDecoration.VERTICAL.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        }

        // The activity is passed as the listener for both onItemClick overloads, one for opening a
        // record and one for deleting it.
        MedicalQueryAdapter<MedicalQueryBean> medicalQueryAdapter = new MedicalQueryAdapter<>(medicalList, this);
        mRecyclerView.setAdapter(medicalQueryAdapter);
    }

    @OnClick(R.id.toolbar_left_img)
    public void back(){
        finish();
    }

    @Override
    public void onRefresh() {
        resetList();
        queryMedicalList();
    }

    @Override
    public void onItemClick(MedicalQueryBean medicalBean, int position) {
        // The position is saved before launching so onActivityResult knows which row to drop.
        selectedPosition = position;
        Intent intent = new Intent(this, MedicalDetailActivity.class);
        intent.putExtra("bean", medicalBean);
        startActivityForResult(intent, detailRequestCode);
    }

    /**
     * This overload receives a record id from a row button and passes it straight to deleteRecord
     * together with the row position.
     */
    @Override
    public void onItemClick(String btnId, int position) {
        deleteRecord(btnId,position);
    }

    /**
     * Posts a BaseRequest with trcode "bzsqsc" and the record id. When the server returns "0", the
     * row at the click-time position is removed from both the list and the adapter. The server's
     * msg is toasted whether or not the delete succeeded.
     */
    private void deleteRecord(final String id,final int position) {
        BaseRequest deleteRequest = new BaseRequest();
        deleteRequest.id = id;
        deleteRequest.trcode="bzsqsc";
        String toJson = GsonUtils.getGson().toJson(deleteRequest, BaseRequest.class);

        new HttpRequest.RequestBuilder()
                .url(com.velvoza.hanggongefamily.base.ApiConfig.SERVER + "json/JSONServlet")
                .content(toJson)
                .execute(new ResultCallback<ApiResponse>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onResponse(ApiResponse data) {
                        if (data.result.equals("0")){
                            medicalList.remove(position);
                            mRecyclerView.getAdapter().notifyItemRemoved(position);
                        }
                        showToast(data.msg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both checks are needed: only a successful return from the detail screen launched here
        // removes the remembered row.
        if (resultCode == Activity.RESULT_OK && requestCode == detailRequestCode){
            medicalList.remove(selectedPosition);
            mRecyclerView.getAdapter().notifyItemRemoved(selectedPosition);
        }
    }
}
