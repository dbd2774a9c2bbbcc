/*
 * Shows the current user's insurance applications, fetched from the server, as a list with an
 * empty-state placeholder, pull-to-refresh and a detail screen for each item. init sets up the
 * toolbar and the list, which creates the items list, then starts the first load behind a progress
 * dialog, then enables refresh. Each load appends results, and onRefresh clears items before
 * reloading. Tapping an item opens AccidentDetailActivity for a result, and a RESULT_OK reply
 * removes the remembered position from the list.
 */
package com.velvoza.hanggongefamily.lifeservice.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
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

import app.model.InsuranceApplication;
import app.model.PagedResponse;
import app.net.HttpCallback;
import app.net.request.HttpRequest;
import app.util2.UserSession;

import listener.ItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccidentHarmListActivity extends BaseActivity implements OnRefreshListener, ItemClickListener<InsuranceApplication> {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.swipe_layout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_place_holder)
    TextView mPlaceHolder;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;

    /**
     * Position of the item last opened; with an OK result for a tap on position 2,
     * onActivityResult removes items[2] and animates that removal.
     */
    public int selectedPosition;
    /**
     * Created in initRecyclerView and passed to the adapter; each change made here is followed by
     * a notify call on the adapter.
     */
    public List<InsuranceApplication> items;
    /**
     * Sent with the detail launch and compared in onActivityResult; that method's parameter of the
     * same name shadows it, hence this.requestCode there.
     */
    public int requestCode = 10;

    @Override
    public int getLayoutId() {
        return R.layout.activity_medical_query_list;
    }

    @Override
    public void init() {
        // initToolBar ends by calling initRecyclerView, which creates items and sets the adapter,
        // so both exist before the load callback appends or notifies.
        initToolBar();
        initData();
        initRefresh();
    }

    public final void initData() {
        showProgressDialog();
        loadData();
    }

    public final void loadData() {
        Map<String, String> map = new HashMap<>();
        // The only parameter is the mobile number of the stored session user; "ywshcx" is passed
        // alongside the map to params.
        map.put("sjhm", UserSession.getUser(this).mobile);

        new HttpRequest.Builder().url(ApiConfig.SERVER + "/json/JSONServlet").params(map, "ywshcx").execute(new HttpCallback<PagedResponse<InsuranceApplication>>() {
            @Override
            public void onSuccess(PagedResponse<InsuranceApplication> response) {
                hideProgressDialog();
                // "0" marks success: an empty list hides the RecyclerView and shows the
                // placeholder text and empty image, otherwise the results are appended. Any other
                // code shows response.msg as a toast.
                if (response.result.equals("0")) {
                    if (response.list.size() == 0) {
                        mRecyclerView.setVisibility(View.GONE);
                        mPlaceHolder.setVisibility(View.VISIBLE);
                        ivEmpty.setVisibility(View.VISIBLE);
                        mPlaceHolder.setText("这里空空如也");
                    } else {
                        items.addAll(response.list);
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                } else {
                    showToast(response.msg);
                }
                // Called on both the success and the error path so the refresh indicator stops
                // whatever the outcome.
                rvStopLoading(mSwipeToLoadLayout);
            }

            @Override
            public void onError(String message) {
                hideProgressDialog();
                showToast(message);
                rvStopLoading(mSwipeToLoadLayout);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Clearing first also undoes an earlier empty state, because clearItems shows the list and
        // hides the placeholder before the reload.
        clearItems();
        loadData();
    }

    public final void initRefresh() {
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // With load-more off, loadData runs only from initData and onRefresh.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
    }

    public final void initToolBar() {
        mToolBar.setTitle("查询结果");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
        mPlaceHolder.setVisibility(View.GONE);
        ivEmpty.setVisibility(View.GONE);
        initRecyclerView();
    }

    @Override
    public void onItemClick(InsuranceApplication bean, int position) {
        this.selectedPosition = position;

        Intent intent = new Intent(this, AccidentDetailActivity.class);
        intent.putExtra("bean", bean);
        startActivityForResult(intent, requestCode);
    }

    public final void clearItems() {
        items.clear();
        mRecyclerView.getAdapter().notifyDataSetChanged();
        mRecyclerView.setVisibility(View.VISIBLE);
        mPlaceHolder.setVisibility(View.GONE);
        ivEmpty.setVisibility(View.GONE);
    }

    public final void initRecyclerView() {
        // The list itself does not scroll vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        items = new ArrayList<>();

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL));
        MedicalQueryAdapter adapter = new MedicalQueryAdapter<>(items, this);
        mRecyclerView.setAdapter(adapter);
    }

    // Removes the opened item once the detail screen reports success.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            items.remove(selectedPosition);
            mRecyclerView.getAdapter().notifyItemRemoved(selectedPosition);
        }
    }
}
