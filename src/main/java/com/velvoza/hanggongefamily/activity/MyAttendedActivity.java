/*
 * Shows a vertical list of union activities whose source depends on the int extra "position".
 * Positions 0 and 1 request a category list with a type filter, 2 uses the training URL, and 3
 * (also the default when the extra is absent) uses the user's own attended list. onCreate reads
 * that mode, sets the title and adapter, then fetches over HTTP. Results are appended to the
 * activities list the adapter was given, and failures switch to a placeholder. Tapping an item
 * opens MultiWebActivity for a result, and the returned apply status is written back into that
 * item.
 */
package com.velvoza.hanggongefamily.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife.Bind;
import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.OnClick;

import api.ApiUrls;

import callback.ResultCallback;

import http.HttpRequest;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.adapter.MyAttendedRvAdapter;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.baseView.MyApplication;
import com.velvoza.hanggongefamily.bean.UserActivityBean;
import com.velvoza.hanggongefamily.utils.GsonUtils;

import json.JsonObject;
import json.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class MyAttendedActivity extends BaseActivity implements MyAttendedRvAdapter.ItemClickListener {

    private String tag = MyAttendedActivity.class.getSimpleName();
    /**
     * Screen mode from the intent, read once in onCreate. It drives the title, the adapter
     * constructor, the URL, the request params and which extras go to MultiWebActivity.
     */
    private int position;

    @Bind(R.id.toolbar_center_tv)
    TextView mTitle;

    @Bind(R.id.toolbar_left_img)
    ImageView mBackImg;

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Bind(R.id.rv_placeholder)
    RelativeLayout mRelativeLayout;
    /**
     * Matched in onActivityResult so that only results from the launch in onItemClick are applied.
     */
    private int requestCode = 5;
    public static final String MY_ACTIVITY_WHERE = "MY_ACTIVITY";
    private List<UserActivityBean> activities;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_attend);
        ButterKnife.bind(this);
        // Must run before setupList and loadActivities, because both branch on position.
        readPosition();
        setupList();
        loadActivities();
    }

    private void readPosition() {
        position = getIntent().getIntExtra("position", 3);
    }

    private void setupList() {
        mBackImg.setVisibility(View.VISIBLE);
        mBackImg.setImageResource(R.mipmap.back2x);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        activities = new ArrayList<>();
        // Mode 3 uses the adapter without a category title; every other mode passes the title from
        // getCategoryTitle, so position 2 passes "培训".
        if (position == 3) {
            mTitle.setText("我参与的工会活动");
            mRecyclerView.setAdapter(new MyAttendedRvAdapter(activities, this));
        } else {
            mTitle.setText(getCategoryTitle());
            mRecyclerView.setAdapter(new MyAttendedRvAdapter(activities, this, getCategoryTitle()));
        }
    }

    private void loadActivities() {
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder()
                .url(getApiUrl())
                .addParam("userId", String.valueOf(MyApplication
                        .getApplicationInstance2().getUserId()));
        // Only the two category modes send a type filter; position 1 sends type "体育发布", while
        // modes 2 and 3 send only userId.
        if (position == 0 || position == 1)
            builder.addParam("type", (getCategoryTitle()) + "发布");
        builder.execute(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // onDestroy unbinds and nulls the views, so a response that arrives after the
                // screen is gone is dropped here instead of touching missing views.
                if (mRecyclerView == null) return;
                showEmptyState();
            }

            @Override
            public void onResponse(String result) {
                if (mRecyclerView == null) return;
                JsonObject jsonObject = JsonParser.parseObject(result);
                // Only result "1" counts as success: the data string is parsed with Gson as a list
                // of UserActivityBean and appended. Any other value shows the placeholder.
                if (jsonObject.getString("result").equals("1")) {
                    String data = jsonObject.getString("data");
                    List<UserActivityBean> beans =
                            GsonUtils.getGson()
                                    .fromJson(data, new TypeToken<List<UserActivityBean>>(){}.getType());
                    activities.addAll(beans);
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                } else {
                    showEmptyState();
                }
            }
        });
    }

    private void showEmptyState() {
        mRecyclerView.setVisibility(View.GONE);
        mRelativeLayout.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.toolbar_left_img)
    public void back() {
        finish();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(UserActivityBean bean, int position, String type) {
        Intent intent = new Intent(this, MultiWebActivity.class);
        Log.e(tag, "itemClickListener: " + bean + "type = " + type);
        intent.putExtra("bean", bean);
        intent.putExtra("type", type);
        // this.position is the screen mode, while the parameter position is the tapped row. Mode 3
        // sends a "where" marker, and the other modes send the row index so the result can name
        // it.
        if (this.position == 3)
            intent.putExtra("where", MY_ACTIVITY_WHERE);
        else intent.putExtra("itemPosition", position);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Worked example: row 2 returns itemPosition 2 and applyStatus "1". Its status becomes
        // "1", bmrs grows by one, and only row 2 is redrawn; any other status just replaces
        // status.
        if (requestCode == this.requestCode && resultCode == RESULT_OK && data != null) {
            int position = data.getIntExtra("itemPosition", 0);
            activities.get(position).status = data.getStringExtra("applyStatus");
            if (data.getStringExtra("applyStatus").equals("1")) {
                activities.get(position).bmrs += 1;
            }
            mRecyclerView.getAdapter().notifyItemChanged(position);
        }
    }

    public String getCategoryTitle() {
        switch (position) {
            // default falls through to case 0, so position 3 or any unexpected value gets the
            // first category title.
            default:
            case 0:
                return "文艺";
            case 1:
                return "体育";
            case 2:
                return "培训";
        }
    }

    private String getApiUrl() {
        switch (position) {
            case 0:
            case 1:
                return ApiUrls.CATEGORY_ACTIVITY_URL;
            case 2:
                return ApiUrls.TRAINING_URL;
            case 3:
            default:
                return ApiUrls.MY_ATTENDED_URL;
        }
    }

}
