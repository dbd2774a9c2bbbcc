/*
 * Loads "head_url" into the X5 web view and hides the other two views. When the member is signed
 * in and the URL is not fixed, it appends the member's user_id and ses_id. The share button strips
 * those two parameters before sharing. The chrome client fills the title when none is given, asks
 * for full-screen video and file picks through this screen's WebViewCallbacks methods, and gets
 * picked files back in onActivityResult.
 */
package com.velvoza.hanggongefamily.lifeservice.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebViewClient;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.util2.ShareHelper;
import app.webview.UnionWebChromeClient;
import app.webview.WebViewCallbacks;

/**
 * Union web page screen: opens "head_url" in the X5 web view, with the signed-in member's
 * user_id and ses_id appended unless "isFixedUrl" is set. "title" names the page ("" lets the
 * page's own title show), "is_share" shows a share button, "noBar" hides the tool bar.
 */
public class UnionWebActivity extends BaseActivity implements WebViewCallbacks {
    public ToolBar mToolBar;
    public ImageView ivRight;
    public WebView mWebView;
    /**
     * The only view that loads pages; mWebView and webview2 are hidden in init.
     */
    public com.tencent.smtt.sdk.WebView X5WebView;
    public FrameLayout videoFullView;
    public WebView webview2;

    public String url;
    public String title;
    public UnionWebChromeClient chromeClient;

    @Override
    public int getLayoutId() {
        return R.layout.activity_union_web;
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("head_url");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
        // With no title the toolbar is left blank for the chrome client to fill from the page.
        if (!TextUtils.isEmpty(title)) {
            mToolBar.setTitle(title);
        }
        if (intent.getBooleanExtra("noBar", false)) {
            mToolBar.setVisibility(View.GONE);
        }
        mWebView.setVisibility(View.GONE);
        webview2.setVisibility(View.GONE);
        if (intent.getBooleanExtra("is_share", false)) {
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(R.mipmap.icon_share);
            ivRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the extra title, or the screen's own title when the extra is empty.
                    String pageTitle = TextUtils.isEmpty(title) ? String.valueOf(getTitle()) : title;
                    // Fixed URLs are shared as they are; otherwise the current address is shared
                    // without the member's session parameters.
                    String shareUrl = getIntent().getBooleanExtra("isFixedUrl", false)
                            ? X5WebView.getUrl() : stripSessionParams(X5WebView.getUrl());
                    ShareHelper.shareWebWithBoard(null, UnionWebActivity.this, shareUrl,
                            new com.umeng.socialize.media.UMImage(UnionWebActivity.this, R.mipmap.icon_app),
                            pageTitle, pageTitle, pageTitle, null);
                }
            });
        }
        WebSettings settings = X5WebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The toolbar is passed only when there is no title, so the page title never overwrites a
        // title from the extra.
        chromeClient = new UnionWebChromeClient(this, TextUtils.isEmpty(title) ? mToolBar : null);
        X5WebView.setWebChromeClient(chromeClient);
        X5WebView.setWebViewClient(new WebViewClient());
        // Stops after the views are set up, so the screen stays open with an empty page.
        if (TextUtils.isEmpty(url)) {
            showToast("页面地址为空");
            return;
        }
        if (!intent.getBooleanExtra("isFixedUrl", false) && GhApplication.isLoggedIn(this)) {
            // Example: "a.html" gets "?", "a.html?x=1" gets "&", and "a.html?" gets nothing,
            // giving a.html?user_id=…&ses_id=….
            String separator = url.endsWith("?") || url.endsWith("&") ? "" : (url.contains("?") ? "&" : "?");
            url = url + separator + "user_id=" + Uri.encode(GhApplication.getLoginName(this))
                    + "&ses_id=" + Uri.encode(GhApplication.getSesId(this));
        }
        X5WebView.loadUrl(url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (chromeClient == null) {
            return;
        }
        // A cancelled pick or a missing intent gives null, which still has to be sent so the page
        // can ask again.
        Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
        // Only one of the two callbacks is answered and then cleared; the array form is used in
        // preference to the older single-Uri form.
        if (chromeClient.uploadMessageAboveL != null) {
            chromeClient.uploadMessageAboveL.onReceiveValue(result == null ? null : new Uri[]{result});
            chromeClient.uploadMessageAboveL = null;
        } else if (chromeClient.uploadMessage != null) {
            chromeClient.uploadMessage.onReceiveValue(result);
            chromeClient.uploadMessage = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first and closes the screen only when there is none
        // left.
        if (keyCode == KeyEvent.KEYCODE_BACK && X5WebView != null && X5WebView.canGoBack()) {
            X5WebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public FrameLayout getVideoFullView() {
        return videoFullView;
    }

    /**
     * Example: "h?a=1&user_id=u&ses_id=s" becomes "h?a=1"; repeated parameters keep all their
     * values, in order.
     */
    private static String stripSessionParams(String link) {
        if (link == null) {
            return null;
        }
        Uri uri = Uri.parse(link);
        // Opaque links and links with no query are returned unchanged.
        if (uri.isOpaque() || uri.getQuery() == null) {
            return link;
        }
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if ("user_id".equals(name) || "ses_id".equals(name)) {
                continue;
            }
            for (String value : uri.getQueryParameters(name)) {
                builder.appendQueryParameter(name, value);
            }
        }
        return builder.build().toString();
    }

    /**
     * No progress is shown; this method and the others left empty are no-ops here.
     */
    @Override
    public void startProgress(int newProgress) {
    }

    @Override
    public void hideProgressBar() {
    }

    @Override
    public void hideWebView() {
        X5WebView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showWebView() {
        X5WebView.setVisibility(View.VISIBLE);
    }

    @Override
    public void fullViewAddView(View view) {
        videoFullView.addView(view);
    }

    @Override
    public void showVideoFullView() {
        videoFullView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideVideoFullView() {
        videoFullView.setVisibility(View.GONE);
    }

    @Override
    public void addImageClickListener() {
    }
}
