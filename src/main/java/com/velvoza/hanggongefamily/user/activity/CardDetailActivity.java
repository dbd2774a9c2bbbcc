/*
 * Sets up a card detail screen: init gives the toolbar its title and a back image that finishes
 * the activity, and getLayoutId names the layout holding the bound toolbar and three text views.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.widget.ToolBar;

public class CardDetailActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tv_tequan)
    TextView mTvTequan;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;

    @Override
    public void init() {
        initView();
    }

    public final void initView() {
        mToolBar.setTitle("会员卡详情");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_detail;
    }
}
