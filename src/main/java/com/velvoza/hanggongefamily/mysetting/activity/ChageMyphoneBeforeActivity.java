/*
 * Lets a signed-in user move their account to a new mobile number in two server round trips.
 * Tapping the code button checks the typed number and posts it to the SMS endpoint. On a "0"
 * result a 60-second countdown starts, and the returned skip flag and random value are kept in
 * fields. Tapping confirm checks the number and code, then posts them with the session's login
 * name and session id to the change endpoint; on success the new number is written into the stored
 * user record, an event is posted on the default EventBus, and the screen closes. Both calls share
 * the same handling for other result codes: one clears the saved login and asks for a new login,
 * one shows an error dialog, and anything else is shown as a toast.
 */
package com.velvoza.hanggongefamily.mysetting.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.ApiConfig.PrefKeys;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.user.activity.LoginActivity;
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

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class ChageMyphoneBeforeActivity extends BaseActivity {

    /**
     * ChageMyphoneBeforeActivity_ViewBinding fills these fields; btnGetcode is also the view whose
     * clicks start the code request.
     */
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.etxt_myphone)
    EditText etxtMyphone;
    @BindView(R.id.etxt_mytruecode)
    EditText etxtMytruecode;
    @BindView(R.id.btn_getcode)
    Button btnGetcode;

    /**
     * Set to 0 before every code request and overwritten from skip_authcode only when the server
     * returns "0", so any other outcome leaves it at 0.
     */
    public int skipAuthCode;
    /**
     * Starts empty and takes random_num from the last successful code request; a failed request
     * does not reset it, so the previous value stays.
     */
    public String randomNum = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_chage_myphone_before;
    }

    @Override
    public void init() {
        initView();
    }

    /**
     * Called from init, so the toolbar must already be bound; it only sets the title and back
     * behaviour.
     */
    public final void initView(){
        mToolBar.setTitle("手机号码更换");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);

    }

    /**
     * A new timer is built on each call, running 60 000 ms in 1 000 ms ticks (60 ticks), and is
     * handed btnGetcode.
     */
    public final void startCountdown() {
        CodeCountDownTimer2 codeCountDownTimer = new CodeCountDownTimer2(60 * 1000, 1000, btnGetcode);
        codeCountDownTimer.start();
    }

    /**
     * Reads the phone field at call time and overwrites the mobile in the stored user record,
     * saving it back under userBeanKey; this is why the success handler calls it before finish.
     */
    public final void saveMobile(){
        UserBean userBean = UserSession.getUserBean(this);
        userBean.mobile = etxtMyphone.getText().toString();
        UserSession.saveUserBean(this, PrefKeys.userBeanKey,userBean);
    }

    /**
     * Both buttons wired by the binding class land here; any other view id falls through and does
     * nothing.
     */
    @OnClick({R.id.btn_getcode, R.id.btn_surephone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_getcode:
                checkPhoneAndRequestCode();
                break;
            case R.id.btn_surephone:
                validateAndSubmit();
                break;
        }
    }
    // 获取验证码
    public final void checkPhoneAndRequestCode() {
        // Emptiness is checked before format so a blank field gets the enter-number prompt rather
        // than the wrong-format one; either failure returns before any network call or progress
        // dialog.
        if (StringUtils.isEmpty(etxtMyphone.getText().toString())) {
            showToast("请输入手机号");
            return;
        }
        if (!StringUtils.isPhoneNumber(etxtMyphone.getText().toString())) {
            showToast("请输入正确的手机号码");
            return;
        }
        requestSmsCode();
    }

    /**
     * Checks run as empty number, empty code, then number format; the code is only checked for
     * being non-empty and is sent exactly as typed.
     */
    public final void validateAndSubmit() {
        if (StringUtils.isEmpty(etxtMyphone.getText().toString())) {
            showToast("请输入手机号");
            return;
        }

        if (StringUtils.isEmpty(etxtMytruecode.getText().toString())) {
            showToast("请输入验证码");
            return;
        }
        if (!StringUtils.isPhoneNumber(etxtMyphone.getText().toString())) {
            showToast("请输入正确的手机号码");
            return;
        }
        // Both callbacks in requestPhoneChange hide this dialog, so every path that reaches the
        // network also clears it.
        showProgressDialog("正在请求中...");
        submitChangePhone();
    }

    /**
     * Posts the number, session fields and device details to SMS/SMS1; skipAuthCode is reset first
     * so a refused request never leaves an earlier skip flag in place.
     */
    public final void requestSmsCode() {
        showProgressDialog();
        skipAuthCode = 0;
        Map<String,String> params = new HashMap<>();
        params.put("mobile",etxtMyphone.getText().toString());
        params.put("login_name",GhApplication.getLoginName(this));
        params.put("sms_type","07");
        params.put("ses_id",GhApplication.getSesId(this));
        params.put("app_ver_no", AppUtils.getAppVersion(this));
        params.put("model", Build.MODEL);
        params.put("term_sys","2");
        params.put("term_sys_ver",Build.VERSION.RELEASE);
        params.put("term_id",AppUtils.getTermId(this));
        // A rooted device is sent as "0" and a non-rooted one as "1".
        params.put("root",AppUtils.isRooted()?"0":"1");
        new HttpRequest.RequestBuilder()
                .setBaseUrl(ApiConfig.baseUrl)
                .setPath("SMS/SMS1")
                .setParams(params)
                .request(new HttpCallback<AuthCodeResponse>() {
                    @Override
                    public void onError(String msg) {
                        hideProgressDialog();
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(final AuthCodeResponse authCodeResponse) {
                        hideProgressDialog();
                        // Only a "0" result starts the countdown, so no countdown runs when the
                        // server refuses the request.
                        if (authCodeResponse.result.equals("0")){
                            startCountdown();
                            skipAuthCode=authCodeResponse.skip_authcode;
                            randomNum=authCodeResponse.random_num;
                        } else if (authCodeResponse.result.equals("999996")){
                            // Both saved keys are removed before the dialog appears, so the local
                            // session is gone whether the user picks login, cancel, or taps
                            // outside.
                            UserSession.removePref(ChageMyphoneBeforeActivity.this, ApiConfig.PrefKeys.loginKey);
                            UserSession.removePref(ChageMyphoneBeforeActivity.this, ApiConfig.PrefKeys.userBeanKey);
                            final CommonDialog dialog = new CommonDialog(ChageMyphoneBeforeActivity.this,"提示","该用户在其他地方登录，请重新登录");
                            dialog.hideTitle();
                            dialog.setSubmitText("登录");
                            dialog.setSubmitClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    // Starts the login screen without finishing this one, so this
                                    // activity stays beneath it in the back stack.
                                    startActivity(new Intent(ChageMyphoneBeforeActivity.this,LoginActivity.class));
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
                        } else if (authCodeResponse.result.equals("999990")){
                            // For this result the server's msg goes into the base class's error
                            // dialog instead of a toast.
                            showErrorDialog(ChageMyphoneBeforeActivity.this,authCodeResponse.msg);
                        }else{
                            showToast(authCodeResponse.msg);
                        }
                    }
                });
    }

    /**
     * Only delegates to requestPhoneChange; validateAndSubmit has already shown the progress
     * dialog.
     */
    public final void submitChangePhone(){
        requestPhoneChange();
    }
    /**
     * Sends the typed number as new_mobile and the typed code as auth_code to U/U061, along with
     * the session's login name and id.
     */
    public final void requestPhoneChange(){
        Map<String,String> map = new HashMap<>();
        map.put("login_name", GhApplication.getLoginName(this));
        map.put("ses_id", GhApplication.getSesId(this));
        map.put("new_mobile", etxtMyphone.getText().toString());
        map.put("auth_code", etxtMytruecode.getText().toString());
        new HttpRequest.RequestBuilder()
                .setBaseUrl(ApiConfig.baseUrl)
                .setPath("U/U061")
                .setParams(map)
                .request(new HttpCallback<ResponseBase>() {
                    @Override
                    public void onError(String msg) {
                        hideProgressDialog();
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(final ResponseBase responseBase) {
                        hideProgressDialog();
                        // On success the order is: toast, persist the number while the field is
                        // still readable, post an EventMessage for other screens, then finish.
                        if (responseBase.result.equals("0")){
                            ChageMyphoneBeforeActivity.this.showToast("手机号码修改成功");
                            ChageMyphoneBeforeActivity.this.saveMobile();
                            EventBus.getDefault().post(new EventMessage(1212123,"更改手机号码"));
                            ChageMyphoneBeforeActivity.this.finish();
                        } else if (responseBase.result.equals("999996")){
                            UserSession.removePref(ChageMyphoneBeforeActivity.this, ApiConfig.PrefKeys.loginKey);
                            UserSession.removePref(ChageMyphoneBeforeActivity.this, ApiConfig.PrefKeys.userBeanKey);
                            final CommonDialog dialog = new CommonDialog(ChageMyphoneBeforeActivity.this,"提示","该用户在其他地方登录，请重新登录");
                            dialog.hideTitle();
                            dialog.setSubmitText("登录");
                            dialog.setSubmitClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    startActivity(new Intent(ChageMyphoneBeforeActivity.this,LoginActivity.class));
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
                        } else if (responseBase.result.equals("999990")){
                            showErrorDialog(ChageMyphoneBeforeActivity.this,responseBase.msg);
                        }else{
                            showToast(responseBase.msg);
                        }
                    }
                });
    }

}
