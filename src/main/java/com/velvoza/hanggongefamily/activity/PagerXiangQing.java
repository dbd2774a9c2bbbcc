/*
 * Shows an article's detail page in a WebView and handles its options menu. onCreate wires the
 * title bar, restores the saved text size, reads the article id, list position and share fields
 * from the launching intent, and loads the detail URL built from the id. When a page starts
 * loading, the id is posted as read and the position and id are placed in the activity result. The
 * popup menu either shares the stored fields or opens the text-size popup for the WebView.
 */
package com.velvoza.hanggongefamily.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import api.ApiUrls;

import callback.ResultCallback;

import http.HttpRequest;

import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.bean.NewEyePontBean;
import com.velvoza.hanggongefamily.selfview.MorePopupWindow;

import java.util.HashMap;
import java.util.Map;

public class PagerXiangQing extends BaseActivity {
    // (分享用)文章缩略图
    private String photoUrl;
    private String content;
    // mã id
    public String newsId;
    private String title;
    public String detailUrl;
    public String baseUrl;
    private String tag=PagerXiangQing.class.getSimpleName();
    /**
     * Created on the first tap of the more button and reused afterwards.
     */
    private MorePopupWindow moreMenu;
    /**
     * The view under which the menu drops down.
     */
    private View anchorView;
    private int pendingIndex;
    /**
     * The list position from the caller, or -1 when absent; it is echoed back in the result.
     */
    private int position;
    private int sourceIndex;
    private PagerMenuClickListener menuListener;
    // 文章详情 webview
    public WebView webView;

    private WebSettings webSettings;
    private WebSettings.TextSize textSize;
    private boolean isRead;
    private ImageView headerImage;

    private NewEyePontBean articleBean;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager_xiang_qing);
        findViewById(R.id.app_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView)findViewById(R.id.app_title)).setText("详情");
        findViewById(R.id.more).setVisibility(View.VISIBLE);
        webView = findViewById(R.id.webview);
        anchorView = findViewById(R.id.view);
        menuListener=new PagerMenuClickListener();
        findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is built only once. Its focus listener dismisses it when its content
                // loses focus, which is why it is made focusable before every show.
                if (moreMenu == null) {
                    moreMenu = new MorePopupWindow(PagerXiangQing.this,menuListener,
                            ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    moreMenu.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View view, boolean b) {
                            if (b==false){
                                moreMenu.dismiss();
                            }
                        }
                    });
                }

                moreMenu.setFocusable(true);
                moreMenu.showAsDropDown(anchorView);
                moreMenu.update();
            }
        });
        webSettings = webView.getSettings();
        // A missing preference is stored as NORMAL and the WebView keeps its default size. The
        // four known names map to the matching TextSize; any other value also leaves the default.
        if (getTextSize() == null) {
            saveTextSize("NORMAL");
        } else {
            switch (getTextSize()) {
                case "LARGEST":
                    webSettings.setTextSize(WebSettings.TextSize.LARGEST);
                    break;
                case "LARGER":
                    webSettings.setTextSize(WebSettings.TextSize.LARGER);
                    break;
                case "NORMAL":
                    webSettings.setTextSize(WebSettings.TextSize.NORMAL);
                    break;
                case "SMALLER":
                    webSettings.setTextSize(WebSettings.TextSize.SMALLER);
                    break;
            }
        }
        baseUrl = ApiUrls.ARTICLE_DETAIL;
        // 接收页面跳转的 item 位置
        position = getIntent().getIntExtra("position",-1);
        // The article id arrives under the key idse, the same key used to send it back in the
        // result.
        newsId = getIntent().getStringExtra("idse");
        isRead = getIntent().getBooleanExtra("isRead", false);
        // 接收分享参数
        photoUrl = getIntent().getStringExtra("photoUrl");
        // 一键分享标题
        title = getIntent().getStringExtra("title");
        // 一键分享文章缩略内容（文章详情的摘要）
        content = Html.fromHtml(getIntent().getStringExtra("content")).toString();

        // The detail page address is the base plus the article id as the query parameter id.
        detailUrl = baseUrl +"?id=" + newsId;
        loadWebPage(detailUrl);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void loadWebPage(String url) {

        // This local reads the same settings object as the field set in onCreate.
        final WebSettings webSettings = webView.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        // webview支持缩放
        webSettings.setSupportZoom(true);
        // 扩大比例的缩放
        webSettings.setUseWideViewPort(true);
        // 自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        //设置全网页使用的编码
        webSettings.setDefaultTextEncodingName("gb2312");

        // Only onPageStarted adds behavior. It runs whenever the WebView starts a page, so later
        // navigations inside it send the read report again and reset the result.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted( view, url, favicon);
                postReadStatus(newsId);
                Intent changeIntent = getIntent();
                changeIntent.putExtra("position", position);
                changeIntent.putExtra("idse",newsId);
                // The launching intent is reused as the result data, with position and idse added,
                // and the result is marked OK.
                setResult(RESULT_OK, changeIntent);
            }
        });
        // The chrome client only forwards full-screen custom view calls to the defaults.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
            }
        });
        webView.loadUrl(url);
    }
    public void postReadStatus(String idMa) {
        // The read report carries only the id. Both callbacks are empty, so the outcome has no
        // effect on the screen.
        final Map<String, String> butterfly = new HashMap<String, String>();
        butterfly.clear();
        butterfly.put("id", idMa);
        String postId = ApiUrls.READ_STATUS;
        HttpRequest.RequestBuilder b = new HttpRequest.RequestBuilder();
        b.url(postId).params(butterfly).execute(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The WebView is paused and resumed along with the activity.
        webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }
    @Override
    protected void onStop() {
        super.onStop();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the WebView after the activity's own teardown; it cannot be used afterwards.
        webView.destroy();
    }

    private class PagerMenuClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // The menu is dismissed before the tapped item is acted on.
            moreMenu.dismiss();
            switch (view.getId()) {
                case R.id.share_rel:
                    // Shares the title, detail URL, plain-text summary and thumbnail URL taken
                    // from the intent. It also passes an image path inherited from the base
                    // activity and fixed comment, site name and site URL strings.
                    showShare(title, detailUrl,content,  photoUrl, shareImagePath,"这是评论","示例机构","http://www.sina.com");
                    break;
                case R.id.textset:
                    // Opens the inherited text-size popup for this WebView.
                    showTextSizePopup(webView);
                    break;
                default:
                    break;
            }
        }
    }

}
