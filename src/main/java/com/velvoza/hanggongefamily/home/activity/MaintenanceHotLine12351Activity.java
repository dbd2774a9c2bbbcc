/*
 * Shows a fixed hotline page: a title and back button, a list of five fixed consultation topics,
 * and a call button. init, an override from BaseActivity, sets up the header and the list and then
 * fills it through initData. The call button opens the phone dialer with the hotline number
 * already entered.
 */
package com.velvoza.hanggongefamily.home.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.BaseActivity;

import app.adapter2.ConsultAdapter;

import app.family.model.Consult;

import java.util.ArrayList;
import java.util.List;

/**
 * 12351职工维权热线
 */

public class MaintenanceHotLine12351Activity extends BaseActivity {
    @BindView(R.id.iv_banner)
    ImageView ivBanner;

    @BindView(R.id.tool_bar_left_img)
    ImageView ivLeft;

    @BindView(R.id.tool_bar_title)
    TextView tvTitle;

    @BindView(R.id.rv_hot_line_12351)
    RecyclerView rvHotLine;

    @BindView(R.id.tv_place_holder)
    TextView tvNoData;

    public ConsultAdapter hotLineAdapter;
    public List<Consult> hotLineItems = new ArrayList<>();

    @Override
    public void init() {
        tvTitle.setText("12351职工维权热线");
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageDrawable(getResources().getDrawable(R.mipmap.icon_top_back_white));
        // The back arrow only finishes this activity.
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        hotLineAdapter = new ConsultAdapter(this,R.layout.item_hot_line_12351);
        // With vertical scrolling turned off in a vertical list, the RecyclerView never scrolls
        // its own rows.
        LinearLayoutManager manager = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(RecyclerView.VERTICAL);
        rvHotLine.setLayoutManager(manager);
        rvHotLine.setAdapter(hotLineAdapter);
        initData();
    }

    /**
     * Each call appends five new items to hotLineItems, so a second call would show duplicates;
     * init calls it once.
     */
    public final void initData() {
        Consult item= new Consult("职工对劳动法律、法规和政策等方面的咨询","工作日",R.mipmap.q_one);
        Consult item2 = new Consult("职工对紧急突发事件和重大安全事故的报告","工作日",R.mipmap.q_tow);
        Consult item3 = new Consult("职工对需帮扶及解决生活困难的求助","工作日",R.mipmap.q_three);
        Consult item4 = new Consult("职工对工会政策、工会活动等方面的咨询","工作日",R.mipmap.q_four);
        Consult item5 = new Consult("其他涉及职工合法权益及工会服务问题咨询","工作日",R.mipmap.q_five);

        hotLineItems.add(item);
        hotLineItems.add(item2);
        hotLineItems.add(item3);
        hotLineItems.add(item4);
        hotLineItems.add(item5);
        hotLineAdapter.replaceItems(hotLineItems);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_maintenance_hot_line_12351;
    }

    @OnClick({R.id.tv_call})
    public void click(View v){
        switch (v.getId()){
            case R.id.tv_call:
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + "12351"));
                startActivity(intent);
                break;
        }
    }
}
