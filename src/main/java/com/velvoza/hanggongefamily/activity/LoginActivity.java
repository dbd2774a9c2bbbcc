/*
 * Runs the login screen. It checks the phone and password on the device, posts them to the login
 * endpoint together with a push registration id, and on success copies the returned account fields
 * into the application singleton and shared preferences before opening MainActivity. onCreate
 * binds the buttons and adds text watchers that recolor the login button. It also adds a layout
 * listener that scrolls the form above the soft keyboard. A login click runs startLogin, which
 * shows a progress dialog and sets isLoggingIn, then requestLogin, which sends the request.
 * Cancelling the dialog clears the flag, so a response that arrives later is ignored.
 */
package com.velvoza.hanggongefamily.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velvoza.hanggongefamily.utils.NetworkUtils;

import callback.ResultCallback;

import http.HttpRequest;

import api.ApiUrls;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.chat.EMClient;
import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.baseView.MyApplication;
import com.velvoza.hanggongefamily.huanxininfo.db.ChatDbManager;
import com.velvoza.hanggongefamily.service.RecordLoginTimeService;
import com.velvoza.hanggongefamily.utils.AlarmUtils;
import com.velvoza.hanggongefamily.utils.StatusBarUtils;
import com.velvoza.hanggongefamily.utils.StringUtils;
import com.velvoza.hanggongefamily.utils.ToastUtils;
import com.velvoza.hanggongefamily.utils.ScreenUtils;
import com.velvoza.hanggongefamily.utils.LogUtils;
import com.velvoza.hanggongefamily.utils.SpUtils;

import json.JsonObject;

