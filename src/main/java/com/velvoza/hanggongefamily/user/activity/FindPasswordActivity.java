/*
 * Lets a user reset the login password by phone. For a logged-in user the phone field is filled
 * and locked. The code button checks the number, requests an SMS code from SMS/SMS1 and starts a
 * 60-second countdown on that button. Submit checks all three fields, shows a progress dialog and
 * posts the number, the encoded new password and the code to U/U024, finishing on success. A
 * second chain logs in through U/U004, passes the returned session to U/U005 for the profile,
 * stores both, then shows a reward popup or routes by guild membership.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.newpro.MainActivity;
import com.velvoza.hanggongefamily.widget.CommonDialog;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.model.AuthCodeResponse;
import app.model.ResponseBase;
import app.model.UserIntegral;

import app.popup.IntegralPopup;

import app.data.CloseActivityEvent;
import app.data.IntegratedDetail;
import app.data.SessionStore;
import app.data.UserBean;

import app.net.HttpCallback;
import app.net.request.HttpRequest;

import app.util2.AppUtils;
import app.util2.CodeCountDownTimer2;
import app.util2.StringUtils;
import app.util2.UserSession;

import crypto.PasswordEncoder;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindPasswordActivity extends BaseActivity {
    /**
     * Values for the "type" extra: initData falls back to TYPE_RESET, and sendResetPassword
     * compares only against TYPE_RESET.
     */
    public static int TYPE_MODIFY = 2;
    public static int TYPE_RESET = 1;
    /**
     * Read from the "jumpType" extra in init; when it equals "advertisement", both back paths open
     * MainActivity before finishing, and the join-guild dialog forwards it to
     * CompleteMessageActivity.
     */
    public String jumpType;
    @BindView(R.id.btn_get_code)
    Button mBtnGetCode;
    @BindView(R.id.edt_code)
    EditText mEdtCode;
    @BindView(R.id.edt_psw)
    EditText mEdtPassword;
    @BindView(R.id.edt_phone_number)
    EditText mEdtPhoneNumber;
    @BindView(R.id.iv_psw_control)
    ImageView mIvPswControl;
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    /**
     * Set from the U/U004 reply before fetchUserInfo runs, so its interal_list is still available
     * when the U/U005 reply chooses between the reward popup and routing.
     */
    public UserIntegral loginInfo;
    /**
     * Reset to 0 at each code request and replaced by skip_authcode from a successful SMS reply;
     * randomNum is likewise replaced by random_num.
     */
    public int skipAuthCode;
    public int type;
    public boolean passwordVisible = false;
    public String randomNum = "";
    public String tag = RegisterActivity.class.getSimpleName();
    public IntegralPopup integratedPopup;
    public CodeCountDownTimer2 countDownTimer;
    /**
     * Message 0 is posted 1500 ms after the reward popup opens; it closes the popup through
     * restoreAndDismiss only if the popup exists and is still showing.
     */
    public Handler handler = new Handler() {
        @Override // android.os.Handler
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0 && FindPasswordActivity.this.integratedPopup != null && FindPasswordActivity.this.integratedPopup.isShowing()) {
                FindPasswordActivity.this.integratedPopup.restoreAndDismiss();
            }
        }
    };

    @Override // com.velvoza.hanggongefamily.base.BaseActivity
    public int getLayoutId() {
        return R.layout.activity_find_pwd;
    }

    /**
     * jumpType is read before the init steps, and initData writes to mEdtPhoneNumber, so the bound
     * views must already exist when this runs.
     */
    @Override // com.velvoza.hanggongefamily.base.BaseActivity
    public void init() {
        this.jumpType = getIntent().getStringExtra("jumpType");
        initData();
        initView();
    }

    /**
     * type is read first in every case. Only a logged-in user whose stored profile has a non-null
     * mobile gets the phone field filled and disabled; all other cases leave it editable.
     */
    public final void initData() {
        this.type = getIntent().getIntExtra("type", TYPE_RESET);
        if (GhApplication.isLoggedIn(this)) {
            UserBean userInfo = UserSession.getUserInfo(this);
            if (userInfo != null) {
                String mobile = userInfo.mobile;
                if (mobile != null) {
                    this.mEdtPhoneNumber.setText(mobile);
                    this.mEdtPhoneNumber.setEnabled(false);
                    return;
                }
                return;
            }
            return;
        }
    }

    public final void initView() {
        // Starts masked, matching the initial false of passwordVisible, which
        // togglePasswordVisibility flips.
        this.mEdtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        setupToolBar();
    }

    public final void setupToolBar() {
        this.mToolBar.setTitle("登录密码重置");
        this.mToolBar.setDefaultBackImage();
    }

    /**
     * Only a login name without the joined flag that is not an enterprise user gets the flag saved
     * as true and the join-guild dialog. Every other case opens MainActivity and finishes this
     * screen.
     */
    public final void routeAfterLogin() {
        String loginName = GhApplication.getLoginName(this);
        if (!UserSession.hasJoinedGuild(this, loginName)) {
            if (!GhApplication.isEnterpriseUser(this)) {
                UserSession.saveGuildFlag(this, loginName, true);
                showJoinGuildDialog();
                return;
            }
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Posts the typed number, the encoded password and device details to U/U004. Result "0" stores
     * the reply in loginInfo and hands the same params map to fetchUserInfo. Any other result, or
     * a transport error, hides the progress dialog and shows the message.
     */
    public final void login() {
        final Map<String, String> params = new HashMap<>();
        String mobile = this.mEdtPhoneNumber.getText().toString();
        String password = this.mEdtPassword.getText().toString();
        params.put("login_name", mobile);
        params.put("pwd", PasswordEncoder.encode(password));
        params.put("app_ver_no", AppUtils.getAppVersionName(this));
        params.put("model", Build.MODEL);
        params.put("term_sys", "2");
        params.put("term_sys_ver", Build.VERSION.RELEASE);
        params.put("term_id", AppUtils.getDeviceId(this));
        params.put("root", AppUtils.isRooted() ? "0" : "1");
        new HttpRequest.RequestBuilder().baseUrl(ApiConfig.baseUrl).path("U/U004").params(params).execute(new HttpCallback<UserIntegral>() {
            @Override
            public void onSuccess(UserIntegral response) {
                if (response.result.equals("0")) {
                    FindPasswordActivity.this.loginInfo = response;
                    FindPasswordActivity.this.fetchUserInfo(response.login_name, response.ses_id, params);
                } else {
                    FindPasswordActivity.this.hideProgressDialog();
                    FindPasswordActivity.this.showToast(response.msg);
                }
            }

            @Override
            public void onError(String message) {
                FindPasswordActivity.this.hideProgressDialog();
                FindPasswordActivity.this.showToast(message);
            }
        });
    }

    /**
     * Checks run in a fixed order: empty phone, empty code, empty password, phone format, then
     * password rule. Only the first failure shows a toast, and only input passing all five starts
     * the reset request.
     */
    public final void validateAndSubmit() {
        if (TextUtils.isEmpty(this.mEdtPhoneNumber.getText())) {
            showToast("请输入手机号");
        } else if (this.mEdtCode.getText().length() == 0) {
            showToast("请输入验证码");
        } else if (TextUtils.isEmpty(this.mEdtPassword.getText())) {
            showToast("请输入密码");
        } else if (!StringUtils.isPhoneNumber(this.mEdtPhoneNumber.getText().toString())) {
            showToast("请输入正确的手机号");
        } else if (!StringUtils.isValidPassword(this.mEdtPassword.getText().toString())) {
            showToast("请输入6-18位数字和字母的组合");
        } else {
            submitReset();
        }
    }

    /**
     * Keeps the login name and session id in GhApplication and in a persisted SessionStore, and
     * persists the U/U005 profile under userInfoKey. These are the two keys removed again on
     * result 999996.
     */
    public final void saveLoginState(String loginName, String sesId, UserBean userIntegral) {
        GhApplication.setLoginName(loginName);
        GhApplication.setSesId(sesId);
        SessionStore sessionStore = new SessionStore();
        sessionStore.login_name = loginName;
        sessionStore.ses_id = sesId;
        UserSession.saveObject(this, ApiConfig.PrefKeys.sessionKey, sessionStore);
        UserSession.saveObject(this, ApiConfig.PrefKeys.userInfoKey, userIntegral);
    }

    /**
     * Clears the caller's map and refills it with only the login name, session id and app version,
     * so the login fields are not sent again to U/U005.
     */
    public final void fetchUserInfo(final String loginName, final String sesId, Map<String, String> params) {
        params.clear();
        params.put("login_name", loginName);
        params.put("ses_id", sesId);
        params.put("app_ver_no", AppUtils.getAppVersionName(this));
        new HttpRequest.RequestBuilder().baseUrl(ApiConfig.baseUrl).path("U/U005").params(params).execute(new HttpCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean response) {
                if (response.result.equals("0")) {
                    FindPasswordActivity.this.hideProgressDialog();
                    FindPasswordActivity.this.saveLoginState(loginName, sesId, response);
                    // A non-empty reward list from the login reply shows the popup, whose dismiss
                    // listener then calls routeAfterLogin; a null or empty list routes at once.
                    if (FindPasswordActivity.this.loginInfo.interal_list != null && FindPasswordActivity.this.loginInfo.interal_list.size() != 0) {
                        FindPasswordActivity.this.showIntegratedPopup(FindPasswordActivity.this.loginInfo.interal_list);
                    } else {
                        FindPasswordActivity.this.routeAfterLogin();
                    }
                } else if (response.result.equals("999996")) {
                    // The session was taken over by a login elsewhere
                    FindPasswordActivity.this.hideProgressDialog();
                    // Removes both keys that saveLoginState writes.
                    UserSession.removeObject(FindPasswordActivity.this, ApiConfig.PrefKeys.userInfoKey);
                    UserSession.removeObject(FindPasswordActivity.this, ApiConfig.PrefKeys.sessionKey);
                    // The chat client is logged out only if it reports an earlier login. The
                    // success toast is posted with runOnUiThread, so it runs on the main thread
                    // whichever thread the callback uses.
                    if (ChatClient.getInstance().isLoggedInBefore()) {
                        ChatClient.getInstance().logout(true, new Callback() {
                            @Override
                            public void onError(int code, String error) {
                            }

                            @Override
                            public void onProgress(int progress, String status) {
                            }

                            @Override
                            public void onSuccess() {
                                FindPasswordActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        FindPasswordActivity.this.showToast("环信退出登录成功");
                                    }
                                });
                            }
                        });
                    }
                    // Submit opens LoginActivity without finishing this screen; cancel or a touch
                    // outside only closes the dialog.
                    final CommonDialog dialog = new CommonDialog(FindPasswordActivity.this, "提示", "该用户在其他地方登录，请重新登录");
                    dialog.hideTitle();
                    dialog.setSubmitText("登录");
                    dialog.setSubmitClickListener(new View.OnClickListener() {
                        @Override // android.view.View.OnClickListener
                        public void onClick(View v) {
                            dialog.dismiss();
                            FindPasswordActivity.this.startActivity(new Intent(FindPasswordActivity.this, LoginActivity.class));
                        }
                    });
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setCancelClickListener(new View.OnClickListener() {
                        @Override // android.view.View.OnClickListener
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else if (response.result.equals("999990")) {
                    FindPasswordActivity.this.showErrorDialog(FindPasswordActivity.this, response.msg);
                } else {
                    FindPasswordActivity.this.hideProgressDialog();
                    FindPasswordActivity.this.showToast(response.msg);
                }
            }

            @Override
            public void onError(String message) {
                FindPasswordActivity.this.hideProgressDialog();
                FindPasswordActivity.this.showToast(message);
            }
        });
    }

    @Override // android.app.Activity
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This follows the same route as the toolbar back image.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // super.onKeyDown still runs after finish, so the default back handling also receives
            // the event.
            if (this.jumpType != null && this.jumpType.equals("advertisement")) {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.btn_get_code, R.id.btn_submit, R.id.tool_bar_left_img, R.id.iv_psw_control})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_code /* 2131296462 */:
                // Requesting a code needs only a valid phone number; the code and password fields
                // are checked later, by validateAndSubmit.
                if (!StringUtils.isPhoneNumber(this.mEdtPhoneNumber.getText().toString())) {
                    showToast("请输入正确的手机号");
                    return;
                } else {
                    sendSmsCode();
                    return;
                }
            case R.id.btn_submit /* 2131296479 */:
                validateAndSubmit();
                return;
            case R.id.iv_psw_control /* 2131296965 */:
                togglePasswordVisibility();
                return;
            case R.id.tool_bar_left_img /* 2131297656 */:
                if (this.jumpType != null && this.jumpType.equals("advertisement")) {
                    startActivity(new Intent(this, MainActivity.class));
                }
                finish();
                return;
            default:
                return;
        }
    }

    /**
     * After the transformation method changes, setSelection puts the cursor back at the end of the
     * text.
     */
    public final void togglePasswordVisibility() {
        this.passwordVisible = !this.passwordVisible;
        if (this.passwordVisible) {
            this.mIvPswControl.setImageResource(R.mipmap.icon_open_eyes);
            this.mEdtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            this.mIvPswControl.setImageResource(R.mipmap.icon_close_eyes);
            this.mEdtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        this.mEdtPassword.setSelection(this.mEdtPassword.getText().length());
    }

    /**
     * The dialog can't be closed by an outside touch, so the user takes one of two buttons, and
     * both finish this screen. Submit opens CompleteMessageActivity and posts a CloseActivityEvent
     * with code 10001 on the default EventBus; cancel opens MainActivity.
     */
    public final void showJoinGuildDialog() {
        final CommonDialog dialog = new CommonDialog(this, "", "您需要加入工会才能使用本功能，请先加入自己的工会。");
        dialog.hideTitle();
        dialog.setSubmitText("加入工会");
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override // android.content.DialogInterface.OnDismissListener
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });
        dialog.setSubmitClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(FindPasswordActivity.this, CompleteMessageActivity.class);
                intent.putExtra("jumpType", FindPasswordActivity.this.jumpType);
                FindPasswordActivity.this.startActivity(intent);
                EventBus.getDefault().post(new CloseActivityEvent(10001, "销毁LoginActivity"));
                FindPasswordActivity.this.finish();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                dialog.dismiss();
                FindPasswordActivity.this.startActivity(new Intent(FindPasswordActivity.this, MainActivity.class));
                FindPasswordActivity.this.finish();
            }
        });
        dialog.show();
    }

    /**
     * Auto-dismiss is off, and the handler message closes the popup after 1500 ms instead. The
     * dismiss listener set here continues to routeAfterLogin.
     */
    public final void showIntegratedPopup(List<IntegratedDetail> integratedDetails) {
        this.integratedPopup = new IntegralPopup(this, this.mToolBar);
        this.integratedPopup.showReward(integratedDetails);
        this.integratedPopup.setAutoDismiss(false);
        this.integratedPopup.showPopup();
        this.integratedPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override // android.widget.PopupWindow.OnDismissListener
            public void onDismiss() {
                FindPasswordActivity.this.routeAfterLogin();
            }
        });
        this.handler.sendEmptyMessageDelayed(0, 1500L);
    }

    /**
     * On result "0" the screen finishes with a success toast: TYPE_RESET finishes directly, and
     * other types hide the progress dialog first. Any other result or error hides the dialog and
     * shows the message.
     */
    public final void sendResetPassword() {
        Map<String, String> params = new HashMap<>();
        params.put("login_name", this.mEdtPhoneNumber.getText().toString());
        params.put("newpwd", PasswordEncoder.encode(this.mEdtPassword.getText().toString()));
        params.put("auth_code", this.mEdtCode.getText().toString());
        new HttpRequest.RequestBuilder().baseUrl(ApiConfig.baseUrl).path("U/U024").params(params).execute(new HttpCallback<ResponseBase>() {
            @Override
            public void onSuccess(ResponseBase response) {
                if (response.result.equals("0")) {
                    if (FindPasswordActivity.this.type == FindPasswordActivity.TYPE_RESET) {
                        FindPasswordActivity.this.showToast("重置密码成功");
                        FindPasswordActivity.this.finish();
                        return;
                    }
                    FindPasswordActivity.this.hideProgressDialog();
                    FindPasswordActivity.this.showToast("重置密码成功");
                    FindPasswordActivity.this.finish();
                    return;
                }
                FindPasswordActivity.this.hideProgressDialog();
                FindPasswordActivity.this.showToast(response.msg);
            }

            @Override
            public void onError(String message) {
                FindPasswordActivity.this.hideProgressDialog();
                FindPasswordActivity.this.showToast(message);
            }
        });
    }

    /**
     * The phone number is sent as both mobile and login_name, with sms_type "02". The progress
     * dialog shown here is hidden in every reply path, and only result "0" starts the countdown
     * and stores skip_authcode and random_num.
     */
    public final void sendSmsCode() {
        showProgressDialog();
        this.skipAuthCode = 0;
        Map<String, String> params = new HashMap<>();
        params.put("mobile", this.mEdtPhoneNumber.getText().toString());
        params.put("login_name", this.mEdtPhoneNumber.getText().toString());
        params.put("sms_type", "02");
        params.put("app_ver_no", AppUtils.getAppVersionName(this));
        params.put("model", Build.MODEL);
        params.put("term_sys", "2");
        params.put("term_sys_ver", Build.VERSION.RELEASE);
        params.put("term_id", AppUtils.getDeviceId(this));
        params.put("root", AppUtils.isRooted() ? "0" : "1");
        new HttpRequest.RequestBuilder().baseUrl(ApiConfig.baseUrl).path("SMS/SMS1").params(params).execute(new HttpCallback<AuthCodeResponse>() {
            @Override
            public void onSuccess(AuthCodeResponse response) {
                FindPasswordActivity.this.hideProgressDialog();
                if (response.result.equals("0")) {
                    FindPasswordActivity.this.startCountdown();
                    FindPasswordActivity.this.skipAuthCode = response.skip_authcode;
                    FindPasswordActivity.this.randomNum = response.random_num;
                    return;
                }
                FindPasswordActivity.this.showToast(response.msg);
            }

            @Override
            public void onError(String message) {
                FindPasswordActivity.this.hideProgressDialog();
                FindPasswordActivity.this.showToast(message);
            }
        });
    }

    /**
     * 60000 ms in 1000 ms ticks gives 60 ticks on the code button; onDestroy cancels the timer
     * held in this field so it stops when the screen is destroyed.
     */
    public final void startCountdown() {
        countDownTimer = new CodeCountDownTimer2(60000L, 1000L, this.mBtnGetCode);
        countDownTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * submitReset calls this, and it calls performReset, which sends the U/U024 request; the
     * dialog is shown before the request so each reply path can hide it.
     */
    public final void showProgressAndReset() {
        showProgressDialog("正在请求...");
        performReset();
    }

    public final void performReset() {
        sendResetPassword();
    }

    public final void submitReset() {
        showProgressAndReset();
    }
}
