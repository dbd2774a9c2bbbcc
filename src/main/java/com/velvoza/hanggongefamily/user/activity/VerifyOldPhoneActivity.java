/*
 * Verifies the user's current phone number by SMS code before moving on to the number-change
 * screen. init fills in the number from the stored user and locks the field. The get-code button
 * validates the number and calls SMS/SMS1, and on success a 60-second countdown starts on that
 * button. The confirm button validates both fields and calls SMS/SMS2, which opens
 * ChageMyphoneBeforeActivity on success. All three requests share the same result handling: "0" is
 * success, "999996" clears stored login and user info and offers a re-login dialog, "999990" shows
 * an error dialog, and any other result toasts the server message.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.mysetting.activity.ChageMyphoneBeforeActivity;
import com.velvoza.hanggongefamily.widget.CommonDialog;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.family.model.EventMessage;
import app.data.UserBean;
import app.model.AuthCodeResponse;
import app.model.ResponseBase;
import app.net.HttpCallback;
import app.net.request.HttpRequest;
import app.util2.AppUtils;
import app.util2.CodeCountDownTimer2;
import app.util2.StringUtils;
import app.util2.UserSession;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VerifyOldPhoneActivity extends BaseActivity{
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.etxt_myphone)
    EditText etxtMyphone;
    @BindView(R.id.etxt_mytruecode)
    EditText etxtMytruecode;
    @BindView(R.id.btn_getcode)
    Button btnGetcode;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    /**
     * Holds random_num from the last successful code request; it starts empty and is overwritten
     * on each successful SMS/SMS1 reply.
     */
    public String randomNum="";

    /**
     * 保存手机号码到本地
     */
    public final void saveMobile() {
        // Reads the stored user, replaces only its mobile with the field's text, and writes the
        // whole bean back under USER_INFO, so its other fields are saved as they were read.
        UserBean userBean = UserSession.getUserBean(this);
        userBean.mobile=etxtMyphone.getText().toString();
        UserSession.saveUserBean(this, ApiConfig.PrefKeys.USER_INFO,userBean);
    }

    /**
     * 校验验证码
     */
    public final void verifyOldPhoneCode() {
        // Builds the SMS/SMS2 form: the typed number goes out both as mobile and as login_name,
        // together with the typed code, the session id and device details.
        Map<String, String> params = new HashMap<>();
        String  strMobile= etxtMyphone.getText().toString();
        params.put("mobile",strMobile);
        params.put("auth_code", etxtMytruecode.getText().toString());
        // Same sms_type that requestSmsCode sends when asking for the code.
        params.put("sms_type", "09");
        params.put("login_name", strMobile);
        params.put("ses_id", GhApplication.getSesId(this));
        params.put("app_ver_no", AppUtils.getAppVersion(this));
        params.put("model", Build.MODEL);
        params.put("term_sys", "2");
        params.put("term_sys_ver", Build.VERSION.RELEASE);
        params.put("term_id", AppUtils.getTermId(this));
        // A rooted device sends "0" and any other device sends "1".
        params.put("root", AppUtils.isRooted() ? "0" : "1");

        new HttpRequest.RequestBuilder().baseUrl(ApiConfig.BASE_URL).path("SMS/SMS2").params(params).send(new HttpCallback<ResponseBase>() {

            @Override
            public void onSuccess(ResponseBase response) {
                // The progress dialog was opened by validateAndVerify before this request, so each
                // reply path closes it first.
                hideProgressDialog();
                if(response.result.equals("0")){
                    // Success only opens the next screen and does not finish this one; update
                    // closes it when the matching event arrives.
                    startActivity(new Intent(VerifyOldPhoneActivity.this,ChageMyphoneBeforeActivity.class));
                }else if(response.result.equals("999996")){
                    // Both stored keys are removed before the dialog appears, so the saved login
                    // is gone whether the user then taps log in or cancels.
                    UserSession.removeKey(VerifyOldPhoneActivity.this,ApiConfig.PrefKeys.LOGIN_INFO);
                    UserSession.removeKey(VerifyOldPhoneActivity.this,ApiConfig.PrefKeys.USER_INFO);
                    final CommonDialog dialog=new CommonDialog(VerifyOldPhoneActivity.this,"提示","该用户在其他地方登录，请重新登录");
                    dialog.hideTitle();
                    dialog.setSubmitText("登录");
                    dialog.setSubmitClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            startActivity(new Intent(VerifyOldPhoneActivity.this,LoginActivity.class));
                        }
                    });
                    // Touching outside or cancelling only dismisses the dialog; the user stays on
                    // this screen with the stored session already cleared.
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setCancelClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }else if(response.result.equals("999990")){
                    // The server's message is shown in an error dialog rather than a toast for
                    // this result.
                    showErrorDialog(VerifyOldPhoneActivity.this,response.msg);
                }else{
                    showToast( response.msg);
                }
            }

            @Override
            public void onError(String error) {
                // On a request error, the progress dialog is closed and the error text is toasted.
                hideProgressDialog();
                showToast(error);
            }
        });
    }

    /**
     * Reset to 0 at the start of each code request and set from skip_authcode only when the reply
     * is "0", so a failed request leaves it at 0.
     */
    public int skipAuthCode;


    public final void requestSmsCode() {
        // Opens its own progress dialog, unlike verifyOldPhoneCode, which relies on its caller to
        // open one.
        showProgressDialog();
        skipAuthCode=0;
        Map<String, String> params = new HashMap<>();
        params.put("mobile", etxtMyphone.getText().toString());
        params.put("login_name", etxtMyphone.getText().toString());
        params.put("sms_type", "09");
        params.put("ses_id", GhApplication.getSesId(this));
        params.put("app_ver_no", AppUtils.getAppVersion(this));
        params.put("model", Build.MODEL);
        params.put("term_sys", "2");
        params.put("term_sys_ver", Build.VERSION.RELEASE);
        params.put("term_id", AppUtils.getTermId(this));
        params.put("root", AppUtils.isRooted() ? "0" : "1");

        new HttpRequest.RequestBuilder().baseUrl(ApiConfig.BASE_URL).path("SMS/SMS1").params(params).send(new HttpCallback<AuthCodeResponse>() {

            @Override
            public void onSuccess(AuthCodeResponse response) {
                hideProgressDialog();
                // The countdown starts only on success, so a failed request leaves the button as
                // it was and the user can retry at once.
                if(response.result.equals("0")) {
                    // 倒计时
                    startCountdown();
                    skipAuthCode = response.skip_authcode;
                    randomNum = response.random_num;
                }else if(response.result.equals("999996")){
                    UserSession.removeKey(VerifyOldPhoneActivity.this,ApiConfig.PrefKeys.LOGIN_INFO);
                    UserSession.removeKey(VerifyOldPhoneActivity.this,ApiConfig.PrefKeys.USER_INFO);
                    final CommonDialog dialog=new CommonDialog(VerifyOldPhoneActivity.this,"提示","该用户在其他地方登录，请重新登录");
                    dialog.hideTitle();
                    dialog.setSubmitText("登录");
                    dialog.setSubmitClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            startActivity(new Intent(VerifyOldPhoneActivity.this,LoginActivity.class));
                        }
                    });
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setCancelClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }else if(response.result.equals("999990")){
                    showErrorDialog(VerifyOldPhoneActivity.this,response.msg);
                }else{
                    showToast( response.msg);
                }
            }
            @Override
            public void onError(String error) {
                hideProgressDialog();
                showToast(error);
            }
        });
    }

    /**
     * 确认是否拨打帮助电话
     */
    public final void showCallHotlineDialog() {
        // The number appears twice, in this message and in the tel: URI below; change both
        // together.
        final CommonDialog dialog = new CommonDialog(this,"", "是否拨打电话\n0000-12345678");
        dialog.hideTitle();
        dialog.setSubmitText("确定");
        dialog.setCancelText("取消");
        dialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call itself.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:0000-12345678");
                intent.setData(data);
                startActivity(intent);
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 校验手机号码，通过则请求短信验证码
     */
    public final void checkPhoneAndRequestCode() {
        // The checks run in order, empty first and then format, and only the first failing check's
        // toast is shown; a number that passes both triggers the code request.
        if (StringUtils.isEmpty(etxtMyphone.getText().toString())) {
            showToast("请输入手机号");
        } else if (!StringUtils.isPhoneNumber(etxtMyphone.getText().toString())) {
            showToast("请输入正确的手机号码");
        } else {
            requestSmsCode();
        }
    }

    /**
     * 校验输入，通过则校验验证码
     */
    public final void validateAndVerify() {
        // The order decides the message: with "123" as the number and an empty code, the user sees
        // the missing-code toast, because the format check comes after it.
        if (StringUtils.isEmpty(etxtMyphone.getText().toString())) {
            showToast("请输入手机号");
        }else if (StringUtils.isEmpty(etxtMytruecode.getText().toString())) {
            showToast("请输入验证码");
        } else if (!StringUtils.isPhoneNumber(etxtMyphone.getText().toString())) {
            showToast("请输入正确的手机号码");
        }else {
            // Progress is shown here rather than inside verifyOldPhoneCode, whose callbacks close
            // it on every path.
            showProgressDialog("正在请求中...");
            verifyOldPhoneCode();
        }
    }

    /**
     * 保存手机号码
     */
    public final void changeMobile() {
        // Sends the stored login name and session id, with the field's current text as new_mobile,
        // to U/U008.
        Map<String, String> params = new HashMap<>();
        params.put("login_name", GhApplication.getLoginName(VerifyOldPhoneActivity.this));
        params.put("ses_id", GhApplication.getSesId(VerifyOldPhoneActivity.this));
        params.put("new_mobile", etxtMyphone.getText().toString());
        new HttpRequest.RequestBuilder().baseUrl(ApiConfig.BASE_URL).path("U/U008").params(params).send(new HttpCallback<ResponseBase>() {

            @Override
            public void onError(String error) {
                hideProgressDialog();
                showToast(error);
            }
            @Override
            public void onSuccess(ResponseBase responseBase) {
                hideProgressDialog();
                // On success, the new number is copied into the stored user through saveMobile
                // before the screen closes.
                if (responseBase.result.equals("0")) {
                    showToast("手机号码修改成功");
                    saveMobile();
                    finish();
                }else if(responseBase.result.equals("999996")){
                    UserSession.removeKey(VerifyOldPhoneActivity.this,ApiConfig.PrefKeys.LOGIN_INFO);
                    UserSession.removeKey(VerifyOldPhoneActivity.this,ApiConfig.PrefKeys.USER_INFO);
                    final CommonDialog dialog=new CommonDialog(VerifyOldPhoneActivity.this,"提示","该用户在其他地方登录，请重新登录");
                    dialog.hideTitle();
                    dialog.setSubmitText("登录");
                    dialog.setSubmitClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            startActivity(new Intent(VerifyOldPhoneActivity.this,LoginActivity.class));
                        }
                    });
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setCancelClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }else if(responseBase.result.equals("999990")){
                    showErrorDialog(VerifyOldPhoneActivity.this,responseBase.msg);
                }else{
                    showToast( responseBase.msg);
                }
            }
        });
    }
    /**
     * 开始倒计时
     */
    public final void startCountdown() {
        // 60*1000L ms in total with a 1000 ms tick gives 60 ticks; the get-code button is handed
        // to the timer.
        new CodeCountDownTimer2(60*1000L,1000L,btnGetcode).start();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_old_phone;
    }

    @Override
    public void init() {
        // Registered here and unregistered in onDestroy, so update can receive events between
        // those two points.
        EventBus.getDefault().register(this);
        UserBean userBean= UserSession.getUserBean(this);
        // With a stored number, the field is filled in and disabled, so the code goes to the saved
        // number; with no user or no mobile, the field stays empty and editable.
        if(userBean!=null&&userBean.mobile!=null){
            etxtMyphone.setText(userBean.mobile);
            etxtMyphone.setEnabled(false);
        }
        mToolBar.setTitle("旧手机号码验证");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through
        // VerifyOldPhoneActivity_ViewBinding; those fields are null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * All three clickable views route here and are told apart by their view id.
     */
    @OnClick({R.id.btn_getcode, R.id.tv_help,R.id.btn_surephone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_getcode://获取码
                checkPhoneAndRequestCode();
                break;
            case R.id.tv_help://帮助按钮
                showCallHotlineDialog();
                break;
            case R.id.btn_surephone:
                validateAndVerify();
                break;
        }
    }

    @Subscribe
    public void update(EventMessage event) {
        // Closes the screen only when both the event code and its content string match; any other
        // event is ignored.
        if (event.getCode() == 1212123 ){
            if(event.getContent().equals("更改手机号码")){
                finish();
            }
        }
    }
}