import json.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * A login screen that offers login via userid/password.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * 显示logo的ScrollView
     */
    public ScrollView logoScrollView;
    public LinearLayout.LayoutParams loginLayoutParams;//登录界面布局参数
    public LinearLayout loginLayout;//登录界面布局
    public ImageView logoView;
    /**
     * Set true when a login attempt starts and false when its progress dialog is cancelled;
     * onResponse drops the response while it is false.
     */
    private boolean isLoggingIn;
    private TextView forgetPasswordView;//忘记密码
    /**
     * A new dialog is created for each attempt in startLogin and dismissed by both request
     * callbacks.
     */
    private ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        StatusBarUtils.setTransparent(this);

        Log.e("JPush", "onCreate: ");
        final EditText editUserId = findViewById(R.id.username);
        final EditText password = findViewById(R.id.password);
        loginLayout = findViewById(R.id.ll_login_abc);
        loginLayoutParams = (LinearLayout.LayoutParams) loginLayout.getLayoutParams();
        logoView = findViewById(R.id.iv_login_logo);
        logoScrollView = findViewById(R.id.ll_logo_root);
        final Button loginButton = findViewById(R.id.login);
        final Drawable defaultBackground = loginButton.getBackground();
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The network check comes first; when either field is empty the click does nothing
                // and shows no message.
                if (!NetworkUtils.isNetworkAvailable(LoginActivity.this)) {
                    ToastUtils.showToast(LoginActivity.this, R.string.network_isnot_available);

                } else if (!TextUtils.isEmpty(editUserId.getText()) && !TextUtils.isEmpty(password.getText())) {
                    // The trimmed password is what gets validated, and the trimmed values are what
                    // get sent.
                    if (isValidPassword(password.getText().toString().trim())) {
                        Intent intent=getIntent();
                        // A registration id passed in the Intent takes priority over the one saved
                        // in preferences.
                        if(intent.hasExtra("registeredID")){//如果有就接受
                            registrationId = intent.getStringExtra("registeredID");
                        }else {
                            registrationId = SpUtils.getString(LoginActivity.this,"xxxx","registeredID");
                        }
                        startLogin(editUserId.getText().toString().trim(), password.getText().toString().trim());
                    } else {
                        ToastUtils.showToast(LoginActivity.this, "密码为6~18数字和字母的组合");
                    }

                }
            }
        });

        findViewById(R.id.zhuce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
            }
        });
        forgetPasswordView = findViewById(R.id.wangjimima);
        assert forgetPasswordView != null;
        forgetPasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("login", true);
                intent.setClass(LoginActivity.this, ChangePasswordActivity.class);
                startActivity(intent);
            }
        });
        // Keeps the forgot-password link, the lowest element passed in, in view while the keyboard
        // is open.
        keepInputVisible(loginLayout, forgetPasswordView);

        editUserId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button turns green only when both fields are non-empty; otherwise it gets
                // back the background captured before any edit. The password watcher repeats the
                // same check, so an edit in either field refreshes the button.
                if (!TextUtils.isEmpty(editUserId.getText()) && !TextUtils.isEmpty(password.getText())) {
                    loginButton.setBackground(getResources().getDrawable(R.drawable.btn_green));
                } else {
                    loginButton.setBackground(defaultBackground);
                }
            }
        });

        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(editUserId.getText()) && !TextUtils.isEmpty(password.getText())) {
                    loginButton.setBackground(getResources().getDrawable(R.drawable.btn_green));
                } else {
                    loginButton.setBackground(defaultBackground);
                }

            }
        });

    }

    /**
     * Filled by the login click before requestLogin runs; requestLogin may also fill it from JPush
     * and save it.
     */
    private String registrationId;

    private void startLogin(final String phone, final String password) {
        isLoggingIn = true;
        // Touch-outside cancel is disabled, so only the back key can cancel. Cancelling does not
        // stop the HTTP request; it only clears isLoggingIn.
        progressDialog = new ProgressDialog(LoginActivity.this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                LogUtils.d("yi", "EMClient.getInstance().onCancel");
                isLoggingIn = false;
            }
        });
        progressDialog.setMessage(getString(R.string.Is_landing));
        progressDialog.show();
        requestLogin(phone, password);
    }

    private void requestLogin(final String phone, final String password) {
        Map<String, String> map = new HashMap<>();
        map.clear();
        map.put("phoneNumber", phone);
        map.put("passWord", password);
        // Falls back to asking JPush when no id is known. A non-empty id is saved under the same
        // preference key the click handler reads, so later logins reuse it. If both sources are
        // empty, the request goes out without registeredID.
        if (!StringUtils.isEmpty(registrationId)) {
            map.put("registeredID", registrationId);
        } else {
            String pushId = JPushInterface.getRegistrationID(LoginActivity.this);
            if (pushId != null && !pushId.equals("")) {
                registrationId = pushId;
                SpUtils.put(LoginActivity.this, "xxxx", "registeredID", pushId);
                map.put("registeredID", registrationId);
            }
        }
        if (EMClient.getInstance() != null) {
            if (!EMClient.getInstance().isConnected()) {
                // retryCount on the application is reset to zero only when the chat client exists
                // and is not connected.
                MyApplication.getApplicationInstance().retryCount = 0;
            }
        }
        Log.e("JPush", phone + "   registeredID=" + registrationId);

        new HttpRequest.RequestBuilder()
                .url(ApiUrls.LOGIN)
                .params(map)
                .execute(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        LoginActivity.this.progressDialog.dismiss();
                        ToastUtils.showToast(LoginActivity.this, "服务器未响应");
                    }

                    @Override
                    public void onResponse(final String response) {

                        // The dialog is dismissed before the isLoggingIn check, so it closes even
                        // when a cancelled attempt's response is ignored.
                        LoginActivity.this.progressDialog.dismiss();
                        if (!isLoggingIn) {
                            return;
                        }
                        JsonObject jsonObject = JsonParser.parseObject(response);
                        Log.e("JPush", "onResponse");
                        String result = jsonObject.getString("result");
                        // Only "1" and "0" are handled; any other result leaves the user on this
                        // screen with the dialog closed.
                        switch (result) {
                            case "1":
                                JsonObject json = jsonObject.getJsonObject("data");
                                Log.e("login", "onResponse");
                                String emName = json.getString("easemobNo");
                                String emPassword = json.getString("easemobPassword");
                                MyApplication.getApplicationInstance().setUserId(json.getLong("id"));
                                MyApplication.getApplicationInstance().setUnionState(json.getString("state"));
                                // The application singleton always gets the returned id, but
                                // preferences store it only when it is nonzero.
                                if (json.getLong("id") != 0) {
                                    SpUtils.put(LoginActivity.this, "xxxx", "user_id", json.getLong("id"));
                                }
                                SpUtils.put(LoginActivity.this, "xxxx", "union_state", json.getString("state"));
                                SpUtils.put(LoginActivity.this, "xxxx", "phone", phone);
                                SpUtils.put(LoginActivity.this, "xxxx", "password", password);
                                // The login-time service is scheduled only when the server returns
                                // a logId, which is saved first.
                                if(json.getInteger("logId")!=null){
                                    SpUtils.put(LoginActivity.this, "xxxx", "log_id", json.getInteger("logId"));
                                    startLoginTimeService();}
                                SpUtils.put(LoginActivity.this, "xxxx", "em_name", emName);
                                SpUtils.put(LoginActivity.this, "xxxx", "em_password", emPassword);
                                String cardName = json.getString("realName");
                                // A non-empty realName is set through setPhone on the application
                                // and cached as "cardname".
                                if (!StringUtils.isEmpty(cardName)) {
                                    MyApplication.getApplicationInstance().setPhone(cardName);
                                    SpUtils.put(LoginActivity.this, "xxxx", "cardname", cardName);
                                }
                                if (!StringUtils.isEmpty(json.getString("idCard"))) {
                                    SpUtils.put(LoginActivity.this, "xxxx", "credentials_no", json.getString("idCard"));
                                }
                                MyApplication.getApplicationInstance().nickName = (json.getString("sociaty"));
                                String sucaity = json.getString("state");
                                // The avatar URL is set only for these four state values; other
                                // states leave it unchanged.
                                if ("2".equals(sucaity) || "5".equals(sucaity) || "6".equals(sucaity) || "7".equals(sucaity)) {
                                    MyApplication.getApplicationInstance().setAvatarUrl(json.getString("sociaty"));
                                }
                                // The chat database is cleared before the new account's chat user
                                // name is set and the main screen opens.
                                ChatDbManager.getInstance().clear();
                                MyApplication.getApplicationInstance().setUserName(emName);
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                // Finishing removes the login screen from the back stack once
                                // MainActivity starts.
                                finish();
                                break;
                            case "0":
                                LoginActivity.this.progressDialog.dismiss();
                                Log.e("getData", "onResponse: " + jsonObject.getString("message"));// 0 直接toast message
                                ToastUtils.showToast(LoginActivity.this, jsonObject.getString("message"));
                                break;
                        }
                    }
                });


    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void keepInputVisible(final View viewRoot, final TextView view) {
        //设置监听，当界面高度变化时，上滑view
        viewRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                viewRoot.getWindowVisibleDisplayFrame(rect);
                // ph is the root view height minus the bottom of the visible frame, that is, the
                // height hidden by the keyboard. For example, a root of 1920 with rect.bottom 1100
                // gives 820, which is more than 1920/4 = 480 on a 1920-high screen, so the
                // keyboard counts as shown.
                int ph = viewRoot.getRootView().getHeight() - rect.bottom;
                Log.e("MainHomeFragment", "onGlobalLayout: " + ph);
                if (ph > ScreenUtils.getScreenHeight(LoginActivity.this) / 4) {//有弹出键盘
                    int[] location = new int[2];
                    view.getLocationInWindow(location);
                    // This is how far the bottom of the link sits below the visible edge. For
                    // example, a link top of 1200 with height 60 and rect.bottom 1100 scrolls the
                    // root by 160, which puts the link's bottom at the edge of the keyboard.
                    int relativeScreenY = location[1] + view.getHeight() - rect.bottom;
                    viewRoot.scrollTo(0, relativeScreenY);
                } else {//有隐藏键盘
                    viewRoot.scrollTo(0, 0);
                }

            }

        });
    }

    private void startLoginTimeService() {
        // 1000*60*5 = 300000 ms, or five minutes, is the interval handed to AlarmUtils together
        // with RecordLoginTimeService.
        AlarmUtils.startAlarm(this,1000*60*5, RecordLoginTimeService.class,"");
    }

    private boolean isValidPassword(String password) {
        // The two lookaheads reject strings made only of digits or only of letters, and the body
        // allows 6 to 18 ASCII letters or digits. "abc123" passes; "123456", "abcdefg" and
        // "abc_123" fail.
        String reg = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,18}$";
        return password.matches(reg);
    }
}
