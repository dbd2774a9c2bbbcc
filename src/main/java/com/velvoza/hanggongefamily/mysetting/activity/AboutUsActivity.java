package com.velvoza.hanggongefamily.mysetting.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.util2.AppUtils;

/**
 * "About us", opened from the settings: the app's name, version and description.
 */
public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tv_version)
    TextView mVersion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void init() {
        mToolBar.setTitle("关于我们");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
        mVersion.setText(AppUtils.getAppVersionName(this));
    }
}
