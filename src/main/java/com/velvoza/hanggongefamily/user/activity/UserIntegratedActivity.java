/*
 * Drives the points screen: init sets up the toolbar, then initData enqueues the U/U043 request
 * with the session's login_name and ses_id and attaches an adapter over the records list, then the
 * screenshot listener is created. The response handler fills the header views and appends reward
 * rules to records, or handles error result codes, including a forced re-login flow. A screenshot
 * reported while listening becomes, after a one-second delayed message, a share popup of the
 * captured image. The level label, mall icon and record icon open a web page, the mall, or the
 * record list.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.home.activity.CommonWebActivity;
import com.velvoza.hanggongefamily.home.activity.IntegralMallWebActivity;
import com.velvoza.hanggongefamily.user.adapter.UserIntegretedAdapter;
import com.velvoza.hanggongefamily.utils.GlideCricleTransform;
import com.velvoza.hanggongefamily.utils.ScreenShotListenManager;
import com.velvoza.hanggongefamily.widget.CommonDialog;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.popup.ScreenshotSharePopup;

import app.net.HttpCallback;

import app.net.request.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import app.data.IntegralOverview;
import app.data.SessionStore;

import app.util2.BitmapUtils;
import app.util2.StringUtils;
import app.util2.UserSession;

/**
 * 我的积分
 */
public class UserIntegratedActivity extends BaseActivity implements ScreenShotListenManager.OnShotListener{
    @BindView(R.id.iv_user_photo)
    ImageView mIvUser;
    @BindView(R.id.tv_name)
    TextView mName;
    @BindView(R.id.tv_level) //积分等级
    TextView mLevel;
    @BindView(R.id.tv_total_record)
    TextView mTotalRecord;
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * This is the list handed to the adapter in setupRecyclerView; onSuccess only appends to it
     * and never clears it.
     */
    public List<IntegralOverview.RewardRule> records = new ArrayList<>();

