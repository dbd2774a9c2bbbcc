/*
 * Shows the signed-in user's points screen: level, avatar and point balance come from the locally
 * stored user, and a paged list of point records is loaded through MyIntegralPresenter, which
 * hands each page to showIntegralList. One shared map holds the request parameters; initData sets
 * the session fields and page size once, and page_num is rewritten before every load.
 * Pull-to-refresh goes back to page 1, load-more advances pageNum, and tapping a child view in a
 * row opens an appeal screen for that record.
 */
package com.velvoza.hanggongefamily.newpro.mine.activity;

import app.adapter.IntegralAdapter;
import app.data.RewardRecord;
import app.data.SessionStore;
import app.data.UserBean;
import app.popup.GridDividerDecoration;
import app.model.PagedResponse;
import presenter.MyIntegralPresenter;
import app.util2.ScreenUtils;
import app.util2.UserSession;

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

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.newpro.module.base.XActivity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.blankj.utilcode.util.ActivityUtils;

public class MyIntegralActivity extends XActivity<MyIntegralPresenter> {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rv_integral_detail)
    RecyclerView rvIntegralDetail;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.refresh)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.tv_integral_num)
    TextView tvIntegralNum;
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_level_num)
    TextView tvLevelNum;
    String levelName;
    String[] levelParts;
    IntegralAdapter adapter;

    //请求参数
    public Map<String, String> requestParams = new HashMap<>();
    /**
     * Page last requested. showIntegralList reads it to choose between replacing and appending, so
     * it must match the page of the response being handled.
     */
    private int pageNum = 1;
    /**
     * After each setNewData this is the same list the adapter shows, so the click handler can
     * index it with an adapter position.
     */
    private List<RewardRecord> integralList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.acitivty_my_integral;
    }

    @Override
    public MyIntegralPresenter getPresenter() {
        return new MyIntegralPresenter();
    }

    /**
     * setupRecyclerView runs before any request goes out, because showIntegralList dereferences
     * adapter.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        //设置沉浸式图层
        ImmersionBar.with(this).transparentStatusBar().titleBar(rlTitle).statusBarDarkFont(true).init();

        //设置RecyclerView
        setupRecyclerView();

        //动态修改布局数据
        UserBean userBean = UserSession.getUserBean(activity);

        //用户等级
        levelName = userBean.level_name;
        if (!TextUtils.isEmpty(levelName)) {
            if (levelName.contains("L")){
                    // With limit -1, "GoldL3" splits into ["Gold", "3"], so tvLevel shows Gold and
                    // tvLevelNum puts the L back as L3.
                    levelParts = levelName.split("L", -1);
                    tvLevel.setText(levelParts[0]);
                    tvLevelNum.setText("L"+levelParts[1]);
            }
        }
        //用户头像
        ImageLoader.loadCircleAvatar(activity, ivUserIcon, userBean.pic_url);
        //用户积分
        tvIntegralNum.setText(userBean.remain_integral);

        SessionStore session = UserSession.getSessionStore(activity);
        requestParams.put("login_name", session.login_name);
        requestParams.put("ses_id", session.ses_id);
        // The map is reused, so these values are sent on every refresh and load-more request.
        requestParams.put("page_size", "20");


        //设置刷新数据
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                requestParams.put("page_num",String.valueOf(pageNum));
                getP().loadMyIntegral(requestParams);
                // The spinner closes as soon as the request is issued, not when the response
                // arrives.
                refreshLayout.finishRefresh();
            }
        }).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum moves ahead before the response is known; with total_page "3", a
                // load-more from page 3 requests page 4, and showIntegralList answers with the
                // no-more-data toast.
                pageNum++;
                requestParams.put("page_num",String.valueOf(pageNum));
                getP().loadMyIntegral(requestParams);
                refreshLayout.finishLoadMore();
            }
        });

        requestParams.put("page_num",String.valueOf(pageNum));
        getP().loadMyIntegral(requestParams);

    }

    public void showIntegralList(PagedResponse<RewardRecord> integralPagedResponse) {
        // A response whose result is not "0" is ignored, and the list stays as it was.
        if (integralPagedResponse.result.equals("0")){
            if (pageNum == 1){
                // Page 1 adopts the response's own list object, so later appends extend that same
                // list.
                integralList = integralPagedResponse.list;
                adapter.setNewData(integralList);
            }else {
                // total_page arrives as text and is parsed here. A page beyond it shows a toast
                // and leaves the list unchanged.
                if (pageNum > Integer.parseInt(integralPagedResponse.total_page)){
                    showToast("没有更多数据了...");
                }else {
                    integralList.addAll(integralPagedResponse.list);
                    adapter.setNewData(integralList);
                }
            }
        }
    }

    private void setupRecyclerView() {
        rvIntegralDetail.addItemDecoration(GridDividerDecoration.builder()
                .setDividerColor(getResources().getColor(R.color.color_f5f5f5))
                .setDividerSize(ScreenUtils.dp2px(activity, 1.0F))
                .setHeaderCount(0)
                .build());
        //试图适配器
        adapter = new IntegralAdapter(activity, R.layout.item_integrated_detail);
        rvIntegralDetail.setLayoutManager(getLayoutManager(vertical, true));
        rvIntegralDetail.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The record id is sent as the record_id extra to IntegralAppealActivity.
                ActivityUtils.startActivity(new Intent(activity,IntegralAppealActivity.class).putExtra("record_id", integralList.get(position).id));
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                //返回
                ActivityUtils.finishActivity(MyIntegralActivity.class);
                break;
            case R.id.tv_rule:
                //打开积分细则
                ActivityUtils.startActivity(IntegralRulesActivity.class);
                break;
        }
    }

}
