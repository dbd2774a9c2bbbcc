/*
 * Serves as the process-wide application object: onCreate records the instance, starts crash
 * reporting and utility libraries, makes sp text scale like dp and calls initAfterPrivacy, which
 * starts the map, push, web-engine, cache and WeChat setup only when the stored privacy choice is
 * "agree". Static helpers read the saved session and cached user to answer login, certification
 * and enterprise-account questions, caching the login name and session id in static fields. As a
 * lifecycle listener it counts started activities, so that after the whole app has gone to the
 * background the first activity started again can refresh MainActivity's visible fragment.
 */
package com.velvoza.hanggongefamily.base;

import app.util.ToastUtils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.amap.api.maps.MapsInitializer;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.message.PushAgent;
import com.velvoza.hanggongefamily.newpro.MainActivity;
import com.velvoza.hanggongefamily.user.activity.LoginActivity;
import com.velvoza.hanggongefamily.widget.CommonDialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;

import androidx.multidex.MultiDex;

import app.data.UserBean;
import app.data.SessionStore;

import app.util2.SdkInitializer;
import app.util2.UserSession;
import app.util2.AppUtils;
import app.util2.CrashHandler;
import app.util2.StringUtils;

import app.wakeup.CacheCleaner;

public class GhApplication extends Application
        implements Application.ActivityLifecycleCallbacks {
    public static int launchCount;
    /**
     * Passed both to createWXAPI and to registerApp.
     */
    public final String wxAppId = "YOUR_WECHAT_APP_ID";
    /**
     * Set only by initWeChatSdk, which runs after privacy consent, so it stays null until then.
     */
    public static IWXAPI wxApi;
    public static PushAgent pushAgent;
    /**
     * Preference key whose stored value must equal "agree" before initAfterPrivacy starts the
     * consent-gated SDKs.
     */
    public String privacyKey = "private_law";

	/**
	 * Normally returns the object that onCreate stored.
	 */
	public static GhApplication getInstance() {
        if (instance == null) {
            instance = new GhApplication();
        }
        return instance;
    }

    /**
     * Static caches filled from the saved session by the getters below or set directly by the
     * setters; they last only as long as the process.
     */
    public static String loginName;
    public static String sesId;
    public static String userType = "0";
    public static GhApplication instance;
    /**
     * Count of currently started activities, raised in onActivityStarted and lowered in
     * onActivityStopped.
     */
    public int activityStartCount = 0;
    /**
     * Set when the last started activity stops, and cleared by the next activity start.
     */
    public boolean pendingMainRefresh = false;

    /**
     * Returns the cached name, loading it from the saved session on first use; with no session it
     * returns "" without caching, so a later login is still picked up. Once cached, the value
     * stays until setLoginName replaces it.
     */
    public static String getLoginName(Context context) {
        if (StringUtils.isEmpty(loginName)) {
            if (UserSession.getSession(context) == null) {
                return "";
            }
            loginName = UserSession.getSession(context).login_name;
        }
        return loginName;
    }

    /**
     * Same lazy caching as getLoginName, applied to the session id.
     */
    public static String getSesId(Context context) {
        if (StringUtils.isEmpty(sesId)) {
            if (UserSession.getSession(context) == null) {
                return "";
            }
            sesId = UserSession.getSession(context).ses_id;
        }
        return sesId;
    }

    /**
     * True only for customer_type "2"; a missing user or type gives false. isEnterpriseAccount
     * applies the same rule.
     */
    public static boolean isEnterpriseUser(Context context) {
        UserBean userBean = UserSession.getUserBean(context);
        if (userBean != null && userBean.customer_type != null)
            return userBean.customer_type.equals("2");
        else
            return false;
    }

    /**
     * Requires a valid login plus non-empty name and cert_no on the cached user.
     */
    public static boolean isCertified(Context context) {
        UserBean userBean = UserSession.getUserBean(context);
        return isLoggedIn(context) && (!StringUtils.isEmpty(userBean.name)) && (!StringUtils.isEmpty(userBean.cert_no));
    }

    public static boolean isEnterpriseAccount(Context context) {
        UserBean userBean = UserSession.getUserBean(context);
        if (userBean != null && userBean.customer_type != null) {
            return userBean.customer_type.equals("2");
        }
        return false;
    }

    public static void showLoginDialog(Context context, String message) {
        CommonDialog commonDialog = new CommonDialog(context, "提示", message);
        commonDialog.hideTitle();
        commonDialog.setSubmitText("登录");
        commonDialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonDialog.dismiss();
                // ActivityUtils starts LoginActivity without the dialog's context; that context is
                // used only to build the dialog.
                com.blankj.utilcode.util.ActivityUtils.startActivity(LoginActivity.class);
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

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first so getInstance and other code see this object during the rest of startup.
        instance = this;
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        com.blankj.utilcode.util.Utils.init((Application) getApplicationContext());
        // The same sp-equals-dp adjustment as in BaseActivity, applied to the application's own
        // resources.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        metrics.scaledDensity = metrics.density;

        ToastUtils.init(this);
        CrashHandler.getInstance().init(this);
        initAfterPrivacy();
        AppUtils.init(this);
        registerActivityLifecycleCallbacks(this);
    }

    public void initAfterPrivacy() {

        // initAccs runs on every launch; everything after the check waits for the stored consent.
        SdkInitializer.initAccs(this);
        // A missing value or anything other than "agree" skips all the calls inside.
        if (UserSession.getString(this, privacyKey) != null && UserSession.getString(this, privacyKey).equals("agree")) {
            // 高德SDK
            MapsInitializer.updatePrivacyShow(this, true, true);
            MapsInitializer.updatePrivacyAgree(this, true);
            initPushSdk();
            // x5sdk初始化
            initX5Sdk();
            // Application objects are created in every process of the app, so the cache is cleared
            // only in the main one.
            if (isMainProcess())
                CacheCleaner.clearCache(this);
            // 注册微信api
            initWeChatSdk();
        }
    }

    // 环信IM 服务
    public final void initChatSdk() {
        ChatClient.Options options = new ChatClient.Options();
        options.setAppkey("YOUR_HYPHENATE_APP_KEY");
        options.setTenantId("YOUR_HYPHENATE_TENANT_ID");
        options.setConsoleLog(false);
        boolean isInit = ChatClient.getInstance().init(this, options);
        // When init fails, the UI provider is left uninitialised.
        if (!isInit)
            return; // 初始化失败时不再初始化界面
        UIProvider.getInstance().init(this);
    }

    public final void initPushSdk() {
        // Push setup runs on a new background thread and only in the main process, so other
        // processes do not start it again.
        if (SdkInitializer.isMainProcess(this)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    SdkInitializer.initUmeng(getApplicationContext());
                }
            }).start();
        }


    }

    public final void initWeChatSdk() {
        wxApi = WXAPIFactory.createWXAPI(this, wxAppId);
        wxApi.registerApp(wxAppId);

    }

    public final void initX5Sdk() {
        // Both callbacks are empty; the engine is started, its core may download on mobile data,
        // and two loader settings are switched on.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        QbSdk.initX5Environment(getApplicationContext(), cb);
        QbSdk.setDownloadWithoutWifi(true);

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
    }


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed right after the base context is attached, before onCreate needs
        // classes from secondary dex files.
        MultiDex.install(this);
    }

    /**
     * Matches this pid against the running processes and requires the process name to equal the
     * package name; secondary processes have a suffixed name and fail the match.
     */
    public boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getApplicationInfo().packageName;
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    //对进入到后台的页面的修正
    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Example: with the app in the background and pendingMainRefresh true, the first start
        // moves the count from 0 to 1, clears the flag and refreshes the visible fragment if this
        // activity is MainActivity; any error during the refresh is ignored.
        activityStartCount++;
        if (activityStartCount == 1 && pendingMainRefresh) {
            pendingMainRefresh = false;
            try {
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).refreshVisibleFragment();
                }
            } catch (Exception ignored) {}
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {}

    @Override
    public void onActivityPaused(@NonNull Activity activity) {}

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Reaching zero means no activity is started; the flag is set only when isAppOnTop finds a
        // task of this package, and stays set until the next start.
        activityStartCount--;
        if (activityStartCount <= 0 && !pendingMainRefresh && isAppOnTop(activity)) {
            pendingMainRefresh = true;
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    /**
     * Scans up to 100 running tasks and returns true when any task's top or base activity belongs
     * to this package.
     */
    public boolean isAppOnTop(Context context) { //获取单例的ActivityManager
        ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo info : taskList) {
            if (info.topActivity.getPackageName().equals("com.velvoza.hanggongefamily") || info.baseActivity.getPackageName().equals("com.velvoza.hanggongefamily")) {
                return true;

            }
        }
        return false;

    }

    public static String getUserType() {
        return userType;
    }

    public static void setUserType(String userType) {
        GhApplication.userType = userType;
    }

    /**
     * The setters overwrite the static caches, after which the getters return the new value
     * without reading the session.
     */
    public static void setLoginName(String loginName) {
        GhApplication.loginName = loginName;
    }

    public static void setSesId(String sesId) {
        GhApplication.sesId = sesId;
    }

    /**
     * Logged in means a saved session whose login_name and ses_id are both non-empty; the session
     * is read on every call, not the static caches.
     */
    public static boolean isLoggedIn(Context context) {
        SessionStore session = UserSession.getSession(context);
        if (session == null) {
            return false;
        } else {
            return !StringUtils.isEmpty(session.login_name) && !StringUtils.isEmpty(session.ses_id);
        }
    }

    /**
     * Linear scan of installed packages for an exact name match; a null list gives false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean hasInstalled = false;
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo packageInfo = packages.get(i);
                if (packageInfo.packageName.equals(packageName)) {
                    hasInstalled = true;
                    break;
                }
            }
        }
        return hasInstalled;
    }


}
