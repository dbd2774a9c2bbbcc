/*
 * Hosts five bottom-tab fragments in one container and runs start-up checks around them. initData
 * registers for EventBus, builds the tabs on the centre home tab, either resubmits the session or
 * reports device info, shows the privacy dialog until it is first dismissed, clears the local
 * database on a new day and follows any deep link. switchTab hides the last fragment and shows the
 * chosen one, tracked by lastTab and currentTab. handleUpdate may gray the window and leads
 * through wifi and unknown-source checks to UpdateManager; onResume resumes an update deferred for
 * wifi. addIntegratedSuccess updates the stored user and shows a delayed popup.
 */
package com.velvoza.hanggongefamily.newpro;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.newpro.businessservice.fagment.BusinessServiceFragment;
import com.velvoza.hanggongefamily.newpro.home.fragment.HomeFragment;
import com.velvoza.hanggongefamily.newpro.inclusive.fragment.InclusiveActivitiesFragment;
import com.velvoza.hanggongefamily.newpro.mine.fragment.MineFragment;
import com.velvoza.hanggongefamily.newpro.module.base.XActivity;
import com.velvoza.hanggongefamily.newpro.news.fragment.NewsFragment;
import com.velvoza.hanggongefamily.newpro.utils.JumpUtils;
import com.velvoza.hanggongefamily.newpro.widget.SpecialTab;
import com.velvoza.hanggongefamily.newpro.widget.SpecialTabRound;
import com.velvoza.hanggongefamily.step.service.DayStepService;
import com.velvoza.hanggongefamily.user.activity.LoginActivity;
import com.velvoza.hanggongefamily.utils.DBManager;
import com.velvoza.hanggongefamily.widget.CommonDialog;
import com.velvoza.hanggongefamily.widget.PressinDialog;

import app.model.VersionInfo;

import app.popup.IntegralPopup;
import app.popup.LevelChangePopup;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import app.family.model.EventMessage;
import app.family.model.PromotionListBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

import me.majiajie.pagerbottomtabstrip.NavigationController;

import app.data.IntegratedAddBean;
import app.data.UserBean;
import app.data.IntegratedDetail;
import app.data.SessionStore;

import app.util2.PermissionHelper;
import app.util2.UserSession;
import app.util2.AppUtils;
import app.util2.DateUtils;

import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

import com.blankj.utilcode.util.ServiceUtils;
import com.blankj.utilcode.util.TimeUtils;

import app.update.UpdateManager;
import app.util.Logger;
import user.UserService;

public class MainActivity extends XActivity<UserService> {

    /**
     * Bottom navigation bar, bound by MainActivity_ViewBinding; it is also the anchor view for the
     * points and level popups.
     */
    @BindView(R.id.mainBottomNormal)
    PageNavigationView mainBottomNormal;
    /**
     * Tab fragments indexed in tab order: 0 business service, 1 news, 2 home, 3 inclusive
     * activities, 4 mine; built in initTabs.
     */
    public Fragment[] fragments;
    public NavigationController navController;
    public int currentTab = 0; // 当前页面
    /**
     * -1 means no fragment has been shown yet, so the first switchTab hides nothing; after every
     * call it equals currentTab.
     */
    public int lastTab = -1;   //上一个页面
    public BusinessServiceFragment businessFragment;

    public NewsFragment newsFragment;
    public HomeFragment homeFragment;
    public InclusiveActivitiesFragment inclusiveFragment;
    public MineFragment mineFragment;


    // 判断是否为灰度
    public View grayedView = null;
    /**
     * Newest version seen by handleUpdate that is above the installed code; onResume needs it to
     * resume a wifi-deferred update.
     */
    public VersionInfo updateInfo;
    public UpdateManager updateDialog;
    /**
     * Request code for the unknown-source settings screen, matched in onActivityResult.
     */
    public static final int REQUEST_INSTALL_PERMISSION = 107;
    /**
     * Set when the user leaves for wifi settings from the wifi prompt; onResume clears it and
     * starts the update once wifi is connected.
     */
    public boolean waitingForInstallPermission = false;

    @Override
    public UserService getPresenter() {
        return new UserService();
    }

