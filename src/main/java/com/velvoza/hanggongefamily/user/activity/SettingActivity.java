/*
 * Runs a settings screen: it checks for app updates, clears cached data, logs out or cancels the
 * account, shares the app link, opens system and web pages, and shows points popups when told
 * points were added. The update path goes from checkUpdate to showUpdateDialog, then through a
 * Wi-Fi check to installApk, which either asks for the unknown-sources permission or hands the
 * version to UpdateManager.checkAndUpdate. Two return routes resume that path: onActivityResult
 * after the permission screen, and onResume after the Wi-Fi settings screen. These steps share the
 * updateDialog, pendingUpdate and waitingInstallPermission fields. Cache clearing runs through a
 * Handler that times the progress messages.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.home.activity.CommonWebActivity;
import com.velvoza.hanggongefamily.mysetting.activity.AboutUsActivity;
import com.velvoza.hanggongefamily.mysetting.activity.AdviceFeedbackActivity;
import com.velvoza.hanggongefamily.mysetting.activity.UpdatePswActivity;
import com.velvoza.hanggongefamily.newpro.MainActivity;
import com.velvoza.hanggongefamily.user.presenter.AddIntegratedPresenter;
import com.velvoza.hanggongefamily.utils.downloadUtil.APKDownloadService;
import com.velvoza.hanggongefamily.widget.CommonDialog;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.model.ResponseBase;
import app.model.VersionInfo;

import app.popup.IntegralPopup;
import app.popup.LevelChangePopup;

import app.util.Logger;

import app.data.IntegratedAddBean;
import app.data.IntegratedDetail;
import app.data.UserBean;

import app.net.HttpCallback;
import app.net.request.HttpRequest;

import app.update.UpdateManager;

import app.util2.AppUtils;
import app.util2.CacheManager;
import app.util2.CacheManager2;
import app.util2.ShareHelper;
import app.util2.UserSession;

import helper.ActivityHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also acts as the AddIntegratedPresenter callback, so addIntegratedSuccess and addIntegratedFail
 * decide which points popup appears and save the updated user data.
 */
