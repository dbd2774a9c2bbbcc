/*
 * Runs the login screen, which has two tabs: SMS code and password. Each tab needs a captcha image
 * fetched from the server and a ticked agreement box. Once the server returns an SDK key, the
 * screen also tries a one-key phone-number login through the auth helper. init builds the tabs,
 * wires the listeners, loads the first captcha and requests that key. Every login path (token,
 * password, SMS code) posts its request, and on result "0" it stores the response in loginResult
 * and calls requestUserInfo. requestUserInfo saves the session and registers a push alias, then
 * either shows a points popup or calls navigateAfterLogin directly. imgUniCode, taken from the
 * last captcha load, goes with every password, code and SMS request.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.hyphenate.chat.ChatClient;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.home.activity.CommonWebActivity;
import com.velvoza.hanggongefamily.newpro.MainActivity;
import com.velvoza.hanggongefamily.widget.CommonDialog;

import app.family.model.ImageInfo;
import app.data.CloseActivityEvent;
import app.data.IntegratedDetail;
import app.data.KeyConfig;
import app.data.SessionStore;
import app.data.UserBean;
import app.map.LoginConstants;
import app.model.AuthCodeResponse;
import app.model.UserIntegral;
import app.net.HttpCallback;
import app.net.request.HttpRequest;
import app.popup.IntegralPopup;
import app.util2.AppUtils;
import app.util2.Base64Util;
import app.util2.CodeCountDownTimer;
import app.util2.ScreenUtils;
import app.util2.StringUtils;
import app.util2.UserSession;

import crypto.PasswordEncoder;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import helper.ActivityHelper;
import helper.DimenHelper;
import log.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    public String tag=LoginActivity.class.getSimpleName();
    public int REQUEST_CODE = 100;
    @BindView(R.id.img_code)
    ImageView imgCode;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.tv_find_psw)
    TextView mTvFindPsw;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.edt_name)
    EditText mEdtName;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.tv_code)
    TextView codeTv;
    @BindView(R.id.tv_line)
    TextView lineTv;

    @BindView(R.id.edt_psw)
    EditText mEdtPassword;
    @BindView(R.id.edt_pic_code)
    EditText edtPicCode;
    @BindView(R.id.ll_root_view)
    LinearLayout rootView;
    @BindView(R.id.select)
    AppCompatCheckBox select;
    @BindView(R.id.prvice_text)
    TextView prviceText;
    @BindView(R.id.last_view)
    LinearLayout lastView;
    /**
     * When true, the login button runs validateAndLoginByPassword; when false, it runs the
     * SMS-code path. The field starts true, but init calls showSmsLoginMode, which sets it to
     * false to match the first tab.
     */
    public boolean passwordMode = true;
    /**
     * Drives codeTv after an SMS is sent successfully, and is cancelled in onDestroy so it stops
     * touching the view once the screen is gone.
     */
    public CodeCountDownTimer countDownTimer;
    /**
     * Mirrors the agreement checkbox. While it is false, both the login button and the send-code
     * button stop at a toast.
     */
    public boolean agreementChecked = false;
    /**
     * Read from the launching intent and forwarded to the register, find-password and
     * complete-message screens. When it equals "advertisement", every way of leaving this screen
     * without logging in starts MainActivity first.
     */
    public String jumpType;
    public IntegralPopup integratedPopup;
    /**
     * The response of the latest successful login. requestUserInfo reads its interal_list to
     * choose between the popup and direct navigation, so every login path sets this field before
     * calling requestUserInfo.
     */
    public UserIntegral loginResult;

    /**
     * Created only once, in startOneKeyLogin, and stays null if the server never returns a key.
     * The null checks in loginWithToken and requestUserInfo rely on this, so those paths still
     * work when the one-key flow never started.
     */
    public PhoneNumberAuthHelper mAlicomAuthHelper = null;
    public TokenResultListener mAlicomTokenListener = null;

    /**
     * Id of the captcha image currently shown. It is null until the first captcha load succeeds
     * and is replaced by every reload. It is sent with the typed image code so the server can
     * match the two.
     */
    public String imgUniCode;

    /**
     * Message 0 is posted 1500 ms after the points popup opens and closes it, which fires the
     * popup's dismiss listener and moves on to navigateAfterLogin. Other message codes do nothing.
     */
    public Handler handlerUI = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 0:
                    // onDestroy nulls integratedPopup, so a message that arrives after the
                    // activity is destroyed finds null and does nothing.
                    if (integratedPopup != null && integratedPopup.isShowing()) {
                        integratedPopup.restoreAndDismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Whatever color is passed in, the inherited color field is set to colorPrimary.
     */
    @Override
    public void setStatusColor(int color) {
        this.color = R.color.colorPrimary;
    }

    @Override
    public void init() {
        //选项卡1
        mTabLayout.addTab(mTabLayout.newTab().setText("短信登录"));
        //选项卡2
        mTabLayout.addTab(mTabLayout.newTab().setText("密码登录"));
        // The total is 60000 ms with 1000 ms ticks, so the send-code button counts down through
        // sixty ticks before it can be used again.
        countDownTimer = new CodeCountDownTimer(codeTv, 60000, 1000, this);
        jumpType = getIntent().getStringExtra("jumpType");
        // Paired with the unregister call in onDestroy. This registration is what lets
        // finishLoginActivity receive CloseActivityEvent posts.
        EventBus.getDefault().register(this);

        // The first tab added (SMS) starts selected, and the tab listener is attached after that,
        // so it never fires for the initial state. This call sets the form up for code entry
        // directly. It does not set a length filter; filters are applied only when a tab is
        // selected.
        showSmsLoginMode();

        setupKeyboardScroll();

        // 1: 密码登录, 0: 短信登录
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 1 is the password tab: input is capped at 18 characters and the
                // send-code button and its divider are hidden.
                if (tab.getPosition() == 1) {
                    passwordMode = true;
                    mEdtPassword.setHint("请输入您的密码");
                    mEdtPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                    lineTv.setVisibility(View.GONE);
                    codeTv.setVisibility(View.GONE);
                } else if (tab.getPosition() == 0) {
                    passwordMode = false;
                    mEdtPassword.setHint("请输入验证码");
                    mEdtPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                    lineTv.setVisibility(View.VISIBLE);
                    codeTv.setVisibility(View.VISIBLE);
                }

                // Every tab switch fetches a new captcha image and a new imgUniCode, so the image
                // code must be typed again against the new picture.
                loadCaptcha();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Loads the first captcha. Until it succeeds, imgUniCode is null in any request.
        loadCaptcha();

        mEdtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The login button is enabled only while the second field holds 6 or more characters,
            // in either mode. For example, a 5-digit code leaves it disabled. In SMS mode, after a
            // tab switch, the 6-character filter means exactly six.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 6) {
                    mTvLogin.setEnabled(true);
                } else {
                    mTvLogin.setEnabled(false);
                }
            }
        });
        // The box is set unchecked before the listener is attached, so no callback fires and
        // agreementChecked keeps its false start.
        select.setChecked(false);
        select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    agreementChecked = true;
                } else {
                    agreementChecked = false;
                }
            }
        });

        setupAgreementText();

        // Starts the one-key flow asynchronously. If the key request fails, only a log line
        // results and the manual form stays as the way in.
        fetchLoginKey();
    }

    // 获取一键登录SDK密钥
    public void fetchLoginKey() {
        new HttpRequest.RequestBuilder()
                .setBaseUrl(ApiConfig.baseUrl)
                .setTrcode("U/U096")
                .setParams(null)
                .execute(new HttpCallback<KeyConfig>() {
                    @Override
                    public void onSuccess(KeyConfig keyConfig) {
                        if (keyConfig != null && !TextUtils.isEmpty(keyConfig.keyStr)) {
                           startOneKeyLogin(keyConfig.keyStr);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        LogUtil.e(message);
                    }
                });
    }


    //  当传入authSdkInfo初始化鉴权时使用
    public void startOneKeyLogin(String authSdkInfo) {
        mAlicomTokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String tokenJson) {
                TokenRet tokenRet = null;
                try {
                    tokenRet = TokenRet.fromJson(tokenJson);
                    // Only code "600000" turns into a server login: the SDK token is sent under
                    // user_access_token through loginWithToken. Other codes are left alone.
                    if ("600000".equals(tokenRet.getCode())) {
                        Map<String, String> params = new HashMap<>();
                        params.put("user_access_token", tokenRet.getToken());
                        loginWithToken(params);
                    } else if ("600001".equals(tokenRet.getCode())) {
                    }
                } catch (Exception e) {
                    // A token that cannot be parsed shows the failure toast with an empty detail.
                    e.printStackTrace();
                    showAuthFailure("");
                }
            }

            @Override
            public void onTokenFailed(String tokenJson) {
                // The helper's loading state is hidden first, so the page does not stay busy while
                // the response is parsed.
                LoginActivity.this.mAlicomAuthHelper.hideLoginLoading();

                TokenRet tokenRet = null;
                try {
                    tokenRet = TokenRet.fromJson(tokenJson);
                    if ("600000".equals(tokenRet.getCode())) {
                    } else if ("600001".equals(tokenRet.getCode())) {
                    } else if ("700000".equals(tokenRet.getCode())) {
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showAuthFailure("");
                }
                // Whatever the failure code, the auth page is closed and the listener detached,
                // which leaves the user on this screen's manual form.
                mAlicomAuthHelper.quitLoginPage();
                mAlicomAuthHelper.setAuthListener(null);
            }
        };

        if (mAlicomAuthHelper == null) {
            mAlicomAuthHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), mAlicomTokenListener);
            mAlicomAuthHelper.checkEnvAvailable(2);

            // The key from fetchLoginKey must be set before getLoginToken. The steps run in order:
            // key, logger, UI config, then the token request that opens the auth page.
            mAlicomAuthHelper.setAuthSDKInfo(authSdkInfo);

            mAlicomAuthHelper.getReporter().setLoggerEnable(true);
            configAuthUi();

            mAlicomAuthHelper.getLoginToken(this, 5000);
        }
    }

    /**
     * Clears any custom views registered earlier, then styles the auth page. Two privacy links
     * point to the registration agreement and privacy pages, with red accents and a hidden nav bar
     * and slogan. Fixed offsets place the logo, number field, login button and privacy text. It
     * then registers two custom views and a click listener. It must run before getLoginToken so
     * the page opens already styled.
     */
    public final void configAuthUi() {
        mAlicomAuthHelper.removeAuthRegisterXmlConfig();
        mAlicomAuthHelper.removeAuthRegisterViewConfig();

        AuthUIConfig.Builder authLoginBuilder = new AuthUIConfig.Builder();
        authLoginBuilder
                .setAppPrivacyOne("《用户注册协议》", ApiConfig.SERVER + "unionApp/module/h5/nofunc_registerAgreement");

        authLoginBuilder.setAppPrivacyTwo("《隐私协议》", ApiConfig.SERVER + "unionApp/module/h5/privacyPolicy.html")
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#DF0000"))
                /*协议1的文字颜色值*/
                .setPrivacyOneColor(Color.parseColor("#DF0000"))
                /*协议2的文字颜色值*/
                .setPrivacyTwoColor(Color.parseColor("#DF0000"))
                /*运营商协议的文字颜色值*/
                .setPrivacyOperatorColor(Color.parseColor("#DF0000"))
                .setPrivacyOffsetY(435)
                .setPrivacyMargin(10)
                .setProtocolGravity(Gravity.LEFT)
                .setSwitchAccHidden(true)
                .setLogBtnToastHidden(false)
                /*授权页导航栏颜色*/
                .setNavColor(Color.parseColor("#DF0000"))
                .setLightColor(false)
                .setStatusBarColor(Color.parseColor("#DF0000"))
                .setNavHidden(true)
                .setNavText("登录")
                .setNavTextColor(Color.WHITE)
                .setNavReturnHidden(false)
                .setNavReturnImgPath("back1")
                .setLogoHidden(false)
                .setLogoImgPath("phone_login_logo")
                .setLogoWidth(80)
                .setLogoHeight(96)
                .setLogoOffsetY(86)
                .setSloganHidden(true)
                .setNumFieldOffsetY(240)
                .setLogBtnOffsetY(360)
                /*checkBox图片的资源*/
                .setUncheckedImgPath("cw_demo_checkbox_unchecked")
                .setCheckedImgPath("cw_demo_checkbox_checked")
                .setLogBtnBackgroundPath("bg_btn_red")
                .setPageBackgroundPath("login_phone_bg")
                .setLogBtnMarginLeftAndRight(20)
                .setPrivacyEnd("并使用本机号码一键登录")
                .setPrivacyBefore("我同意示例应用")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setPrivacyOperatorIndex(2)
                .setBottomNavColor(0);

        AuthUIConfig authUIConfig = authLoginBuilder.create();
        mAlicomAuthHelper.setAuthUIConfig(authUIConfig);
        // "other" is the text from createSwitchLoginView. Tapping it closes the auth page and
        // detaches the listener, so the user continues on the SMS or password form.
        mAlicomAuthHelper.addAuthRegistViewConfig("other", new AuthRegisterViewConfig.Builder().
                setView(createSwitchLoginView())
                .setRootViewId(0)
                .setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        mAlicomAuthHelper.quitLoginPage();
                        mAlicomAuthHelper.setAuthListener(null);
                    }
                }).build());

        // "back" is the arrow from createBackView and does the same as "other": it closes the auth
        // page and leaves this screen showing.
        mAlicomAuthHelper.addAuthRegistViewConfig("back", new AuthRegisterViewConfig.Builder().
                setView(createBackView())
                .setRootViewId(0)
                .setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        mAlicomAuthHelper.quitLoginPage();
                        mAlicomAuthHelper.setAuthListener(null);
                    }
                }).build());

        // 授权页UI点击事件回调
        mAlicomAuthHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                JSONObject jsonObject = null;
                try {
                    // Empty text gives null and unparsable text gives an empty object. Only the
                    // 700004 branch reads the object, taking its url field to open in
                    // CommonWebActivity.
                    jsonObject = TextUtils.isEmpty(jsonObj) ? null : new JSONObject(jsonObj);
                } catch (JSONException e) {
                    jsonObject = new JSONObject();
                }
                // Codes 700000, 700010 and 700011 all close the auth page, and other codes are
                // ignored.
                switch (code) {
                    case "700000":
                        mAlicomAuthHelper.quitLoginPage();
                        break;
                    case "700004": {
                        Intent intent = new Intent(context, CommonWebActivity.class);
                        intent.putExtra("url", jsonObject.optString("url"));
                        LoginActivity.this.startActivity(intent);
                        break;
                    }
                    case "700010":
                        mAlicomAuthHelper.quitLoginPage();
                        break;
                    case "700011":
                        mAlicomAuthHelper.quitLoginPage();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Posts the SDK token as U/U097. Result "0" continues like the other login paths. "100003"
     * shows the too-many-errors dialog, and any other non-zero result only hides the progress
     * dialog. On a network error, the auth page's loading is hidden and the message is shown as a
     * toast.
     */
    public void loginWithToken(Map<String, String> params) {
        new HttpRequest.RequestBuilder()
                .setBaseUrl(ApiConfig.baseUrl)
                .setTrcode("U/U097")
                .setParams(params)
                .execute(new HttpCallback<UserIntegral>() {
                    @Override
                    public void onSuccess(UserIntegral integral) {
                        if (integral.result.equals("0")) {
                            loginResult = integral;
                            // The params map is handed on: requestUserInfo clears it and refills
                            // it with login_name and ses_id for the next request.
                            requestUserInfo(integral.login_name, integral.ses_id, params);
                            UserSession.putValue(LoginActivity.this, "used", null);
                        } else {
                            hideProgressDialog();
                            if (integral.result.equals("100003")) {
                                showPasswordErrorDialog();
                            }
                        }

                    }

                    @Override
                    public void onError(String message) {
                        LogUtil.e(message);
                        if (mAlicomAuthHelper != null) {
                            mAlicomAuthHelper.hideLoginLoading();
                        }
                        showToast(message);
                    }
                });
    }

    /**
     * Builds a 20 dp tall white label, aligned right with a 15 dp margin, that configAuthUi places
     * in the auth page's root layout as the "other" view.
     */
    public View createSwitchLoginView() {
        TextView systemSelectWayText = new TextView(this);
        RelativeLayout.LayoutParams systemSelectWayLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DimenHelper.dp2px(20));
        systemSelectWayLayoutParams.setMargins(0, 0, DimenHelper.dp2px(15), 0);
        systemSelectWayLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        systemSelectWayText.setText("验证码/密码登录");
        systemSelectWayText.setGravity(Gravity.CENTER);
        systemSelectWayText.setTextColor(Color.parseColor("#ffffff"));
        systemSelectWayText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        systemSelectWayText.setLayoutParams(systemSelectWayLayoutParams);

        return systemSelectWayText;
    }

    /**
     * Builds a 10 by 20 dp white back arrow, aligned left with a 15 dp margin, used as the auth
     * page's "back" view.
     */
    public View createBackView() {
        ImageView backView = new ImageView(this);
        RelativeLayout.LayoutParams backLayoutParams = new RelativeLayout.LayoutParams(DimenHelper.dp2px(10), DimenHelper.dp2px(20));
        backLayoutParams.setMargins(DimenHelper.dp2px(15), 0, 0, 0);
        backLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        backView.setLayoutParams(backLayoutParams);
        backView.setBackgroundResource(R.mipmap.icon_top_back_white);

        return backView;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the @BindView fields and the @OnClick handler to the views of this activity's
        // layout.
        ButterKnife.bind(this);
    }

    /**
     * Undoes what init set up: the EventBus registration, the keyboard and the countdown. Nulling
     * integratedPopup makes a pending handler message do nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        hideSoftInput(mEdtName);
        integratedPopup = null;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Back finishes the screen and, for the "advertisement" jumpType, first starts MainActivity so
     * the user does not leave the app's screens. The key event is still passed to the superclass
     * afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (jumpType != null && jumpType.equals("advertisement")) {
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs on every start, not only the first one. The phone field is reset to the "phone" extra,
     * with focus moving to the second field, or cleared, with focus on the phone field.
     */
    @Override
    public void onStart() {
        super.onStart();
        String name = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(name)) {
            mEdtName.setText(name);
            mEdtPassword.requestFocus();

        } else {
            mEdtName.setText("");
            mEdtName.requestFocus();

        }

    }


    /**
     * The spans rely on fixed character offsets in the 19-character string. Indices 6 to 12 cover
     * the first bracketed title, which opens the privacy page. Indices 13 to 19 (length minus 6)
     * cover the second, which opens the registration agreement. Changing the text means
     * recomputing both ranges.
     */
    public final void setupAgreementText() {
        String s = "已阅读并接受《隐私协议》&《用户协议》";
        SpannableString spannableString = new SpannableString(s);
        // Colors the last six characters white. The clickable span below covers the same range and
        // opens the registration agreement page.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), s.length() - 6, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(LoginActivity.this, CommonWebActivity.class);
                intent.putExtra("url", ApiConfig.SERVER + "unionApp/module/h5/nofunc_registerAgreement");
                intent.putExtra("title", getResources().getString(R.string.what_protocol));
                startActivity(intent);
            }
        }, s.length() - 6, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Indices 6 to 12 are the first bracketed title. It is colored white and made clickable to
        // open the privacy page.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(LoginActivity.this, CommonWebActivity.class);
                intent.putExtra("title", "示例应用隐私协议");
                intent.putExtra("url", ApiConfig.SERVER + "unionApp/module/h5/privacyPolicy.html");
                startActivity(intent);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        prviceText.setMovementMethod(LinkMovementMethod.getInstance());
        prviceText.setText(spannableString);
    }

    /**
     * Switches the form to SMS mode by clearing passwordMode, setting the code hint and showing
     * the send-code button and divider. It sets no input filter.
     */
    public final void showSmsLoginMode() {
        passwordMode = false;
        mEdtPassword.setHint("请输入验证码");
        lineTv.setVisibility(View.VISIBLE);
        codeTv.setVisibility(View.VISIBLE);
    }


    /**
     * One handler serves all the bound click targets; the switch picks the action by view id.
     */
    @OnClick({2131297981, 2131297800, 2131296997, 2131297899, 2131296998, 2131297750, 2131296840})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_code:
                loadCaptcha();
                break;
            case R.id.iv_top_back:
                if (jumpType != null && jumpType.equals("advertisement")) {
                    ActivityHelper.startActivity(MainActivity.class);
                }
                finish();
                break;
            case R.id.tv_code:
                // Checks run in a fixed order before an SMS is sent: phone present, valid mobile
                // number, image code present, agreement ticked. The first failure shows a toast
                // and stops.
                if (TextUtils.isEmpty(mEdtName.getText())) {
                    showToast("请输入手机号");
                } else if (!StringUtils.isMobileNumber(mEdtName.getText().toString())) {
                    showToast("请输入正确的手机号");
                }  else if (TextUtils.isEmpty(edtPicCode.getText())){
                    showToast("请输入图形验证码");
                }else {
                    if (agreementChecked) {
                        sendSmsCode();
                    } else {
                        showToast("请阅读并勾选协议");
                    }
                }
                break;
            case R.id.tv_find_psw:
                Intent intent = new Intent(LoginActivity.this, FindPasswordActivity.class);
                intent.putExtra("type", FindPasswordActivity.TYPE_RESET);
                intent.putExtra("jumpType", jumpType);
                startActivity(intent);
                break;
            case R.id.tv_login:
                // The agreement is checked before the mode, so an unticked box blocks both login
                // paths with the same toast.
                if (agreementChecked) {
                    if (passwordMode) {
                        validateAndLoginByPassword();
                    } else {
                        validateAndLoginByCode();
                    }
                } else {
                    showToast("请阅读并勾选协议");
                }
                break;
            case R.id.tv_register:
                Intent intent2 = new Intent(LoginActivity.this, RegisterActivity.class);
                intent2.putExtra("jumpType", jumpType);
                startActivity(intent2);
                // Finishes this screen after opening registration, so going back from registration
                // does not return here.
                finish();
                break;
            default:
                break;
        }

    }


    /**
     * Checks run in order: phone present, valid number, image code exactly 4 characters, password
     * present, password length 6 to 18. For example, a 5-character password stops at the length
     * toast. The progress dialog is shown only once every check passes, and the request callbacks
     * hide it.
     */
    public final void validateAndLoginByPassword() {
        if (TextUtils.isEmpty(mEdtName.getText())) {
            showToast("请输入手机号");
        } else if (!StringUtils.isMobileNumber(mEdtName.getText().toString())) {
            showToast("请输入正确的手机号");
        }  else if (edtPicCode.getText().toString().isEmpty() || edtPicCode.getText().toString().length() != 4) {
            showToast("请输入4位图形验证码");
        } else if (TextUtils.isEmpty(mEdtPassword.getText())) {
            showToast("请输入密码");
        } else if (mEdtPassword.getText().toString().length() < 6 || mEdtPassword.getText().toString().length() > 18) {
            showToast("请输入6-18位数字或字母的组合");
        } else {
            showProgressDialog("正在请求中...");
            loginWithPassword();
        }
    }

    /**
     * Checks run in a different order from the password path: an empty code is caught before the
     * phone format. Codes longer than 6 are rejected, while shorter ones pass here because the
     * login button already requires 6. On success it calls loginByPassword, which sends the code.
     */
    public final void validateAndLoginByCode() {
        if (TextUtils.isEmpty(mEdtName.getText())) {
            showToast("请输入手机号");
        } else if (TextUtils.isEmpty(mEdtPassword.getText())) {
            showToast("请输入验证码");
        } else if (!StringUtils.isMobileNumber(mEdtName.getText().toString())) {
            showToast("请输入正确的手机号");
        } else if (mEdtPassword.getText().toString().length() > 6) {
            showToast("请输入正确的验证码");
        } else if (edtPicCode.getText().toString().isEmpty() || edtPicCode.getText().toString().length() != 4) {
            showToast("请输入4位图形验证码");
        } else {
            showProgressDialog("正在请求中...");
            loginByPassword();
        }
    }

    /**
     * Sends the encoded password together with device details, the trimmed image code and the
     * current imgUniCode as U/U004. Result "0" goes on to requestUserInfo. "100003" shows the
     * too-many-errors dialog. Any other result reloads the captcha, so the next try has a fresh
     * image and id, and shows the server message.
     */
    public final void loginWithPassword() {
        Map<String, String> map = new HashMap<>();
        String loginName = mEdtName.getText().toString();
        String password = mEdtPassword.getText().toString();
        map.put("login_name", loginName);
        map.put("pwd", PasswordEncoder.encode(password));
        map.put("app_ver_no", AppUtils.getAppVersion(LoginActivity.this));
        map.put("model", Build.MODEL);
        map.put("term_sys", "2");
        map.put("term_sys_ver", Build.VERSION.RELEASE);
        map.put("term_id", AppUtils.getDeviceId(LoginActivity.this));
        // "0" is sent when isRootDevice is true and "1" otherwise; the same mapping is used in
        // every request built here.
        map.put("root", AppUtils.isRootDevice() ? "0" : "1");
        map.put("imgAuthCode", edtPicCode.getText().toString().trim());
        map.put("imgUniCode", imgUniCode);

        new HttpRequest.RequestBuilder()
                .setBaseUrl(ApiConfig.baseUrl)
                .setTrcode("U/U004")
                .setParams(map)
                .execute(new HttpCallback<UserIntegral>() {
                    @Override
                    public void onSuccess(UserIntegral integral) {
                        if (integral.result.equals("0")) {
                            loginResult = integral;
                            requestUserInfo(integral.login_name, integral.ses_id, map);
                            UserSession.putValue(LoginActivity.this, "used", null);
                        } else {
                            hideProgressDialog();
                            if (integral.result.equals("100003")) {
                                showPasswordErrorDialog();
                            } else {
                                loadCaptcha();
                                showToast(integral.msg);
                            }
                        }

                    }

                    @Override
                    public void onError(String message) {
                        hideProgressDialog();
                        showToast(message);
                    }
                });
    }

    /**
     * Shown for result "100003" from the login and captcha calls. Confirming dismisses the dialog
     * and leaves the screen, starting MainActivity first for the "advertisement" jumpType.
     * Cancelling only dismisses it and stays on the form.
     */
    public final void showPasswordErrorDialog() {
        CommonDialog commonDialog = new CommonDialog(this, "", "密码错误次数过多,请稍后再试");
        commonDialog.hideTitle();
        commonDialog.hideButtons();
        commonDialog.setSubmitText("确定");
        commonDialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                if (jumpType != null && jumpType.equals("advertisement")) {
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                }
                finish();
            }
        });
        commonDialog.setCanceledOnTouchOutside(true);
        commonDialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }

    /**
     * Shown by navigateAfterLogin the first time an account logs in. A touch outside does not
     * close it, so the user must pick a button. Joining opens CompleteMessageActivity. Cancelling
     * goes to MainActivity for the "advertisement" jumpType. Both buttons finish this screen.
     */
    public final void showJoinGuildDialog() {
        CommonDialog commonDialog = new CommonDialog(this, "", "您需要加入工会才能使用本功能，请先加入自己的工会。");
        commonDialog.hideTitle();
        commonDialog.setSubmitText("加入工会");
        commonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        commonDialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                Intent intent = new Intent(LoginActivity.this, CompleteMessageActivity.class);
                intent.putExtra("jumpType", jumpType);
                startActivity(intent);
                finish();
            }
        });
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                if (jumpType != null && jumpType.equals("advertisement")) {
                    ActivityHelper.startActivity(MainActivity.class);
                }
                finish();
            }
        });
        commonDialog.show();
    }

    /**
     * Posts U/U067, with the trcode also placed among the parameters. On result "0" the Base64
     * image is decoded into a bitmap and shown, and imgUniCode is stored from the same response.
     * Otherwise the progress dialog is hidden, because this also runs after failed logins, and
     * "100003" shows the lockout dialog instead of a toast.
     */
    public final void loadCaptcha() {
        Map<String, String> params = new HashMap<>();
        params.put("app_ver_no", AppUtils.getAppVersion(this));
        params.put("model", Build.MODEL);
        params.put("term_sys", "2");
        params.put("term_sys_ver", Build.VERSION.RELEASE);
        params.put("term_id", AppUtils.getDeviceId(this));
        params.put("root", AppUtils.isRootDevice() ? "0" : "1");
        params.put("trcode", "U/U067");
        new HttpRequest.RequestBuilder()
                .setBaseUrl(ApiConfig.baseUrl)
                .setTrcode("U/U067")
                .setParams(params)
                .execute(new HttpCallback<ImageInfo>() {
                    @Override
                    public void onSuccess(ImageInfo response) {
                        if (response.result.equals("0")) {
                            //解码
                            byte[] bitmapArray = Base64Util.decode(response.getImg());
                            LoginActivity.this.imgCode.setImageBitmap(BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length));
                            imgUniCode = response.getImgUniCode();
                        } else {
                            hideProgressDialog();
                            if (response.result.equals("100003")){
                                showPasswordErrorDialog();
                            }else {
                                showToast(response.msg);
                            }
                        }
                    }

                    @Override
                    public void onError(String message) {
                        hideProgressDialog();
                        showToast(message);
                    }
                });
    }

    /**
     * Despite the name, this posts the SMS verification code as auth_code, with the image code and
     * captcha id but no password.
     */
    public final void loginByPassword() {
        // The SMS code typed in the second field is sent as auth_code, as U/U065, and its results
        // are handled the same way as in loginWithPassword.
        Map<String, String> map = new HashMap<>();
        String loginName = mEdtName.getText().toString();
        String autoCode = mEdtPassword.getText().toString();
        map.put("login_name", loginName);
        map.put("auth_code", autoCode);
        map.put("app_ver_no", AppUtils.getAppVersion(LoginActivity.this));
        map.put("model", Build.MODEL);
        map.put("term_sys", "2");
        map.put("term_sys_ver", Build.VERSION.RELEASE);
        map.put("term_id", AppUtils.getDeviceId(LoginActivity.this));
        map.put("root", AppUtils.isRootDevice() ? "0" : "1");
        map.put("imgAuthCode", edtPicCode.getText().toString().trim());
        map.put("imgUniCode", imgUniCode);

        new HttpRequest.RequestBuilder()
                .setBaseUrl(ApiConfig.baseUrl)
                .setTrcode("U/U065")
                .setParams(map)
                .execute(new HttpCallback<UserIntegral>() {
                    @Override
                    public void onSuccess(UserIntegral integral) {
                        if (integral.result.equals("0")) {
                            loginResult = integral;
                            requestUserInfo(integral.login_name, integral.ses_id, map);
                            UserSession.putValue(LoginActivity.this, "used", null);
                        } else {
                            hideProgressDialog();
                            if (integral.result.equals("100003")) {
                                showPasswordErrorDialog();
                            }  else {
                                loadCaptcha();
                                showToast(integral.msg);
                            }
                        }

                    }

                    @Override
                    public void onError(String message) {
                        hideProgressDialog();
                        showToast(message);
                    }
                });
    }


    /**
     * The phone number is sent both as mobile and as login_name, together with the image code and
     * imgUniCode. Only result "0" starts the 60-second countdown. "700003" just hides the progress
     * dialog, and any other result shows the server message.
     */
    public final void sendSmsCode() {
        showProgressDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mEdtName.getText().toString());
        params.put("login_name", mEdtName.getText().toString());
        params.put("sms_type", "10");
        params.put("app_ver_no", AppUtils.getAppVersion(LoginActivity.this));
        params.put("model", Build.MODEL);
        params.put("term_sys", "2");
        params.put("term_sys_ver", Build.VERSION.RELEASE);
        params.put("root", AppUtils.isRootDevice() ? "0" : "1");
        params.put("imgAuthCode", edtPicCode.getText().toString().trim());
        params.put("imgUniCode", imgUniCode);

        new HttpRequest.RequestBuilder()
                .setBaseUrl(ApiConfig.baseUrl)
                .setTrcode("SMS/SMS1")
                .setParams(params)
                .execute(new HttpCallback<AuthCodeResponse>() {
                    @Override
                    public void onSuccess(AuthCodeResponse response) {
                        hideProgressDialog();
                        if (response.result.equals("0")) {
                            countDownTimer.start();
                        } else if (response.result.equals("700003")) {
                            hideProgressDialog();
                        } else {
                            showToast(response.msg);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        hideProgressDialog();
                        showToast(message);
                    }
                });
    }


    /**
     * Sets the application-level login name and session id, then stores the session and the user
     * bean under their preference keys. navigateAfterLogin reads the login name back from
     * GhApplication, so this must run before it.
     */
    public final void saveLoginState(String loginName, String sesId, UserBean userInfo) {
        // 保存登录凭证
        GhApplication.setLoginName(loginName);
        GhApplication.setSesId(sesId);

        SessionStore sessionStore = new SessionStore();
        sessionStore.login_name = loginName;
        sessionStore.ses_id = sesId;
        UserSession.saveObject(this, ApiConfig.PrefKeys.sessionKey, sessionStore);
        UserSession.saveObject(this, ApiConfig.PrefKeys.userBeanKey, userInfo);
    }

    /**
     * Clears the caller's map and reuses it for U/U005, so the login parameters are gone after
     * this call. On "0" it hides the dialog, adds the push alias, saves state, shows the popup or
     * navigates, and closes any open auth page. "999996" clears the stored user and session, logs
     * out the chat client, and offers a dialog that opens a new LoginActivity.
     */
    public final void requestUserInfo(String loginName, String sesId, Map<String, String> params) {
        params.clear();
        params.put("login_name", loginName);
        params.put("ses_id", sesId);

        new HttpRequest.RequestBuilder()
                .setBaseUrl(ApiConfig.baseUrl)
                .setTrcode("U/U005")
                .setParams(params)
                .execute(new HttpCallback<UserBean>() {
                    @Override
                    public void onSuccess(UserBean userBean) {
                        if (userBean.result.equals("0")) {
                            hideProgressDialog();
                            addPushAlias(loginName);
                            saveLoginState(loginName, sesId, userBean);

                            // A null or empty reward list goes straight to navigateAfterLogin.
                            // Otherwise the popup's dismiss listener calls it, so navigation
                            // happens exactly once either way.
                            if (loginResult.interal_list == null || loginResult.interal_list.size() == 0) {
                                navigateAfterLogin();
                            } else {
                                showIntegratedPopup(loginResult.interal_list);
                            }

                            if (mAlicomAuthHelper != null) {
                                mAlicomAuthHelper.quitLoginPage();
                                mAlicomAuthHelper.setAuthListener(null);
                            }
                        } else if (userBean.result.equals("999996")) {
                            hideProgressDialog();
                            UserSession.removeObject(LoginActivity.this, ApiConfig.PrefKeys.userBeanKey);
                            UserSession.removeObject(LoginActivity.this, ApiConfig.PrefKeys.sessionKey);

                            // Logs out of the chat client only if it reports an earlier login. The
                            // success toast is posted back to the UI thread.
                            if (ChatClient.getInstance().isLoggedInBefore()) {
                                ChatClient.getInstance().logout(true, new com.hyphenate.helpdesk.callback.Callback() {
                                    @Override
                                    public void onSuccess() {
                                        LoginActivity.this.runOnUiThread(() -> {
                                            showToast("环信退出登录成功");
                                        });
                                    }

                                    @Override
                                    public void onError(int code, String error) {
                                    }

                                    @Override
                                    public void onProgress(int progress, String status) {

                                    }
                                });
                            }
                            CommonDialog commonDialog = new CommonDialog(LoginActivity.this, "提示",
                                    "该用户在其他地方登录，请重新登录");
                            commonDialog.hideTitle();
                            commonDialog.setSubmitText("登录");
                            commonDialog.setSubmitClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    commonDialog.dismiss();
                                    // A new LoginActivity is started on top of this one, and this
                                    // instance is not finished here.
                                    startActivity(new Intent(LoginActivity.this, LoginActivity.class));
                                }
                            });
                            commonDialog.setCanceledOnTouchOutside(true);
                            commonDialog.setCancelClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    commonDialog.dismiss();
                                }
                            });
                            commonDialog.show();
                        } else {
                            hideProgressDialog();
                            showToast(userBean.msg);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        hideProgressDialog();
                        showToast(message);
                    }
                });
    }

    /**
     * Registers the login name as a push alias of type LoginConstants.loginNameKey. The callback
     * ignores the result, so a failed alias never blocks login.
     */
    public final void addPushAlias(final String loginName) {
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.addAlias(loginName, LoginConstants.loginNameKey, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
            }
        });
    }


    /**
     * Finishes this screen when another screen posts a CloseActivityEvent with code 10001; events
     * with other codes are ignored.
     */
    @Subscribe
    public void finishLoginActivity(CloseActivityEvent event) {
        if (event.getCode() == 10001) {
            LoginActivity.this.finish();
        }
    }

    /**
     * 全局键盘监听
     */
    public final void setupKeyboardScroll() {
        // 监听键盘弹起
        bindKeyboardScroll(rootView, lastView);
    }

    /**
     * Runs on every layout pass, because the listener is never removed. Example: with a 2000 px
     * root, a visible bottom at 1200, and a screen height of 2000, the difference of 800 exceeds
     * the 500 threshold, so the keyboard counts as open. If the bottom view starts at 1100 and is
     * 300 tall, the root scrolls by 1100 + 300 - 1200 = 200. Otherwise it scrolls back to 0.
     */
    public final void bindKeyboardScroll(final View scrollView, final View bottomOfLayout) {
        scrollView.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                Rect r = new Rect();
                                // 获取当前界面可视部分
                                scrollView.getWindowVisibleDisplayFrame(r);
                                // 获取根视图的高度
                                int screenHeight = scrollView.getRootView().getHeight();
                                // 键盘未弹出时此差值接近0，弹出时为键盘高度
                                int heightDifference = screenHeight - r.bottom;
                                if (heightDifference > ScreenUtils.getScreenHeight(LoginActivity.this) / 4) {
                                    int[] inputLocation = new int[2];
                                    // 获取底部视图在窗口中的坐标
                                    bottomOfLayout.getLocationInWindow(inputLocation);
                                    int scrollHeight = (inputLocation[1] + bottomOfLayout.getHeight()) -
                                            r.bottom;
                                    scrollView.scrollTo(0, scrollHeight);
                                } else {
                                    // 键盘收起
                                    scrollView.scrollTo(0, 0);
                                }
                            }
                        });
    }

    /**
     * Shows the earned points over rootView. The dismiss listener is attached right after
     * showPopup, and handlerUI closes the popup 1500 ms later, which makes the listener call
     * navigateAfterLogin.
     */
    public final void showIntegratedPopup(List<IntegratedDetail> jifenList) {
        integratedPopup = new IntegralPopup(LoginActivity.this, rootView);
        integratedPopup.showReward(jifenList);
        integratedPopup.setAutoDismiss(false);
        integratedPopup.showPopup();
        integratedPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                navigateAfterLogin();
            }
        });
        handlerUI.sendEmptyMessageDelayed(0, 1500);
    }

    /**
     * A login name with no stored flag, on an account that is not an enterprise user, is treated
     * as a first login. The flag is stored before the join dialog opens, so the dialog appears
     * only once per account on this device. Every other case clears the activity stack and opens
     * MainActivity.
     */
    public final void navigateAfterLogin() {
        String loginName = GhApplication.getLoginName(this);
        // 显示首次加入工会的对话框
        if (!UserSession.hasLoggedAccount(LoginActivity.this, loginName)&&!GhApplication.isEnterpriseUser(this)) {
            UserSession.putBoolean(LoginActivity.this, loginName, true);
            showJoinGuildDialog();
        } else {
            ActivityHelper.clearStack();
            ActivityHelper.startActivity(MainActivity.class);
        }
    }

    /**
     * Shows a fixed failure prefix followed by detail; the token callbacks pass an empty detail.
     */
    public final void showAuthFailure(String detail) {
        showToast("授权登录拉起失败" + detail);
    }

}
