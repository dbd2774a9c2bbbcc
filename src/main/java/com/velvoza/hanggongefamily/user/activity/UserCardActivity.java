/*
 * Shows the logged-in user's membership card and offers a share popup when the user takes a
 * screenshot. On init it sets up the toolbar and requests the card from U/U005 with the session's
 * login name, session id and app version. From the response it fills the union name, name and card
 * number, and it hides the member row when union_id is empty. ScreenShotListenManager listens
 * between onStart and onStop. Each screenshot stores its image path and, after a one-second delay
 * through screenShotHandler, is decoded and shown in a ScreenshotSharePopup. Taps on the code
 * image, scene, detail and help views open further pages, and most of them also log a Umeng
 * analytics event.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.home.activity.CommonWebActivity;
import com.velvoza.hanggongefamily.utils.ScreenShotListenManager;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.map.GhKeys;
import app.data.SessionStore;
import app.data.UserBean;
import app.net.HttpCallback;
import app.popup.ScreenshotSharePopup;
import app.net.request.HttpRequest;
import app.util2.AppUtils;
import app.util2.BitmapUtils;
import app.util2.StringUtils;
import app.util2.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements OnShotListener so that the screenshot manager reports each new image path to onShot.
 */
public class UserCardActivity extends BaseActivity implements ScreenShotListenManager.OnShotListener {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_company)
    TextView mCompany;
    @BindView(R.id.tv_name)
    TextView mName;
    @BindView(R.id.tv_number)
    TextView mMember;
    @BindView(R.id.tv_card)
    TextView mCardNumber;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.iv_code)
    ImageView mIvCode;
    @BindView(R.id.tv_scene)
    TextView mTvScene;
    @BindView(R.id.tv_card_detail)
    TextView mCardDetail;

    private String cardNumber;
    private ScreenShotListenManager screenShotListener;
    /**
     * The latest screenshot path, written by onShot and read when the delayed message arrives.
     */
    private String screenShotPath;
    /**
     * Created on first use and reused; while it is showing, new screenshots are ignored.
     */
    private ScreenshotSharePopup sharePopup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_card;
    }

    @Override
    public void init() {
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        initToolbar();
        loadMemberCard();
        // onStart and onStop use screenShotListener without a null check, so this setup must
        // happen before onStart.
        initScreenShot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng session timing needs onPause and onResume in pairs; onResume also logs a page
        // event each time the page returns to the foreground.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onEvent(this, GhKeys.USER_CARD_PAGE);
    }

    /**
     * 初始化屏幕截图监听
     */
    private void initScreenShot() {
        screenShotListener = new ScreenShotListenManager(this);
        screenShotListener.setListener(this);
    }

    /**
     * 加载会员卡数据
     */
    private void loadMemberCard() {
        // The session supplies the login name and session id, and the app version name is sent
        // with them.
        SessionStore session = UserSession.getSession(this);
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("login_name", session.login_name);
        params.put("ses_id", session.ses_id);
        params.put("app_ver_no", AppUtils.getVersionName(this));

        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder();
        builder.baseUrl(ApiConfig.BASE_URL)
                .path("U/U005")
                .params(params)
                .execute(new HttpCallback<UserBean>() {
                    @Override
                    public void onError(String e) {
                        hideProgressDialog();
                        showToast(e);
                    }

                    @Override
                    public void onSuccess(UserBean data) {
                        hideProgressDialog();
                        mCompany.setText(data.union_name);
                        mName.setText(data.name);
                        mCardNumber.setText(data.card_no);
                        cardNumber = data.card_no;
                        // An empty union_id hides the member row entirely (GONE takes no space);
                        // otherwise the row is shown.
                        if (StringUtils.isEmpty(data.union_id)) {
                            mMember.setVisibility(View.GONE);
                        } else {
                            mMember.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * 初始化标题栏
     */
    private void initToolbar() {
        mToolBar.setTitle("我的会员卡");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
    }

    /**
     * One handler serves four views and routes by view id; tv_help has no field and is bound here
     * only for the click.
     */
    @OnClick({R.id.iv_code, R.id.tv_scene, R.id.tv_card_detail, R.id.tv_help})
    public void onViewClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_code:
                // 打开会员卡码页面
                MobclickAgent.onEvent(this, GhKeys.USER_CARD_CODE);
                intent = new Intent(this, UserCradDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_scene:
                // 应用场景
                MobclickAgent.onEvent(this, GhKeys.USER_CARD_SCENE);
                intent = new Intent(this, CommonWebActivity.class);
                intent.putExtra("title", "应用场景");
                // Both web pages are built from ApiConfig.SERVER plus a fixed path and opened in
                // CommonWebActivity with a title extra.
                intent.putExtra("url", ApiConfig.SERVER + "unionApp/module/h5/nofunc_development01");
                startActivity(intent);
                break;
            case R.id.tv_help:
                // 帮助
                intent = new Intent(this, CardHelpActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_card_detail:
                // 会员卡详情
                MobclickAgent.onEvent(this, GhKeys.USER_CARD_DETAIL);
                intent = new Intent(this, CommonWebActivity.class);
                intent.putExtra("title", "会员卡详情");
                intent.putExtra("url", ApiConfig.SERVER + "unionApp/module/h5/nofunc_cardView");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Listening runs only while the page is visible; onStop stops what this starts.
        screenShotListener.startListen();
    }

    @Override
    public void onStop() {
        super.onStop();
        screenShotListener.stopListen();
    }

    @Override
    public void onDestroy() {
        // Drops any pending screenshot message so that no popup is built after the activity is
        // destroyed.
        screenShotHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onShot(String imagePath) {
        // While the share popup is showing, further screenshots are ignored.
        if (sharePopup != null && sharePopup.isShowing()) {
            return;
        }
        showProgressDialog();
        // The progress dialog cannot be cancelled, so the user waits out the one-second delay
        // before the popup appears.
        progressDialog.setCancelable(false);
        screenShotPath = imagePath;
        // The path is read only after the one-second delay, when screenShotHandler decodes it.
        screenShotHandler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * 截图后显示弹窗
     */
    private Handler screenShotHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideProgressDialog();
            // A null path, or a file that fails to decode, shows no popup, but the progress dialog
            // has already been hidden.
            if (screenShotPath != null) {
                Bitmap bitmap = BitmapFactory.decodeFile(screenShotPath);
                BitmapUtils.compressToWebp(bitmap, 800);
                if (bitmap != null) {
                    if (sharePopup == null) {
                        // Anchored to the toolbar and created only once.
                        sharePopup = new ScreenshotSharePopup(UserCardActivity.this, mToolBar);
                    }
                    sharePopup.setShareBitmap(bitmap);
                    sharePopup.showDimmed();
                }
            }
        }
    };
}