    @Override
    public int getLayoutId() {
        return R.layout.acitivty_new_mainactivity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; jumpFragment is the subscriber.
        EventBus.getDefault().register(this);
        // Builds the fragments and navigation and shows the home tab before the other start-up
        // steps run.
        initTabs();
        autoLogin();
        // 未展示过时展示隐私协议框
        if (!UserSession.getFlag(this, "private_dialog")) {
            PressinDialog pressinDialog = new PressinDialog(this);
            pressinDialog.show();
            // The shown flag is written only on dismissal, so the dialog comes back on each launch
            // until the user dismisses it once.
            pressinDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    UserSession.putBoolean(MainActivity.this, "private_dialog", true);
                }
            });
        }
        checkLocalDataUpdate();
        //处理深度链接
        handleDeepLink();
    }

    /**
     * 创建中间的圆形选项卡
     */
    public final BaseTabItem createRoundTab(int normalResId, int selectedResId, String normalTexId) {
        // Same text colours as createTab; only the widget class, SpecialTabRound, differs.
        SpecialTabRound tab = new SpecialTabRound(this);
        tab.initialize(normalResId, selectedResId, normalTexId);
        tab.setTextDefaultColor(getResources().getColor(R.color.color_666666));
        tab.setTextCheckedColor(getResources().getColor(R.color.color_EA3721));
        return tab;
    }

    /**
     * 切换到指定位置的fragment
     *
     * @param tab
     */
    public final void switchTab(int tab) {
        // Example: the first switchTab(2), with lastTab -1, hides nothing, adds home to
        // fl_fragments and shows it; a later switchTab(4) hides home, adds mine once and shows it;
        // calling switchTab(4) again builds no transaction.
        currentTab = tab;
        if (lastTab != tab) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (lastTab != -1) {
                ft.hide(fragments[lastTab]);//隐藏上一个fragment
            }
            // Fragments are added on first use only and afterwards just hidden and shown, so each
            // keeps its state across tab changes.
            if (!fragments[currentTab].isAdded()) {
                ft.add(R.id.fl_fragments, fragments[currentTab]);
            }
            // commit is asynchronous; the change is applied when the fragment manager runs its
            // pending transactions.
            ft.show(fragments[currentTab]).commit();
        }
        lastTab = currentTab;
    }

    /**
     * 刷新当前可见的首页或普惠活动页的数据
     */
    public void refreshVisibleFragment() {
        try {
            // Only one page is refreshed: home if it is visible, otherwise the activities page if
            // that is visible; on other tabs nothing happens.
            if (homeFragment != null && homeFragment.isVisible()) {
                // The home and activities fragments are only created on API 23 and up in initTabs,
                // hence the same version check here.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    homeFragment.loadHomeData();
                }
            } else if (inclusiveFragment != null && inclusiveFragment.isVisible()) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    inclusiveFragment.refreshData();
                }
            }
        } catch (Exception e) {

        }
    }

    /* 新版本展示 */
    public final void showUpdateDialog(final VersionInfo versionInfo) {
        // UpdateManager is a shared instance; keeping it in updateDialog lets onResume and
        // checkInstallPermission reach the same dialog.
        updateDialog = UpdateManager.getInstance();
        updateDialog.showUpdateDialog(this, versionInfo);
        updateDialog.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Off wifi the download is not started here: the wifi prompt's submit sets
                // waitingForInstallPermission and opens wifi settings, and onResume carries on
                // once wifi is connected.
                if (!AppUtils.isWifiConnected(MainActivity.this)) {
                    updateDialog.showWifiDialog(MainActivity.this, versionInfo);
                    updateDialog.wifiDialog.setSubmitClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateDialog.wifiDialog.dismiss();
                            waitingForInstallPermission = true;
                            updateDialog.openWifiSettings(MainActivity.this);
                        }
                    });
                } else {
                    checkInstallPermission(versionInfo);
                }
            }
        });
    }

    public void handleUpdate(VersionInfo versionInfo) {
        // 管控灰度
        if (!TextUtils.isEmpty(versionInfo.is_ash) && versionInfo.is_ash.equals("2")) {
            // is_ash "2" grays the whole window: a zero-saturation colour matrix on a hardware
            // layer of the decor view renders every child in grayscale.
            grayedView = getWindow().getDecorView();
            Paint paint = new Paint();
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            grayedView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        } else {
            // Any other value removes the filter by resetting the layer paint, if the window was
            // grayed earlier.
            if (grayedView != null) {
                grayedView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        }
        // 获取版本审核状态
        if (versionInfo.is_audit != null) {
            // is_audit is passed on as the app-wide user type whenever present.
            GhApplication.setUserType(versionInfo.is_audit);
        }
        // Example: a server ver_code of 31 against an installed 30 offers the update; 30 or lower
        // resets the start counter to 0.
        if (versionInfo.ver_code > AppUtils.getVersionCode(this)) {
            updateInfo = versionInfo;
            // force_update "1" shows the dialog at most four times: the stored counter goes 0, 1,
            // 2, 3 with a dialog on each call and stops at 4 until an up-to-date check resets it;
            // other values show the dialog every time.
            if (versionInfo.force_update.equals("1")) {
                int count = UserSession.getInt(this, ApiConfig.PrefKeys.SP_KEY_START);
                if (count < 4) {
                    showUpdateDialog(versionInfo);
                    count = count+1;
                    UserSession.putInt(this,ApiConfig.PrefKeys.SP_KEY_START,count);
                }
            } else {
                showUpdateDialog(versionInfo);
            }
        } else {
            UserSession.putInt(this, ApiConfig.PrefKeys.SP_KEY_START, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The flag is set only from the wifi prompt, which is reached after handleUpdate stored
        // updateInfo and showUpdateDialog stored updateDialog.
        if (waitingForInstallPermission && updateDialog != null && updateInfo != null) {
            // If the device is still off wifi the flag stays set, so the next resume checks again.
            if (AppUtils.isWifiConnected(this)) {
                // 之前因非wifi暂缓的更新，连上wifi后继续
                waitingForInstallPermission = false;
                updateDialog.checkAndUpdate(this, updateInfo);
            }
        }
    }

    public final void checkInstallPermission(final VersionInfo versionInfo) {
        // Below Android 8 there is no per-app install permission to check, so the update starts
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Without the permission the user is sent to settings; the update is not started in
            // this branch, and the settings screen returns to onActivityResult.
            if (!getPackageManager().canRequestPackageInstalls()) {
                CommonDialog commonDialog = new CommonDialog(activity, "权限提示", "安装应用需要打开未知来源权限，请去设置中开启应用权限，以允许安装来自此来源的应用");
                commonDialog.setCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonDialog.dismiss();
                    }
                });
                commonDialog.setSubmitText("去设置");
                commonDialog.setSubmitClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonDialog.dismiss();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            openUnknownSourceSettings();
                        }
                    }
                });
                commonDialog.show();
            } else {
                updateDialog.checkAndUpdate(this, versionInfo);
            }
        } else {
            updateDialog.checkAndUpdate(this, versionInfo);
        }
    }


    /**
     * 设置 - 安装未知来源
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public final void openUnknownSourceSettings() {
        // The package: URI opens the toggle for this app only; the result comes back with
        // REQUEST_INSTALL_PERMISSION.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, REQUEST_INSTALL_PERMISSION);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // 不保存实例状态
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the permission is now granted and the result came from the unknown-source
        // screen; otherwise only the share forwarding below runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getPackageManager().canRequestPackageInstalls()) {
            // 检查是否是从未知来源安装界面返回
            if (requestCode == REQUEST_INSTALL_PERMISSION) {
                getP().reportDeviceInfo(activity);
                Logger.debug("TAG","onActivityResult------");
            }
        }
        // Every result is also forwarded to UMShareAPI, whatever the request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消eventbus事件
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first: handleDeepLink reads getIntent, so without it the old launch
        // intent's link would be followed again.
        setIntent(intent);
        handleDeepLink();
    }

    @Subscribe
    public void jumpFragment(EventMessage message) {
        // Type 4 selects the business service tab (index 0) and posts a type 3 message; type 6
        // selects home (index 2); null and other types are ignored. If setSelect fires the tab
        // listener, its switchTab call does nothing because lastTab already matches.
        if (message != null && message.getType() == 4) {
            switchTab(0);
            navController.setSelect(0);
            // 消耗掉该事件
            EventBus.getDefault().post(new EventMessage(3, ""));
        } else if (message != null && message.getType() == 6) {
            switchTab(2);
            navController.setSelect(2);
        }
    }

    /**
     * 创建普通选项卡
     */
    public final BaseTabItem createTab(int normalResId, int selectedResId, String normalTexId) {
        SpecialTab tab = new SpecialTab(this);
        tab.initialize(normalResId, selectedResId, normalTexId);
        tab.setTextDefaultColor(getResources().getColor(R.color.color_666666));
        tab.setTextCheckedColor(getResources().getColor(R.color.color_EA3721));
        return tab;
    }

    public final void initTabs() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The optional serializable "bean" extra from the launching intent is handed to the
            // home fragment; getSerializableExtra returns null when it is absent.
            PromotionListBean promotionList = (PromotionListBean) getIntent().getSerializableExtra("bean");
            businessFragment = new BusinessServiceFragment();
            homeFragment = HomeFragment.newInstance(promotionList);
            inclusiveFragment = new InclusiveActivitiesFragment();
        }
        newsFragment = new NewsFragment();
        mineFragment = new MineFragment();


        // Array order must match the addItem order below, since tab positions index straight into
        // it.
        fragments = new Fragment[]{businessFragment, newsFragment, homeFragment, inclusiveFragment, mineFragment};

        navController = mainBottomNormal.custom()
                .addItem(createTab(R.mipmap.icon_bsfu, R.mipmap.icon_bsfu_ckecked, "办事服务"))
                .addItem(createTab(R.mipmap.icon_ghzx, R.mipmap.icon_ghzx_checked, "工会资讯"))
                .addItem(createRoundTab(R.mipmap.icon_home, R.mipmap.icon_home, "首页"))
                .addItem(createTab(R.mipmap.icon_phhd, R.mipmap.icon_phhd_checked, "普惠活动"))
                .addItem(createTab(R.mipmap.icon_wd, R.mipmap.icon_wd_checked, "我的"))
                .build();
        navController.addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int i, int old) {
                // Position 4 (mine) needs a login: without one, a type 0 message is posted, the
                // login screen opens and the bar is set back to the previous tab, so the fragment
                // on screen does not change.
                if (i == 4) {
                    if (!GhApplication.isLoggedIn(activity))
                    {
                        EventBus.getDefault().post(new EventMessage(0, ""));
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                        navController.setSelect(old);

                    }else {
                        switchTab(i);
                    }
                } else {
                    switchTab(i);
                }
            }

            @Override
            public void onRepeat(int i) {
            }
        });
        // Highlights and shows home as the starting tab; this first switchTab hides nothing
        // because lastTab is -1.
        navController.setSelect(2);
        switchTab(2);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Home's photo URL changes are passed to the mine fragment as its background;
            // mineFragment exists here because it is built above for every API level.
            homeFragment.setPhotoUrlCallback(new HomeFragment.PhotoUrlCallback() {
                @Override
                public void onPhotoUrlChanged(String photoUrl) {
                    mineFragment.setBgUrl(photoUrl);
                }
            });
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Copies the current intent's action into a static field shared by all instances; it
        // starts as an empty string and becomes null when the intent has no action.
        MainActivity.intentAction = getIntent().getAction();
    }


    public static String intentAction = "";



    // 根据上次刷新用户信息的时间决定是否重新请求
    public final void autoLogin() {
        // If user info was stamped today (addIntegratedSuccess and notifyUserBean write this
        // time), only device info is reported; otherwise a logged-in user's login name and session
        // id are resubmitted with TYPE_ONE, and a guest just reports device info.
        if (TimeUtils.isToday(UserSession.getLong(this, ApiConfig.PrefKeys.SP_USER_INFO_TIME))) {
            getP().reportDeviceInfo(activity);
        } else {
            if (GhApplication.isLoggedIn(this)) {
                SessionStore session = UserSession.getSessionStore(this);
                getP().submitShare(this, session.login_name, session.ses_id, UserService.TYPE_ONE);
            } else {
                getP().reportDeviceInfo(activity);
            }

        }
    }


    /**
     * 处理全局跳转 - 深度链接
     */
    public final void handleDeepLink() {
        Intent intent = getIntent();
        Uri data = intent.getData();
        // Only intents carrying a URI are handled. Example: a link with iconID=12, valid=1 and an
        // encoded link_url calls jump(12, decoded url, "", "1", "0", ""); a missing or non-numeric
        // iconID such as "ab" uses position 0.
        if (data != null) {
            String dataString = String.valueOf(data);
            Uri uri = Uri.parse(dataString);
            String position = uri.getQueryParameter("iconID");
            String display = uri.getQueryParameter("valid");
            String link_url = Uri.decode(uri.getQueryParameter("link_url"));
            if (TextUtils.isEmpty(position) || !TextUtils.isDigitsOnly(position)) {
                new JumpUtils(activity).jump(0, link_url, "", display, "0", "");
            } else {
                new JumpUtils(activity).jump(Integer.valueOf(position), link_url, "", display, "0", "");
            }
        }
    }

    /**
     * 本地记录的日期与当天不一致时清理数据库
     */
    public final void checkLocalDataUpdate() {
        String update = UserSession.getString(activity, "update");
        // Clears rows in STATE_NEW when no date is stored or it differs from today; this method
        // does not write the date, so it clears on every launch until the "update" key holds
        // today's value.
        if (TextUtils.isEmpty(update) || !update.equals(DateUtils.today())) {
            DBManager.getInstance(activity).clearData(DBManager.STATE_NEW);
        }

    }

    /**
     * 整合积分荣耀值 回调处理
     */
    public void addIntegratedSuccess(IntegratedAddBean bean) {
        // A null bean skips every update, but device info is still reported below.
        if (bean != null) {
            List<IntegratedDetail> list;
            UserBean user = UserSession.getUserBean(this);
            // Stamping the time here makes autoLogin skip the session resubmission for the rest of
            // the day.
            UserSession.putLong(this, ApiConfig.PrefKeys.SP_USER_INFO_TIME, System.currentTimeMillis());
            list = bean.interal_list;
            // An empty reward list changes nothing stored, since notifyUserBean ignores a null
            // bean.
            if (list == null || list.size() == 0) {
                notifyUserBean(user, null);
            } else {
                // Example: stored level 2 and new level 3 shows the level-up popup instead of the
                // points popup; level 3 to 3 shows the points popup; a stored level of 0 always
                // gets the points popup. The stored user is updated in all three cases.
                if (user.level_id != 0) {
                    if (bean.level_id > user.level_id) {
                        showLevelChangePopup(bean.level_name);
                    } else {
                        showIntegratedPopup(bean.interal_list);
                    }
                    notifyUserBean(user, bean);
                } else {
                    notifyUserBean(user, bean);
                    showIntegratedPopup(bean.interal_list);
                }
            }
        }
        // Runs for every callback, with or without a bean.
        getP().reportDeviceInfo(activity);
    }

    public void addIntegratedFail(String msg) {
    }

    public void onUserInfoLoaded(UserBean user) {

    }

    /**
     * 通知相关刷新
     */
    public final void notifyUserBean(UserBean user, IntegratedAddBean bean) {
        // Copies the level and point totals onto the passed user, saves it and restamps the info
        // time; a null bean leaves everything unchanged.
        if (bean != null) {
            // 更新全局用户对象
            user.level_id = bean.level_id;
            user.level_name = bean.level_name;
            user.total_integral = bean.total_integral;
            user.totle_exper = bean.totle_exper;
            user.remain_integral = bean.remain_integral;
            // 回写
            UserSession.saveUserBean(this, user);
            UserSession.putLong(this, ApiConfig.PrefKeys.SP_USER_INFO_TIME, System.currentTimeMillis());
            
        }
    }

    /**
     * 升级通知
     */
    public final void showLevelChangePopup(final String levelName) {
        // Both popups are posted one second later and anchored to the bottom bar; the no-argument
        // Handler uses the calling thread's looper, so this must be called on a looper thread such
        // as the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LevelChangePopup popupHelper = new LevelChangePopup(MainActivity.this, mainBottomNormal);
                popupHelper.showLevel(levelName);
                popupHelper.show();
            }
        }, 1000);
    }


    /**
     * 积分荣耀值 - 弹窗展示
     */
    public final void showIntegratedPopup(final List<IntegratedDetail> list) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                IntegralPopup popupHelper = new IntegralPopup(MainActivity.this, mainBottomNormal);
                popupHelper.showReward(list);
                popupHelper.showPopup();
            }
        }, 1000);
    }


    public final void judgeService() {
        Boolean isRunning = ServiceUtils.isServiceRunning(String.valueOf(DayStepService.class));

        if (!isRunning) {
            // 服务未运行时启动计步服务，Android 10及以上需先申请运动识别权限
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                startService(new Intent(MainActivity.this, DayStepService.class));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On denial nothing is started and the request is not repeated.
                PermissionHelper.getInstance().requestPermissions(this, new String[]{
                                Manifest.permission.ACTIVITY_RECOGNITION},
                        new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onDenied() {

                            }

                            @Override
                            public void onGranted() {
                                startService(new Intent(MainActivity.this, DayStepService.class));
                            }
                        }, 0);
            }
        }
    }

    public final void requestStoragePermission() {

        // Asks for external storage write access and, once it is granted, starts DayStepService as
        // judgeService does; denial does nothing.
        PermissionHelper.getInstance().requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onDenied() {
                    }

                    @Override
                    public void onGranted() {
                        startService(new Intent(MainActivity.this, DayStepService.class));
                    }
                }, 0);
    }
}
