/*
 * Hosts the app's main screen: it builds four tab fragments, wires them to a radio-button tab bar,
 * handles a double-press-to-exit back key, and runs a version-update check. On creation it either
 * restores the tab chosen when a download service instance already exists, or asks the server for
 * the latest release. An update is offered only when the server's version string differs from the
 * installed versionName, and a count kept in SharedPreferences caps how often a dismissed version
 * is shown again. Accepting an update starts APKDownloadService straight away on WiFi, or first
 * shows a WiFi dialog that onResume rewrites after the user returns from system settings.
 */
package com.velvoza.hanggongefamily.activity;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import http.HttpRequest;

import api.ApiUrls;

import callback.ResultCallback;

import cn.sharesdk.framework.ShareSDK;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.adapter.MainPagerAdapter;
import com.velvoza.hanggongefamily.adapter.UpdateContentAdapter;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.baseView.MyApplication;
import com.velvoza.hanggongefamily.bean.CheckUpdateBean;
import com.velvoza.hanggongefamily.bean.UpdateBean;
import com.velvoza.hanggongefamily.downloadUtil.APKDownloadService;
import com.velvoza.hanggongefamily.fragment.CommunityFragment;
import com.velvoza.hanggongefamily.fragment.JoinAssociationFragment;
import com.velvoza.hanggongefamily.fragment.MainHomeFragment;
import com.velvoza.hanggongefamily.fragment.NewsContainerFragment;
import com.velvoza.hanggongefamily.service.RecordLoginTimeService;
import com.velvoza.hanggongefamily.utils.AlarmUtils;
import com.velvoza.hanggongefamily.utils.GsonUtils;
import com.velvoza.hanggongefamily.utils.NetworkUtils;
import com.velvoza.hanggongefamily.utils.SpUtils;
import com.velvoza.hanggongefamily.utils.StringUtils;
import com.velvoza.hanggongefamily.utils.TabNavigator;
import com.velvoza.hanggongefamily.utils.ToastUtils;

