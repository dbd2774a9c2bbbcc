/*
 * Lists this week's discounts. init looks up the views, sets up the toolbar and recycler, and then
 * calls loadDiscounts. That call posts the user id to AC/AC30 under a progress dialog and, in the
 * callback, shows an error toast, the empty-list placeholder, or the returned rows.
 */
package com.velvoza.hanggongefamily.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.widget.ToolBar;

import java.util.HashMap;
import java.util.Map;

import app.adapter2.DiscountWeekAdapter;
import app.family.model.DiscountWeek;
import app.model.PagedResponse;
import app.net.HttpCallback;
import app.net.request.HttpRequest;

/**
 * 一周特惠: this week's discount activities (AC/AC30), listed by DiscountWeekAdapter. Started with no extras.
 */
public class DiscountOfWeekActivity extends BaseActivity {
    ToolBar mToolBar;
    RecyclerView mRecyclerView;
    TextView mTvPlaceHolder;
    public DiscountWeekAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_discount_of_week;
    }

    @Override
    public void init() {
        // The views are looked up here rather than bound, so they must exist in
        // activity_discount_of_week before any later line uses them.
        mToolBar = findViewById(R.id.tool_bar);
        mRecyclerView = findViewById(R.id.recycler_view);
        mTvPlaceHolder = findViewById(R.id.tv_place_holder);
        mToolBar.setTitle("一周特惠");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
        adapter = new DiscountWeekAdapter(this, R.layout.item_discount_week);
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.setAdapter(adapter);
        loadDiscounts();
    }

    /**
     * Can be called again to reload; each call opens its own progress dialog, and both callback
     * paths close it.
     */
    public final void loadDiscounts() {
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", GhApplication.getLoginName(this));
        new HttpRequest.RequestBuilder()
                .baseUrl(ApiConfig.BASE_URL)
                .path("AC/AC30")
                .params(params)
                .execute(new HttpCallback<PagedResponse<DiscountWeek>>() {
                    @Override
                    public void onError(String message) {
                        hideProgressDialog();
                        showToast(message);
                    }

                    @Override
                    public void onSuccess(PagedResponse<DiscountWeek> response) {
                        hideProgressDialog();
                        // The server signals success with result "0"; any other code shows the
                        // server's message and leaves the list and placeholder as they were.
                        if (!"0".equals(response.result)) {
                            showToast(response.msg);
                        } else if (response.list == null || response.list.isEmpty()) {
                            mTvPlaceHolder.setVisibility(View.VISIBLE);
                        } else {
                            mTvPlaceHolder.setVisibility(View.GONE);
                            // The placeholder is hidden before the rows are replaced, so a reload
                            // that finds items clears an earlier empty state.
                            adapter.replaceItems(response.list);
                        }
                    }
                });
    }
}
