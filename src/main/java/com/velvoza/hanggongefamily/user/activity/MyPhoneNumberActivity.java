/*
 * Shows the stored mobile number read-only and sends the user to VerifyOldPhoneActivity to change
 * it. init registers the screen on the default EventBus, and onDestroy unregisters it. Between the
 * two, update finishes the screen when one specific event arrives.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.widget.ToolBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.family.model.EventMessage;
import app.data.UserBean;

import app.util2.UserSession;

public class MyPhoneNumberActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.etxt_myphone)
    EditText etxtMyphone;

    @OnClick(R.id.btn_surephone)
    public void onViewClicked() {
        startActivity(new Intent(this, VerifyOldPhoneActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_phone_number;
    }

    @Override
    public void init() {
        EventBus.getDefault().register(this);

        mToolBar.setTitle("手机号码");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
        UserBean user = UserSession.getUser(this);
        // The number cannot be edited here. Changes go through btn_surephone.
        etxtMyphone.setEnabled(false);
        // A missing user or a null mobile leaves the field with whatever text the layout gives it.
        if (user != null) {
            String mobile = user.mobile;
            if (mobile != null) {
                etxtMyphone.setText(mobile);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so a destroyed screen stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void update(EventMessage eventMessage){
        // Only an event with this code and exactly this content finishes the screen; all other
        // events are ignored.
        if(eventMessage.getCode() == 1212123){
            if(eventMessage.getContent().equals("更改手机号码")){
                finish();
            }
        }
    }
}
