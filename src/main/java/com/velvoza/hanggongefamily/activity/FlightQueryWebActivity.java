/*
 * Shows a flight search page in an embedded web view under a toolbar titled with a fixed label.
 * onCreate binds views, reads an optional "linkUrl" extra, then runs a chain that sets the title,
 * configures the web settings, installs the page clients and loads the start page. The last step
 * reads linkUrl, so the intent must be read before the chain starts. The toolbar back button walks
 * back through the web history before leaving. The hardware back key closes the screen at once.
 * onDestroy tears the web view down before unbinding.
 */
package com.velvoza.hanggongefamily.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife.Bind;
import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.OnClick;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.utils.StringUtils;

public class FlightQueryWebActivity extends BaseActivity {

    @Bind(R.id.toolbar_center_tv)
    TextView mTitle;
    @Bind(R.id.toolbar_left_img)
    ImageView mBackImage;
    @Bind(R.id.web_view)
    WebView mWebView;

    /**
     * Fallback start page, loaded only when no usable linkUrl came in the intent.
     */
    private String defaultUrl = "https://touch.qunar" +
            ".com/h5/flight/?bd_source=qunar";
    private String linkUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flight_query);
        ButterKnife.bind(this);

        // Must come before initToolbar, whose call chain ends in loadInitialUrl reading linkUrl.
        readIntentData();

        // Despite the name, this call runs the whole setup: title and icon, then initWebView,
        // configureWebSettings, setupWebClients and finally loadInitialUrl, in that order.
        initToolbar();
    }

    private void readIntentData() {
        Intent intent = getIntent();
        linkUrl = intent.getStringExtra("linkUrl");
    }

    private void initToolbar() {
        mTitle.setText("航班查询");
        mBackImage.setImageResource(R.mipmap.back2x);
        initWebView();
    }

    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        configureWebSettings(webSettings);
    }

    private void configureWebSettings(WebSettings webSettings) {
        // JavaScript, zoom, wide viewport with overview mode, geolocation, DOM storage and app
        // cache are all switched on before any page is loaded.
        webSettings.setJavaScriptEnabled(true);
        // 设置可以支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);

        setupWebClients();
    }

    private void setupWebClients() {
        //设置不用系统浏览器打开,直接显示在当前WebView
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean b;
                // Any URL starting with "http", which covers https, is loaded in this same view
                // and reported as handled. Other schemes fall through to the superclass's default
                // handling.
                if (url.startsWith("http") || url.startsWith("https")) {
                    view.loadUrl(url);
                    b = true;
                } else {
                    b = super.shouldOverrideUrlLoading(view, url);
                }
                return b;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError
                    sslError) {
                // On a certificate error the load is cancelled, so such a page is never shown.
                sslErrorHandler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int err_code, String des, String failUrl) {
                super.onReceivedError(view, err_code, des, failUrl);
                // Load failures are only logged with code, description and URL; the view shows
                // nothing extra.
                Log.e("loadFail", "onReceivedError: err_code = " + err_code + "\n des = " + des + "\n failUrl = " + failUrl);
            }
        });

        //辅助WebView，处理Javascript的对话框、网站图标、网站标题、加载进度等
        mWebView.setWebChromeClient(new WebChromeClient() {
        });

        loadInitialUrl();
    }

    private void loadInitialUrl() {
        // A missing or empty extra falls back to defaultUrl; otherwise the given link is opened as
        // is.
        if (StringUtils.isEmpty(linkUrl)) {
            mWebView.loadUrl(defaultUrl);
        } else {
            mWebView.loadUrl(linkUrl);
        }
    }

    /**
     * Toolbar back steps one page back in the web history when possible. It finishes the activity
     * only on the first page, or when the view is already gone.
     */
    @OnClick(R.id.toolbar_left_img)
    public void back() {
        if (mWebView != null) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {

            // The view is blanked, its history and cache are cleared, and it is detached from its
            // parent before destroy. The field is then nulled so back() treats it as gone.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            mWebView.clearCache(true);

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        ButterKnife.unbind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key closes the screen outright, without the web-history stepping that
        // the toolbar button does.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
