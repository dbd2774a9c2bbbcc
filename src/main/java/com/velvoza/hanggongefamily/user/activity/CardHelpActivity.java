/*
 * Sets up the help screen; its only code gives the toolbar a title and a back image that finishes
 * the activity.
 */
package com.velvoza.hanggongefamily.user.activity;

import butterknife.BindView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.widget.ToolBar;

/**
 * 帮助说明
 */
public class CardHelpActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;

    @Override
    public void init() {
        initToolbar();
    }

    public final void initToolbar() {
        mToolBar.setTitle("帮助说明");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_help;
    }


}
