/*
 * Shows one activity record: its details and comment preview are loaded from the server each time
 * the screen starts, and its description page is shown in a WebView. The progress dialog stays up
 * until both the details request and the comments request report completion; the two flags
 * detailsLoaded and commentsLoaded decide which callback hides it. From here the user can collect
 * the activity, post a comment, like a comment, join through an insurance popup, share for points,
 * or navigate to the address. Every request method clears and refills the one params map before it
 * builds its request. Navigation waits for two independent callbacks, the device location and the
 * geocode of the address, and runs once both have arrived.
 */
package com.velvoza.hanggongefamily.activityextra.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.activityextra.adapter.LeaveMessageAdapter;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.home.bean.ActivityDetailsBean;
import com.velvoza.hanggongefamily.user.activity.CompleteMessageActivity;
import com.velvoza.hanggongefamily.user.activity.LoginActivity;
import com.velvoza.hanggongefamily.user.presenter.AddIntegratedPresenter;
import com.velvoza.hanggongefamily.widget.CommonDialog;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.map.GhKeys;
import app.model.CommentPage;
import app.model.NumResponse;
import app.model.ResponseBase;
import app.data.IntegratedAddBean;
import app.data.UserBean;
import app.net.HttpCallback;
import app.net.request.HttpRequest;

import okhttp3.Request;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import androidx.core.content.ContextCompat;

import app.util.ToastUtils;

import app.util2.AppUtils;
import app.util2.DateUtils;
import app.util2.LocationHelper;
import app.util2.ShareHelper;
import app.util2.StringUtils;
import app.util2.UserSession;

/**
 * Activity details page - displays activity info, location, and comments
 */