public class SettingActivity extends BaseActivity implements AddIntegratedPresenter.AddIntegratedCallback {
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tv_version)
    TextView mVersion;
    @BindView(R.id.tv_memory_size)
    TextView mMemorySize;

    /**
     * Overwritten in every onStart with the launching intent's action, which may be null; it is
     * static, so the value is shared by all instances of this screen.
     */
    public static String intentAction = "";
    /**
     * Passed to startActivityForResult when opening the unknown-sources settings; onActivityResult
     * matches this value to know the user returned from that screen.
     */
    public static final int REQUEST_CODE_INSTALL = 107;
    /**
     * Set only in showUpdateDialog to the UpdateManager singleton; installApk and onResume read
     * it, so they depend on the update dialog having been shown first.
     */
    public UpdateManager updateDialog;
    /**
     * Set to true when the user confirms the Wi-Fi dialog and is sent to Wi-Fi settings; onResume
     * clears it once Wi-Fi is connected and the update resumes. If Wi-Fi is still off on return,
     * it stays true and the next resume tries again.
     */
    public boolean waitingInstallPermission;
    public VersionInfo pendingUpdate; // 保存待安装的更新信息

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void init() {
        initView();
    }

    public final void initView() {
        initToolbar();
        refreshInfoViews();
    }

    /**
     * 手动检查更新：弹出更新或提示已是最新版本
     */
    public final void checkUpdate() {
        // The progress dialog opened here is hidden first in both callbacks, before any toast or
        // dialog is shown.
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("app_ver_no", AppUtils.getAppVersionName(this));
        params.put("model", android.os.Build.MODEL);
        params.put("term_sys", "2");
        params.put("term_sys_ver", android.os.Build.VERSION.RELEASE);
        params.put("term_id", AppUtils.getDeviceId(this));
        // Sends "0" when AppUtils.isRooted is true and "1" otherwise, as the server request
        // expects.
        params.put("root", AppUtils.isRooted() ? "0" : "1");

        new HttpRequest.RequestBuilder()
                .setBaseUrl(ApiConfig.BASE_URL)
                .setPath("U/U001")
                .setParams(params)
                .execute(new HttpCallback<VersionInfo>() {
                    @Override
                    public void onError(String e) {
                        hideProgressDialog();
                        showToast(e);
                    }

                    @Override
                    public void onSuccess(VersionInfo response) {
                        hideProgressDialog();
                        // Only result "0" is treated as a valid version answer; any other result
                        // shows the server's msg.
                        if (response.result.equals("0")) {
                            // An update is offered only when the server code is strictly greater
                            // than the installed code. For example, installed 30 and server 31
                            // opens the dialog, while server 30 falls to the up-to-date branch.
                            if (response.ver_code > AppUtils.getAppVersionCode(SettingActivity.this)) {
                                pendingUpdate = response;
                                // STATE_IDLE is the only state that opens the update dialog. Any other
                                // download state shows a toast instead, so a second download is
                                // not started from here.
                                if (APKDownloadService.getInstance().getState() == APKDownloadService.STATE_IDLE) {
                                    showUpdateDialog(response);
                                } else {
                                    showToast("正在下载中...");
                                }
                            } else {
                                showToast("当前版本已是最新");
                                // Resets the stored IGNORED_VERSION_CODE to 0 whenever the
                                // installed build is already current.
                                UserSession.setInt(SettingActivity.this, ApiConfig.PrefKeys.IGNORED_VERSION_CODE, 0);
                            }
                        } else {
                            showToast(response.msg);
                        }
                    }
                });
    }


    /**
     * 检查安装未知来源应用的权限，已允许则开始更新，否则提示用户去设置中开启
     */
    public final void installApk(VersionInfo info) {
        // Below API 26 (O) no per-app install permission exists, so the else branch goes straight
        // to checkAndUpdate.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            if (!getPackageManager().canRequestPackageInstalls()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("安装应用需要打开未知来源权限，请去设置中开启应用权限，以允许安装来自此来源的应用");
                builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This repeats the version check so the call to openUnknownSourceSettings,
                        // which is marked as needing API 26, stays inside a guarded block.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            openUnknownSourceSettings();
                        }
                    }
                });
                builder.show();
            } else {
                // Permission is already granted, so the UpdateManager continues with the download
                // and install for this version.
                updateDialog.checkAndUpdate(this, info);
            }
        } else {
            updateDialog.checkAndUpdate(this, info);
        }
    }


    public final void showCancelAccountDialog() {
        // The buttons are relabeled: the submit button, showing "取消", only dismisses, while the
        // cancel button, showing "注销", starts the cancel-account request.
        CommonDialog dialog = new CommonDialog(SettingActivity.this, "提示",
                "注销账号将删除本账号在乐业通上的所有信息，包括用户积分。确认注销吗？");
        dialog.hideTitle();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setSubmitText("取消");
        dialog.setCancelText("注销");

        dialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // cancelAccount runs before dismiss; its own progress dialog and result handling continue
        // after this dialog closes.
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelAccount();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public final void goToLogin() {
        // 直接强制退出，跳转登录界面
        UserSession.clearUserSession(SettingActivity.this);
        // Every open activity is finished before LoginActivity starts, so going back from login
        // cannot return to a logged-in screen.
        ActivityHelper.finishAllActivities();
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the unknown-sources screen with the permission granted reruns the whole
        // update check instead of installing pendingUpdate directly.
        if (requestCode == REQUEST_CODE_INSTALL && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && getPackageManager().canRequestPackageInstalls()) {
            checkUpdate();
            Logger.debug("TAG", "onActivityResult------");
        }
        // Every result, not only the install request, is forwarded to the share SDK so it can
        // deliver share results to the listener set in share.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this); //统计时长
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); //统计时长
        // All four conditions must hold: the user went to Wi-Fi settings from the update flow, an
        // update manager and pending version exist, and Wi-Fi is now connected. The flag is
        // cleared before checkAndUpdate so the resume runs once.
        if (waitingInstallPermission && updateDialog != null && pendingUpdate != null
                && AppUtils.isWifiConnected(this)) {
            waitingInstallPermission = false;
            updateDialog.checkAndUpdate(this, pendingUpdate);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The action of the intent that started this activity is stored every time the screen
        // becomes visible.
        intentAction = this.getIntent().getAction();

    }

    @OnClick({R.id.ll_check_update,
            R.id.tv_allow_visit,
            R.id.ll_clear_memory,
            R.id.tv_exit_login,
            R.id.tv_about_we,
            R.id.tv_cancle_account,
            R.id.tv_change_password,
            R.id.ll_wechat_share,
            R.id.ll_wcricle_share,
            R.id.ll_qq_share,
            R.id.ll_qzone_share,
            R.id.tv_give_evaluate,
            R.id.tv_response,
            R.id.tv_private,
            R.id.tv_private_list})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_check_update:
                checkUpdate();
                break;
            case R.id.tv_allow_visit:
                openAppSettings();
                break;
            case R.id.ll_clear_memory:
                clearMemory();
                // Clearing has two parts: clearMemory starts the CacheManager2 clear and the timed
                // progress messages, then the session default, the "used" entry and the named
                // CacheManager entries are removed at once, before the first handler message
                // arrives.
                UserSession.setDefaultSession(SettingActivity.this, null);
                UserSession.remove(this, "used");
                clearCachedData();
                break;
            case R.id.tv_exit_login:
                confirmExitLogin();
                break;
            case R.id.tv_about_we:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.tv_change_password:
                startActivity(new Intent(this, UpdatePswActivity.class));
                break;
            case R.id.tv_cancle_account:
                showCancelAccountDialog();
                break;
            case R.id.ll_wechat_share:
                // The platform codes are passed to ShareHelper as they stand: QQ is 0, WeChat 1,
                // the circle share 2 and QZone 3.
                share(1);
                break;
            case R.id.ll_wcricle_share:
                share(2);
                break;
            case R.id.ll_qq_share:
                share(0);
                break;
            case R.id.ll_qzone_share:
                share(3);
                break;
            case R.id.tv_give_evaluate:
                // Opens the store page for this app's own package so the user can rate it.
                openMarket(this, getPackageName());
                break;
            case R.id.tv_response:
                startActivity(new Intent(this, AdviceFeedbackActivity.class));
                break;
            case R.id.tv_private:
                Intent intent = new Intent(this, CommonWebActivity.class);
                intent.putExtra("title", "乐业通隐私协议");
                intent.putExtra("url", ApiConfig.SERVER + "unionApp/module/h5/privacyPolicy.html");
                startActivity(intent);
                break;
            case R.id.tv_private_list:
                // The intent variable declared in the tv_private case is reused because all cases
                // of a switch share one scope; this page gets no title extra.
                intent = new Intent(this, CommonWebActivity.class);
                intent.putExtra("url", ApiConfig.SERVER + "unionApp/module/newH5/#/agreement" +
                        "/shareList");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    public final void confirmExitLogin() {
        CommonDialog dialog = new CommonDialog(SettingActivity.this, "", "是否确认退出登录");
        dialog.hideTitle();
        // Only a submit listener is set; the user can close the dialog without logging out.
        dialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed before logout because exitChatAndLogout finishes every
                // activity, including this one.
                exitChatAndLogout();
            }
        });
        dialog.show();
    }

    /**
     * 显示更新提示对话框，点击确定后继续处理下载安装
     */
    public final void showUpdateDialog(final VersionInfo info) {
        // The singleton is stored in updateDialog so installApk and onResume can keep using the
        // same manager and its dialogs.
        updateDialog = UpdateManager.getInstance();
        updateDialog.showUpdateDialog(this, info);
        updateDialog.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The update dialog is closed before the Wi-Fi check, so at most one of the update
                // and Wi-Fi dialogs is on screen.
                updateDialog.updateDialog.dismiss();
                // When AppUtils.isWifiConnected is false, the wifi dialog is shown. Confirming it sets
                // the flag that onResume checks after returning from settings.
                if (!AppUtils.isWifiConnected(SettingActivity.this)) {
                    //条件不满足时先弹窗提示，确认后跳转设置并在返回时继续更新
                    updateDialog.showWifiDialog(SettingActivity.this, info);
                    // Confirming sets waitingInstallPermission before opening Wi-Fi settings, so
                    // onResume can continue with the stored pendingUpdate once the user returns
                    // with Wi-Fi on.
                    updateDialog.wifiDialog.setSubmitClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateDialog.wifiDialog.dismiss();
                            waitingInstallPermission = true;
                            updateDialog.openWifiSettings(SettingActivity.this);
                        }
                    });
                } else {
                    installApk(info);
                }
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public final void openUnknownSourceSettings() {
        // The package URI limits the settings screen to this app's own unknown-sources switch, and
        // the result comes back to onActivityResult under REQUEST_CODE_INSTALL.
        Uri packageUri = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                packageUri);
        startActivityForResult(intent, REQUEST_CODE_INSTALL);
    }

    /*跳转到应用详情*/
    public final void openAppSettings() {
        // Opens the system app-details page for this package, where the user can change
        // permissions.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    public final void openMarket(Context context, String packageName) {
        Uri marketUri = Uri.parse("market://details?id=" + packageName);
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        try {
            context.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /*清除缓存*/
    @SuppressLint("HandlerLeak")
    public Handler cacheHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 arrives 1.5 s after clearMemory: it queues message 1 for one second later,
            // swaps the progress text to the success message and refreshes the size. Any other
            // message hides the dialog and refreshes again. Timeline: tap at 0 s, success text at
            // 1.5 s, dialog gone at 2.5 s.
            if (msg.what == 0) {
                cacheHandler.sendEmptyMessageDelayed(1, 1000);
                showProgressDialog("缓存清除成功");
                mMemorySize.setText(CacheManager2.getInstance().getCacheSize(SettingActivity.this));
            } else {
                hideProgressDialog();
                mMemorySize.setText(CacheManager2.getInstance().getCacheSize(SettingActivity.this));
            }
        }
    };

    public final void clearCachedData() {
        // Eight named cache entries are removed here, and the same eight keys are then written as
        // long 0 in UserSession.
        CacheManager.removeCache(this, "home_bean");
        CacheManager.removeCache(this, "active_bean");
        CacheManager.removeCache(this, "NEWS_8");
        CacheManager.removeCache(this, "NEWS_10");
        CacheManager.removeCache(this, "NEWS_11");
        CacheManager.removeCache(this, "NEWS_9");
        CacheManager.removeCache(this, "WORK_1");
        CacheManager.removeCache(this, "WORK_2");
        // Both refresh interval strings are set to "0" along with the key resets below.
        UserSession.putString(this, "refresh_time_interval", "0");
        UserSession.putString(this, "refresh_time_interval_active", "0");
        UserSession.putLong(this, "home_bean", 0);
        UserSession.putLong(this, "active_bean", 0);
        UserSession.putLong(this, "NEWS_8", 0);
        UserSession.putLong(this, "NEWS_9", 0);
        UserSession.putLong(this, "NEWS_10", 0);
        UserSession.putLong(this, "NEWS_11", 0);
        UserSession.putLong(this, "WORK_1", 0);
        UserSession.putLong(this, "WORK_2", 0);
    }

    public final void clearMemory() {
        // The clear call runs before the delay, so the size read when message 0 arrives reflects
        // the cleared cache.
        CacheManager2.getInstance().clearCache(this);
        showProgressDialog("正在清除缓存...");
        cacheHandler.sendEmptyMessageDelayed(0, 1500);
    }

    public final void initToolbar() {
        mToolBar.setTitle("设置");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(SettingActivity.this);
    }

    public final void cancelAccount() {
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        // The stored login name and session id identify the account to cancel on the server.
        params.put("login_name", GhApplication.getLoginName(this));
        params.put("ses_id", GhApplication.getSesId(this));

        new HttpRequest.RequestBuilder()
                .setBaseUrl(ApiConfig.BASE_URL)
                .setPath("U/U071")
                .setParams(params)
                .execute(new HttpCallback<ResponseBase>() {

                    @Override
                    public void onSuccess(ResponseBase bean) {
                        hideProgressDialog();
                        if (bean.result.equals("0")) {
                            // Success goes through goToLogin, which wipes the whole session and
                            // every activity.
                            goToLogin();
                        } else if (bean.result.equals("999996")) {
                            // For result "999996" only the session id and login name are removed;
                            // other session data stays and no activities are finished, unlike
                            // goToLogin.
                            UserSession.remove(SettingActivity.this, ApiConfig.PrefKeys.SES_ID);
                            UserSession.remove(SettingActivity.this, ApiConfig.PrefKeys.LOGIN_NAME);
                            CommonDialog dialog = new CommonDialog(SettingActivity.this,
                                    "提示", "该用户在其他地方登录，请重新登录");
                            dialog.hideTitle();
                            dialog.setSubmitText("登录");
                            dialog.setSubmitClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    // LoginActivity opens on top of this screen, which stays in
                                    // the back stack.
                                    startActivity(new Intent(SettingActivity.this, LoginActivity.class));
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
                        } else if (bean.result.equals("999990")) {
                            // Result "999990" shows the server message in an error dialog instead
                            // of a toast.
                            showErrorDialog(SettingActivity.this, bean.msg);
                        } else {
                            showToast(bean.msg);
                        }
                    }

                    @Override
                    public void onError(String e) {
                        hideProgressDialog();
                        showToast(e);
                    }
                });
    }

    public final void exitChatAndLogout() {
        // Only the login name and session id are removed here, not the whole session as goToLogin
        // does.
        UserSession.remove(this, ApiConfig.PrefKeys.LOGIN_NAME);
        UserSession.remove(this, ApiConfig.PrefKeys.SES_ID);
        if (ChatClient.getInstance().isLoggedInBefore()) {
            // Chat logout runs only if the chat client was logged in before; passing true is the
            // library's flag for also unbinding the device from pushes.
            ChatClient.getInstance().logout(true, new Callback() {
                @Override
                public void onSuccess() {
                    // The chat callback may arrive off the main thread, so the toast is posted to
                    // the UI thread; errors and progress are ignored.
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
        // MainActivity is started without waiting for the chat logout callback, which may come
        // after this activity has finished.
        ActivityHelper.finishAllActivities();
        ActivityHelper.startActivity(MainActivity.class);

    }

    /*分享*/
    public final void share(int platform) {
        // Shares a fixed web link with the share logo, title, content and description strings to
        // the chosen platform; the listener only shows a toast for success, error or cancel.
        ShareHelper.shareWebToPlatform(this, "https://a.app.qq.com/o/simple.jsp?pkgname" +
                "=com.velvoza.hanggongefamily", R.mipmap.icon_share_logo, getResources().getString(R.string.share_title), getResources().getString(R.string.share_content),
                getResources().getString(R.string.app_description), platform, new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        showToast("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        showToast("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        showToast("分享取消");
                    }
                });
    }

    public final void showIntegratedPopup(List<IntegratedDetail> interalList) {
        IntegralPopup popupWindow = new IntegralPopup(this, mToolBar);
        // The popup is anchored to the toolbar and shows the list of points entries from the
        // server.
        popupWindow.showReward(interalList);
        popupWindow.showPopup();
    }

    public final void showLevelChangePopup(String levelName) {
        LevelChangePopup popupLevelWindow = new LevelChangePopup(this, mToolBar);
        popupLevelWindow.showLevel(levelName);
        popupLevelWindow.show();
    }

    @Override
    public void addIntegratedSuccess(IntegratedAddBean bean) {
        hideProgressDialog();
        List<IntegratedDetail> interalList = bean.interal_list;
        // With a null or empty points list, only the server's message is shown and the stored user
        // is not changed.
        if (interalList == null || interalList.size() == 0) {
            showToast(bean.msg);
        } else {
            UserBean userBean = UserSession.getUserBean(this);
            int oldLevelId = userBean.level_id;
            // A stored level_id of 0 skips the level comparison; the user is saved first and then
            // the points popup is shown.
            if (oldLevelId != 0) {
                int levelId = bean.level_id;
                // The level popup replaces the points popup only on a strict rise. For example,
                // old level 2 and new level 3 show the level popup; old 3 and new 3 show the
                // points popup.
                if (levelId > oldLevelId) {
                    //显示升级
                    showLevelChangePopup(bean.level_name);
                } else {
                    showIntegratedPopup(bean.interal_list);
                }
                notifyUserBean(userBean, bean);
            } else {
                // In both branches the stored user is updated with the new level and totals, so
                // the next comparison uses the new level.
                notifyUserBean(userBean, bean);
                showIntegratedPopup(bean.interal_list);
            }
        }
    }

    public final void notifyUserBean(UserBean userBean, IntegratedAddBean bean) {
        // Copies the five level and points fields onto the given user object and saves it, so the
        // passed instance is also changed for the caller.
        userBean.level_id = bean.level_id;
        userBean.level_name = bean.level_name;
        userBean.total_integral = bean.total_integral;
        userBean.totle_exper = bean.totle_exper;
        userBean.remain_integral = bean.remain_integral;
        UserSession.saveUserBean(this, userBean);
    }

    @Override
    public void addIntegratedFail(String msg) {
        hideProgressDialog();
        showToast(msg);
    }

    public final void refreshInfoViews() {
        // Shows the installed version name and the current cache size as CacheManager2 reports it;
        // the cache handler refreshes the same size text after clearing.
        mVersion.setText(AppUtils.getAppVersionName(this));
        mMemorySize.setText(CacheManager2.getInstance().getCacheSize(this));
    }
}
