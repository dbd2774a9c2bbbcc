/*
 * Lists union activities for one category chosen by the int "type" argument. Types 0 and 1 fetch
 * published arts or sports activities, and any other value fetches the current user's own
 * activities. onCreateView binds the views and builds an empty list shared with the adapter, then
 * starts the request. The async callback refills that same list in place and notifies the adapter,
 * or shows a placeholder on a failed or empty result. Tapping a row opens a detail page for a
 * result, and a returned apply status is written back into that row.
 */
package com.velvoza.hanggongefamily.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.velvoza.hanggongefamily.baseView.ButterKnife.Bind;
import com.velvoza.hanggongefamily.baseView.ButterKnife;

import callback.ResultCallback;

import http.HttpRequest;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.activity.MultiWebActivity;
import com.velvoza.hanggongefamily.adapter.MyAttendedRvAdapter;
import com.velvoza.hanggongefamily.baseView.MyApplication;
import com.velvoza.hanggongefamily.bean.UserActivityBean;
import com.velvoza.hanggongefamily.utils.GsonUtils;

import api.ApiUrls;

import json.JsonObject;
import json.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class UnionActCommonFragment extends Fragment implements MyAttendedRvAdapter.ItemClickListener {
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.toolbar)
    RelativeLayout mLayout;
    @Bind(R.id.rv_placeholder)
    RelativeLayout mPlaceHolder;
    /**
     * This list instance is handed to the adapter, so callbacks change it with clear/addAll
     * instead of replacing it.
     */
    private List<UserActivityBean> activities;
    private String tag = UnionActCommonFragment.class.getSimpleName();
    /**
     * Request code 5 identifies results returned from the item detail screen.
     */
    private int itemRequestCode = 5;
    private int type;

    public static UnionActCommonFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        UnionActCommonFragment fragment = new UnionActCommonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The activity_my_attend layout is reused; its toolbar is hidden in initRecyclerView().
        View view = inflater.inflate(R.layout.activity_my_attend, container, false);
        ButterKnife.bind(this, view);
        // Must run before loadData(): it copies type from the arguments, and loadData() branches
        // on it.
        initRecyclerView();
        loadData();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {

        if (getArguments() != null) {
            // Without arguments, type keeps its default 0, which selects arts.
            type = getArguments().getInt("type");
        }
        mLayout.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        activities = new ArrayList<>();
        // The adapter receives the type name computed after type is set; type 2, for example,
        // gives "培训".
        mRecyclerView.setAdapter(new MyAttendedRvAdapter(activities, this, getTypeName()));
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Type 2 and any other value outside 0 and 1 load the user's own activities.
        if (type == 0 || type == 1) {
            loadActivitiesByType();
        } else {
            loadMyActivities();
        }
    }

    /**
     * 加载我的活动
     */
    private void loadMyActivities() {

        new HttpRequest.RequestBuilder()
                .url(ApiUrls.MY_ACTIVITIES)
                .param("userId", String.valueOf(MyApplication.getApplicationInstance2().getUserId()))
                .enqueue(new ResultCallback<String>() {
                    // On a network error nothing changes: the list stays empty and the placeholder
                    // is not shown.
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onSuccess(String response) {
                        // The response can arrive after onDestroyView has unbound the views, so a
                        // null field means there is nothing to update.
                        if (mRecyclerView == null) {
                            return;
                        }
                        JsonObject jsonObject = JsonParser.parse(response);
                        // Only result "1" is treated as success; any other value shows the
                        // placeholder.
                        if (jsonObject.getString("result").equals("1")) {
                            List<UserActivityBean> activityList = GsonUtils.getGson().fromJson(jsonObject.getString("data"), new TypeToken<List<UserActivityBean>>() {
                            }.getType());
                            activities.clear();
                            activities.addAll(activityList);
                            if (activities.size() == 0) {
                                showEmptyPlaceholder();
                            } else {
                                mRecyclerView.getAdapter().notifyDataSetChanged();
                            }
                        } else {
                            showEmptyPlaceholder();
                        }
                    }
                });
    }

    /**
     * 按类型查询数据
     */
    private void loadActivitiesByType() {
        // Only types 0 and 1 reach here: 0 sends "文艺发布" and 1 sends "体育发布" as the category.
        String category = type == 0 ? "文艺发布" : "体育发布";
        new HttpRequest.RequestBuilder()
                .url(ApiUrls.ACTIVITY_LIST)
                .param("type", category)
                .param("userId", String.valueOf(MyApplication.getApplicationInstance2().getUserId()))
                .enqueue(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onSuccess(String response) {
                        if (mRecyclerView == null) {
                            return;
                        }
                        JsonObject jsonObject = JsonParser.parse(response);
                        if (jsonObject.getString("result").equals("1")) {
                            List<UserActivityBean> activityList = GsonUtils.getGson().fromJson(jsonObject.getString("data"), new TypeToken<List<UserActivityBean>>() {
                            }.getType());
                            // Logs the parsed count, or an empty string when the data parsed to
                            // null.
                            Log.e(tag, "onResponse: " + (activityList == null ? "" : String.valueOf(activityList.size())));
                            activities.clear();
                            activities.addAll(activityList);
                            if (activities.size() == 0) {
                                showEmptyPlaceholder();
                            } else {
                                mRecyclerView.getAdapter().notifyDataSetChanged();
                            }
                        } else {
                            showEmptyPlaceholder();
                        }
                    }
                });
    }

    /**
     * 点击item
     */
    @Override
    public void onItemClick(UserActivityBean item, int position, String typename) {
        Intent intent = new Intent(getContext(), MultiWebActivity.class);
        // The bean is passed whole, together with the type name and row position, so the detail
        // screen can echo the position back.
        intent.putExtra("bean", item);
        intent.putExtra("type", typename);
        intent.putExtra("itemPosition", position);
        Log.e(tag, "itemClickListener: " + position);
        startActivityForResult(intent, itemRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on a successful result from the detail screen that carries data.
        if (requestCode == itemRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            // If the detail screen omits the position, it defaults to 0 and updates the first row.
            int itemPosition = data.getIntExtra("itemPosition", 0);
            Log.e(tag, "onActivityResult: " + itemPosition);
            // Updates the status in place and then redraws only that row instead of the whole
            // list.
            activities.get(itemPosition).status = data.getStringExtra("applyStatus");
            mRecyclerView.getAdapter().notifyItemChanged(itemPosition);
        }
    }

    public String getTypeName() {
        String typeName;
        // Maps 0, 1 and 2 to arts, sports and training; any other value falls back to arts.
        switch (type) {
            case 0:
                typeName = "文艺";
                break;
            case 1:
                typeName = "体育";
                break;
            case 2:
                typeName = "培训";
                break;
            default:
                typeName = "文艺";
                break;
        }
        return typeName;
    }

    private void showEmptyPlaceholder() {
        // Shows the placeholder and hides the list.
        mPlaceHolder.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which the pending request callbacks check.
        ButterKnife.unbind(this);
    }
}