public class ActDetailActivity extends BaseActivity implements LeaveMessageAdapter.LikeClickListener, AddIntegratedPresenter.AddIntegratedCallback, LocationHelper.LocationListener, GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.iv_image)
    ImageView mImageView;
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_open_time)
    TextView mTvOpenTime;
    @BindView(R.id.tv_i_want_attend)
    TextView mTvAttended;
    @BindView(R.id.iv_store)
    ImageView mIvStore;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_join_people)
    TextView mTvJoinPeople;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.tv_liuyan_empty)
    TextView mTcLiuYanEmpty;
    @BindView(R.id.tv_join_time)
    TextView mTvJoinTime;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.tv_look_more)
    TextView mTvLookMore;

    /**
     * Taken from the "act_id" intent extra in initData and may be null; both load methods check it
     * with StringUtils.isEmpty before sending any request.
     */
    public String actId;
    /**
     * One map reused by every request in this screen; each request method calls clear() before
     * putting its own keys, so no request inherits keys from a previous one.
     */
    public Map<String, String> params;
    /** Request code for join activity flow */
    public int joinRequestCode = 0x0a;
    public String tag = ActDetailActivity.class.getSimpleName();
    /**
     * Stays null until a details response with result "0" arrives; onViewClick refuses every click
     * while it is null, which protects the code that reads its price and state.
     */
    public ActivityDetailsBean activityDetails;
    /**
     * Backing list handed to the adapter in initRecyclerView; it holds only the preview, which is
     * at most three comments after a load or a local post.
     */
    public List<CommentPage.CommentItem> comments;
    public LeaveMessageAdapter adapter;
    /** True after geocoding completes */
    public boolean geocodeReady;
    /** True after location obtained */
    public boolean locationReady;
    /** Current location */
    public AMapLocation currentLocation;
    /**
     * Set from the server's collect state when details bind, then flipped only after a collect or
     * uncollect request succeeds.
     */
    public boolean collected;
    /**
     * Set to true after a successful join request and reset to false when the join-success page
     * returns RESULT_OK; onViewClick checks it together with the server state.
     */
    public boolean joined;
    /**
     * Coordinates of the first geocode match, filled in by onGeocodeSearched and read by
     * navigateToActivity.
     */
    public double longitude;
    public double latitude;

    /**
     * initData runs first because loadWebPage, called from initView, builds its URL from actId.
     */
    @Override
    public void init() {
        initData();
        initView();
        initExtra();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_act_detail;
    }

    public final void initExtra() {
    }

    /**
     * Runs on every start, including a return from the join, login or comment screens, so the
     * details and comments are fetched again each time.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Both flags are reset before either request is sent, because each completion hides the
        // dialog only if the other flag is already true.
        detailsLoaded = false;
        commentsLoaded = false;
        showProgressDialog();
        loadActivityDetails();
        loadComments();
    }

    /**
     * Must run before initView so that actId is already set when the web page URL is built.
     */
    public final void initData() {
        params = new HashMap<>();
        actId = getIntent().getStringExtra("act_id");
    }

    public final void initView() {
        initToolbar();
        initRecyclerView();
        initWebView();
    }

    /**
     * The comment list is cleared here, not in loadComments, because loadComments only appends;
     * without this clear every restart would add the preview again. onStart calls this method
     * first, so the clear always comes before the new comments arrive.
     */
    public final void loadActivityDetails() {
        comments.clear();
        adapter.notifyDataSetChanged();
        // With no id, the details step is marked done at once and the dialog is hidden only if the
        // comments step has already finished. loadComments mirrors this, so whichever runs second
        // hides the dialog.
        if (StringUtils.isEmpty(actId)) {
            detailsLoaded = true;
            if (commentsLoaded) {
                hideProgressDialog();
            }
            showToast("活动id为空，无法查询信息");
            return;
        }
        params.clear();
        // login_name is sent only for a logged-in user. The server response can then carry
        // per-user fields such as the join state and the collect state.
        if (GhApplication.isLoggedIn(this)) {
            params.put("login_name", GhApplication.getLoginName(this));
        }
        params.put("act_id", actId);
        new HttpRequest.RequestBuilder()
                .baseUrl(ApiConfig.BASE_URL)
                .path("AC/AC04")
                .params(params)
                .execute(new HttpCallback<ActivityDetailsBean>() {

                    // Marks the details step finished whatever the result code was, so the shared
                    // dialog can close even when the server rejects the request.
                    @Override
                    public void onFinish(Request request) {
                        super.onFinish(request);
                        detailsLoaded = true;
                        if (commentsLoaded) {
                            hideProgressDialog();
                        }
                    }

                    @Override
                    public void onSuccess(ActivityDetailsBean bean) {
                        // A result of "0" counts as success; only then is activityDetails
                        // assigned. Any other code shows the server message and leaves
                        // activityDetails as it was.
                        if (bean.result.equals("0")) {
                            activityDetails = bean;
                            bindActivityDetails(bean);
                        } else {
                            showToast(bean.msg);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        showToast(errorMsg);
                    }
                });
    }

    /**
     * Fills the header views from the bean. The joined count is sum_num minus remain_num. For
     * example, sum_num "50" and remain_num "12" gives 已报名：38人/限50人.
     */
    public final void bindActivityDetails(ActivityDetailsBean bean) {
        mTitle.setText(bean.name);
        mTvJoinTime.setText("报名时间：".concat(DateUtils.formatTimeRange(bean.apply_start_date, bean.apply_end_date)));
        mTvOpenTime.setText("活动时间：".concat(DateUtils.formatTimeRange(bean.start_date, bean.end_date)));
        mTvLocation.setText("活动地点：".concat(bean.address));

        // If either count is not an integer, parseInt throws, the people line keeps its previous
        // text, and binding continues with the price and the image.
        try {
            String joined = "已报名：".concat(String.valueOf(Integer.parseInt(bean.sum_num) - Integer.parseInt(bean.remain_num))).concat("人");
            String limit = "限".concat(bean.sum_num).concat("人");
            mTvJoinPeople.setText(joined.concat("/").concat(limit));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // A price of 0 shows the free label. Any other value is formatted by
        // StringUtils.formatPrice and the currency suffix is appended.
        long price = bean.price;
        if (price != 0) {
            mTvMoney.setText(StringUtils.formatPrice(price).concat("元"));
        } else {
            mTvMoney.setText("免费");
        }
        // Glide caches both the original and the transformed image on disk and shows the banner
        // placeholder until the photo loads.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestOptions.placeholder(R.drawable.banner_place_holder);
        Glide.with(this)
                .load(bean.photo_url)
                .apply(requestOptions)
                .into(mImageView);

        // 设置活动状态文字
        if (bean.state.equals("0")) {
            mTvAttended.setText("已报名");
        } else if (bean.state.equals("1")) {
            mTvAttended.setText("已报名");
        } else {
            mTvAttended.setText("我要参加");
        }

        // The collect icon is refreshed straight from the server value, so it reflects the
        // server's state on every load.
        collected = bean.getCollectState();
        refreshCollectIcon();
    }

    /**
     * Picks the filled or the normal store icon from the collected field; it is called after
     * binding and after each confirmed toggle.
     */
    public final void refreshCollectIcon() {
        if (collected) {
            mIvStore.setImageResource(R.mipmap.icon_store);
        } else {
            mIvStore.setImageResource(R.mipmap.icon_store_normal);
        }
    }

    /**
     * The shared link is SERVER plus a fixed H5 path with actId appended through String.valueOf,
     * so a null id becomes the text "null". The board uses the app logo and three string resources
     * as its title, text and description.
     */
    public final void shareActivity() {
        ShareHelper.shareWebWithBoard(null, this, ApiConfig.SERVER + "unionApp/module/newH5/index.html#/news/postDetails?id=".concat(String.valueOf(actId)),
                new UMImage(this, R.mipmap.icon_share_logo),
                getResources().getString(R.string.share_title),
                getResources().getString(R.string.share_content),
                getResources().getString(R.string.app_description),
                new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    // Points are requested only when a logged-in user finishes a share. The result
                    // comes back through addIntegratedSuccess or addIntegratedFail, and both of
                    // them hide the dialog shown here.
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        if (GhApplication.isLoggedIn(ActDetailActivity.this)) {
                            // Add points for sharing activity
                            showProgressDialog();
                            AddIntegratedPresenter.getInstance(ActDetailActivity.this).addIntegrated(
                                    GhApplication.getLoginName(ActDetailActivity.this),
                                    GhApplication.getSesId(ActDetailActivity.this),
                                    AddIntegratedPresenter.TYPE_8,
                                    ActDetailActivity.this);
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        // The sharing library's error message is shown as it is, with no other
                        // handling.
                        ToastUtils.showWithContext(ActDetailActivity.this, throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                });
    }

    /**
     * Shows the signed-in user's name, ID number and mobile from UserSession, along with the
     * activity price, before joining. It reads activityDetails.price, so it must only run after
     * the details have loaded; onViewClick's null check ensures this.
     */
    public final void showInsurePopup() {
        PopupWindow popupWindow = new PopupWindow();
        View rootView = LayoutInflater.from(this).inflate(R.layout.popup_insure_message, null);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(rootView);
        // A background drawable is set together with outside-touchable and focusable so that a
        // touch outside the popup closes it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        // The window is dimmed to 0.7 alpha while the popup is open. The handler restores it to
        // full opacity after the popup is dismissed.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);

        TextView name = rootView.findViewById(R.id.tv_name);
        TextView idCard = rootView.findViewById(R.id.tv_idcard);
        TextView phoneNum = rootView.findViewById(R.id.tv_phone_number);
        TextView insureMoney = rootView.findViewById(R.id.tv_total_money);
        TextView startJoin = rootView.findViewById(R.id.tv_start_join);

        UserBean user = UserSession.getUser(this);
        name.setText(user.name);
        idCard.setText(user.cert_no);
        phoneNum.setText(user.mobile);
        // A price of 0 shows "¥0". Otherwise it uses the same formatPrice output as the header,
        // with a ¥ prefix.
        long price = activityDetails.price;
        if (price != 0) {
            insureMoney.setText("¥".concat(StringUtils.formatPrice(price)));
        } else {
            insureMoney.setText("¥".concat("0"));
        }

        // The popup is dismissed before the join request starts, so the restore message is already
        // queued while the request runs.
        startJoin.setOnClickListener(v -> {
            popupWindow.dismiss();
            joinActivity();
        });

        // Instead of restoring alpha directly, this posts message 0 with a 500 ms delay; the
        // handler field then sets alpha back to 1.
        popupWindow.setOnDismissListener(() -> handler.sendEmptyMessageDelayed(0, 500));
        popupWindow.setAnimationStyle(R.style.PopupBottomAnim);
        popupWindow.showAtLocation(mToolBar, Gravity.BOTTOM, 0, 0);
    }

    public final void proceedToInsure() {
        showInsurePopup();
    }

    /**
     * Reached when the server state is "1". Its single button only closes the dialog.
     */
    public final void showAlreadyJoinedDialog() {
        CommonDialog commonDialog = new CommonDialog(this, "", "您已参加本次报名");
        commonDialog.hideButtons();
        commonDialog.setSubmitText("取消");
        commonDialog.setSubmitClickListener(v -> commonDialog.dismiss());
        commonDialog.show();
    }

    public final void startCompleteMessage() {
        startActivity(new Intent(ActDetailActivity.this, CompleteMessageActivity.class));
    }

    /**
     * Certified users go on to the insurance popup; all other users are asked to complete their
     * profile first.
     */
    public final void checkCertifiedThenJoin() {
        if (GhApplication.isCertified(this)) {
            proceedToInsure();
        } else {
            showCompleteInfoDialog();
        }
    }

    /**
     * The right-hand share icon is the only entry point to shareActivity.
     */
    public final void initToolbar() {
        mToolBar.setTitle("活动");
        mToolBar.hideDivider();
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
        mToolBar.setRightImg(R.mipmap.icon_share);
        mToolBar.setRightIvClick(v -> shareActivity());
    }

    /**
     * The button wired as submit is labelled cancel and only closes the dialog. The button wired
     * as cancel carries the complete-info label and opens CompleteMessageActivity.
     */
    public final void showCompleteInfoDialog() {
        CommonDialog commonDialog = new CommonDialog(this,
                "完善个人信息",
                "您还未完善您的个人信息， 请先完善您的个人信息");
        commonDialog.setSubmitText("取消");
        commonDialog.setCancelText("完善信息");
        commonDialog.setCancelTextColor(R.color.theme_color);
        commonDialog.setSubmitClickListener(v -> commonDialog.dismiss());
        commonDialog.setCancelClickListener(v -> {
            commonDialog.dismiss();
            startCompleteMessage();
        });
        commonDialog.show();
    }

    /**
     * Shown to logged-in users who are not enterprise users. Its submit button also opens
     * CompleteMessageActivity.
     */
    public final void showJoinGroupDialog() {
        CommonDialog commonDialog = new CommonDialog(ActDetailActivity.this, "", "您需要加入工会才能使用本功能，请先加入自己的工会。");
        commonDialog.hideTitle();
        commonDialog.setSubmitText("加入工会");
        commonDialog.setSubmitClickListener(v -> {
            commonDialog.dismiss();
            startActivity(new Intent(ActDetailActivity.this, CompleteMessageActivity.class));
        });
        commonDialog.setCanceledOnTouchOutside(true);
        commonDialog.setCancelClickListener(v -> commonDialog.dismiss());
        commonDialog.show();
    }

    /**
     * Passes the id and the whole details bean to the success page. It starts for a result under
     * joinRequestCode so that onActivityResult can react when that page closes.
     */
    public final void openJoinSuccess() {
        Intent intent = new Intent(ActDetailActivity.this, ActJoinSuccessActivity.class);
        intent.putExtra("act_id", actId);
        intent.putExtra("bean", activityDetails);
        startActivityForResult(intent, joinRequestCode);
    }

    /**
     * The result is forwarded to UMShareAPI first; the Umeng share callbacks in shareActivity
     * depend on receiving it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // When the success page returns RESULT_OK, the state becomes "2" and joined becomes false.
        // The next tap on the join button is then neither case "0" nor case "1" and goes through
        // checkCertifiedThenJoin.
        if (requestCode == joinRequestCode && resultCode == RESULT_OK) {
            activityDetails.state = "2";
            joined = false;
            mTvAttended.setText("我要报名");
        }
    }

    /**
     * Sends the join request with type "0" for the logged-in user. The dialog is hidden on both
     * outcomes, and only result "0" marks the user joined and opens the success page.
     */
    public final void joinActivity() {
        showProgressDialog();
        params.clear();
        params.put("login_name", GhApplication.getLoginName(this));
        params.put("act_id", actId);
        params.put("type", "0");
        new HttpRequest.RequestBuilder()
                .baseUrl(ApiConfig.BASE_URL)
                .path("AC/AC05")
                .params(params)
                .execute(new HttpCallback<ResponseBase>() {
                    @Override
                    public void onError(String errorMsg) {
                        hideProgressDialog();
                        showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(ResponseBase responseBase) {
                        hideProgressDialog();
                        if (responseBase.result.equals("0")) {
                            mTvAttended.setText("已报名");
                            joined = true;
                            openJoinSuccess();
                        } else {
                            showToast(responseBase.msg);
                        }
                    }
                });
    }

    /**
     * Any click is rejected until the details have loaded. The look-more button needs no login,
     * while the other three send logged-out users to LoginActivity.
     */
    @OnClick({R.id.iv_store, R.id.tv_i_want_attend, R.id.tv_liuyan, R.id.tv_look_more})
    public void onViewClick(View view) {
        if (activityDetails == null) {
            showToast("活动详情查询失败");
            return;
        }
        switch (view.getId()) {
            case R.id.iv_store:
                if (GhApplication.isLoggedIn(this)) {
                    // The current collected value decides the operation type in submitAction. The
                    // analytics event fires only when an uncollected activity is being collected.
                    submitAction(collected, "");
                    if (!collected) {
                        MobclickAgent.onEvent(this, GhKeys.ACT_COLLECT);
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.tv_i_want_attend:
                if (GhApplication.isLoggedIn(this)) {
                    if (GhApplication.isEnterpriseUser(this)) {
                        MobclickAgent.onEvent(this, GhKeys.ACT_JOIN);
                        // Example: a server state of "0", or a successful join earlier in this
                        // screen, opens the success page again. State "1" shows the already-joined
                        // dialog, and any other state starts a new join.
                        if (activityDetails.state.equals("0") || joined) {
                            openJoinSuccess();
                        } else if (activityDetails.state.equals("1")) {
                            showAlreadyJoinedDialog();
                        } else {
                            checkCertifiedThenJoin();
                        }
                    } else {
                        showJoinGroupDialog();
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.tv_liuyan:
                if (GhApplication.isLoggedIn(this)) {
                    MobclickAgent.onEvent(this, GhKeys.ACT_LEAVE_MESSAGE);
                    showLeaveMessagePopup();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.tv_look_more:
                Intent intent = new Intent(this, LeaveMessageListActivity.class);
                intent.putExtra("act_id", actId);
                intent.putExtra("type", "0");
                startActivity(intent);
                break;
        }
    }

    /**
     * Opens an input popup for a new comment. An empty text is rejected with a toast; otherwise
     * the popup closes and the text is sent through submitAction with collected false.
     */
    public final void showLeaveMessagePopup() {
        PopupWindow popupWindow = new PopupWindow(this);
        View rootView = LayoutInflater.from(this).inflate(R.layout.popup_edit_message, null);
        popupWindow.setContentView(rootView);

        TextView cancel = rootView.findViewById(R.id.tv_cancel);
        TextView submit = rootView.findViewById(R.id.tv_submit);
        EditText editText = rootView.findViewById(R.id.edt_leave_msg);

        cancel.setOnClickListener(v -> popupWindow.dismiss());

        submit.setOnClickListener(v -> {
            if (TextUtils.isEmpty(editText.getText())) {
                showToast("留言不能为空");
            } else {
                popupWindow.dismiss();
                submitAction(false, editText.getText().toString());
            }
        });
        // Unlike the insurance popup, this one restores the window alpha immediately when it
        // closes.
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 1f;
            getWindow().setAttributes(params);
        });
        popupWindow.setFocusable(true);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.PopupBottomAnim);
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.half_transport)));

        // The window is dimmed just before the popup is shown. The dismiss listener set above
        // restores it.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        popupWindow.showAtLocation(mToolBar, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Adds the new comment to the preview locally, without reloading from the server. The name
     * falls back to 用户 followed by the login name when the profile name is empty, and the list is
     * then fully refreshed.
     */
    public final void addLocalComment(int index, String content) {
        final UserBean user = UserSession.getUser(this);
        String icon_pic_url = user.pic_url;
        String userName = StringUtils.isEmpty(user.name) ? "用户".concat(GhApplication.getLoginName(this)) : user.name;
        comments.add(index, new CommentPage.CommentItem(userName, icon_pic_url, content, user.level_name, ""));
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * 提交评论和收藏服务
     *
     * @param collected 是否收藏了
     * @param comment   评论内容
     */
    public final void submitAction(boolean collected, final String comment) {
        // The operation type is chosen from the comment. With no comment it is a collect toggle:
        // collected true sends "2" and false sends "1". Any text sends "0" with a content field.
        // Example: an uncollected activity and an empty comment send oper_type "1".
        showProgressDialog();
        params.clear();
        params.put("login_name", GhApplication.getLoginName(this));
        params.put("related_id", actId);
        params.put("content_type", "0");
        if (StringUtils.isEmpty(comment)) {
            params.put("oper_type", collected ? "2" : "1");
        } else {
            params.put("oper_type", "0");
            params.put("content", comment);
        }
        new HttpRequest.RequestBuilder()
                .baseUrl(ApiConfig.BASE_URL)
                .path("AC/AC08")
                .params(params)
                .execute(new HttpCallback<ResponseBase>() {
                    @Override
                    public void onError(String errorMsg) {
                        hideProgressDialog();
                        showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(ResponseBase responseBase) {
                        hideProgressDialog();
                        // The server message is shown on success and on failure alike. Only result
                        // "0" goes on to change local state.
                        showToast(responseBase.msg);
                        if (!responseBase.result.equals("0")) {
                            return;
                        }
                        if (!StringUtils.isEmpty(comment)) {
                            mTcLiuYanEmpty.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            // The preview shows at most three comments. With fewer than three the
                            // new one is just appended. Otherwise the oldest (last) is dropped and
                            // the new one goes to the top, so three stay and "look more" is shown.
                            if (comments.size() < 3) {
                                addLocalComment(comments.size(), comment);
                                mTvLookMore.setVisibility(View.GONE);
                            } else {
                                // Example: a preview [A, B, C] loses C, and the new comment N goes
                                // to index 0, giving [N, A, B].
                                comments.remove(comments.size() - 1);
                                addLocalComment(0, comment);
                                mTvLookMore.setVisibility(View.VISIBLE);
                            }

                        } else {
                            // The qualified name is needed because the parameter named collected
                            // hides the field. The field flips only after the server confirms, so
                            // the icon shows the confirmed state.
                            ActDetailActivity.this.collected = !ActDetailActivity.this.collected;
                            refreshCollectIcon();
                        }
                    }
                });
    }

    /**
     * Completion flags shared by the two load methods and by the WebView's onPageFinished.
     * Whichever path finishes with both flags set hides the progress dialog.
     */
    public boolean detailsLoaded;
    public boolean commentsLoaded;

    /**
     * Appends to comments without clearing the list. It relies on loadActivityDetails, which
     * onStart calls just before it, to have emptied the list first.
     */
    public final void loadComments() {
        if (StringUtils.isEmpty(actId)) {
            showToast("活动id为空，无法查询信息");
            commentsLoaded = true;
            if (detailsLoaded) {
                hideProgressDialog();
            }
            return;
        }
        params.clear();
        if (GhApplication.isLoggedIn(this)) {
            params.put("login_name", GhApplication.getLoginName(this));
        }
        params.put("type", "0");
        params.put("related_id", actId);
        new HttpRequest.RequestBuilder()
                .baseUrl(ApiConfig.BASE_URL)
                .path("AC/AC07")
                .params(params)
                .execute(new HttpCallback<CommentPage>() {

                    @Override
                    public void onFinish(Request request) {
                        super.onFinish(request);
                        // Marks the comments step finished whatever the result code was, mirroring
                        // the details callback, so the shared dialog can close.
                        commentsLoaded = true;
                        if (detailsLoaded) {
                            hideProgressDialog();
                        }
                    }

                    @Override
                    public void onSuccess(CommentPage commentPage) {
                        if (commentPage.result.equals("0")) {
                            List<CommentPage.CommentItem> list = commentPage.list;
                            // A null or empty list shows the empty-comments label and hides
                            // look-more, and leaves the RecyclerView's visibility unchanged.
                            if (list == null || list.size() == 0) {
                                mTcLiuYanEmpty.setVisibility(View.VISIBLE);
                                mTvLookMore.setVisibility(View.GONE);
                            } else {
                                mTcLiuYanEmpty.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                // Up to three comments are appended in server order. Longer lists
                                // contribute only their last three, in reverse. Example: [c0, c1,
                                // c2, c3, c4] gives [c4, c3, c2], and look-more is shown.
                                if (commentPage.list.size() <= 3) {
                                    comments.addAll(commentPage.list);
                                    mTvLookMore.setVisibility(View.GONE);
                                } else {
                                    int listSize = commentPage.list.size();
                                    comments.add(commentPage.list.get(listSize - 1));
                                    comments.add(commentPage.list.get(listSize - 2));
                                    comments.add(commentPage.list.get(listSize - 3));
                                    mTvLookMore.setVisibility(View.VISIBLE);
                                }
                                mRecyclerView.getAdapter().notifyDataSetChanged();
                            }
                        } else {
                            showToast(commentPage.msg);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        showToast(errorMsg);
                    }
                });
    }

    /**
     * The comments list is created here and handed to the adapter. Later changes to comments
     * become visible through the notify calls made after each change.
     */
    public final void initRecyclerView() {
        comments = new ArrayList<>();
        mRecyclerView.setLayoutManager(getLayoutManager(TYPE_VERTICAL, false));
        adapter = new LeaveMessageAdapter(comments, false);
        adapter.setLikeListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * The settings are applied before loadWebPage so that the first page load already uses them.
     */
    public final void initWebView() {
        setWebFeature();
        loadWebPage();
    }

    public final void setWebFeature() {
        WebSettings settings = mWebView.getSettings();
        //设置支持javascript解析，默认是不支持
        settings.setJavaScriptEnabled(true);
        //设置加载进来的页面自适应手机屏幕
        //设置此属性，可任意比例缩放
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        //把图片调整到适合WebView的大小
        settings.setLoadWithOverviewMode(true);
        //允许定位
        settings.setGeolocationEnabled(true);
        //设置只要允许webView能加载带js脚本的localStorage的键值
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        //通过setDefaultTextEncodingName(String encoding)方法设置编码格式
        settings.setDefaultTextEncodingName("gb2312");//简体中文
    }

    /**
     * The description page URL is built from actId, so a null id produces the text "null" in the
     * query string.
     */
    public final void loadWebPage() {
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {

            // The page finishing also hides the dialog, but only once both the details and the
            // comments steps are done.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (detailsLoaded && commentsLoaded) {
                    hideProgressDialog();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();

            }
        });
        mWebView.loadUrl(ApiConfig.SERVER + "unionApp/module/h5/nofunc_actView?id=".concat(String.valueOf(actId)));
    }

    /**
     * Navigates to the address currently shown in the location view. An empty text shows a toast
     * instead.
     */
    @OnClick(R.id.tv_location)
    public void startNavi() {
        if (TextUtils.isEmpty(mTvLocation.getText())) {
            showToast("地址为空");
        } else {
            startNaviByAddress(mTvLocation.getText().toString());
        }
    }

    /**
     * Resets both readiness flags and then starts location and geocoding in parallel. The search
     * is restricted to the "hangzhou" city. Whichever callback arrives second triggers
     * navigateToActivity.
     */
    public final void startNaviByAddress(String address) {
        locationReady = false;
        geocodeReady = false;
        showProgressDialog();
        LocationHelper locationHelper = new LocationHelper(getApplicationContext(), this);
        locationHelper.start();
        locationHelper.setGeocodeListener(this);
        locationHelper.searchAddress(address, "hangzhou");
    }

    /**
     * The location is stored before its flag is set. If the geocode already finished, navigation
     * starts from here.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        currentLocation = aMapLocation;
        locationReady = true;
        if (geocodeReady) {
            navigateToActivity();
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    /**
     * When there is no result or the address list is empty, the dialog is hidden and navigation
     * stops. Otherwise the first match supplies the coordinates.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        if (geocodeResult == null || geocodeResult.getGeocodeAddressList() == null || geocodeResult.getGeocodeAddressList().size() <= 0) {
            hideProgressDialog();
        } else {
            longitude = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude();
            latitude = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude();
            geocodeReady = true;
            if (locationReady) {
                navigateToActivity();
            }
        }
    }

    /**
     * Tries two navigation apps by package name, in a fixed order, and falls back to a web
     * navigation URL opened with ACTION_VIEW.
     */
    public final void navigateToActivity() {
        hideProgressDialog();
        if (AppUtils.isAppInstalled(this, "com.autonavi.minimap")) {
            Intent intent = new Intent();
            intent.setData(Uri.parse("androidamap://navi?sourceApplication=nyx_super&" +
                    "lat=" + latitude + "&lon=" + longitude + "&dev=0&style=2"));
            startActivity(intent);
        } else if (AppUtils.isAppInstalled(this, "com.baidu.BaiduMap")) {
            Intent intent = new Intent();
            // Coordinates are formatted to four decimals with US symbols, so the separator is a
            // dot in every locale. Example: 30.274084 becomes "30.2741". Values below 1 lose their
            // leading zero, so 0.5 becomes ".5000".
            NumberFormat decimalFormat = new DecimalFormat(".0000", DecimalFormatSymbols.getInstance(Locale.US));
            intent.setData(Uri.parse("baidumap://map/navi?location=" +
                    decimalFormat.format(latitude) + "," + decimalFormat.format(longitude)));
            startActivity(intent);
        } else {
            // The web URL puts longitude before latitude for both ends. currentLocation is set
            // here because this runs only after locationReady has become true.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri data = Uri.parse("http://uri.amap.com/navigation?" +
                    "from=" + currentLocation.getLongitude() + "," + currentLocation.getLatitude() + "&to=" + longitude + "," + latitude +
                    "&mode=car&src=nyx_super");
            intent.setData(data);
            startActivity(intent);
        }
    }

    /**
     * Callback from the adapter's like button; it passes the item's current like state and its
     * position in comments.
     */
    @Override
    public void onLikeToggled(boolean isLiked, int position) {
        toggleCommentLike(isLiked, position);
    }

    /**
     * Sends type "1" when the comment is already liked and "0" otherwise. On result "0" the count
     * and state change locally. Example: liked with num "5" becomes num "4" with like_state "0".
     * Only that row is refreshed.
     */
    public final void toggleCommentLike(boolean isLiked, final int position) {
        params.clear();
        params.put("login_name", GhApplication.getLoginName(this));
        params.put("guestbook_id", comments.get(position).guestbook_id);
        params.put("type", isLiked ? "1" : "0");
        new HttpRequest.RequestBuilder()
                .baseUrl(ApiConfig.BASE_URL)
                .path("AC/AC15")
                .params(params)
                .execute(new HttpCallback<NumResponse>() {

                    @Override
                    public void onSuccess(NumResponse numResponse) {
                        new StringBuilder().append("onSuccess: ").append(position);
                        if (numResponse.result.equals("0")) {
                            int num = Integer.parseInt(comments.get(position).num);
                            if (isLiked) {
                                num--;
                                comments.get(position).like_state = "0";
                            } else {
                                num++;
                                comments.get(position).like_state = "1";
                            }
                            comments.get(position).num = String.valueOf(num);
                            mRecyclerView.getAdapter().notifyItemChanged(position);
                        } else {
                            showToast(numResponse.msg);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        showToast(errorMsg);
                    }
                });
    }

    /**
     * Stores the current time under SHARE_INTEGRATED_TIME once the share points are granted, then
     * closes the dialog opened in the share callback.
     */
    @Override
    public void addIntegratedSuccess(IntegratedAddBean bean) {
        // Record points acquisition time
        UserSession.putLong(this, ApiConfig.PrefKeys.SHARE_INTEGRATED_TIME,
                System.currentTimeMillis());
        hideProgressDialog();
    }

    /**
     * On failure only the dialog is closed; no time is recorded.
     */
    @Override
    public void addIntegratedFail(String errorMsg) {
        hideProgressDialog();
    }

    /**
     * A location failure only closes the dialog. Navigation never starts because locationReady
     * stays false.
     */
    @Override
    public void onLocationError(String message) {
        hideProgressDialog();
    }

    /**
     * Handles only message 0, which the insurance popup posts after it closes. The handler resets
     * the window alpha to 1 to undo the dimming.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        }
    };

}
