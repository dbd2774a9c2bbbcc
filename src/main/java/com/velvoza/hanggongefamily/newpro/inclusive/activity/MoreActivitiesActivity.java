/*
 * Shows a paged list of activity posts that can be filtered by time range and by state. The
 * presenter fetches 10 items per request. timeType, actType and pageNum are shared between every
 * request path: initial load, pull-to-refresh, load-more and the two pickers. onDataLoaded reads
 * the same pageNum to decide whether to replace the list, append to it or report that no pages are
 * left. initList must run before any data arrives, because onDataLoaded uses the adapter it
 * creates.
 */
package com.velvoza.hanggongefamily.newpro.inclusive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.home.activity.PostDetailActivity;
import com.velvoza.hanggongefamily.newpro.home.activity.CommentSearchActivity;
import com.velvoza.hanggongefamily.newpro.module.base.XActivity;
import com.velvoza.hanggongefamily.newpro.utils.JumpUtils;

import adapter.PostAdapter;
import app.model3.PagedResult;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import app.popup.GridDividerDecoration;
import app.presenter.MoreActivitiesPresenter;
import helper.ActivityHelper;
import app.util2.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreActivitiesActivity extends XActivity<MoreActivitiesPresenter> {



    /**
     * Each picker sets its filter to the chosen index plus one, so both fields stay in 1..4. The
     * order of dateOptions and stateOptions must match the codes in these comments.
     */
    public int timeType = 1 ;//时间类别 1：全部，2：近1周内，3：近一月内 4：近一年内
    public int actType = 1;//活动类别 1：所有状态，2：未开始，3：进行中，4:已结束
    /**
     * One-based page index. Refresh and both pickers reset it to 1, load-more increments it, and
     * onDataLoaded reads it to interpret each response.
     */
    public int pageNum = 1;
    public PostAdapter adapter;
    public String[] dateOptions = {"全部","近一周","近一月","近一年"};
    public String[] stateOptions = {"所有状态","未开始","进行中","已结束"};


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rl_date)
    RelativeLayout rlDate;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.rl_state)
    RelativeLayout rlState;
    @BindView(R.id.rv_general)
    RecyclerView rvGeneral;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @Override
    public int getLayoutId() {
        return R.layout.acitivty_more_activities;
    }

    /**
     * The adapter and the click listener both read this list. onDataLoaded reassigns it on page 1
     * and then calls setNewData, so the positions in the listener match the rows on screen.
     */
    public List<PagedResult.PostItem> items=new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        initList();
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarts from page 1 with the current filters. finishRefresh is called straight
                // away rather than when the response arrives.
                MoreActivitiesActivity.this.showProgressDialog();
                pageNum = 1;
                Map<String,String> params = new HashMap<>();
                params.put("time_type", String.valueOf(timeType));
                params.put("page_num", String.valueOf(pageNum));
                params.put("act_type", String.valueOf(actType));
                params.put("page_size","10");
                getP().fetchMoreActivities(params);
                refreshLayout.finishRefresh();
            }

        }).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is advanced before the request, so onDataLoaded sees the page
                // that was asked for.
                pageNum ++;
                requestActivities();
                refreshLayout.finishLoadMore();
            }
        });
        // The first request uses fixed values that equal the field defaults: all times, all
        // states, page 1.
        showProgressDialog();
        Map<String,String> params = new HashMap<>();
        params.put("time_type", "1");
        params.put("page_num", "1");
        params.put("act_type", "1");
        params.put("page_size","10");
        getP().fetchMoreActivities(params);
    }
    @OnClick({R.id.iv_back,R.id.rl_search,R.id.rl_date,R.id.rl_state})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_search:
                // searchType "3" is passed to the search screen as-is.
                ActivityHelper.startActivity(new Intent(activity, CommentSearchActivity.class).putExtra("searchType","3"));

                break;
            case R.id.rl_date:
                // A picked row at position 2 ("近一月") gives timeType 3. pageNum goes back to 1 so
                // that onDataLoaded replaces the list instead of appending to it.
                OptionsPickerView datePickerView =new OptionsPickerBuilder(activity,(view, position, option2, option3)->{
                    tvDate.setText(dateOptions[position]);
                    timeType = position+1;
                    pageNum = 1;
                    showProgressDialog();
                    Map<String,String> params = new HashMap<>();
                    params.put("time_type", String.valueOf(timeType));
                    params.put("page_num", "1");
                    params.put("act_type", String.valueOf(actType));
                    params.put("page_size","10");
                    getP().fetchMoreActivities(params);
                    return false;
                }).setTitleText("时间选择").build();
                datePickerView.setPicker(dateOptions);
                datePickerView.show();
                break;
            case R.id.rl_state:
                // Mirrors the date picker: position 3 ("已结束") gives actType 4. The time filter is
                // kept and the page restarts at 1.
                OptionsPickerView pickerView =new OptionsPickerBuilder(activity,(view, position, option2, option3)->{
                    tvState.setText(stateOptions[position]);
                    actType = position+1;
                    pageNum = 1;
                    showProgressDialog();
                    Map<String,String> params = new HashMap<>();
                    params.put("time_type", String.valueOf(timeType));
                    params.put("page_num", "1");
                    params.put("act_type", String.valueOf(actType));
                    params.put("page_size","10");
                    getP().fetchMoreActivities(params);
                    return false;
                }).setTitleText("状态选择").build();
                pickerView.setPicker(stateOptions);
                pickerView.show();
                break;
        }
    }

    @Override
    public MoreActivitiesPresenter getPresenter() {
        return new MoreActivitiesPresenter();
    }

    /**
     * Must run after initList. On page 1, a null or empty list leaves the previous rows on screen.
     * When pageNum exceeds total_page, for example page 4 of 3, only a toast shows and pageNum is
     * not rolled back, so each further load-more goes one page higher. Any other page is appended.
     */
    public void onDataLoaded(PagedResult data){
        hideProgressDialog();
        if(pageNum ==1){
            List<PagedResult.PostItem> list = data.getList();
            if(null!= list && list.size() > 0){
                items = list;
                adapter.setNewData(items);
                // The adapter is attached again on each non-empty first page.
                rvGeneral.setAdapter(adapter);
            }
        }else if(pageNum > data.getTotal_page()){
            showToast("没有更多数据了...");
        }else{
            items.addAll(data.getList());
            adapter.setNewData(items);
        }

    }

    public final void initList() {
        adapter = new PostAdapter(items);
        rvGeneral.setLayoutManager(getLayoutManager(vertical, true));
        // Separates rows with a 1dp divider in color_f5f5f5. The footer count is set to 0.
        rvGeneral.addItemDecoration(GridDividerDecoration.builder().setDividerColor(getResources().getColor(R.color.color_f5f5f5)).setDividerHeight(ScreenUtils.dp2px(activity,1.0F)).setFooterCount(0).build());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A post with a link URL opens through JumpUtils using its title and that URL.
                // Otherwise the post's id is sent to PostDetailActivity under the key "id".
                if(!TextUtils.isEmpty(items.get(position).getLink_url())){
                    new JumpUtils(activity).openSupportFile(items.get(position).getTitle(),items.get(position).getLink_url());
                }else{
                    Intent intent = new Intent(activity, PostDetailActivity.class);
                    intent.putExtra("id",items.get(position).getPost_id());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Builds params from the current fields, so load-more keeps whatever filters are selected.
     */
    public final void requestActivities(){
        Map<String,String> params = new HashMap<>();
        params.put("time_type", String.valueOf(timeType));
        params.put("page_num", String.valueOf(pageNum));
        params.put("act_type", String.valueOf(actType));
        params.put("page_size","10");
        getP().fetchMoreActivities(params);
    }
}
