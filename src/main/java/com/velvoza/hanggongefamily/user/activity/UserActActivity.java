/*
 * Lists the logged-in user's activities from the AC/AC13 endpoint, twenty per page, in a
 * RecyclerView. Each onStart shows a progress dialog and reloads from page one, pull-to-refresh
 * does the same reset without the dialog, and pull-up asks for the next page. A response either
 * appends to activities or ends in a toast or the placeholder text, and both callbacks pass the
 * swipe layout to rvStopLoading. Tapping a row opens the detail screen with that row's join_id.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.entity.resp.UserActivityBean;
import com.velvoza.hanggongefamily.user.adapter.UserActAdapter;
import com.velvoza.hanggongefamily.utils.RecyclerViewDivider;
import com.velvoza.hanggongefamily.widget.ToolBar;

import listener.ItemClickListener;
import app.model.PagedResponse;
import app.net.HttpCallback;
import app.net.request.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserActActivity extends BaseActivity implements ItemClickListener<UserActivityBean>,OnLoadMoreListener,OnRefreshListener {

   @BindView(R.id.tool_bar)
   ToolBar mToolBar;
   @BindView(R.id.swipe_layout)
   SwipeToLoadLayout mLoadLayout;
   @BindView(R.id.recycler_view)
   RecyclerView mRecyclerView;
   @BindView(R.id.tv_place_holder)
    TextView mTvPlaceHolder;

   /**
    * Filled by loadActivities and emptied by onRefresh; each change is followed by
    * notifyDataSetChanged on the view's adapter.
    */
   public List<UserActivityBean>activities = new ArrayList<>();
   /**
    * 1-based page index sent as page_num. onLoadMore advances it before the request, a failed
    * request moves it back, and onRefresh and onStart set it back to 1.
    */
   public int pageNum = 1;
    @Override
    public void init() {
        initView();
    }

    public final void loadActivities() {
        // Shows the list again in case an earlier empty result had swapped in the placeholder.
        hidePlaceHolder();
        Map<String ,String> params = new HashMap<>();
        params.put("login_name", GhApplication.getLoginName(this));
        params.put("page_size","20");
        params.put("page_num",String.valueOf(pageNum));
        new HttpRequest.RequestBuilder().baseUrl(ApiConfig.BASE_URL).path("AC/AC13").params(params)
                .execute(new HttpCallback<PagedResponse<UserActivityBean>>() {
            @Override
            public void onError(String error) {
                hideProgressDialog();
                // Stepping back lets the next pull-up request the same page again; page 1 is never
                // moved below 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                showToast(error);
                rvStopLoading(mLoadLayout);
            }

            @Override
            public void onSuccess(PagedResponse<UserActivityBean> userActivityBean) {
                hideProgressDialog();
                if(userActivityBean.result.equals("0")){
                    // Appends when the page has rows and the list is still short of total_count,
                    // which must parse as an integer. Example: with total_count 45, pages 1 and 2
                    // bring the list to 40 and page 3 adds 5; an empty page 4 then gives the
                    // no-more toast, while an empty first page leaves the list empty and shows the
                    // placeholder.
                    if(userActivityBean.list.size()!=0&&Integer.parseInt(userActivityBean.total_count)!=activities.size()){
                        activities.addAll(userActivityBean.list);
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                    }else if(activities.size()!= 0 && userActivityBean.list.size()== 0){
                        showToast("没有更多了");
                    }else{
                        showPlaceHolder();
                    }
                }else{
                    showToast(userActivityBean.msg);
                }
                rvStopLoading(mLoadLayout);
            }
        });
    }

    public final void setListeners() {
        mLoadLayout.setOnLoadMoreListener(this);
        mLoadLayout.setOnRefreshListener(this);
    }


    public final void setupRecyclerView() {
        mRecyclerView.setLayoutManager(getLayoutManager());
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this));
        // onRefresh and loadActivities call getAdapter() on the view, so the adapter must be set
        // before the first refresh.
        mRecyclerView.setAdapter(new UserActAdapter(activities,this));
    }

    @Override
    public void onLoadMore() {
        // Advances before the request; onError undoes the step if that page fails.
        pageNum++;
        loadActivities();
    }
    @Override
    public void onItemClick(UserActivityBean item, int position) {
        Intent intent = new Intent(UserActActivity.this, UserActDetailActivity.class);
        // The detail screen receives only the join_id extra.
        intent.putExtra("join_id",item.join_id);
        startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.acitivty_user_act;
    }
    public final void showPlaceHolder() {
        mRecyclerView.setVisibility(View.GONE);
        mTvPlaceHolder.setVisibility(View.VISIBLE);
    }
    public final void hidePlaceHolder(){
        mRecyclerView.setVisibility(View.VISIBLE);
        mTvPlaceHolder.setVisibility(View.GONE);
    }
    public final void initData() {
        showProgressDialog();
        // The same reset as a pull-to-refresh, so the list is rebuilt from the first page.
        onRefresh();
    }

    public final void initToolbar() {
        mToolBar.setTitle("我的活动");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
    }

    public final void initView() {
        initToolbar();
        setupRecyclerView();
        setListeners();
    }
    @Override
    public void onRefresh() {
        // Clears the old rows and notifies the adapter before the request, so stale items vanish
        // even if the reload fails.
        activities.clear();
        mRecyclerView.getAdapter().notifyDataSetChanged();
        pageNum = 1 ;
        loadActivities();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back from the detail screen reloads the list from page 1
        // behind a progress dialog.
        initData();
    }
}
