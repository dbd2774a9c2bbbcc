/*
 * Shows an activity's detail page in a WebView and lets a union member apply to join it. onCreate
 * binds the views, then readIntentData loads the bean, type and flags from the intent, then
 * initView configures the WebView and the apply buttons; this order matters because each step
 * reads what the one before it set. The activity type selects both the detail URL and the apply
 * endpoint, and the member's union state decides whether commit applies, asks the user to join
 * first, or reports a pending review. A successful apply returns the list position and apply
 * status through setResult, and a popup menu offers sharing and a text size setting.
 */
package com.velvoza.hanggongefamily.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velvoza.hanggongefamily.baseView.ButterKnife.Bind;
import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.OnClick;

import api.ApiUrls;

import callback.ResultCallback;

import http.HttpRequest;

import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.baseView.MyApplication;
import com.velvoza.hanggongefamily.bean.UserActivityBean;
import com.velvoza.hanggongefamily.selfview.MorePopupWindow;
import com.velvoza.hanggongefamily.utils.StringUtils;
import com.velvoza.hanggongefamily.utils.ToastUtils;

import json.JsonParser;
import json.JsonObject;

public class MultiWebActivity extends BaseActivity {

    private String tag = MultiWebActivity.class.getSimpleName();
    @Bind(R.id.app_title)
    TextView mTitle;
    @Bind(R.id.webview)
    WebView mWebView;
    @Bind(R.id.rl_btn)
    RelativeLayout mLayout;
    @Bind(R.id.details_btn_input)
    Button mInputBtn;
    @Bind(R.id.details_btn_cancle)
    Button mCancelBtn;
    @Bind(R.id.more)
    ImageView mMore;
    /**
     * Union membership state, read once in readIntentData and read again only when the join screen
     * returns RESULT_OK.
     */
    private String userStatus;

