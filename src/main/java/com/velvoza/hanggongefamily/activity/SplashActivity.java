/*
 * Shows the splash layout for two seconds, then either opens the guide on first launch or tries a
 * silent login with the phone, password and push registration ID kept in shared preferences.
 * onCreate loads the stored values and schedules one delayed message; on the login path the
 * handler loads chat groups and conversations on a worker thread before calling autoLogin. doLogin
 * posts the credentials to the login endpoint and, on result "1", copies the returned user fields
 * into the application object and preferences before opening the main screen. A network error or
 * result "0" opens the login screen, and each of the three screen openers finishes this activity.
 */
package com.velvoza.hanggongefamily.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import callback.ResultCallback;

import http.HttpRequest;

import com.hyphenate.chat.EMClient;
import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.baseView.MyApplication;
import com.velvoza.hanggongefamily.service.RecordLoginTimeService;
import com.velvoza.hanggongefamily.utils.AlarmUtils;
import com.velvoza.hanggongefamily.utils.LogUtils;
import com.velvoza.hanggongefamily.utils.SpUtils;
import com.velvoza.hanggongefamily.utils.StringUtils;

import api.ApiUrls;

import json.JsonObject;
import json.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends AppCompatActivity {

    public static String sPendingUrl;

    private static final int MSG_LOGIN_CHECK = 1000;
    private static final int MSG_START_GUIDE = MSG_LOGIN_CHECK + 1;
    private static final int SPLASH_DELAY_MS = 2000;

    Context context;
    private String phone;
    private String password;
    private String registeredId;
    private final int splashDelayMs = SPLASH_DELAY_MS;

    /**
     * Created in onCreate on the main thread, so a message delivered after the delay runs there;
     * only the login path moves its work to a new thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOGIN_CHECK:
                    // The registration ID is read again instead of reusing the onCreate value, so
                    // an ID saved during the two-second delay is the one autoLogin checks and
                    // doLogin sends.
                    registeredId = SpUtils.getString(context, "xxxx", "registeredID");
                    // An empty ID is only logged here; autoLogin still routes the user to the
                    // login screen because it requires the ID.
                    if (StringUtils.isEmpty(registeredId)) {
                        LogUtils.log("yi", " 极光推送标示初始化失败");
                    }
                    LogUtils.log("yi", " 极光推送标示初始化=" + registeredId);
                    // The chat loads run off the main thread, and autoLogin and doLogin are then
                    // called from this worker thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (EMClient.getInstance().isLoggedInBefore()) {
                                //獲取所有的会话
                                EMClient.getInstance().groupManager().loadAllGroups();
                                EMClient.getInstance().chatManager().loadAllConversations();
                                // retryCount is 1 when the chat client reports an earlier login
                                // and 0 otherwise; both branches then run the same autoLogin.
                                MyApplication.getApplicationInstance2().retryCount = 1;
                                autoLogin();
                            } else {
                                MyApplication.getApplicationInstance2().retryCount = 0;
                                autoLogin();
                            }

                        }
                    }).start();
                    break;
                case MSG_START_GUIDE:
                    openGuide();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_splash);
        phone = SpUtils.getString(context, "xxxx", "phone");
        password = SpUtils.getString(context, "xxxx", "password");
        registeredId = SpUtils.getString(context, "xxxx", "registeredID");
        if (StringUtils.isEmpty(registeredId)) {
            LogUtils.log("yi", " 极光推送标示初始化失败");
        }
        LogUtils.log("yi", " 极光推送标示初始化=" + registeredId);
        scheduleStartup();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending delayed message, so a splash closed within the two seconds does not
        // later open the guide or login screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * All three stored values must be non-empty to try the silent login; for example, a saved
     * phone and password with no registration ID still goes to the login screen.
     */
    private void autoLogin() {
        if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(password) || StringUtils.isEmpty(registeredId)) {
            openLogin();
        } else {
            doLogin(phone, password);
        }

    }

    private void doLogin(String phone, String pwd) {
        Map<String, String> params = new HashMap<>();
        params.clear();
        params.put("phoneNumber", phone);
        params.put("passWord", pwd);
        params.put("registeredID", registeredId);
        Log.e("getTag", "doLogin: " + registeredId);
        new HttpRequest.RequestBuilder().url(ApiUrls.LOGIN).params(params).execute(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed request shows a toast and falls back to manual login with the current
                // registration ID.
                Toast.makeText(SplashActivity.this, "服务器未响应", Toast.LENGTH_SHORT).show();
                openLogin();
            }

            @Override
            public void onResponse(String response) {
                JsonObject itemObject = JsonParser.parseObject(response);
                // Only results "1" and "0" match a case; any other value opens no screen.
                switch (itemObject.getString("result")) {
                    case "1":
                        JsonObject dataObject = itemObject.getJsonObject("data");
                        //保存id信息
                        long userId = dataObject.getLongValue("id");
                        MyApplication.getApplicationInstance2().setUserId(userId);
                        // A user ID of 0 is still set on the application object but not written to
                        // preferences, so an earlier stored ID is left as it was.
                        if (userId != 0) {
                            SpUtils.putLong(SplashActivity.this, "xxxx", "user_id", userId);
                        }
                        //保存名字信息
                        String realName = dataObject.getString("realName");
                        if (!StringUtils.isEmpty(realName)) {
                            MyApplication.getApplicationInstance2().setRealName(realName);
                            SpUtils.putString(SplashActivity.this, "xxxx", "cardname", realName);
                        }
                        MyApplication.getApplicationInstance2().setRealName(realName);
                        MyApplication.getApplicationInstance2().setIdCard(dataObject.getString("idCard"));
                        //记录时间的log_id
                        if (dataObject.getInteger("logId") != null) {
                            SpUtils.putInt(SplashActivity.this, "xxxx", "log_id", dataObject.getInteger("logId").intValue());
                            AlarmUtils.startPollingService(SplashActivity.this, 300000, RecordLoginTimeService.class, "");//启动每5分钟执行任务
                        }
                        // State "6" alone marks the user as a union manager.
                        if ("6".equals(dataObject.getString("state"))) {
                            MyApplication.getApplicationInstance2().setUnionManager(true);
                        } else {
                            MyApplication.getApplicationInstance2().setUnionManager(false);
                        }
                        // States 2, 5, 6 and 7 keep their own code as the join state and also set
                        // nickName from "sociaty"; state 1 maps to "1", and any other state, for
                        // example "3" or a missing one, maps to "0".
                        if ("2".equals(dataObject.getString("state")) || "5".equals(dataObject.getString("state")) || "6".equals(dataObject.getString("state")) || "7".equals(dataObject.getString("state"))) {
                            MyApplication.getApplicationInstance2().nickName = dataObject.getString("sociaty"); //所属工会
                            MyApplication.getApplicationInstance2().setJoinState(dataObject.getString("state"));
                        } else if ("1".equals(dataObject.getString("state"))) {
                            MyApplication.getApplicationInstance2().setJoinState("1");
                        } else {
                            MyApplication.getApplicationInstance2().setJoinState("0");
                        }
                        openMain();
                        break;
                    case "0":
                        Toast.makeText(SplashActivity.this, itemObject.getString("message"), Toast.LENGTH_SHORT).show();
                        openLogin();
                        break;
                }
            }
        });

    }

    /**
     * Each opener finishes the splash, so pressing back on the next screen does not return here.
     */
    protected void openGuide() {
        startActivity(new Intent(this, GuideActivity.class));
        finish();
    }

    protected void openLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("registeredID", registeredId);
        startActivity(intent);
        finish();
    }

    protected void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * A first launch goes straight to the guide with no login attempt; both paths wait the same
     * two seconds.
     */
    private void scheduleStartup() {
        if (isFirstLaunch()) {
            handler.sendEmptyMessageDelayed(MSG_START_GUIDE, splashDelayMs);
        } else {
            handler.sendEmptyMessageDelayed(MSG_LOGIN_CHECK, splashDelayMs);
        }
    }

    /**
     * Defaults to true, so a missing "isfirst" flag counts as a first launch; this activity only
     * reads the flag and never writes it.
     */
    public boolean isFirstLaunch() {
        SharedPreferences sp = getSharedPreferences("xxxx", MODE_PRIVATE);
        return sp.getBoolean("isfirst", true);
    }

}
