/*
 * Shows the signed-in user's points screen: a toolbar, a two-page pager of task and detail
 * fragments, and a header filled from the U/U043 response. init builds the views, creates the
 * screenshot manager and starts the load. loadIntegral's callback routes by result code to
 * showUserInfo, a relogin dialog, an error dialog or a toast. Screenshots arrive through onShot,
 * which stores the path in shotPath and schedules shotHandler; the handler reads that shared path
 * a second later and opens the share popup. Listening is tied to onStart and onStop, and pending
 * handler messages are dropped in onDestroy.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.home.activity.CommonWebActivity;
import com.velvoza.hanggongefamily.user.fragment.IntegratedDetailFragment;
import com.velvoza.hanggongefamily.user.fragment.IntegratedTaskFragment;
import com.velvoza.hanggongefamily.utils.GlideCricleTransform;
import com.velvoza.hanggongefamily.utils.ScreenShotListenManager;
import com.velvoza.hanggongefamily.widget.CommonDialog;
import com.velvoza.hanggongefamily.widget.ToolBar;
import com.velvoza.hanggongefamily.widget.microblogline.ViewPagerTitle;

import app.popup.ScreenshotSharePopup;

import app.net.HttpCallback;
import app.net.request.HttpRequest;

import app.data.IntegralOverview;
import app.data.SessionStore;

import app.util2.BitmapUtils;
import app.util2.StringUtils;
import app.util2.UserSession;

import adapter.IntegratedPagerAdapter;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class MyIntegratedActivity extends BaseActivity implements ScreenShotListenManager.OnShotListener {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.vpTitle)
    ViewPagerTitle mVpTitle;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.iv_user_photo)
    ImageView ivUserPhoto;
    @BindView(R.id.tv_level_name)
    TextView tvLevelName;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_integrated)
    TextView tvIntegrated;
    public ScreenShotListenManager screenShotManager;
    /**
     * Created on the first screenshot that decodes, anchored to the toolbar, and reused
     * afterwards; later shots only swap its bitmap.
     */
    public ScreenshotSharePopup sharePopup;
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_integrated;
    }

    /**
     * Posts the session's login_name and ses_id to U/U043 behind a non-cancelable progress dialog.
     * Both callbacks hide the dialog first, so it is closed whichever way the request ends.
     */
    public final void loadIntegral() {
        showProgressDialog();
        if(progressDialog!=null)
            progressDialog.setCancelable(false);
        SessionStore session = UserSession.getSession(this);
        Map<String, String> params = new HashMap<>();
        params.put("login_name", session.login_name);
        params.put("ses_id", session.ses_id);
        new HttpRequest.RequestBuilder()
                .setBaseUrl(ApiConfig.baseUrl)
                .setPath("U/U043")
                .setParams(params).execute(new HttpCallback<IntegralOverview>() {
            @Override
            public void onError(String errorMsg) {
                hideProgressDialog();
                showToast(errorMsg);
            }

            @Override
            public void onSuccess(final IntegralOverview integralOverview) {
                hideProgressDialog();
                // Only result "0" fills the header; any code other than the three handled here
                // just toasts the server's msg.
                if (integralOverview.result.equals("0")) {
                    updateUserInfo(MyIntegratedActivity.this, integralOverview);
                } else if(integralOverview.result.equals("999990")){
                    showErrorDialog(MyIntegratedActivity.this,integralOverview.msg);
                }else if(integralOverview.result.equals("999996")){
                    // The stored ses_id and login name are removed before the dialog appears, so
                    // they are gone even if the user dismisses it without logging in.
                    UserSession.clearSessionKey(MyIntegratedActivity.this, ApiConfig.PrefKeys.sesIdKey);
                    UserSession.clearSessionKey(MyIntegratedActivity.this, ApiConfig.PrefKeys.loginNameKey);
                    final CommonDialog dialog = new CommonDialog(MyIntegratedActivity.this, "提示","该用户在其他地方登录，请重新登录");
                    // The chat client is logged out only if it has logged in before. Success is
                    // toasted through runOnUiThread, and failure and progress are ignored.
                    if (ChatClient.getInstance().isLoggedInBefore()) {
                        ChatClient.getInstance().logout(true, new Callback() {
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
                    dialog.hideTitle();
                    dialog.setSubmitText("登录");
                    // Tapping login closes the dialog and opens LoginActivity; this activity is
                    // not finished and stays on the back stack.
                    dialog.setSubmitClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            Intent intent = new Intent(MyIntegratedActivity.this,LoginActivity.class);
                            startActivity(intent);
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
                }else {
                    showToast(integralOverview.msg);
                }
            }
        });
    }

    /**
     * Created during activity construction on the main thread, so it is bound to the main looper
     * and may touch views and dialogs. Every message, whatever its content, reads the current
     * shotPath.
     */
    public Handler shotHandler = new Handler(){
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            hideProgressDialog();
            if(shotPath!=null){
                // decodeFile returns null when the file cannot be read, and then no popup is
                // shown; the progress dialog has already been hidden above.
                Bitmap shareBitmap = BitmapFactory.decodeFile(shotPath);
                BitmapUtils.compressToWebp(shareBitmap,800);
                if(shareBitmap!=null){
                    if(sharePopup==null){
                        sharePopup = new ScreenshotSharePopup(MyIntegratedActivity.this,mToolBar);
                    }
                    sharePopup.setShareBitmap(shareBitmap);
                    sharePopup.showDimmed();
                }
            }
        }
    };

    @Override
    public void init() {

        // initScreenShot must run before onStart, which calls startListen on screenShotManager
        // without a null check.
        initToolbar();

        initViewPager();


        initScreenShot();

        loadIntegral();
    }

    /**
     * Written by onShot and read by shotHandler a second later. If a newer shot arrives during the
     * delay, every queued message reads the latest path.
     */
    public String shotPath;
    public final void initScreenShot() {
        screenShotManager = new ScreenShotListenManager(this);
        screenShotManager.setListener(this);
    }


    public final void initViewPager() {
        // The titles and the fragment list below are both in task, detail order.
        String[] titles = new String[]{"积分任务", "积分明细"};
        mVpTitle.initData(titles, mVp, 0);

        fragments = new ArrayList<>();
        fragments.add(IntegratedTaskFragment.newInstance(IntegratedTaskFragment.pageCount));
        fragments.add(IntegratedDetailFragment.newInstance(IntegratedDetailFragment.initialPage));
        mVp.setAdapter(new IntegratedPagerAdapter(getSupportFragmentManager(), fragments));
    }

    /**
     * level_name is split after its second character: "ABCDE" puts "AB" in tvLevelName and "CDE"
     * in tvLevel. A name of two characters or fewer leaves both views blank.
     */
    public final void showUserInfo(IntegralOverview integralOverview) {
        String level_name = integralOverview.level_name;
        tvLevelName.setText(level_name.length() > 2 ? level_name.substring(0, 2) : "");
        tvLevel.setText(level_name.length() > 2 ? level_name.substring(2) : "");
        tvIntegrated.setText(integralOverview.remain_integral);
        // With a pic_url, the remote image is loaded center-cropped. Without one, the app icon is
        // loaded with icon_user_ph as placeholder. Both paths apply GlideCricleTransform and full
        // disk caching.
        if (!StringUtils.isEmpty(integralOverview.pic_url)) {
            RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options.centerCrop();
            options.transform(new GlideCricleTransform(this));
            Glide.with(this)
                    .load(integralOverview.pic_url)
                    .apply(options)
                    .into(ivUserPhoto);

        } else {
            RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options.placeholder(R.mipmap.icon_user_ph);
            options.transform(new GlideCricleTransform(this));
            Glide.with(this)
                    .load(R.mipmap.icon_app)
                    .apply(options)
                    .into(ivUserPhoto);
        }
    }

    public final void initToolbar() {
        mToolBar.setTitle("我的积分");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
    }

    public ArrayList<Fragment> fragments;

    /**
     * Static wrapper that the request callback uses to reach showUserInfo on the given instance.
     */
    public static void updateUserInfo(MyIntegratedActivity myIntegratedActivity, IntegralOverview integralOverview) {
        myIntegratedActivity.showUserInfo(integralOverview);
    }

    /**
     * While the share popup is showing, a new shot only replaces shotPath. Otherwise a
     * non-cancelable progress dialog covers the one-second wait before shotHandler reads the file.
     */
    @Override
    public void onShot(String imagePath) {
        this.shotPath = imagePath;
        if(sharePopup != null && sharePopup.isShowing()){
        }else {
            showProgressDialog();
            progressDialog.setCancelable(false);
            shotHandler.sendEmptyMessageDelayed(0,1000);
        }
    }
    /**
     * Screenshot listening covers only the span from onStart to onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        screenShotManager.startListen();
    }
    @Override
    public void onStop() {
        super.onStop();
        screenShotManager.stopListen();
    }
    @Override
    public void onDestroy() {
        // Pending screenshot messages are dropped so the handler does not open a popup or touch
        // dialogs on a destroyed activity.
        shotHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Opens the grade page in CommonWebActivity with login_name, ses_id and channel=02 appended as
     * query parameters. String.concat throws a NullPointerException if either session value is
     * null.
     */
    @OnClick(R.id.rl_level)
    public void onViewClicked() {
        SessionStore session = UserSession.getSession(MyIntegratedActivity.this);
        String login_name = session.login_name;
        String ses_id = session.ses_id;
        String url = ApiConfig.SERVER + "unionApp/module/h5/nofunc_toGradeExper?".concat("login_name=")
                .concat(login_name).concat("&ses_id=").concat(ses_id).concat("&channel=02");

        Intent intent = new Intent(this, CommonWebActivity.class);
        intent.putExtra("title","积分等级");
        intent.putExtra("url",url);
        startActivity(intent);

    }
}
