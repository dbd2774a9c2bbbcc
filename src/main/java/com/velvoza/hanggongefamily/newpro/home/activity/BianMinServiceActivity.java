/*
 * Shows a menu screen whose rows each open another screen, and whose back icon closes it. Five
 * rows start activities directly by class. Two rows open a page through JumpUtils with a literal
 * title and a URL read from string resources. The layout comes from getLayoutId, there is no
 * presenter, and initData only styles the status bar.
 */
package com.velvoza.hanggongefamily.newpro.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.newpro.module.base.XActivity;
import com.velvoza.hanggongefamily.newpro.utils.JumpUtils;
import com.velvoza.hanggongefamily.oldservice.activity.FangDaiJiSuanActivity;
import com.velvoza.hanggongefamily.oldservice.activity.OverTimeMoneyActivity;
import com.velvoza.hanggongefamily.oldservice.activity.WeatherQueryActivity;
import com.velvoza.hanggongefamily.oldservice.activity.WuXianYiJinActivity;
import com.velvoza.hanggongefamily.oldservice.activity.ZhuYuanActivity;

public class BianMinServiceActivity extends XActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_tq)
    RelativeLayout rlTq;
    @BindView(R.id.rl_jbf)
    RelativeLayout rlJbf;
    @BindView(R.id.rl_wx)
    RelativeLayout rlWx;
    @BindView(R.id.rl_kdcx)
    RelativeLayout rlKdcx;
    @BindView(R.id.rl_hbcx)
    RelativeLayout rlHbcx;
    @BindView(R.id.rl_fd)
    RelativeLayout rlFd;
    @BindView(R.id.rl_zzzy)
    RelativeLayout rlZzzy;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bianmin_service;
    }

    @Override
    public Object getPresenter() {
        // No presenter is created; all behaviour of this screen lives in onClick.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Draws content under a transparent status bar with light icons. titleBar(ivBack) lets
        // ImmersionBar offset the back icon by the status bar height so the bar does not cover it.
        ImmersionBar.with(activity)
                .statusBarDarkFont(false)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .titleBar(ivBack)
                .init();
    }

    /**
     * Each id listed here needs a matching case below, or clicks on that view do nothing. The
     * binding class wires these same eight ids to this method.
     */
    @OnClick({R.id.iv_back, R.id.rl_tq, R.id.rl_jbf, R.id.rl_wx, R.id.rl_kdcx, R.id.rl_hbcx, R.id.rl_fd, R.id.rl_zzzy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_tq:
                startActivity(new Intent(this, WeatherQueryActivity.class));
                break;
            case R.id.rl_jbf:
                startActivity(new Intent(this, OverTimeMoneyActivity.class));
                break;
            case R.id.rl_wx:
                startActivity(new Intent(this, WuXianYiJinActivity.class));
                break;
            case R.id.rl_kdcx:
                // These two rows pass a title and a URL from string resources to
                // JumpUtils.openSupportFile instead of starting a local activity. The target page
                // can therefore change in resources without touching this code.
                new JumpUtils(this).openSupportFile("快递查询", getResources().getString(R.string.delivery_url));
                break;
            case R.id.rl_hbcx:
                new JumpUtils(this).openSupportFile("航班查询", getResources().getString(R.string.flight_url));
                break;
            case R.id.rl_fd:
                startActivity(new Intent(this, FangDaiJiSuanActivity.class));
                break;
            case R.id.rl_zzzy:
                startActivity(new Intent(this, ZhuYuanActivity.class));
                break;
        }
    }
}
