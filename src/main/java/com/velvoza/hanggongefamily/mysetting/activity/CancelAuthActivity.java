package com.velvoza.hanggongefamily.mysetting.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.data.UserBean;
import app.util2.UserSession;

/**
 * Opened from the profile for a user who is already certified: shows the certified name and ID
 * number of the stored user.
 */
public class CancelAuthActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tv_name)
    TextView mName;
    @BindView(R.id.tv_cert_no)
    TextView mCertNo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cancel_auth;
    }

    @Override
    public void init() {
        mToolBar.setTitle("实名认证");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
        UserBean user = UserSession.getUser(this);
        if (user != null) {
            mName.setText(user.name);
            mCertNo.setText(user.cert_no);
        }
    }
}
