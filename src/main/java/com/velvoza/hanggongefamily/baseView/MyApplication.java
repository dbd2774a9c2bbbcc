/*
 * Holds the signed-in member's session as public mutable fields on one shared application object:
 * token, chat password, identity and membership values. When the process starts, it also starts
 * the push, chat, WeChat and X5 web SDKs. Several getters fall back to values saved through
 * SpUtils or PrefsHelper when the in-memory field is empty, so they still answer before the fields
 * are set again. The chat SDK starts only in the main process, guarded by a synchronized flag, and
 * the local database opens only after that succeeds. getApplicationInstance2 and its aliases
 * return the instance set in onCreate, or build a bare one that attachTo later binds to a context.
 */
package com.velvoza.hanggongefamily.baseView;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.velvoza.hanggongefamily.huanxininfo.db.EaseUser;
import com.velvoza.hanggongefamily.huanxininfo.db.PrefsHelper;
import com.velvoza.hanggongefamily.huanxininfo.db.DbHelper;
import com.velvoza.hanggongefamily.utils.AppPaths;
import com.velvoza.hanggongefamily.utils.AppInitializer;
import com.velvoza.hanggongefamily.utils.SpUtils;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class MyApplication extends BaseApplication {
    public Context appContext;
    /**
     * Set in onCreate. If it is read earlier, getApplicationInstance2 creates an instance that has
     * no context until attachTo is called.
     */
    public static MyApplication instance2;

    public String token;
    public boolean loggedIn;
    public String hxPassword;

    public String phone;
    public String realName;
    public long userId;
    public String avatarUrl;

    public String nickName;

    public final String wxAppId = "YOUR_WECHAT_APP_ID";
    public IWXAPI wxApi;
    public int retryCount = 0;
    /**
     * 是否初始化了环信聊天
     */
    private boolean huanxinInited = false;
    public String unionState;
    public String unionId;

    private Map<String, EaseUser> contactList;

    private DbHelper dbHelper;

    /**
     * Starts empty, so getUserName reads PrefsHelper until setUserName runs.
     */
    private String userName = "";

    /**
     * Prefers the in-memory unionId. Otherwise it reads union_id from SpUtils on every call
     * without caching it, and turns a null result into an empty string.
     */
    public String getUnionId(Context context) {
        if (null == unionId) {
            String storedUnionId = SpUtils.getString(context, "xxxx", "union_id");
            if (null == storedUnionId) {
                return "";
            }
            return storedUnionId;
        } else {
            return unionId;
        }
    }

    public static MyApplication getApplicationInstance2() {
        // A MyApplication built here never goes through onCreate, so no SDK is started for it and
        // appContext stays null until attachTo runs.
        if (null == instance2) {
            instance2 = new MyApplication();
        }
        return instance2;
    }

    public String getHxPassword() {
        return hxPassword;
    }

    public void setHxPassword(String hxPassword) {
        this.hxPassword = hxPassword;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getUnionState() {
        // Both null and empty trigger a reload from SpUtils, and the result is cached. If the
        // stored value is also empty, the next call reads storage again.
        if (null == unionState || unionState.equals("")) {
            unionState = SpUtils.getString(appContext, "xxxx", "union_state");
        }
        return unionState;
    }

    public void setUnionState(String unionState) {
        this.unionState = unionState;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getUserId() {
        // Zero counts as unset, so the stored user_id is read and cached. A real id of 0 makes
        // every call read preferences again. The long is narrowed to int on return.
        if (userId == 0) {
            userId = SpUtils.getLong(getApplicationInstance2(), "xxxx", "user_id");
        }
        return (int) userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // instance2 and appContext must be set before the SDK calls below, because initEaseSdk
        // reads appContext and getProcessName reads instance2.
        instance2 = this;
        appContext = this;
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        AppInitializer.init(this);
        //初始化环信
        initEaseChat(appContext);
        // A failure here is only printed, and startup goes on to the WeChat and X5 setup.
        try {
            AppPaths.init(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
        initWeChat();
        initX5();
    }

    private void initX5() {
        // The callback only logs whether the X5 view core loaded; onCoreInitFinished does nothing.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg) {
                //x5內核初始化完成的回调，为true表示x5内核加载成功
                Log.d("app", " onViewInitFinished is " + arg);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    private void initWeChat() {
        // Created and registered once here, so getWxApi returns null on an instance whose onCreate
        // never ran.
        wxApi = WXAPIFactory.createWXAPI(this, wxAppId);
        // 将appid注册到微信
        wxApi.registerApp(wxAppId);

    }

    public IWXAPI getWxApi() {
        return wxApi;
    }

    /**
     * 环信的初始化设置
     */
    public void initEaseChat(Context context) {
        // The debug flag and dbHelper are set only when initEaseSdk returns true, so in a
        // secondary process dbHelper stays null.
        if (initEaseSdk(context, createEMOptions())) {
            EMClient.getInstance().setDebugMode(true);
            //初始化数据库
            initDbHelper(context);
        }
    }


    private void initDbHelper(Context context) {
        dbHelper = new DbHelper(context);
    }

    //设置当前应用级别的登录用户名
    public void setUserName(String userName) {
        this.userName = userName;
        // Writes through to PrefsHelper so getUserName can restore the name after the in-memory
        // field is empty again.
        PrefsHelper.getInstance(instance2).putString("username", userName);
    }

    //获取当前应用级别的登录用户名
    public String getUserName() {
        // Null or empty both trigger the PrefsHelper read, and the result is cached in userName.
        if (TextUtils.isEmpty(userName)) {
            userName = PrefsHelper.getInstance(instance2).getString("username");
        }
        return userName;
    }


    private EMOptions createEMOptions() {
        EMOptions options = new EMOptions();
        // 添加好友时需要验证
        options.setAcceptInvitationAlways(false);

        // 设置是否需要发送已读回执
        options.setRequireAck(true);

        // 设置是否需要送达回执
        options.setRequireDeliveryAck(false);

        //设置appkey
        options.setAppKey("YOUR_EASEMOB_APP_KEY");
        return options;
    }

    public String getAppName() {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = getApplicationContext().getPackageManager();
            //获取ApplicationInfo
            applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return (String) packageManager.getApplicationLabel(applicationInfo);
    }

    //初始化环信SDK，仅在主进程中执行
    public synchronized boolean initEaseSdk(Context context, EMOptions options) {
        boolean success = true;

        // Once huanxinInited is true, later calls skip straight to returning true. Together with
        // synchronized, this keeps EMClient.init to one run per instance.
        if (!huanxinInited) {
            // 根据进程名判断是不是主进程
            String processAppName = getProcessName(android.os.Process.myPid());
            // A null name, for example when no running entry has this pid, counts as a non-main
            // process. False is returned and huanxinInited stays false, so a later call checks
            // again.
            if (processAppName == null ||
                    !processAppName.equalsIgnoreCase(appContext.getPackageName())) {
                //则此app非主进程
                return false;
            }

            // A null options argument falls back to createEMOptions. initEaseChat always passes a
            // non-null one.
            if (options == null) {
                EMClient.getInstance().init(context, createEMOptions());
            } else {
                EMClient.getInstance().init(context, options);
            }
            huanxinInited = true;
        }
        return success;
    }

    //根据pid获取进程名
    private String getProcessName(int pid) {
        // Scans the running app processes for the given pid and returns the first matching name,
        // or null if none matches.
        ActivityManager activityManager = (ActivityManager) instance2.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessList = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
            try {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * logout
     *
     * @param unbindDeviceToken 是否解绑定设备token
     * @param callback          callback
     */
    public void logout(final boolean unbindDeviceToken, final EMCallBack callback) {
        // Forwards each SDK logout result to the caller's callback. With a null callback the
        // results are dropped.
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }

            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) {
                    callback.onProgress(progress, status);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }

            }
        });
    }

    /**
     * Both start as "0" and change only through their setters.
     */
    public String joinState = "0";
    public String state = "0";
    public String idCard;
    public String address;
    public String sociatyName;
    public boolean unionManager;
    public boolean manager;
    public String membershipInfo;

    /** The older screens run under the program's Application: the first one opened attaches this instance to it. */
    public static void attachTo(Context application) {
        // ContextWrapper accepts a base context only once, so the null check makes every call
        // after the first a no-op that keeps the first context.
        if (getApplicationInstance2().getBaseContext() == null) {
            // instance2 is non-null here because getApplicationInstance2 in the condition creates
            // it when needed.
            instance2.attachBaseContext(application);
            instance2.appContext = application;
        }
    }

    public static MyApplication getInstance() {
        return getApplicationInstance2();
    }

    /**
     * This static hides BaseApplication.getApplicationInstance, so calls made through
     * MyApplication return instance2 rather than the base class's instance field.
     */
    public static MyApplication getApplicationInstance() {
        return getApplicationInstance2();
    }

    /** Reads the signed-in member's identity card number, which the login stored, into idCard. */
    public void loadUserInfo() {
        // Replaces idCard with the stored value. setIdCard changes only memory and saves nothing,
        // so a later call here discards what it set.
        idCard = SpUtils.getString(appContext, "xxxx", "credentials_no");
    }

    /**
     * Returns idCard as last set by loadUserInfo or setIdCard; it never reads storage itself.
     */
    public String getCredentialsNo() {
        return idCard;
    }

    public String getJoinState() {
        return joinState;
    }

    public void setJoinState(String joinState) {
        this.joinState = joinState;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /** The member state that setState keeps (the join answer's "state"). */
    public String getUserState() {
        return state;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setSociatyName(String sociatyName) {
        this.sociatyName = sociatyName;
    }

    public void setUnionManager(boolean unionManager) {
        this.unionManager = unionManager;
    }

    public String getMembershipInfo() {
        return membershipInfo;
    }

    public void setManager(boolean manager) {
        this.manager = manager;
    }
}
