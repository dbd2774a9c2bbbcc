/*
 * Changes the logged-in user's password, or resets it when the screen is opened with a "login"
 * extra. Typing an 11-character phone number starts a check that the number is registered; only a
 * "0" result enables the get-code button. A get-code click starts a 60-second countdown and
 * fetches a code, which the server returns and the activity keeps in randomCode. The OK button is
 * usable only once all four fields are filled and a code has arrived. On submit, the typed code is
 * compared with randomCode and the new password is checked before it is sent. On success the phone
 * and password are stored in SpUtils and the screen closes.
 */
package com.velvoza.hanggongefamily.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import api.ApiUrls;
import http.HttpRequest;
import callback.ResultCallback;

import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.baseView.MyApplication;
import com.velvoza.hanggongefamily.utils.SpUtils;
import com.velvoza.hanggongefamily.utils.ToastUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends BaseActivity implements TextWatcher,View.OnClickListener{

    private EditText phoneEdit;
    private EditText codeEdit;
    private EditText passwordEdit;
    private EditText passwordConfirmEdit;

    private Button okButton;
    private Button getCodeButton;
    private String phone;
    /**
     * Set only when the verify-code request succeeds; updateOkButton keeps submission off while it
     * is empty.
     */
    private String randomCode;
    /**
     * All four inputs, which areAllFilled checks together to decide whether submission is allowed.
     */
    private ArrayList<EditText> editTexts = new ArrayList<>();
    /**
     * Recomputed by updateOkButton after every text change in any of the four fields.
     */
    private boolean canSubmit;
    private boolean isResetMode;
    /**
     * Runs for 60000 ms with a tick every 1000 ms; the button label counts down in whole seconds.
     */
    SendCodeTimer codeTimer = new SendCodeTimer(60000, 1000);
    /**
     * Holds the latest phone-registration request, so it can be cancelled when a new 11-character
     * number is entered.
     */
    HttpRequest verifyCall;
    /**
     * Kept in a field so the success branch of the response can save the same value that was sent.
     */
    private String newPassword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepassword);
        //忘记密码
        if (getIntent().hasExtra("login")){
            isResetMode = true;
        }else{
            isResetMode = false;
        }
        initView();

    }
    private void initView() {
        //返回上一页
        findViewById(R.id.app_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangePasswordActivity.this.finish();
            }
        });

        getCodeButton = findViewById(R.id.btn_get);
        getCodeButton.setOnClickListener(this);
        // Stays disabled until checkPhoneRegistered gets a "0" result.
        getCodeButton.setEnabled(false);
        okButton = findViewById(R.id.ok);
        okButton.setOnClickListener(this);
        phoneEdit = findViewById(R.id.tel);
        codeEdit = findViewById(R.id.yzm);
        passwordEdit = findViewById(R.id.password);
        passwordConfirmEdit = findViewById(R.id.passwordt);

        editTexts.add(phoneEdit);
        editTexts.add(codeEdit);
        editTexts.add(passwordEdit);
        editTexts.add(passwordConfirmEdit);

        // The phone field has its own watcher, which also runs the registration check; the other
        // three share the activity's watcher.
        phoneEdit.addTextChangedListener(phoneWatcher);
        codeEdit.addTextChangedListener(this);
        passwordEdit.addTextChangedListener(this);
        passwordConfirmEdit.addTextChangedListener(this);
        if(isResetMode){
            TextView tv_title = findViewById(R.id.app_title);
            tv_title.setText("忘记密码");
        }else{
            TextView tv_title = findViewById(R.id.app_title);
            tv_title.setText("修改密码");
            // The phone watcher is already attached, so this setText runs the registration check
            // for the stored number. The field is then locked against editing.
            String phone = SpUtils.get(this,"xxxx","phone");
            phoneEdit.setText(phone);
            phoneEdit.setFocusable(false);
            phoneEdit.setFocusableInTouchMode(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                if (canSubmit) {
                    // The code is checked locally against the one the server returned. canSubmit
                    // is true only when randomCode is non-empty.
                    if (!randomCode.equals(codeEdit.getText().toString())){
                        showToast("验证码有误！");
                        return;
                    }
                    // Both modes apply the same checks; the mode only changes the endpoint and
                    // parameters in submitNewPassword.
                    if(!isResetMode){
                        if (!isValidPassword(passwordEdit.getText().toString().trim())) {
                            showToast("密码为6~18数字和字母的组合");
                            return;
                        }
                        if (passwordEdit.getText().toString().equals(passwordConfirmEdit.getText().toString()))
                            submitNewPassword();
                        else showToast("两次输入的密码不一致");
                    }
                    else{
                        if (!isValidPassword(passwordEdit.getText().toString().trim())) {
                            showToast("密码为6~18数字和字母的组合");
                            return;
                        }
                        if (passwordEdit.getText().toString().equals(passwordConfirmEdit.getText().toString()))
                            submitNewPassword();
                        else
                            showToast("两次输入的密码不一致");
                    }
                }
                break;
            case R.id.btn_get:   //获取验证码
                // The number must be non-empty and pass isValidPhone before anything is sent.
                if (TextUtils.isEmpty(phoneEdit.getText())){
                    showToast("请输入电话号码");
                    return;
                }else if (!isValidPhone(phoneEdit.getText().toString())){
                    showToast("请输入正确的电话号码");
                    return;
                }else {
                    phone = phoneEdit.getText().toString();
                    // Uses setClickable rather than setEnabled; the timer keeps it unclickable on
                    // each tick and restores it in onFinish.
                    getCodeButton.setClickable(false);
                    codeTimer.start();
                    requestVerifyCode();
                }
                break;
            default:
                break;

        }
    }

    private void submitNewPassword() {
        showLoading();
        // The shared params map is cleared first. Reset mode identifies the account by the typed
        // phone; change mode uses the application's user id.
        params.clear();
        newPassword = passwordEdit.getText().toString();
        params.put("passWord", newPassword);
        String url = ApiUrls.CHANGE_PASSWORD;
        if (isResetMode){
            url = ApiUrls.RESET_PASSWORD;
            params.put("phone", phoneEdit.getText().toString());
        }else{
            params.put("id", ""+MyApplication.getApplicationInstance2().getUserId());
        }
        new HttpRequest.RequestBuilder()
                .url(url)
                .params(params)
                .execute(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        dismissLoading();
                        showToast("服务器未响应");
                    }

                    @Override
                    public void onResponse(String response) {
                        dismissLoading();
                        JSONObject json = com.alibaba.fastjson.JSON.parseObject(response);
                        // On "1" the phone and new password are stored and the screen closes. On
                        // "0" the server message is shown, and any other value does nothing. The
                        // stored phone is the one captured when the code was requested.
                        switch (json.getString("result")) {
                            case "1":
                                SpUtils.put(ChangePasswordActivity.this,"xxxx","phone", phone);
                                SpUtils.put(ChangePasswordActivity.this,"xxxx","password", newPassword);
                                showToast("修改成功！");
                                finish();
                                break;
                            case "0":
                                showToast(json.getString("message"));
                                break;
                        }
                    }
                });
    }


    public void requestVerifyCode(){
        // Sends the phone captured on the get-code click, not the field's current text.
        params.clear();
        params.put("phone", phone);
        new HttpRequest.RequestBuilder()
                .url(ApiUrls.SEND_VERIFY_CODE)
                .params(params)
                .execute(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        showToast("服务器未响应");
                    }

                    @Override
                    public void onResponse(String response) {
                        JSONObject json = com.alibaba.fastjson.JSON.parseObject(response);
                        // On success the code is kept for the local comparison in onClick. On
                        // failure the server message is shown, or a generic toast when there is
                        // none.
                        if (json.getString("result").equals("1")){
                            randomCode = json.getString("randomNum");
                        }else {
                            if (json.getString("message")!=null){
                                ToastUtils.show(ChangePasswordActivity.this,json.getString("message"));
                            }else{
                                ToastUtils.show(ChangePasswordActivity.this,"验证码获取失败");
                            }
                        }
                    }
                });

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        updateOkButton();
    }
    private void updateOkButton() {
        // For example, with all four fields filled but no code received yet, the button stays gray
        // and canSubmit stays false.
        if (areAllFilled(editTexts) && !isEmpty(randomCode)) {
            canSubmit = true;
            okButton.setBackground(getResources().getDrawable(R.drawable.btn_green));
        } else {
            canSubmit = false;
            okButton.setBackground(getResources().getDrawable(R.drawable.btn_gray));
        }
    }
    TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateOkButton();
            // Any change disables the get-code button. Only an 11-character value cancels the
            // pending check, hides the keyboard and starts a new check, which can re-enable the
            // button.
            if (s.toString().length() == 11) {
                getCodeButton.setEnabled(false);
                if (verifyCall != null) {
                    verifyCall.cancel();
                }
                hideKeyboard(phoneEdit.getWindowToken());
                checkPhoneRegistered(s.toString());
            } else {
                getCodeButton.setEnabled(false);
            }
        }
    };

    /**
     * 发送CheckPhone请求，确认电话号码是否已注册
     *
     * @param tel 电话号码
     */
    private void checkPhoneRegistered(String tel) {
        // Stores the request handle in verifyCall for cancellation. A "0" result enables the
        // get-code button, any other result shows the not-registered toast, and a network error
        // shows a retry toast.
        verifyCall = new HttpRequest.RequestBuilder()
                .url(ApiUrls.CHECK_PHONE)
                .addParam("phone", tel)
                .execute(new ResultCallback<String>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        showToast("请检查网络后重试");
                    }


                    @Override
                    public void onResponse(String response) {
                        JSONObject json = com.alibaba.fastjson.JSON.parseObject(response);
                        if (json.getString("result").equals("0")) {
                            getCodeButton.setEnabled(true);
                        } else {
                            showToast("该手机号尚未注册");
                        }
                    }
                });
    }

    /**
     * Drives the get-code button label while a code request is pending and re-arms the button when
     * time runs out.
     */
    class SendCodeTimer extends CountDownTimer {
        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() { //计时完毕
            // Makes the button clickable again and changes its label to the retry text; the extra
            // cancel has no effect once the timer has finished.
            getCodeButton.setClickable(true);
            getCodeButton.setText("重新获取");
            cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) { //计时过程
            getCodeButton.setClickable(false); //防止重复点击
            // Integer division truncates, so 42500 ms left shows "42秒".
            getCodeButton.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
