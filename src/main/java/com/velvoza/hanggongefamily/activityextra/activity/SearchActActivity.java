/*
 * Searches activities by name: an action key in the search box clears the list, resets paging to
 * page one and posts the term to the AC/AC03 endpoint in pages of 10, appending each page to
 * actItems, the list the adapter shows. Pull to refresh restarts from page one, and load more
 * compares totalCount with the loaded size before asking for the next page. Tapping an item opens
 * its web page, a join dialog or the login screen depending on the user's state. The static
 * helpers at the end only forward to instance members.
 */
package com.velvoza.hanggongefamily.activityextra.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.activityextra.adapter.SearchActAdapter;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.user.activity.CompleteMessageActivity;
import com.velvoza.hanggongefamily.user.activity.LoginActivity;
import com.velvoza.hanggongefamily.utils.RecyclerViewDivider;
import com.velvoza.hanggongefamily.widget.CommonDialog;

import app.family.model.ActivityBean;
import app.net.HttpCallback;
import app.net.request.HttpRequest;

import okhttp3.Request;

import listener.ItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;

public class SearchActActivity extends  BaseActivity implements OnRefreshListener,
        OnLoadMoreListener,ItemClickListener<ActivityBean.ActivityItem>{
    @BindView(R.id.swipe_layout)SwipeToLoadLayout mLoadLayout;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.tv_place_holder) TextView mTvPlaceHolder;
    @BindView(R.id.edt_content)EditText mEdtContent;
    /**
     * Passed to SearchActAdapter at setup; the code calls notifyDataSetChanged on the adapter
     * after each change to it.
     */
    public List<ActivityBean.ActivityItem> actItems = new ArrayList<>();
    /***
     * 元素总数
     */
    public int totalCount;
    /***
     * 用于下一页请求
     */
    public int pageNum = 1;
    @OnClick(R.id.tv_cancel)
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.tv_cancel:
                // Cancel works in two steps: the first tap clears typed text, and a tap on an
                // empty box closes the screen.
                if (mEdtContent.getText().length() != 0){
                    mEdtContent.setText("");
                }else{
                    finish();
                }
                break;
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_search_act;
    }

    @Override
    public void init() {
        initView();
        setListeners();
    }

    public final void setListeners() {
        mLoadLayout.setOnRefreshListener(SearchActActivity.this);
        mLoadLayout.setOnLoadMoreListener(SearchActActivity.this);
        //点击确定软键盘，执行网络请求
        mEdtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Four action ids start a search; the event is consumed for those ids even when
                // the box is empty, and any other id is passed on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO ||
                        actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NONE){
                    if (TextUtils.isEmpty(mEdtContent.getText())){
                        showToast("请输入搜索内容");
                    }else {
                        //点击后隐藏提示文字，显示列表
                        showRecycler(SearchActActivity.this);
                        //收起软键盘
                        hideSoftInput(mEdtContent);
                        //将原有集合清空。
                        getItems(SearchActActivity.this).clear();
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                        // Page counting restarts with the new term, matching the cleared list.
                        pageNum = 1;
                        //访问网络
                        showProgressDialog();
                        // The dialog shown just before is hidden in the request's onFinish; pull
                        // to refresh and load more make the same request without showing it.
                        reloadActs(SearchActActivity.this);
                    }

                    return true;
                }
                return false;
            }
        });
    }

    public final void initView() {
        mRecyclerView.setLayoutManager(getLayoutManager(TYPE_VERTICAL,false));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(SearchActActivity.this));
        mRecyclerView.setAdapter(new SearchActAdapter(actItems,this));
    }


    @Override
    public void onRefresh() {
        hidePlaceHolder();
        actItems.clear();
        mRecyclerView.getAdapter().notifyDataSetChanged();
        pageNum = 1;
        requestActs();
    }

    @Override
    public void onLoadMore() {
        // Example: totalCount 25 with 20 items loaded asks for the next page, while 25 loaded only
        // stops the indicator. A totalCount of 0, as before any response, shows the empty
        // placeholder instead.
        if (totalCount == 0){
            showPlaceHolder("暂无数据");
            stopLoading();
        }else if (totalCount == actItems.size()){
            stopLoading();
            showToast("没有更多了");
        }else {
            // pageNum is raised before the request, so the server is asked for the page after the
            // last one loaded.
            pageNum++;
            requestActs();
        }
    }

    /**
     * 本地网络搜索数据,生成列表
     */
    public final void requestActs() {
        Map<String, String> params = new HashMap<>();
        // The login name is sent only when the user is logged in; the other filters are always
        // sent as empty strings.
        if (GhApplication.isLoggedIn(this)){
            params.put("login_name",GhApplication.getLoginName(this));
        }
        params.put("name",mEdtContent.getText().toString());
        params.put("page_size","10");
        params.put("page_num",String.valueOf(pageNum));
        params.put("type_id","");
        params.put("date_id","");
        params.put("add_id","");
        params.put("price_id","");
        params.put("start_date","");
        params.put("end_date","");
        new HttpRequest.RequestBuilder()
                .baseUrl(ApiConfig.BASE_URL)
                .path("AC/AC03")
                .params(params)
                .execute(new HttpCallback<ActivityBean>() {
                    @Override
                    public void onSuccess(ActivityBean response) {
                        if (response.result.equals("0")){
                            // 更新总数
                            setTotalCount(SearchActActivity.this, Integer.parseInt(response.total_count));
                            // 没有得到数据
                            if (response.list.size() ==0){
                                //如果加载数量和数据总数相等，说明已经没有数据了
                                if (getItems(SearchActActivity.this).size() == Integer.parseInt(response.total_count) && getItems(SearchActActivity.this).size() !=0){
                                    showToast("没有更多了");
                                    return;
                                }
                                showEmptyMessage(SearchActActivity.this, "暂无数据");
                            } else {// 得到了数据
                                // 添加到列表中
                                getItems(SearchActActivity.this).addAll(response.list);
                                mRecyclerView.getAdapter().notifyDataSetChanged();
                            }
                        }else {
                            showToast(response.msg);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // A failure hides the list behind the placeholder, even when earlier pages
                        // had loaded.
                        showEmptyMessage(SearchActActivity.this, "加载失败");
                    }

                    @Override
                    public void onFinish(Request request) {
                        super.onFinish(request);
                        // The dialog and both swipe indicators are ended in this finish hook
                        // rather than in onSuccess or onError.
                        hideProgressDialog();
                        //停止刷新
                        finishLoading(SearchActActivity.this);
                    }
                });

    }

    /**
     * showPlaceHolder and hidePlaceHolder toggle the placeholder and the list in opposite
     * directions, so only one of them is visible at a time.
     */
    public final void showPlaceHolder(String msg){
        mTvPlaceHolder.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mTvPlaceHolder.setText(msg);
    }
    public final void hidePlaceHolder(){
        mTvPlaceHolder.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }
    public final void stopLoading() {
        // The null check covers calls after unbind has cleared the field; each indicator is reset
        // only if it is running.
        if (mLoadLayout != null) {
            if (mLoadLayout.isRefreshing()) {
                mLoadLayout.setRefreshing(false);
            }
            if (mLoadLayout.isLoadingMore()) {
                mLoadLayout.setLoadingMore(false);
            }
        }
    }

    @Override
    public void onItemClick(ActivityBean.ActivityItem model, int position) {
        //如果用户已经加入工会，打开活动详情
        if (GhApplication.isEnterpriseUser(this)) {
            Intent intent = new Intent(this, ActWebActivity.class);
            intent.putExtra("url", model.link_url);
            intent.putExtra("title", "活动详情");
            startActivity(intent);
        } else if (GhApplication.isLoggedIn(this)) {
            showJoinGroupDialog();//如果用户没有加入工会，提示加入工会
        } else {
            startActivity(new Intent(this, LoginActivity.class));//如果没有登录，跳转登录
        }
    }
    public final void showJoinGroupDialog() {
        final CommonDialog dialog = new CommonDialog(SearchActActivity.this,"",
                "您需要加入工会才能使用本功能，请先加入自己的工会。");
        dialog.hideTitle();
        dialog.setSubmitText("加入工会");
        // Submit closes the dialog before opening CompleteMessageActivity; this screen stays
        // beneath it.
        dialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(SearchActActivity.this, CompleteMessageActivity.class));
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public static void showEmptyMessage(SearchActActivity activity, String msg){
        activity.showPlaceHolder(msg);
    }
    /**
     * Returns the live actItems list as a raw type, so clearing or adding through it changes what
     * the adapter shows.
     */
    public static List getItems(SearchActActivity activity){
        return activity.actItems;
    }
    public static void showRecycler(SearchActActivity activity){
        activity.hidePlaceHolder();
    }
    public static void reloadActs(SearchActActivity activity){
        activity.requestActs();
    }
    public static int setTotalCount(SearchActActivity activity, int count){
        activity.totalCount = count;
        return count;
    }
    public static void finishLoading(SearchActActivity activity){
        activity.stopLoading();
    }
}
