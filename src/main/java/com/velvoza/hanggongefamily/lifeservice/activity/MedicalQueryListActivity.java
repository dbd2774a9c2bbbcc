/*
 * Shows a pull-to-refresh list of records fetched for the logged-in user's mobile number, and
 * opens a detail screen for a tapped record. init builds the toolbar and, inside initToolBar, the
 * list and adapter, then sends the first query and wires up the refresh layout. The list must
 * exist before a response arrives, because the callback appends to it. A successful return from
 * the detail screen removes the row saved at tap time, and a refresh clears the list and repeats
 * the query.
 */
package com.velvoza.hanggongefamily.lifeservice.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.entity.resp.MedicalQueryResp;
import com.velvoza.hanggongefamily.lifeservice.adapter.MedicalQueryAdapter;
import com.velvoza.hanggongefamily.utils.RecyclerViewDivider;
import com.velvoza.hanggongefamily.widget.ToolBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listener.ItemClickListener;

import app.model.PagedResponse;

import app.net.HttpCallback;

import app.net.request.HttpRequest;

import app.util2.StringUtils;
import app.util2.UserSession;

public class MedicalQueryListActivity extends BaseActivity implements com.aspsine.swipetoloadlayout.OnRefreshListener, ItemClickListener<MedicalQueryResp> {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipe_layout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @BindView(R.id.tv_place_holder)
    TextView mPlaceHolder;

    /**
     * requestCode is sent to the detail screen and matched again in onActivityResult; position is
     * the index of the last tapped row.
     */
    public int requestCode = 10;
    public List<MedicalQueryResp> list;
    public int position;


    @Override
    public int getLayoutId() {
        return R.layout.activity_medical_query_list;
    }

    /**
     * 初始化标题栏
     */
    public final void initToolBar() {
        mToolBar.setTitle("查询结果");
        mToolBar.setBackImage(R.mipmap.icon_top_back_white);
        mToolBar.setLeftImageFinish(this);
        // The list and adapter are created here, so the call order in init matters: initData runs
        // afterwards, and its callback adds to list.
        initRecyclerView();
    }

    /**
     * 初始化下拉刷新布局
     */
    public final void initSwipeLayout() {
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Only pull-down refresh is wired; this class implements OnRefreshListener and has no
        // load-more handler.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
    }

    @Override
    public void init() {
        initToolBar();
        initData();
        initSwipeLayout();
    }

    @Override
    public void onRefresh() {
        resetList();
        queryByMobile();
    }

    @Override
    public void onItemClick(MedicalQueryResp bean, int position) {
        this.position = position;
        Intent intent = new Intent(this, MedicalDetailActivity.class);
        intent.putExtra("bean", bean);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both checks must pass before anything is removed. Removal uses the index stored in
        // onItemClick. For example, with requestCode 10 and RESULT_OK after row 2 was tapped, list
        // element 2 is removed and only that row is animated out.
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            list.remove(position);
            mRecyclerView.getAdapter().notifyItemRemoved(position);
        }
    }

    /**
     * 获取数据
     */
    public final void initData(){
        queryByMobile();
    }

    /**
     * 初始化RecyclerView
     */
    public final void initRecyclerView() {
        list = new ArrayList<>();
        mRecyclerView.setLayoutManager(getLayoutManager(TYPE_VERTICAL, false));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, RecyclerView.VERTICAL));
        MedicalQueryAdapter medicalQueryAdapter = new MedicalQueryAdapter<>(list,this);
        mRecyclerView.setAdapter(medicalQueryAdapter);
    }

    /**
     * 重置数据
     */
    public final void resetList(){
        // Clearing first keeps a refresh from showing old rows next to new ones. Restoring
        // visibility undoes any earlier showEmpty.
        list.clear();
        mRecyclerView.getAdapter().notifyDataSetChanged();
        mRecyclerView.setVisibility(View.VISIBLE);
        mPlaceHolder.setVisibility(View.GONE);
    }

    /**
     * 通过手机号查询数据
     */
    public final void queryByMobile() {
        // Without a mobile number no request is sent; a toast shows and the refresh stops.
        if (!StringUtils.isEmpty(UserSession.getUser(this).mobile)){
            Map<String, String> params = new HashMap<>();
            params.put("sjhm", UserSession.getUser(this).mobile);
            requestData(params);
        }else {
            showToast("手机号码为空，无法查询数据");
            rvStopLoading(mSwipeToLoadLayout);
        }
    }

    /**
     * 请求数据
     */
    public final void requestData(Map<String, String> requestParams){
        showProgressDialog();
        // Both the error and the success paths hide the progress dialog and stop the refresh
        // animation, so neither stays on screen after a reply.
        new HttpRequest.RequestBuilder().url(ApiConfig.SERVER + "/json/JSONServlet")
                .params(requestParams,"bzsqcx")
                .execute(new HttpCallback<PagedResponse<MedicalQueryResp>>() {
            @Override
            public void onError(String errMsg) {
                hideProgressDialog();
                showToast(errMsg);
                rvStopLoading(mSwipeToLoadLayout);
            }

            @Override
            public void onSuccess(PagedResponse<MedicalQueryResp> response) {
                hideProgressDialog();
                // A result of "0" is treated as success; any other value shows the server's msg
                // and leaves the list as it was. A successful but empty list swaps in the
                // placeholder instead of the RecyclerView.
                if (response.result.equals("0")){
                    if (response.list.size() == 0){
                        showEmpty("这里空空如也");
                    }else {
                    list.addAll(response.list);
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                }else {
                    showToast(response.msg);
                }
                rvStopLoading(mSwipeToLoadLayout);
            }
        });
    }

    /**
     * Hides the list and shows msg in the placeholder; resetList reverses this on the next
     * refresh.
     */
    public final void showEmpty(String msg){
        mRecyclerView.setVisibility(View.GONE);
        mPlaceHolder.setVisibility(View.VISIBLE);
        mPlaceHolder.setText(msg);
    }
}
