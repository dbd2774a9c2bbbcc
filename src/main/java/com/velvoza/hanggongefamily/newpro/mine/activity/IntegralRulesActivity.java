/*
 * Shows the reward rules in a vertical RecyclerView. initData sets the title and white
 * backgrounds, wires the refresh layout, builds the adapter and then asks the presenter for the
 * rules with an empty parameter map. showRules takes an IntegralOverview and hands its rule list
 * to the adapter. Pull-to-refresh and load-more only close their indicators, so the rules are
 * requested once per initData. Tapping the back icon finishes the activity.
 */
package com.velvoza.hanggongefamily.newpro.mine.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.RewardRuleAdapter;
import app.data.IntegralOverview;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.newpro.module.base.XActivity;

import java.util.HashMap;
import java.util.List;

import presenter.IntegralRulesPresenter;

public class IntegralRulesActivity extends XActivity<IntegralRulesPresenter> {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_general)
    RecyclerView rvGeneral;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public RewardRuleAdapter adapter;
    public List<IntegralOverview.RewardRule> ruleList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_rules;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        tvTitle.setText("积分规则");
        rvGeneral.setBackgroundColor(getResources().getColor(R.color.white));
        // Both listeners just finish their own indicator, and neither sends a new request.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh.finishRefresh();
            }
        }).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refresh.finishLoadMore();
            }
        });

        // The adapter is created before the rules are requested because showRules calls
        // adapter.setNewData.
        initRecyclerView();

        getP().loadIntegralRules(new HashMap<>(),activity);
    }

    /**
     * A null overview leaves ruleList and the adapter alone. A null or empty list is stored in
     * ruleList but not passed on, so rows already shown stay.
     */
    public void showRules(IntegralOverview info){
        if(info != null){
            ruleList = info.list;
            if(ruleList != null && ruleList.size() > 0){
                adapter.setNewData(ruleList);
            }
        }
    }

    public final void initRecyclerView() {
        adapter = new RewardRuleAdapter(activity,R.layout.item_integral_rules);
        rvGeneral.addItemDecoration(createStyledBuilder(R.color.color_f5f5f5, 1, 0));
        rvGeneral.setLayoutManager(getLayoutManager(vertical, true));
        rvGeneral.setAdapter(adapter);
    }

    /**
     * Returns a new IntegralRulesPresenter on each call.
     */
    @Override
    public IntegralRulesPresenter getPresenter() {
        return new IntegralRulesPresenter();
    }

    @OnClick(R.id.iv_back)
    public void onClick(){
        finish();
    }
}
