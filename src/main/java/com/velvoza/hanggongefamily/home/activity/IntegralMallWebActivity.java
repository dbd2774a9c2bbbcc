/*
 * Hosts the mall's web page in a WebView and gives the page a "forJs" bridge for WeChat payment.
 * init stores the screen in the static instance, sets up the view and loads the address built by
 * mallUrl. The bridge records the order id in UserSession and sends the pay request;
 * WXPayEntryActivity then reaches the page through instance and getWebView. Back steps through the
 * web history before the screen closes.
 */
package com.velvoza.hanggongefamily.home.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.util2.UserSession;

/**
 * 积分商城: the mall's web pages. "type" picks the page (1 the mall, 3 an activity by "activityId", 9 a
 * goods item by "goods_id"). The page pays through forJs.requestwechatPay; WXPayEntryActivity hands the
 * result back to {@link #instance}'s web view as payResult(...).
 */
public class IntegralMallWebActivity extends BaseActivity {
    /** The running mall screen, for WXPayEntryActivity. */
    public static IntegralMallWebActivity instance;

    @BindView(R.id.web_integral_mall)
    WebView mWebView;
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_mall_web;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void init() {
        // Set before the page loads, so a payment started from the page always finds this screen.
        instance = this;
        String title = getIntent().getStringExtra("title");
        mToolBar.setTitle(TextUtils.isEmpty(title) ? "积分商城" : title);
        mToolBar.setDefaultBackImage();
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to a
        // browser.
        mWebView.setWebViewClient(new WebViewClient());
        // Pages call these methods as forJs.requestwechatPay(...); any page this view loads can
        // reach them.
        mWebView.addJavascriptInterface(new MallBridge(), "forJs");
        mWebView.loadUrl(mallUrl());
    }

    /** The page for the extras, with the member's login name and session. */
    public String mallUrl() {
        String type = getIntent().getStringExtra("type");
        String url = ApiConfig.SERVER + "mall/index.html?type=" + (type == null ? "1" : type)
                + "&login_name=" + GhApplication.getLoginName(this) + "&ses_id=" + GhApplication.getSesId(this);
        if (getIntent().hasExtra("activityId")) {
            url += "&activityId=" + getIntent().getStringExtra("activityId");
        }
        if (getIntent().hasExtra("goods_id")) {
            url += "&goods_id=" + getIntent().getStringExtra("goods_id");
        }
        return url;
    }

    public WebView getWebView() {
        return mWebView;
    }

    /**
     * Used both by the system back key and by callers, so back moves through the page history
     * before the screen closes.
     */
    public void back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public void onDestroy() {
        // Clears the reference only if it still points here, so a newer mall screen that has
        // already replaced it stays reachable.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public class MallBridge {
        /** Starts a WeChat payment; the order id is kept for WXPayEntryActivity's answer to the page. */
        @JavascriptInterface
        public void requestwechatPay(String appid, String prepayid, String noncestr,
                                     String timestamp, String sign, String orderId) {
            // Without WeChat installed, nothing is stored and the page gets no callback, only the
            // toast.
            if (GhApplication.wxApi.isWXAppInstalled()) {
                PayReq req = new PayReq();
                // The app id comes from the application, while the page's appid argument is sent
                // as the partner id.
                req.appId = GhApplication.getInstance().wxAppId;
                req.partnerId = appid;
                req.prepayId = prepayid;
                // WeChat app payments expect this fixed package value.
                req.packageValue = "Sign=WXPay";
                req.nonceStr = noncestr;
                req.timeStamp = timestamp;
                req.sign = sign;
                // Both values are written before sendReq, so the payment result handler can find
                // the order even when this screen is gone.
                UserSession.putString(IntegralMallWebActivity.this, "wechat_pay", "true");
                UserSession.putString(IntegralMallWebActivity.this, "wechat_order_id", orderId);
                GhApplication.wxApi.sendReq(req);
            } else {
                showToast("您还未安装微信，请先安装微信");
            }
        }
    }
}
