/*
 * Sets up third-party SDKs: Umeng crash capture, analytics, push and social sharing, the Tencent
 * SDK permission flag, ThirdPartySdk, and Taobao ACCS. initAccs is the entry point: it initializes
 * ACCS, pre-initializes Umeng, then calls initUmeng depending on isMainProcess. initUmeng
 * registers for push, and a successful registration calls setPushAlias. That method binds the
 * stored user's login name as the push alias. Every step is static, and nothing here keeps state.
 */
package app.util2;

import android.content.Context;
import android.os.Bundle;

import com.taobao.accs.ACCSClient;
import com.taobao.accs.AccsClientConfig;
import com.taobao.agoo.TaobaoRegister;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;
import com.umeng.umcrash.UMCrash;
import com.velvoza.hanggongefamily.user.MyPushIntentService;

import app.map.LoginConstants;
import sdk.ThirdPartySdk;

public class SdkInitializer {
    public static final String EMPTY = "";

    /**
     * Does nothing when no user is stored. The alias is set under the LoginConstants.loginNameKey
     * type, and the result callback ignores failures.
     */
    public static void setPushAlias(Context context) {
        // 判断用户是否已经登录 如果登录了  设置一个别名
        if (UserSession.getUser(context) != null) {
            PushAgent.getInstance(context).setAlias(UserSession.getUser(context).getLogin_name(),
                    LoginConstants.loginNameKey, new UTrack.ICallBack() {
                        public void onMessage(boolean isSuccess, String message) {
                        }
                    });
        }
    }

    /**
     * Runs in this order: crash options, UMConfigure.init, the Tencent flag, ThirdPartySdk, push
     * registration and handlers, share platform setup, then the page collection mode.
     */
    public static void initUmeng(final Context context) {
        Bundle options = new Bundle();
        options.putBoolean("enableJavaLog", true); //控制Java Crash的捕获
        options.putBoolean("enableNativeLog", true); //控制Native Crash的捕获
        options.putBoolean("enableANRLog", true); //控制ANR的捕获
        options.putBoolean("enablePaLog", true); //控制页面采集功能开关
        options.putBoolean("enableLaunchLog", true); //控制自动埋点采集功能开关
        options.putBoolean("enableMemLog", true); //控制内存监控的总开关
        options.putBoolean("enableNetLog", true); //控制网络请求数据采集的总开关
        options.putBoolean("enablePageLog", true); //控制页面事件采集功能开关
        options.putBoolean("enablePowerLog", true); //控制电耗监控的总开关
        options.putLong("pa_timeout_time", 2*1000);//页面采集的超时时间（毫秒）
        UMCrash.initConfig(options);
        UMConfigure.init(context, EMPTY, EMPTY,
                UMConfigure.DEVICE_TYPE_PHONE, EMPTY);
        Tencent.setIsPermissionGranted(true);
        UMConfigure.setLogEnabled(false);
        ThirdPartySdk.init(EMPTY, EMPTY);
        //获取消息推送代理实例
        PushAgent mPushAgent = PushAgent.getInstance(context);
        //注册推送服务
        mPushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // The alias is only set after registration succeeds. A failed registration sets no
                // alias and is not retried here.
                setPushAlias(context);
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
            }
        });

        // Clicks on notifications with a custom action are consumed without doing anything.
        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage uMessage) {
            }
        });
        // Push messages are routed to MyPushIntentService.
        mPushAgent.setPushIntentServiceClass(MyPushIntentService.class);

        PlatformConfig.setWeixin(EMPTY, EMPTY);
        // WeChat and QQ share the same FileProvider authority string for file sharing.
        PlatformConfig.setWXFileProvider("com.velvoza.hanggongefamily.fileprovider");
        PlatformConfig.setQQZone(EMPTY, EMPTY);
        PlatformConfig.setQQFileProvider("com.velvoza.hanggongefamily.fileprovider");

        // AUTO mode lets the SDK collect activity page views without manual calls.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public static void initAccs(final Context context) {
        // ACCS failures are printed and swallowed, so the Umeng setup below still runs.
        try {
            com.taobao.accs.AccsClientConfig.Builder builder = new com.taobao.accs.AccsClientConfig.Builder();
            builder.setAppKey(EMPTY);
            builder.setAppSecret(EMPTY);
            builder.setTag("default");
            ACCSClient.init(context, builder.build());
            // Uses the same "default" tag as the client config built above, which ties
            // registration to that config.
            TaobaoRegister.setAccsConfigTag(context, "default");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // logd关闭
        UMConfigure.setLogEnabled(false);
        // preInit is called before initUmeng runs the full init.
        UMConfigure.preInit(context, EMPTY, EMPTY);
        //umeng sdk初始化
        if (!SdkInitializer.isMainProcess(context)) {
            // initUmeng runs only when isMainProcess returns false.
            initUmeng(context);
        }
    }

    public static boolean isMainProcess(Context context) {
        // Delegates the process check to UMUtils.isMainProgress.
        return UMUtils.isMainProgress(context);
    }
}
