/*
 * Shows a vertical list of the latest activities. After the views are bound, the list and its
 * adapter are set up, and then one request to the latest-activities endpoint either fills the
 * shared list or reveals a placeholder text. Tapping an item opens a web page screen for that
 * activity. The activities list is owned here and passed by reference to the adapter, so results
 * are added to it in place and the adapter is told to refresh.
 */
package com.velvoza.hanggongefamily.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife.Bind;
import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.OnClick;

import callback.ResultCallback;

import http.HttpRequest;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.adapter.MyAttendedRvAdapter;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.bean.UserActivityBean;
import com.velvoza.hanggongefamily.utils.GsonUtils;

import json.JsonObject;
import json.JsonParser;

import api.ApiUrls;

import java.util.ArrayList;
import java.util.List;

public class CheckAllActivity extends BaseActivity implements MyAttendedRvAdapter.ItemClickListener{


    @Bind(R.id.recycleview)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_placeholder)
    TextView mTextView;
    @Bind(R.id.toolbar_left_img)
    ImageView mBackImg;
    @Bind(R.id.toolbar_center_tv)
    TextView mTitle;

    /**
     * This is the same list instance the adapter reads; it is only appended to and never
     * reassigned after creation, so the adapter stays in sync.
     */
    private List<UserActivityBean> activities;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_all);
        // Must run before initToolbar and initRecyclerView, which both use the bound views.
        ButterKnife.bind(this);
        initToolbar();
        // initToolbar has already created the activities list, so the adapter receives a non-null
        // list.
        initRecyclerView();
        loadActivities();

    }

    private void loadActivities(){
        new HttpRequest.RequestBuilder().
                url(ApiUrls.LATEST_ACTIVITIES).
                addParam("num","0").
                enqueue(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // mRecyclerView becomes null once onDestroy unbinds the views, so a reply
                        // that arrives after the screen closes is dropped instead of touching
                        // views.
                        if (mRecyclerView == null){
                            return;
                        }
                        // On failure the list is hidden and the exception message becomes the
                        // placeholder text; a null message keeps the text the view already has.
                        showPlaceholder(true,e.getMessage());
                    }

                    @Override
                    public void onSuccess( String response) {
                        if (mRecyclerView == null){
                            return;
                        }
                        JsonObject jsonObject = JsonParser.parse(response);
                        // Only a "result" of "1" leads to parsing the "data" field as a list of
                        // activity beans; any other result shows the placeholder with its existing
                        // text.
                        if (jsonObject.getString("result").equals("1")){
                            List<UserActivityBean> tmp = GsonUtils.getGson().fromJson(
                                    jsonObject.getString("data"),
                                    new TypeToken<List<UserActivityBean>>(){}.getType()
                            );
                            // An empty list also shows the placeholder, so the user sees text
                            // instead of a blank area.
                            if (tmp.size() > 0){
                                activities.addAll(tmp);
                                mRecyclerView.getAdapter().notifyDataSetChanged();
                            }else {
                                showPlaceholder(true,null);
                            }

                        }else {
                            showPlaceholder(true,null);
                        }

                    }
                });

    }

    private void initToolbar(){
        mTitle.setText("查看全部");
        mBackImg.setVisibility(View.VISIBLE);
        mBackImg.setImageResource(R.mipmap.back2x);
        // The backing list is created here rather than in initRecyclerView, which is why that call
        // has to come after this one.
        activities = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
    }

    private void initRecyclerView(){
        mRecyclerView.setAdapter(
                new MyAttendedRvAdapter(activities,CheckAllActivity.this,"最新活动"));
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

    private void showPlaceholder(boolean isShow,String content){
        // With isShow true, the list is hidden and the text is shown, and a null content leaves
        // the text unchanged. With false, the list returns and the text is reset to its default
        // message.
        if (isShow){
            mRecyclerView.setVisibility(View.GONE);
            mTextView.setVisibility(View.VISIBLE);
            if (content != null){
                mTextView.setText(content);
            }
        }else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mTextView.setVisibility(View.GONE);
            mTextView.setText("暂无更多数据");
        }

    }

    @Override
    public void onItemClick(UserActivityBean bean, int position, String flag) {
        Intent intent = new Intent(this, MultiWebActivity.class);
        intent.putExtra("bean",bean);
        intent.putExtra("type",flag);
        // The "where" extra tags the launch with the fixed value MY_ACTIVITY, alongside the tapped
        // bean and the adapter's flag.
        intent.putExtra("where","MY_ACTIVITY");
        startActivity(intent);
    }
}
