/*
 * Shows the "投稿" submission screen. init only sets the toolbar title and a default back image that
 * finishes the activity. The layout activity_contribute supplies the rest of the screen.
 */
package com.velvoza.hanggongefamily.home.activity;

import butterknife.BindView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.widget.ToolBar;

/**
 * 投稿
 */
public class ContributeActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contribute;
    }

    @Override
    public void init() {
        initToolbar();
    }

    public final void initToolbar() {
        mToolBar.setTitle("投稿");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
    }
}