import json.JsonObject;
import json.JsonParser;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    /**
     * Order matters: index 0 to 3 here must match the radio buttons' child order, because
     * selectTab and the pager mapping address tabs by position.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private ViewPager viewPager;
    private RadioGroup radioGroup;
    /**
     * Kept between presses so the second back press can cancel the "press again to exit" toast
     * shown by the first.
     */
    Toast exitToast;
    /**
     * Wall-clock time of the last first back press; starts at 0, so the first press of a session
     * always counts as a first press.
     */
    public long lastBackPressTime;
    /**
     * Holds only the WiFi warning dialog, so onResume can find and rewrite it after returning from
     * WiFi settings; it is not cleared on dismiss.
     */
    private Dialog updateDialog;
    /**
     * Set only when the user chooses "go to settings" in the WiFi dialog, and read by the "start
     * download" button onResume installs.
     */
    private UpdateBean pendingUpdate;
    /**
     * Public static copy of the launching intent's action, refreshed on every onStart.
     */
    public static String action = "";
    /**
     * Tab index restored from APKDownloadService.position when a service instance already exists.
     */
    private int selectedIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareSDK.initSDK(this);
        setContentView(R.layout.activity_main);
        initViews();
        initFragments();
        initTabs();
        Log.e("MainActivity", "onCreate: ");
        // When a download service instance exists, the update check is skipped entirely and only
        // the saved tab is restored.
        if (APKDownloadService.getInstance() != null) {
            selectedIndex = APKDownloadService.position;
            selectTab();
        } else { // 检查软件版本是否需要更新
            checkUpdate();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        action = getIntent().getAction();
        Log.e("MainActivity", "onStart: ");
    }

    private void selectTab() {
        // Simulates a click on the radio button at selectedIndex so the group's normal click
        // handling switches tabs; the index must be below the group's child count or getChildAt
        // returns null.
        radioGroup.getChildAt(selectedIndex).performClick();
    }

    private void initViews() {
        viewPager = findViewById(R.id.viewpager);
        radioGroup = findViewById(R.id.radiogroup);
    }

    private void initFragments() {
        fragments.add(MainHomeFragment.newInstance()); //首页Fragment
        fragments.add(NewsContainerFragment.newInstance()); //工会动态Fragment
        fragments.add(CommunityFragment.newInstance());
        fragments.add(JoinAssociationFragment.newInstance()); //兴趣社团Fragment
    }

    private void initTabs() {
        // The navigator is created for its side effects on the fragment manager and radio group;
        // no reference is kept.
        new TabNavigator(getSupportFragmentManager(), fragments, R.id.container, radioGroup);
    }

    private void setupViewPager() {
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // false disables the page-change animation.
        viewPager.setCurrentItem(0, false);
    }

    private void setupListeners() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {}

            @Override
            public void onPageSelected(int index) {
                // Keeps the tab bar in step with swipes by checking the radio button at the same
                // position as the page.
                radioGroup.check(radioGroup.getChildAt(index).getId());
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {}

        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each radio id to a fixed page index; an unknown id changes nothing.
                switch (checkedId) {
                    case R.id.service_rb:
                        viewPager.setCurrentItem(0, false);
                        break;
                    case R.id.community_rb:
                        viewPager.setCurrentItem(1, false);
                        break;
                    case R.id.life_rb:
                        viewPager.setCurrentItem(2, false);
                        break;
                    case R.id.society_rb:
                        viewPager.setCurrentItem(3, false);
                        break;
                }
            }
        });
    }


    //    两次click退出app
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = false;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                // Only the first ACTION_DOWN of a press is acted on; key-up and auto-repeat events
                // fall to the else branch and are consumed, so BACK never reaches super and never
                // closes the activity by itself.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                    // Example: first press at 10000 ms with lastBackPressTime 0 gives 10000 >
                    // 2000, so the toast shows; a second press at 11500 gives 1500, so the app
                    // exits; a press at 12500 instead gives 2500 and shows the toast again.
                    if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                        exitToast = Toast.makeText(getApplicationContext(),
                                "再按一次退出程序", Toast.LENGTH_SHORT);
                        exitToast.show();
                        lastBackPressTime = System.currentTimeMillis();
                    } else {
                        exitToast.cancel();
                        // Exit path: cancel the login-time alarm, log out of the chat client, then
                        // close the app through the application object.
                        AlarmUtils.cancelAlarm(this, RecordLoginTimeService.class, "");
                        EMClient.getInstance().logout(true);
                        MyApplication.getApplicationInstance2().exitApp();
                        handled = true;
                    }
                } else {
                    handled = true;
                }
                break;
            default:
                handled = super.dispatchKeyEvent(event);
        }
        return handled;
    }

    private void forceStopApp() {
        ActivityManager activityManager = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
        try {
            // Looks up the hidden forceStopPackage method by reflection, since it is not public
            // API; any of the three reflection failures is only printed.
            Method method = activityManager.getClass()
                    .getDeclaredMethod("forceStopPackage", String.class);
            method.setAccessible(true);
            // The package name is hard-coded rather than read from the context.
            method.invoke(activityManager, "com.velvoza.hanggongefamily");

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void checkUpdate() {
        // Asks the server for the latest release for appType 1; onError ignores failures, so no
        // prompt appears when the request fails.
        new HttpRequest.RequestBuilder().url(ApiUrls.CHECK_UPDATE)
                .addParam("appType", "1")
                .execute(new ResultCallback<String>() {
                    @Override
                    public void onResponse(String response) {
                        UpdateBean updateBean = GsonUtils.getGson().fromJson(response, UpdateBean.class);
                        Log.e("downloadResponse", "onResponse: updateBean.version = " + updateBean.version + "\n " +
                                getVersionName(MainActivity.this));
                        // Prompts only when the server reports result 1 and its version string
                        // differs from the installed one; if getVersionName falls back to "", any
                        // server version counts as different.
                        if (updateBean.result == 1 && !updateBean.version.equals(getVersionName(MainActivity.this))) {
                            CheckUpdateBean checkBean = (CheckUpdateBean) SpUtils.getObject(MainActivity.this,
                                    "version_and_count", CheckUpdateBean.class);
                            // No stored record yet means this version has never been dismissed, so
                            // the dialog is shown without creating a record.
                            if (checkBean == null) {
                                promptUpdate(updateBean);
                            } else {
                                Log.e("downloadResponse", "onResponse: checkBean = " + checkBean.versionName +
                                        "   count = " + checkBean.count);
                                // A newer server version resets the dismissal count to 0 before
                                // prompting, so each version gets its own allowance.
                                if (!checkBean.versionName.equals(updateBean.version)) {
                                    checkBean.versionName = updateBean.version;
                                    checkBean.count = 0;
                                    SpUtils.putObject(MainActivity.this, "version_and_count", checkBean);
                                    promptUpdate(updateBean);
                                } else {
                                    // The "later" button increments count, so a version is offered
                                    // while count is 0, 1 or 2; after the third dismissal count is
                                    // 3 and it is no longer shown.
                                    if (checkBean.count < 3) {
                                        promptUpdate(updateBean);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {

                    }
                });
    }

    private void promptUpdate(UpdateBean updateBean) {
        // Any non-zero service state is treated as a download already running, and only a toast
        // appears.
        if (APKDownloadService.getInstance() != null && APKDownloadService.getInstance().getState() != 0) {
            ToastUtils.show(this, "应用正在下载中！");
        } else {
            showUpdateDialog(updateBean);
        }
    }

    private void installApk(File file) {
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType((Uri.parse("file://" + file.toString())),
                    "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    private void showWifiDialog(final UpdateBean bean) {
        updateDialog = new Dialog(this, R.style.NobackDialog);
        updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        updateDialog.setContentView(R.layout.dialog_tel);
        TextView message = updateDialog.findViewById(R.id.message);
        Button ok = updateDialog.findViewById(R.id.ok);
        Button no = updateDialog.findViewById(R.id.no);
        no.setText("继续下载");
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismiss before starting the download so the dialog does not stay over the screen
                // while the service runs.
                updateDialog.dismiss();
                downloadApk(bean.url, bean.version);
            }
        });
        message.setText("WiFi尚未连接，是否继续下载？");
        ok.setText("去设置");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is left open while the user visits settings, so onResume can still
                // find it and change its buttons.
                pendingUpdate = bean;
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
            }
        });

        updateDialog.show();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume while updateDialog is non-null, including after it was dismissed;
        // the null checks guard against the dialog layout lacking these ids.
        if (updateDialog != null) {
            final TextView message = updateDialog.findViewById(R.id.message);
            Button ok = updateDialog.findViewById(R.id.ok);
            Button no = updateDialog.findViewById(R.id.no);
            if (message != null && ok != null && no != null) {
                // After returning from settings with WiFi on, both buttons are rebound: "start
                // download" uses pendingUpdate and "later" only dismisses.
                if (NetworkUtils.isWifiConnected(this)) {
                    message.setText("WiFi已连接");
                    ok.setText("开始下载");
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (pendingUpdate != null) {
                                downloadApk(pendingUpdate.url, pendingUpdate.version);
                            }
                            updateDialog.dismiss();
                        }
                    });
                    no.setText("下次再说");
                    no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            updateDialog.dismiss();
                        }
                    });
                } else {
                    // Without WiFi the dialog is simply closed; the user must accept the update
                    // again later to be asked once more.
                    updateDialog.dismiss();
                }
            }
        }
    }

    private void downloadOrWarn(final UpdateBean updateBean) {
        // The second check repeats the first and is just the negation of it, so exactly one branch
        // runs.
        if (NetworkUtils.isWifiConnected(this)) {
            downloadApk(updateBean.url, updateBean.version);
        } else if (!NetworkUtils.isWifiConnected(this)) {
            showWifiDialog(updateBean);
        }
    }

    private void showUpdateDialog(final UpdateBean bean) {
        final Dialog dialog = new Dialog(this, R.style.NobackDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_update);
        // With updateType 2 the "later" button is hidden, and disabling outside-touch cancel
        // leaves "update now" as the only button that closes the dialog.
        dialog.setCanceledOnTouchOutside(false);

        TextView message = dialog.findViewById(R.id.message);
        RecyclerView notes = dialog.findViewById(R.id.rv_update_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);// 设置纵向滚动
        notes.setLayoutManager(layoutManager);
        List<String> notesList = new ArrayList<String>();
        // bean.note is a JSON array of strings, one row per entry; for example ["1.fix","2.add"]
        // yields two rows in the list.
        notesList.addAll((List<String>) GsonUtils.getGson().fromJson(bean.note, new TypeToken<List<String>>() {
        }.getType()));
        UpdateContentAdapter adapter = new UpdateContentAdapter(notesList);
        notes.setAdapter(adapter);
        Button ok = dialog.findViewById(R.id.ok);
        Button no = dialog.findViewById(R.id.no);
        View divider = dialog.findViewById(R.id.lines);
        // This dismiss-only listener is replaced in the else branch below; with updateType 2 the
        // button is hidden, so it has no visible effect.
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        message.setText(bean.version + "版本新特性：");
        ok.setText("立即更新");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                downloadOrWarn(bean);
            }
        });
        // updateType 2 is the forced-update case; hiding the divider keeps the layout tidy once
        // the second button is gone.
        if (bean.updateType == 2) {
            no.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            no.setText("下次再说");
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reloads the stored record on each click rather than using the one read in
                    // checkUpdate, so the count builds on the latest saved value.
                    CheckUpdateBean checkBean = (CheckUpdateBean) SpUtils.getObject(MainActivity.this,
                            "version_and_count", CheckUpdateBean.class);
                    if (checkBean == null) {
                        // A fresh record is built from an empty Parcel; its count then becomes 1
                        // on the increment below.
                        checkBean = new CheckUpdateBean(android.os.Parcel.obtain());
                    }
                    checkBean.versionName = bean.version;
                    checkBean.count++;
                    SpUtils.putObject(MainActivity.this, "version_and_count", checkBean);
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    private void downloadApk(String url, String versionName) {
        // An empty URL shows a "download link error" toast and starts nothing.
        if (StringUtils.isEmpty(url)) {
            showToast("下载链接异常");
        } else {
            Intent intent = new Intent(MainActivity.this, APKDownloadService.class);
            intent.putExtra("flag", 0);
            intent.putExtra("version_code", versionName);
            // The file name is derived from the version, e.g. version "2.1" gives "hzgh2.1".
            intent.putExtra("name", "hzgh" + versionName);
            // Position 0 is the tab index passed to the service; onCreate later restores the tab
            // from APKDownloadService.position when a service instance exists.
            intent.putExtra("position", 0);
            startService(intent);
        }
    }

    public void submitUpdateInfo() {
        // Release notes are sent as a JSON array string, the same shape showUpdateDialog parses
        // back into a list.
        List<String> note = new ArrayList<>();
        note.add("1.修复网页文件上传bug");
        note.add("2.增加版本更新功能");
        note.add("3.修改部分外链");
        String notes = GsonUtils.getGson().toJson(note);
        Log.e("", "addApkMessage: " + notes);
        // Publishes the installed versionName as the newest release for appType 1, with updateType
        // 2, the value showUpdateDialog treats as forced.
        new HttpRequest.RequestBuilder().url(ApiUrls.ADD_APK_MESSAGE)
                .addParam("appType", "1")
                .addParam("url", com.velvoza.hanggongefamily.base.ApiConfig.SERVER + "android/hzgh.apk")
                .addParam("note", notes)
                .addParam("version", getVersionName(this))
                .addParam("updateType", "2")
                .execute(new ResultCallback<String>() {
                    @Override
                    public void onResponse(String response) {
                        JsonObject jsonObject = JsonParser.parseObject(response);
                        // Success is silent; any other result shows the server's message, and a
                        // network error shows a fixed "add failed" toast.
                        if (jsonObject.getString("result").equals("1")) {
                        } else {
                            Toast.makeText(MainActivity.this,
                                    jsonObject.getString("message"),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(MainActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 获取应用版本号
     *
     * @param context 上下文
     * @return 版本号:0
     */
    public int getVersionCode(Context context) {
        // Returns 0 when the package lookup fails.
        int versionCode = 0;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo mPackageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = mPackageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取应用包名
     *
     * @param context 上下文
     * @return 包名 : ""
     */
    private String getPackageName(Context context) {
        String versionName = "";
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo mPackageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = mPackageInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Returns "" on lookup failure; checkUpdate compares this string with the server's version to
     * decide whether to prompt.
     */
    public String getVersionName(Context context) {
        String versionName = "";
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo mPackageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = mPackageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    private void openMarket(String pkgName) {
        Uri uri = Uri.parse("market://details?id=" + pkgName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

}