    // 截屏对象
    public ScreenShotListenManager screenShotListenManager;
    /**
     * 分享弹出框
     */
    public ScreenshotSharePopup sharePopup;
    /**
     * Holds the latest path from onShot and is read later by shotHandler; it is overwritten even
     * while the popup is already showing.
     */
    public String screenShotPath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_intergrated;
    }

    @Override
    public void init() {
        initView();
    }

    public final void initData(){
        // requestUserData only enqueues the call, so the adapter set up afterwards must be
        // attached before onSuccess calls getAdapter().
        requestUserData();
        setupRecyclerView();
    }

    public final void requestUserData(){
        showProgressDialog();
        // progressDialog is inherited from BaseActivity; cancelling is disabled so the spinner
        // stays up until a callback hides it.
        if (progressDialog != null) {
            progressDialog.setCancelable(false);
        }
        SessionStore session = UserSession.getSession(this);
        Map<String, String> params = new HashMap<>();
        params.put("login_name", session.login_name);
        params.put("ses_id", session.ses_id);
        // The path U/U043 is appended to ApiConfig.BASE_URL, and both callbacks hide the progress
        // dialog first.
        new HttpRequest.RequestBuilder().baseUrl(ApiConfig.BASE_URL).path("U/U043")
                .params(params).enqueue(new HttpCallback<IntegralOverview>(){
                    @Override
                    public void onError(String str) {
                        hideProgressDialog();
                        showToast(str);
                    }

                    @Override
                    public void onSuccess(IntegralOverview overview) {
                        hideProgressDialog();
                        // A result of "0" fills the header even when the list is empty, and the
                        // empty case only adds a toast; any other code falls through to the
                        // matching dialog or, last, a toast of msg.
                        if (overview.result.equals("0")){
                            bindUserInfo(overview);
                            if (overview.list != null && overview.list.size() > 0){
                                records.addAll(overview.list);
                                mRecyclerView.getAdapter().notifyDataSetChanged();
                            }else {
                                showToast("数据为空");
                            }
                        }else if (overview.result.equals("999990")) {// 自定义失败弹框
                            showErrorDialog(UserIntegratedActivity.this, overview.msg);
                        } else if (overview.result.equals("999996")) {// 处理单点登录在其他设备登录提示弹框
                            // The stored user and login entries are removed before the dialog
                            // appears, so the session is cleared whether or not the user taps the
                            // login button.
                            UserSession.remove(UserIntegratedActivity.this, ApiConfig.PrefKeys.USER_INFO);
                            UserSession.remove(UserIntegratedActivity.this, ApiConfig.PrefKeys.LOGIN_INFO);
                            final CommonDialog dialog = new CommonDialog(UserIntegratedActivity.this, "提示", "该用户在其他地方登录，请重新登录");

                            // Chat logout runs only if ChatClient reports an earlier login; its
                            // errors and progress are ignored, and the dialog is shown without
                            // waiting for it.
                            if (ChatClient.getInstance().isLoggedInBefore()) {
                                ChatClient.getInstance().logout(true, new Callback() {
                                    @Override
                                    public void onSuccess() {
                                        // runOnUiThread puts the toast on the main thread,
                                        // whatever thread the logout callback arrives on.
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
                            // The login button dismisses the dialog before starting LoginActivity;
                            // this activity is not finished.
                            dialog.setSubmitClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    startActivity(new Intent(UserIntegratedActivity.this, LoginActivity.class));
                                }
                            });
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.setCancelClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else {
                            showToast(overview.msg);
                        }
                    }
                });
    }

    /**
     * 初始化视图
     */
    public final void setupRecyclerView(){
        // The adapter is given records, the same list that onSuccess appends to before calling
        // notifyDataSetChanged.
        mRecyclerView.setLayoutManager(getLayoutManager(TYPE_VERTICAL, false));
        mRecyclerView.setAdapter(new UserIntegretedAdapter(records));
    }

    public final void bindUserInfo(IntegralOverview user){
        mName.setText(user.name);
        mLevel.setText(user.level_name);

        // remain_integral is appended after the fixed label, so a value of "120" shows the label
        // followed by 120; concat throws NullPointerException if the value is null.
        mTotalRecord.setText("总积分：".concat(user.remain_integral));

        // With a non-empty URL, the remote picture is loaded with centerCrop; otherwise
        // R.mipmap.icon_app is loaded with icon_user_ph as the placeholder. Both use
        // DiskCacheStrategy.ALL and GlideCricleTransform.
        if (!StringUtils.isEmpty(user.pic_url)) {
            RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop();
            options.transform(new GlideCricleTransform(this));
            Glide.with(this).load(user.pic_url).apply(options).into(mIvUser);
        }else {
            RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.icon_user_ph);
            options.transform(new GlideCricleTransform(this));
            Glide.with(this).load(R.mipmap.icon_app).apply(options).into(mIvUser);
        }
    }

    /**
     * This is shown from the mall click when isEnterpriseUser is false; the submit button opens
     * CompleteMessageActivity, while cancel or an outside touch only dismisses.
     */
    public final void showJoinGuildDialog() {
        final CommonDialog dialog = new CommonDialog(this, "", "您需要加入工会才能使用本功能，请先加入自己的工会。");
        dialog.hideTitle();
        dialog.setSubmitText("加入工会");
        dialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(UserIntegratedActivity.this, CompleteMessageActivity.class));
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public final void initScreenShot(){
        // onStart and onStop call this manager without a null check, so initScreenShot must run
        // before the first onStart.
        screenShotListenManager = new ScreenShotListenManager(this);
        screenShotListenManager.setListener(this);
    }

    public final void initToolbar(){
        mToolBar.setTitle("我的积分");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
    }

    public final void initView(){
        initToolbar();
        initData();
        initScreenShot();
    }

    // 截屏事件处理
    @Override
    public void onShot(String imagePath) {
        this.screenShotPath = imagePath;
        // A shot taken while the share popup is visible only updates screenShotPath and shows
        // nothing new.
        if (sharePopup != null && sharePopup.isShowing()) {
            return;
        }
        showProgressDialog();
        progressDialog.setCancelable(false);
        // Decoding is deferred by 1000 ms to shotHandler, which hides the progress dialog shown
        // above before it decodes.
        shotHandler.sendEmptyMessageDelayed(0, 1000);
    }

    // 截屏处理
    public Handler shotHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 截屏成功之后的回调
            hideProgressDialog();
            if (screenShotPath != null) {
                // decodeFile returns null for a missing or undecodable file, and then no popup is
                // shown.
                Bitmap bmp = BitmapFactory.decodeFile(screenShotPath);
                BitmapUtils.compressBitmap(bmp, 800);

                if (bmp != null) {
                    // The popup is created once, anchored to mToolBar, and reused for later shots
                    // with the new bitmap.
                    if (sharePopup == null) {
                        sharePopup = new ScreenshotSharePopup(UserIntegratedActivity.this, mToolBar);
                    }

                    sharePopup.setShareBitmap(bmp);
                    sharePopup.showDimmed();
                }
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Listening is paired with the start and stop callbacks, so each startListen is matched by
        // a stopListen.
        screenShotListenManager.startListen();
    }

    @Override
    public void onStop() {
        super.onStop();
        screenShotListenManager.stopListen();
    }

    @Override
    public void onDestroy() {
        // Pending delayed messages are removed so that shotHandler cannot show a popup after the
        // activity is destroyed.
        shotHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * The view binding wires all three ids to this method, which branches on the clicked view's
     * id.
     */
    @OnClick({R.id.tv_level, R.id.iv_to_mall, R.id.iv_record})
    public void onViewClick(View view){
        int resId = view.getId();
        if (resId == R.id.tv_level){
            SessionStore session = UserSession.getSession(this);
            String loginName= session.login_name;
            String sesId = session.ses_id;
            // Builds the level page URL by concatenation: with login_name u1 and ses_id s1, the
            // fixed path after ApiConfig.SERVER is followed by login_name=u1&ses_id=s1&channel=02,
            // and concat needs both values non-null.
            String pageStr = ApiConfig.SERVER + "unionApp/module/h5/nofunc_toGradeExper?";
            String nameStr = "login_name=".concat(loginName);
            String sesIdStr = "&ses_id=".concat(sesId);
            String channelStr = "&channel="+"02";
            String urlStr = pageStr.concat(nameStr).concat(sesIdStr).concat(channelStr);
            Intent intent = new Intent(this, CommonWebActivity.class);
            intent.putExtra("title","积分等级");
            intent.putExtra("url",urlStr);
            startActivity(intent);
        }else if (resId == R.id.iv_to_mall){
            // Only enterprise users reach the mall; others get the join dialog instead.
            if (GhApplication.isEnterpriseUser(this)){
                Intent intent = new Intent(this, IntegralMallWebActivity.class);
                intent.putExtra("title", "普惠活动");
                intent.putExtra("type", "1");
                startActivity(intent);
            }else {
                showJoinGuildDialog();
            }
        }else if (resId == R.id.iv_record){//积分记录
            startActivity(new Intent(this, IntegratedDetailActivity.class));
        }
    }
}
