/*
 * Shows the outcome of the real-name check from a boolean extra and posts it on the default
 * EventBus when the page opens. init picks the success or failure text, icon and button
 * visibility. The first button unwinds the back stack to the first of three known pages found in
 * it; the second button only closes this page.
 */
package com.velvoza.hanggongefamily.mysetting.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.home.activity.CommonWebActivity;
import com.velvoza.hanggongefamily.user.activity.CompleteMessageActivity;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.family.model.AuthResult;

import org.greenrobot.eventbus.EventBus;

/**
 * 实名认证结果页面
 */

public class RealNameResultActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    public ToolBar tool_bar;
    @BindView(R.id.icon)
    public ImageView icon;
    @BindView(R.id.text_state)
    public TextView text_state;
    @BindView(R.id.text_notice)
    public TextView text_notice;
    @BindView(R.id.but)
    public Button but;
    @BindView(R.id.but2)
    public Button but2;
    /**
     * Read from the "scuess" extra, which both RealNameActivity paths set; a missing extra counts
     * as failure.
     */
    public boolean success=false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_name_result;
    }

    /**
     * Posts an AuthResult to EventBus subscribers; both outcomes use authCode "0" and differ only
     * in authResult.
     */
    public final void postAuthResult(String authCode,String authResult){
        AuthResult event = new AuthResult ();
        event.result = authCode;
        event.authResult = authResult;
        EventBus.getDefault().post(event);
    }
    @Override
    public void init() {
        tool_bar.setTitle("认证结果");
        tool_bar.setDefaultBackImage();
        tool_bar.setLeftImageFinish(this);

        success=getIntent().getBooleanExtra("scuess",false);
        if (success) {
            postAuthResult("0","1000");
            text_state.setText("实名认证成功");
            text_notice.setVisibility(View.GONE);
            but2.setVisibility(View.GONE);
        } else {
            postAuthResult("0","9999");
            icon.setBackgroundResource(R.drawable.real_name_fail);
            text_state.setText("实名认证失败");
            text_notice.setVisibility(View.VISIBLE);
            but2.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.but, R.id.but2})
    public void onBindClick(View view) {
        switch (view.getId()){
            case R.id.but:
                // Checks PersonMessageActivity, then CompleteMessageActivity, then
                // CommonWebActivity, and finishes every activity above the first one found while
                // keeping it open (false excludes it). If none is in the stack, the click does
                // nothing.
                if (ActivityUtils.isActivityExistsInStack(PersonMessageActivity.class)) {
                    ActivityUtils.finishToActivity(PersonMessageActivity.class, false);
                }else if (ActivityUtils.isActivityExistsInStack(CompleteMessageActivity.class)) {
                    ActivityUtils.finishToActivity(CompleteMessageActivity.class, false);
                }else if (ActivityUtils.isActivityExistsInStack(CommonWebActivity.class)) {
                    ActivityUtils.finishToActivity(CommonWebActivity.class,false);
                }
                break;
            case R.id.but2:
                finish();
                break;
        }
    }
}
