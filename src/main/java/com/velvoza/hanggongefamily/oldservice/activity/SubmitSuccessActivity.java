/*
 * Screen showing the activity_submit_success layout; init only calls initToolbar, which sets a
 * fixed title, the default back image and a back action that finishes the activity.
 */
package com.velvoza.hanggongefamily.oldservice.activity;

import butterknife.BindView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.widget.ToolBar;

public class SubmitSuccessActivity extends BaseActivity {


    @BindView(R.id.tool_bar)
    ToolBar mToolBar;

    public final void initToolbar() {
        mToolBar.setTitle("法律援助");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_success;
    }

    @Override
    public void init() {
        initToolbar();
    }
}