    /**
     * Either 文艺 or 体育 sends the detail URL, the apply endpoint and the apply parameters down the
     * art path; any other value takes the cultivate path.
     */
    String activityType;
    UserActivityBean activityBean;
    private String extraText;
    private int itemPosition;
    /**
     * Any non-null "where" extra hides the apply and cancel buttons, whatever its value.
     */
    String source;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lower_xiang_qing);
        // The views must be bound before readIntentData, because it writes the title into mTitle.
        ButterKnife.bind(this);
        readIntentData();
        initView();
    }


    /**
     * read data from last intent
     */
    private void readIntentData() {
        // The caller must supply the "bean" and "type" extras, because both are dereferenced later
        // without null checks.
        activityBean = getIntent().getParcelableExtra("bean");
        activityType = getIntent().getStringExtra("type");
        source = getIntent().getStringExtra("where");
        // The position of the item in the caller's list, defaulting to 0; it is returned unchanged
        // in the result intent so the caller can update that row.
        itemPosition = getIntent().getIntExtra("itemPosition", 0);
        mTitle.setText(activityType.concat("详情"));
        userStatus = MyApplication.getApplicationInstance2().getUnionState();
    }

    private String buildDetailUrl() {
        String url;
        // For example, a bean with id 42 and type 体育 gives ART_DETAIL + "?id=42", while any other
        // type such as a training one gives CULTIVATE_DETAIL + "?id=42".
        if (!activityType.equals("文艺") && !activityType.equals("体育"))
            url = ApiUrls.CULTIVATE_DETAIL.concat("?id=").concat(String.valueOf(activityBean.id));
        else
            url = ApiUrls.ART_DETAIL.concat("?id=").concat(String.valueOf(activityBean.id));
        return url;
    }


    /**
     * init  view and data
     */
    private void initView() {
        setupWebView();
        Log.e(tag, "initView: " + activityBean.status);
        // The buttons are hidden for entries opened from another source or marked as ended.
        // Otherwise a status of 0, 1 or 2 greys out the apply button, any other non-null status
        // enables it, and a null status leaves it as the layout defines it.
        if (source != null || (activityBean.isEnd != null && activityBean.isEnd.equals("1"))) {
            mLayout.setVisibility(View.GONE);
        } else {
            mLayout.setVisibility(View.VISIBLE);
            if (activityBean.status != null) {
                if (activityBean.status.equals("0") || activityBean.status.equals("1") || activityBean.status.equals("2")) {
                    setInputButtonState(false);
                } else {
                    setInputButtonState(true);
                }
            }
        }
        mMore.setVisibility(View.VISIBLE);
    }

    private void setupWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setLoadWithOverviewMode(true);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        // gb2312 is used only for pages that declare no charset of their own.
        settings.setDefaultTextEncodingName("gb2312");
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e(tag, "shouldOverrideUrlLoading: " + url);
                // An http or https link is loaded in this same WebView and consumed by returning
                // true, so browsing stays inside the screen and builds the history that back walks
                // through; other schemes go to the default handling.
                if (url.startsWith("http") || url.startsWith("https")) {
                    view.loadUrl(url);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // reject pages with invalid certificates
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.e(tag, "onReceivedError: code = " + errorCode + "   des = " + description + "\n  failUrl = " + failingUrl);
            }

        });
        // The saved text size is applied before the first load, so the page renders at that size
        // from the start.
        applyTextSize();
        mWebView.loadUrl(buildDetailUrl());
    }

    @OnClick({R.id.details_btn_cancle, R.id.app_title_back})
    public void back() {

        // Steps back through the pages visited inside the WebView first, and closes the activity
        // only when there is no earlier page.
        if (mWebView.canGoBack())
            mWebView.goBack();
        else
            finish();
    }

    @OnClick(R.id.details_btn_input)
    public void commit() {
        // State 0 or 3 offers to join the union, state 1 only reports that the join request is
        // under review, and every other state submits the application for the current type.
        if (userStatus.equals("0") || userStatus.equals("3")) {       // no member
            showJoinDialog();

        } else if (userStatus.equals("1")) {
            Toast.makeText(this, "您加入工会的申请正在审核中", Toast.LENGTH_SHORT).show();
        } else {
            if (activityType.equals("文艺") || activityType.equals("体育")) {
                submitApply();
            } else {
                submitCultivateApply();
            }
        }
    }

    /**
     * Tags the join screen request so that onActivityResult can recognise its result.
     */
    private int requestCode = 12;

    /**
     * no member show Dialog
     */
    private void showJoinDialog() {
        final Dialog dialog = new Dialog(this, R.style.NobackDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_tel);
        TextView tv = dialog.findViewById(R.id.message);
        tv.setText("您尚未加入工会,是否加入工会？");
        Button ok = dialog.findViewById(R.id.ok);
        Button no = dialog.findViewById(R.id.no);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        no.setText("取消");
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {//加入工会
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(MultiWebActivity.this, MedicalAssistanceActivity.class);
                intent.putExtra("type", "加入工会");
                // Launched for a result, so that a completed join refreshes userStatus and a later
                // tap on the apply button goes straight to submitting.
                startActivityForResult(intent, requestCode);
            }
        });
        dialog.show();
    }

    private void submitApply() {
        showLoading();
        // params is a shared map, so it is cleared first to avoid sending keys left over from an
        // earlier request.
        params.clear();
        // The request type is the activity type with 申请 appended, for example 文艺申请.
        params.put("type", activityType + "申请");
        params.put("userId", MyApplication.getApplicationInstance2().getUserId() + "");
        params.put("artReleaseId", activityBean.id + "");
        Log.e("testg", "setData: " + activityType + "   " + activityBean.id);

        new HttpRequest.Builder()
                .url(ApiUrls.ART_APPLY)
                .params(params)
                .execute(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        dismissLoading();
                        showToast("申请失败，请重新申请");
                    }

                    @Override
                    public void onResponse(String response) {
                        dismissLoading();
                        final JsonObject obj = JsonParser.parse(response);
                        Intent intent = new Intent();
                        intent.putExtra("type", activityType);
                        Log.e(tag, "onResponse: " + getIntent().getStringExtra("itemPosition"));
                        // Result 0 (signed up) and 1 (approved) both return RESULT_OK with the
                        // position and an applyStatus equal to that code, and disable the button
                        // against a repeat. Result 2 only shows the server's message and leaves
                        // the button usable. Any other value does nothing.
                        switch (obj.getString("result")) {
                            case "0":
                                ToastUtils.show(MultiWebActivity.this, "已报名");
                                intent.putExtra("itemPosition", itemPosition);
                                intent.putExtra("applyStatus", "0");
                                setResult(RESULT_OK, intent);
                                setInputButtonState(false);
                                break;
                            case "1":
                                ToastUtils.show(MultiWebActivity.this, "审核通过");
                                intent.putExtra("itemPosition", itemPosition);
                                intent.putExtra("applyStatus", "1");
                                setResult(RESULT_OK, intent);
                                setInputButtonState(false);
                                break;
                            case "2":
                                final String codeStr = obj.getString("message");
                                ToastUtils.show(MultiWebActivity.this, codeStr);
                                break;
                        }

                    }
                });
    }

    /**
     * Keeps the enabled flag and the background together: enabled means green, disabled means
     * grey.
     */
    private void setInputButtonState(boolean state) {
        if (state) {
            mInputBtn.setEnabled(true);
            mInputBtn.setBackgroundResource(R.drawable.btn_green);
        } else {
            mInputBtn.setEnabled(false);
            mInputBtn.setBackgroundResource(R.drawable.btn_gray);
        }
    }

    /**
     * Training applications use a different endpoint and the cultivateId key, and their result
     * codes mean different things from those in submitApply.
     */
    private void submitCultivateApply() {
        params.clear();
        params.put("userId", MyApplication.getApplicationInstance2().getUserId() + "");
        params.put("cultivateId", activityBean.id + "");
        Log.e("testg", "setData: " + activityBean.id);

        new HttpRequest.Builder()
                .url(ApiUrls.CULTIVATE_APPLY)
                .params(params)
                .execute(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        showToast("申请失败，请重新申请");
                    }

                    @Override
                    public void onResponse(String response) {
                        dismissLoading();
                        final JsonObject obj = JsonParser.parse(response);
                        Intent intent = new Intent();
                        intent.putExtra("type", activityType);

                        // Here 1 means the application was accepted and returns RESULT_OK with
                        // applyStatus 1, 0 shows the server's message, and 2 means an application
                        // already exists, so it only shows a notice and disables the button.
                        switch (obj.getString("result")) {
                            case "1":
                                ToastUtils.show(MultiWebActivity.this, "申请成功");
                                intent.putExtra("itemPosition", itemPosition);
                                intent.putExtra("applyStatus", "1");
                                setResult(RESULT_OK, intent);
                                break;
                            case "0":
                                final String codeStr = obj.getString("message");
                                ToastUtils.show(MultiWebActivity.this, codeStr);
                                break;
                            case "2":
                                ToastUtils.show(MultiWebActivity.this, "您已申请，请耐心等待！");
                                intent.putExtra("itemPosition", getIntent().getStringExtra("itemPosition"));
                                intent.putExtra("applyStatus", "1");
                                setInputButtonState(false);
                                break;
                        }

                    }
                });
    }

    @OnClick(R.id.more)
    public void more() {
        showMoreMenu();
    }

    private MoreMenuClickListener menuListener;

    /**
     * A new listener is made on every call, but the popup is built only once and then reused. The
     * listener passed at that first build is the one the popup keeps.
     */
    private void showMoreMenu() {
        menuListener = new MoreMenuClickListener();
        if (morePopup == null) {
            morePopup = new MorePopupWindow(this, menuListener, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // Dismisses the popup when its content loses focus, so tapping elsewhere closes it.
            morePopup.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    //判断是否失去焦点
                    if (hasFocus == false) {
                        morePopup.dismiss();
                    }
                }
            });
        }
        //设置可以获取焦点
        morePopup.setFocusable(true);
        //更新popuwindow的状态
        morePopup.showAsDropDown(mMore);
        // update applies the focusable flag, which was set after the popup's first creation, to
        // the window that is now showing.
        morePopup.update();
    }

    private MorePopupWindow morePopup;


    /**
     * Handles taps on the popup's items. It closes the popup first, so the popup is already gone
     * when the share sheet or the text size popup opens.
     */
    private class MoreMenuClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            morePopup.dismiss();
            // Turns the bean's HTML contents into plain text for the share body.
            String contents = Html.fromHtml(activityBean.contents).toString();
            String targetUrl = buildDetailUrl();
            String imageUrl = activityBean.coverPhotoUrl;
            // A cover photo URL of "" is replaced with a default image on the server, so the share
            // always carries an image URL.
            if (imageUrl.equals("")) {
                imageUrl = com.velvoza.hanggongefamily.base.ApiConfig.SERVER + "sociatyApp/ghappImage/20170504103818367424.260.png";
            }
            Log.e("shareData", "onClick: " + buildDetailUrl() + "\n" + activityBean.title + "\n" + contents + "\n" + activityBean.coverPhotoUrl + "\n" + shareImagePath);
            // share_rel passes the title, detail URL, plain text and image URL to showShare.
            // textset opens the text size popup for the WebView.
            switch (v.getId()) {
                case R.id.share_rel:
                    showShare(activityBean.title,
                            targetUrl,
                            contents,
                            imageUrl,
                            shareImagePath,
                            "这是评论",
                            "示例平台",
                            "http://www.sina.com");
                    break;
                case R.id.textset:
                    showTextSizePopup(mWebView);
                    break;
            }

        }
    }

    /**
     * With no saved size, only NORMAL is stored and the WebView keeps its own default. A saved
     * name outside the four listed ones leaves the size unchanged.
     */
    private void applyTextSize() {
        if (getTextSize() == null) {
            saveTextSize("NORMAL");
        } else {
            switch (getTextSize()) {
                case "LARGEST":
                    mWebView.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
                    break;
                case "LARGER":
                    mWebView.getSettings().setTextSize(WebSettings.TextSize.LARGER);
                    break;
                case "NORMAL":
                    mWebView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
                    break;
                case "SMALLER":
                    mWebView.getSettings().setTextSize(WebSettings.TextSize.SMALLER);
                    break;
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the join request with RESULT_OK refreshes the state. A cancelled join keeps the old
        // value, so commit offers the join dialog again.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            userStatus = MyApplication.getApplicationInstance2().getUnionState();
        }
    }

    /**
     * Counts union states 2, 5, 6 and 7 as active membership, and returns false when StringUtils
     * reports the state as empty.
     */
    private boolean isActiveMember() {

        if (!StringUtils.isEmpty(MyApplication.getApplicationInstance2().getUnionState())) {
            String status = MyApplication.getApplicationInstance2().getUnionState();
            return status.equals("2") || status.equals("5") || status.equals("6") || status.equals("7");
        } else {
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
