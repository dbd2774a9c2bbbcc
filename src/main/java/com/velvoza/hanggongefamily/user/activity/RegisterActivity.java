/*
 * Runs phone-number registration: a picture code is fetched on start, the user requests an SMS
 * code with phone number and picture code, then submits phone, SMS code, password and invite code.
 * A successful registration starts an automatic login with the returned login name and session id.
 * That login stores the session, binds a push alias and then either shows a reward popup or moves
 * straight on. Fields carry data between these asynchronous steps: imgUniCode links the picture to
 * the SMS request, registerResponse carries the reward list into the login callback, and
 * integratedPopup is shared with the handler that closes it. Where the user lands afterwards
 * depends on a per-login-name flag and the enterprise-user check, which lead to a join-guild
 * dialog or the main screen.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chat.ChatClient;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.ApiConfig.PrefKeys;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.home.activity.CommonWebActivity;
import com.velvoza.hanggongefamily.newpro.MainActivity;
import com.velvoza.hanggongefamily.widget.CommonDialog;

import app.model.AuthCodeResponse;
import app.model.UserIntegral;

import app.popup.IntegralPopup;

import androidx.annotation.NonNull;

import okhttp3.Request;

import app.family.model.ImageInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.net.HttpCallback;
import app.net.request.HttpRequest;

import app.data.IntegratedDetail;
import app.data.SessionStore;
import app.data.UserBean;
import app.data.CloseActivityEvent;

import app.util2.AppUtils;
import app.util2.Base64Util;
import app.util2.CodeCountDownTimer2;
import app.util2.ScreenUtils;
import app.util2.StringUtils;
import app.util2.UserSession;

import app.map.LoginConstants;
import app.wakeup.CacheCleaner;

import crypto.PasswordEncoder;
import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.edt_phone_number)
    EditText mEdtPhoneNumber;
    @BindView(R.id.edt_code)
    EditText mEdtCode;
    @BindView(R.id.edt_psw)
    EditText mEdtPassword;
    @BindView(R.id.edt_invite_code)
    EditText mEdtInviteCode;
    @BindView(R.id.btn_get_code)
    Button mBtnGetCode;
    @BindView(R.id.iv_psw_control)
    ImageView mIvPswControl;
    @BindView(R.id.checkbox)
    CheckBox mCheckBox;
    @BindView(R.id.btn_submit)
    Button mBtnSumbit;
    @BindView(R.id.prvice_text)
    TextView prviceText;
    @BindView(R.id.ll_root_view)
    LinearLayout mRootView;
    @BindView(R.id.ll_bottom)
    LinearLayout mLayoutBottom;
    /**
     * Toggle state for the password field; togglePasswordVisibility flips it first and then picks
     * the icon and transformation from the new value, so the first tap sets it to false.
     */
    public boolean passwordHidden = true;
    /**
     * Reset to 0 before each SMS request and overwritten with the server's skip_authcode only when
     * that request returns result 0; randomNum is likewise taken from random_num on that same
     * success.
     */
    public int skipAuthCode;
    public String randomNum = "";
    /**
     * 页面标识
     */
    public String tag = RegisterActivity.class.getSimpleName();

    public String checkCode;

    //注册返回信息
    public UserIntegral registerResponse;


    /*
     * 跳转类型
     * */
    public String jumpType;

    /**
     * Reward popup created by showIntegratedPopup; the handler closes it, and onDestroy clears it
     * so that a late message finds null and does nothing.
     */
    public IntegralPopup integratedPopup;
    /**
     * A new timer replaces this field on each successful SMS request, and onDestroy cancels only
     * the latest one.
     */
    public CodeCountDownTimer2 countDownTimer;
    /**
     * Main-thread handler used only for message 0, which showIntegratedPopup posts with a 1500 ms
     * delay to close the reward popup automatically.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The null and isShowing checks cover a popup that was already closed or was cleared
            // by onDestroy before the delay ran out.
            if (msg.what == 0) {
                if (integratedPopup != null && integratedPopup.isShowing()) {
                    integratedPopup.restoreAndDismiss();
                }
            }
        }
    };

    /**
     * 显示客服电话弹框
     */
    public final void showCallServiceDialog() {
        final CommonDialog dialog = new CommonDialog(this, "", "");
        dialog.hideTitle();
        // Submit closes the dialog and opens the system dial screen through ACTION_DIAL, which
        // needs no call permission and leaves placing the call to the user.
        dialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //系统拨号界面
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("");
                intent.setData(data);
                startActivity(intent);
            }
        });
        // Touching outside or pressing cancel only closes the dialog, leaving the registration
        // screen as it was.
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
     * 显示已经注册过的弹框
     */
    public final void showAlreadyRegisteredDialog() {
        final CommonDialog dialog = new CommonDialog(this, "", "该手机号已被注册，是否直接去登录？");
        dialog.hideTitle();
        // Confirming passes the typed number to LoginActivity under the "phone" extra and finishes
        // this screen, so back does not return to registration.
        dialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                intent.putExtra("phone", mEdtPhoneNumber.getText().toString());
                startActivity(intent);
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * 显示需要加入工会的弹框
     */
    public final void showJoinGuildDialog() {
        final CommonDialog dialog = new CommonDialog(this, "", "您需要加入工会才能使用本功能，请先加入自己的工会。");
        dialog.hideTitle();
        dialog.setSubmitText("");
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        // Submit opens CompleteMessageActivity with jumpType forwarded and posts a
        // CloseActivityEvent with code 10001 on the EventBus for subscribed screens, then finishes
        // this one.
        dialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(RegisterActivity.this, CompleteMessageActivity.class);
                intent.putExtra("jumpType", jumpType);
                startActivity(intent);
                EventBus.getDefault().post(new CloseActivityEvent(10001, "销毁LoginActivity"));
                finish();
            }
        });
        // Outside touches are ignored so the user must choose: cancel opens MainActivity and
        // finishes, while submit opens the completion screen.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(RegisterActivity.this, MainActivity.class));
                finish();
            }
        });
        dialog.show();
    }

    /**
     * 获取验证码倒计时
     */
    public final void startCountdown() {

        // 60 000 ms in total with a 1 000 ms tick gives 60 ticks; the timer also receives the
        // get-code button.
        countDownTimer = new CodeCountDownTimer2(60 * 1000,
                1000, mBtnGetCode);
        countDownTimer.start();

    }


    @Override
    public void init() {
        // Read before anything else because the back button and the join-guild dialog use it;
        // getStringExtra returns null when the caller set no such extra.
        jumpType = getIntent().getStringExtra("jumpType");
        initData();
        initView();
        addInputWatchers();
        initKeyboardScroll();
        // Fetches the first picture code right away, because an SMS request has to send its
        // imgUniCode.
        refreshImageCode();
        setupAgreementText();
    }

    /**
     * Watches global layout passes to detect the soft keyboard and scrolls contentRoot so that the
     * bottom edge of scrollView sits at the bottom of the visible frame.
     */
    public final void bindKeyboardScroll(final View contentRoot, final View scrollView) {
        // The keyboard counts as open only when the hidden part of the window is larger than a
        // quarter of the screen height; smaller gaps are treated as closed.
        final int usableRatio = 4;
        final int screenH = ScreenUtils.getScreenHeight(this);
        contentRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                contentRoot.getWindowVisibleDisplayFrame(rect);
                int rootHeight = contentRoot.getRootView().getHeight();
                // Height hidden below the visible frame; for example, a root of 1920 with a
                // visible bottom at 1100 gives 820.
                int keyboardH = rootHeight - rect.bottom;

                // With a screen height of 1920 the threshold is 480, so 820 counts as the keyboard
                // being open.
                if (keyboardH > screenH / usableRatio) {
                    int[] location = new int[2];
                    scrollView.getLocationInWindow(location);
                    // How far the bottom view reaches past the visible area: a top at 1500 plus a
                    // height of 200 minus 1100 gives 600, so the root scrolls up 600 px.
                    int scrollUp = location[1] + scrollView.getHeight() - rect.bottom;
                    if (scrollUp != 0) {
                        contentRoot.scrollTo(0, scrollUp);
                    }
                } else {
                    // Keyboard closed, so the layout returns to its unshifted position.
                    contentRoot.scrollTo(0, 0);
                }
            }
        });
    }


    /**
     * Sends the registration request and then shows the progress dialog; autoLogin's onStart hides
     * it on success, and the register callbacks hide it on failure.
     */
    public final void startRegister() {
        doRegister();
        showProgressDialog("");
    }

    public final void requestSmsCode() {
        showProgressDialog();
        // Cleared before sending, so a failed request leaves no skip flag from an earlier success.
        skipAuthCode = 0;

        final Map<String, String> params = new HashMap<>();
        // The phone number is sent as both mobile and login_name; the device fields that follow
        // match those sent by refreshImageCode and sendRegisterRequest.
        params.put("mobile", mEdtPhoneNumber.getText().toString());
        params.put("login_name", mEdtPhoneNumber.getText().toString());
        params.put("sms_type", "01");
        params.put("app_ver_no", AppUtils.getVersionName(this));
        params.put("model", Build.MODEL);
        params.put("term_sys", "2");
        params.put("term_sys_ver", Build.VERSION.RELEASE);
        params.put("term_id", AppUtils.getDeviceId(this));
        params.put("root", AppUtils.isRooted() ? "0" : "1");

        // The trimmed picture code is sent together with imgUniCode so the server can match it to
        // the image; imgUniCode stays null until refreshImageCode has succeeded.
        params.put("imgAuthCode", edtPicCode.getText().toString().trim());
        params.put("imgUniCode", imgUniCode);

        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder()
                .url(ApiConfig.BASE_URL)
                .path("SMS/SMS1").params(params);
        // Network or parse failures only hide the progress dialog and show the message; the
        // countdown does not start, so the user can ask again at once.
        builder.execute(new HttpCallback<AuthCodeResponse>() {
            @Override
            public void onError(String msg) {
                hideProgressDialog();
                showToast(msg);
            }

            @Override
            public void onSuccess(AuthCodeResponse response) {
                hideProgressDialog();
                // Result 0 starts the 60 second countdown and stores the skip flag and random
                // number, result 100010 offers to switch to login, and any other result shows the
                // server message.
                if (response.result.equals("0")) {
                    startCountdown();
                    skipAuthCode = response.skip_authcode;
                    randomNum = response.random_num;
                } else if (response.result.equals("100010")) {
                    hideProgressDialog();
                    showAlreadyRegisteredDialog();
                } else {
                    showToast(response.msg);
                }
            }
        });
    }

    /**
     * 图片验证码
     */
    @BindView(R.id.img_code)
    ImageView imgCode;
    /**
     * Typed picture code: it must be non-empty to request an SMS code and exactly 4 characters
     * long to register.
     */
    @BindView(R.id.edt_pic_code)
    EditText edtPicCode;
    /**
     * 生成的唯一码
     */
    public String imgUniCode;

    /**
     * Also runs when the picture is tapped and after a rejected registration, replacing both the
     * image and imgUniCode each time.
     */
    public final void refreshImageCode() {
        final Map<String, String> params = new HashMap<>();
        params.put("app_ver_no", AppUtils.getVersionName(this));
        params.put("model", Build.MODEL);
        params.put("term_sys", "2");
        params.put("term_sys_ver", Build.VERSION.RELEASE);
        params.put("term_id", AppUtils.getDeviceId(this));
        params.put("root", AppUtils.isRooted() ? "0" : "1");
        params.put("trcode", "U/U067");

        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder()
                .url(ApiConfig.BASE_URL)
                .path("U/U067").params(params);
        // On failure the previous image and imgUniCode stay in place.
        builder.execute(new HttpCallback<ImageInfo>() {
            @Override
            public void onError(String msg) {
                hideProgressDialog();
                showToast(msg);
            }

            @Override
            public void onSuccess(ImageInfo response) {
                if (response.result.equals("0")) {
                    // The image arrives Base64-encoded; it is decoded to bytes and then to a
                    // Bitmap so the ImageView can show it directly.
                    byte[] decode = Base64Util.decode(response.getImg());
                    Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                    imgCode.setImageBitmap(bitmap);
                    // Kept for requestSmsCode, which must send the identifier of the image the
                    // user is reading.
                    imgUniCode = response.getImgUniCode();
                } else {
                    hideProgressDialog();
                    showToast(response.msg);
                }
            }
        });
    }

    /**
     * Opens the registration agreement page in CommonWebActivity, using the same URL and title as
     * the user-agreement link built in setupAgreementText.
     */
    public final void openAgreement() {
        Intent intent = new Intent(this, CommonWebActivity.class);
        intent.putExtra("url", ApiConfig.SERVER + "unionApp/module/h5/nofunc_registerAgreement");
        intent.putExtra("title", getResources().getString(R.string.what_protocol));
        startActivity(intent);
    }

    /**
     * Makes two parts of the consent sentence white, clickable and not underlined, and each part
     * opens its own page in CommonWebActivity.
     */
    public final void setupAgreementText() {
        SpannableString spannableString = new SpannableString("已阅读并接受《隐私协议》&《用户协议》");

        // The sentence has 19 characters, so length minus 6 gives 13; this span covers 《用户协议》 from
        // 13 to 18 and opens the registration agreement.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), spannableString.length() - 6, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(RegisterActivity.this, CommonWebActivity.class);
                intent.putExtra("url", ApiConfig.SERVER + "unionApp/module/h5/nofunc_registerAgreement");
                intent.putExtra("title", getResources().getString(R.string.what_protocol));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, spannableString.length() - 6, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Indices 6 to 12 (end exclusive) cover 《隐私协议》 and leave the & at 12 plain; this span
        // opens the privacy policy page.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(RegisterActivity.this, CommonWebActivity.class);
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


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after the base onCreate; every @BindView field is null before this call.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so that a handler message still in the queue skips the popup.
        integratedPopup = null;
        // Stops the SMS countdown so it does not outlive the screen; the field is null if no code
        // was ever requested.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @OnClick({R.id.iv_top_back, R.id.img_code, R.id.tv_help, R.id.btn_get_code, R.id.iv_psw_control, R.id.btn_submit})
    public void onViewClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.iv_top_back:
                // For jumpType advertisement, back opens MainActivity before finishing; otherwise
                // it only finishes.
                if (jumpType != null && jumpType.equals("advertisement")) {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.tv_help:
                showCallServiceDialog();
                break;
            //获取验证码
            case R.id.btn_get_code:
                // Both checks must pass before any SMS request: StringUtils.isMobile must accept
                // the number, and the picture code must be non-empty.
                if (!StringUtils.isMobile(mEdtPhoneNumber.getText().toString())) {
                    showToast("请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(edtPicCode.getText().toString())) {
                    showToast("");
                    return;
                }
                requestSmsCode();
                break;
            // Tapping the picture fetches a new one.
            case R.id.img_code:
                refreshImageCode();
                break;
            //密码显隐
            case R.id.iv_psw_control:
                togglePasswordVisibility();
                break;

            case R.id.btn_submit:
                validateAndSubmit();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    public final void initData() {
    }

    public final void initView() {
        initViewDefaults();
    }

    public final void initViewDefaults() {
    }

    /**
     * Each watcher tests both fields, so submit is enabled only when the phone has exactly 11
     * characters and the password at least 6, whichever field is edited last. For example, with 11
     * digits and a 5-character password the button stays off until the sixth password character is
     * typed.
     */
    public final void addInputWatchers() {
        mEdtPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 11 && mEdtPassword.getText().length() >= 6) {
                    mBtnSumbit.setEnabled(true);
                } else {
                    mBtnSumbit.setEnabled(false);
                }
            }
        });
        mEdtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 6 && mEdtPhoneNumber.getText().length() == 11) {
                    mBtnSumbit.setEnabled(true);
                } else {
                    mBtnSumbit.setEnabled(false);
                }
            }
        });
    }

    public final void initKeyboardScroll() {
        bindKeyboardScroll(mRootView, mLayoutBottom);
    }

    public final void doRegister() {
        sendRegisterRequest();
    }

    public final void navigateAfterLogin() {
        String userId = GhApplication.getLoginName(this);
        // Per-login-name flag read through UserSession. If it is unset and
        // GhApplication.isEnterpriseUser is false, the flag is set and the join-guild dialog is
        // shown; enterprise users and already flagged accounts go straight to MainActivity.
        boolean concernedEnterprise = UserSession.getBoolean(this, userId);
        if (!concernedEnterprise) {
            boolean isOutsourcing = GhApplication.isEnterpriseUser(this);
            if (!isOutsourcing) {
                // Set before the dialog appears, so the prompt does not come back for this login
                // name even if the user cancels it.
                UserSession.putBoolean(this, userId, true);
                //需要加入工会
                showJoinGuildDialog();
            } else {
                startActivity(new Intent(RegisterActivity.this, MainActivity.class));
                finish();
            }
        } else {
            startActivity(new Intent(RegisterActivity.this, MainActivity.class));
            finish();
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: phone present, SMS code
     * present, password present, phone format, password format, agreement checkbox, then a
     * 4-character picture code. startRegister runs only when all of them pass.
     */
    public final void validateAndSubmit() {
        if (TextUtils.isEmpty(mEdtPhoneNumber.getText())) {
            showToast("请输入手机号");
        } else if (!(mEdtCode.getText().length() == 0)) {
            if (TextUtils.isEmpty(mEdtPassword.getText())) {
                showToast("");
            } else if (!StringUtils.isMobile(mEdtPhoneNumber.getText().toString())) {
                showToast("请输入正确的手机号");
            } else if (!StringUtils.isValidPassword(mEdtPassword.getText().toString())) {
                showToast("请输入6-18位数字和字母的组合");
            } else if (!mCheckBox.isChecked()) {
                showToast("" + getResources().getString(R.string.what_protocol));
            } //图形验证码
            else if (edtPicCode.getText().toString().isEmpty() || edtPicCode.getText().toString().length() != 4) {
                showToast("");
            } else {
                startRegister();
            }
        } else {
            showToast("");
        }
    }

    /**
     * Shows the registration reward list anchored to the bottom layout; auto-dismiss is turned
     * off, and the handler closes the popup after 1500 ms instead.
     */
    public final void showIntegratedPopup(List<IntegratedDetail> detailList) {
        integratedPopup = new IntegralPopup(this, mLayoutBottom);
        integratedPopup.showReward(detailList);
        integratedPopup.setAutoDismiss(false);
        integratedPopup.showPopup();
        // Navigation runs from the popup's dismiss listener, so the next screen opens only after
        // the popup has been dismissed.
        integratedPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                navigateAfterLogin();
            }
        });
        handler.sendEmptyMessageDelayed(0, 1500);
    }

    /**
     * Keeps the login name and session id in GhApplication and also writes them through
     * UserSession as a SessionStore, with the user profile stored under a second PrefKeys key.
     */
    public final void saveLoginInfo(String loginName, String sesId, UserBean userInfo) {
        GhApplication.setLoginName(loginName);
        GhApplication.setSesId(sesId);
        SessionStore sessionStore = new SessionStore();
        sessionStore.login_name = loginName;
        sessionStore.ses_id = sesId;
        UserSession.saveObject(this, PrefKeys.sessionStoreKey, sessionStore);
        UserSession.saveObject(this, PrefKeys.userBeanKey, userInfo);
    }

    /**
     * Logs in with the session returned by registration. params is the register request's own map,
     * cleared first so that no registration fields, such as the encrypted password, are sent
     * again.
     */
    public final void autoLogin(final String loginName, final String sesId, Map<String, String> params) {
        params.clear();
        params.put("login_name", loginName);
        params.put("ses_id", sesId);
        params.put("app_ver_no", AppUtils.getVersionName(this));
        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder()
                .url(ApiConfig.BASE_URL)
                .path("U/U005").params(params);
        builder.execute(new HttpCallback<UserBean>() {
            @Override
            public void onStart(Request request) {
                // The progress dialog shown by startRegister is hidden as soon as the login
                // request starts.
                super.onStart(request);
                hideProgressDialog();
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }

            @Override
            public void onSuccess(UserBean response) {
                if (response.result.equals("0")) {
                    //存储登录信息到本地
                    saveLoginInfo(loginName, sesId, response);
                    //绑定推送别名
                    bindPushAlias(loginName);

                    // registerResponse was set by sendRegisterRequest just before this call. A
                    // non-empty interal_list shows the reward popup, which navigates once
                    // dismissed, and a null or empty list navigates at once.
                    if (registerResponse.interal_list != null && registerResponse.interal_list.size() != 0) {
                        showIntegratedPopup(registerResponse.interal_list);
                    } else {
                        navigateAfterLogin();
                    }
                } else if (response.result.equals("999996")) {
                    hideProgressDialog();
                    UserSession.remove(RegisterActivity.this, PrefKeys.userBeanKey);
                    UserSession.remove(RegisterActivity.this, PrefKeys.sessionStoreKey);//退出环信
                    // The logout reports back through a callback, and its success toast is posted
                    // with runOnUiThread so the UI is touched on the main thread.
                    if (ChatClient.getInstance().isLoggedInBefore()) {
                        ChatClient.getInstance().logout(true, new com.hyphenate.helpdesk.callback.Callback() {
                            @Override
                            public void onSuccess() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showToast("环信退出登录成功");
                                    }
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

                    final CommonDialog dialog = new CommonDialog(RegisterActivity.this, "", "该用户在其他地方登录，请重新登录");
                    dialog.hideTitle();
                    dialog.setSubmitText("");
                    // Submit opens LoginActivity without finishing this screen; cancel or an
                    // outside touch only closes the dialog.
                    dialog.setSubmitClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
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
                } else if (response.result.equals("")) {
                    showErrorDialog(RegisterActivity.this, response.msg);
                } else {
                    showToast(response.msg);
                }
            }
        });
    }

    public final void sendRegisterRequest() {
        final Map<String, String> params = new HashMap<>();
        String login_name = mEdtPhoneNumber.getText().toString();
        String psw = mEdtPassword.getText().toString();
        params.put("login_name", login_name);
        params.put("mobile", login_name);
        // The password is encrypted with PasswordEncoder before it goes into the map; the plain
        // text is not put into params.
        params.put("pwd", PasswordEncoder.encrypt(psw));
        params.put("invite_code", "");

        params.put("app_ver_no", AppUtils.getVersionName(this));
        params.put("model", Build.MODEL);
        params.put("term_sys", "2");
        params.put("term_sys_ver", Build.VERSION.RELEASE);
        params.put("term_id", AppUtils.getDeviceId(this));
        params.put("root", AppUtils.isRooted() ? "0" : "1");

        // This second put replaces the empty invite_code added earlier, because a HashMap holds
        // one value per key; the typed value, even if empty, is what gets sent.
        params.put("invite_code", mEdtInviteCode.getText().toString());
        params.put("auth_code", mEdtCode.getText().toString());

        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder()
                .url(ApiConfig.BASE_URL)
                .path("U/U003").params(params);
        // A failed request leaves the current picture code unchanged, unlike a server rejection.
        builder.execute(new HttpCallback<UserIntegral>() {
            @Override
            public void onError(String msg) {
                hideProgressDialog();
                showToast(msg);
            }

            @Override
            public void onSuccess(UserIntegral response) {
                // On result 0 the response is kept for its reward list, the cache is cleared
                // through CacheCleaner, and the same params map is passed to autoLogin with the
                // server's login_name and ses_id.
                if (response.result.equals("0")) {
                    registerResponse = response;
                    CacheCleaner.clear();
                    autoLogin(response.login_name, response.ses_id, params);

                } else {
                    // Any other result fetches a new picture code before showing the server
                    // message, so a retry starts with a fresh image.
                    refreshImageCode();
                    hideProgressDialog();
                    showToast(response.msg);
                }
            }
        });
    }

    /**
     * Registers the login name as a Umeng push alias of type LoginConstants.loginNameKey; the
     * callback ignores the result, so a failed binding does not affect the login flow.
     */
    public final void bindPushAlias(String loginName) {
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.addAlias(loginName, LoginConstants.loginNameKey, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
            }
        });
    }

    public final void togglePasswordVisibility() {
        passwordHidden = !passwordHidden;
        if (passwordHidden) {
            mIvPswControl.setImageResource(R.mipmap.icon_open_eyes);
            mEdtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mIvPswControl.setImageResource(R.mipmap.icon_close_eyes);
            mEdtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Changing the transformation method moves the cursor, so the selection is put back at the
        // end of the text.
        mEdtPassword.setSelection(mEdtPassword.getText().length());
    }
}
