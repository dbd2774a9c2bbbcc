/*
 * Loads the page named by the launching intent's url extra in a web view, and first reports a read
 * when an id extra is present. Page titles replace the toolbar title, tel links go to other apps,
 * and SSL errors cancel the load. Back, from the toolbar or the key, steps through page history
 * before it closes the screen. Image picks that the page requests start with a request code and
 * are answered through the stored callback in onActivityResult.
 */
package com.velvoza.hanggongefamily.oldservice.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.model.ResponseBase;
import app.net.HttpCallback;
import app.net.request.HttpRequest;
import app.util2.CustomWebChromeClient;
import app.util2.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Web page screen whose pages can ask for files. Requests arrive through fileChose or fileChoseLollipop,
 * and the answers are delivered in onActivityResult.
 */
public class SupportFileWebActivity extends BaseActivity implements CustomWebChromeClient.FileChooserCallback {


    @BindView(R.id.tool_bar)
    ToolBar mToolBar;

    @BindView(R.id.webview)
    WebView mWebView;


    /**
     * Request codes tell onActivityResult which pending callback a picker result belongs to.
     */
    public static final int REQUEST_CODE_FILE = 1;// 打开文件的请求码
    public static final int REQUEST_CODE_FILE_LOLLIPOP = 2;// 打开文件Android5以上的请求码
    /**
     * Set by openFileChooserImpl, answered once in onActivityResult and then nulled, so a result
     * with no pending request is dropped.
     */
    public ValueCallback<Uri> filePathCallback;// filePathCallback是用来存放用户选取的文件
    /**
     * Same lifecycle as filePathCallback, but answered with an array.
     */
    public ValueCallback<Uri[]> filePathCallbackLollipop;//5.0以上的文件路径
    /**
     * Read from the "url" extra in initData; when it is empty, setWebFeature shows a toast instead
     * of loading.
     */
    public String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_webview;
    }


    /**
     * 增加阅读数量
     */
    public final void addReadNumber(String postId) {
        // Sends post_id to AC/AC16 on the base URL; both outcomes are ignored, so the page loads
        // either way.
        Map<String, String> map = new HashMap<>();
        map.put("post_id", postId);
        new HttpRequest.RequestBuilder().baseUrl(ApiConfig.BASE_URL).path("AC/AC16").params(map).send(new HttpCallback<ResponseBase>() {
            @Override
            public void onSuccess(ResponseBase responseBase) {

            }

            @Override
            public void onError(String errorMsg) {

            }
        });

    }

    public final void back() {
        // Walks back through page history first; only when there is none does the screen close,
        // hiding the keyboard before finish.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            hideSoftInput(mWebView);
            finish();
        }
    }

    @Override
    public void init() {
        // initData must run before initWebView, because setWebFeature loads the url that initData
        // reads.
        initData();
        initToolbar();
        initWebView();
    }

    public final void initData() {
        url = getIntent().getStringExtra("url");
        String postId = getIntent().getStringExtra("id");
        // The "id" extra is optional; without it no read is reported.
        if (postId != null) {
            addReadNumber(postId);
        }
    }

    public final void initToolbar() {
        mToolBar.setDefaultBackImage();
        mToolBar.hideDivider();
        // The toolbar arrow goes through onLeftClick to back, so it behaves like the hardware Back
        // key.
        mToolBar.setLeftImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClick(SupportFileWebActivity.this);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == REQUEST_CODE_FILE) {
            // No legacy request is pending, so there is nothing to answer.
            if (filePathCallback == null) return;
            Uri uri = null;
            // A cancelled pick or a result without data leaves uri null, and the page then
            // receives null.
            if (intent != null && resultCode == Activity.RESULT_OK) {
                uri = intent.getData();
            }
            filePathCallback.onReceiveValue(uri);
            filePathCallback = null;
        } else if (requestCode == REQUEST_CODE_FILE_LOLLIPOP) {
            if (filePathCallbackLollipop == null) return;
            Uri uri = null;
            if (intent != null && resultCode == Activity.RESULT_OK) {
                uri = intent.getData();
            }
            // The array callback gets an empty array rather than null when nothing was picked; for
            // example, a cancelled chooser yields new Uri[]{}.
            if (uri != null) {
                filePathCallbackLollipop.onReceiveValue(new Uri[]{uri});
            } else {
                filePathCallbackLollipop.onReceiveValue(new Uri[]{});
            }
            // Cleared after one answer so that a later result cannot reach a stale callback.
            filePathCallbackLollipop = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mWebView.destroy();  //释放WebView所占用的资源
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a Back key-down is consumed and routed to back; every other key goes to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void openFileChooserImpl(ValueCallback<Uri> uploadFile, String acceptType) {
        filePathCallback = uploadFile;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "File Chooser"), REQUEST_CODE_FILE);
    }

    public final void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadFile, String acceptType) {
        filePathCallbackLollipop = uploadFile;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // Wraps the same image request in an explicit chooser with a title; the result returns
        // under REQUEST_CODE_FILE_LOLLIPOP.
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, intent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        startActivityForResult(chooserIntent, REQUEST_CODE_FILE_LOLLIPOP);
    }

    public final void initWebView() {
        setWebFeature();
    }

    public final void setWebFeature() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true); //设置JS为可用状态
        webSettings.setSupportZoom(true);  //设置WEBVIEW是否支持缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setLoadWithOverviewMode(true); //是否网页宽度自适应调整
        webSettings.setGeolocationEnabled(true); //设置定位的开关为可用状态
        webSettings.setDomStorageEnabled(true);  //是否开启本地DOM存储
        webSettings.setAppCacheEnabled(true); //设置APP是否启用缓存
        webSettings.setDefaultTextEncodingName("gb2312");//设置默认编码
        webSettings.setAllowContentAccess(true);//访问ContentProvider数据
        webSettings.setAllowFileAccess(true);//访问文件的开关
        // 不允许HTTPS页面加载HTTP资源
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // Passing this as the callback lets the chrome client forward page file requests to
        // fileChose or fileChoseLollipop; each page title it receives replaces the toolbar title.
        mWebView.setWebChromeClient(new CustomWebChromeClient(this, this) {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mToolBar.setTitle(title);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links that start with tel after trimming go to whichever app handles
                // ACTION_VIEW; returning true keeps the web view from loading them.
                if (url.trim().startsWith("tel")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No app can handle this link; stay on the current page.
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any certificate error cancels the load, so the page is not shown.
                sslErrorHandler.cancel();
            }
        });
        // When StringUtils reports the url as empty, only a toast is shown and nothing is loaded.
        if (StringUtils.isEmpty(url)) {
            showToast("传入链接地址为空");
        } else {
            mWebView.loadUrl(url);
        }


    }

    @Override
    public void fileChose(ValueCallback<Uri> uploadFile, String acceptType) {
        openFileChooserImpl(uploadFile, acceptType);

    }

    @Override
    public void fileChoseLollipop(ValueCallback<Uri[]> uploadFile, String acceptType) {
        openFileChooserImplForAndroid5(uploadFile, acceptType);
    }

    public static void onLeftClick(SupportFileWebActivity that) {
        that.back();
    }

}
