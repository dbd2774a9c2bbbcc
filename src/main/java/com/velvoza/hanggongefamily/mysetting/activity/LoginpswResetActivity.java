/*
 * Shows the login-password reset screen, whose only wired behaviour is setting the toolbar title
 * and back action once the toolbar has been bound.
 */
package com.velvoza.hanggongefamily.mysetting.activity;

import butterknife.BindView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.widget.ToolBar;

public class LoginpswResetActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_loginpsw_reset;
    }

    @Override
    public void init() {

        initView();
    }

    public final void initView(){
        mToolBar.setTitle("登录密码重置");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
    }
}
