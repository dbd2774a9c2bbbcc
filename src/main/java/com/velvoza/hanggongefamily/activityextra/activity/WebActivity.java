/*
 * Shows a news item's web page in a WebView and, depending on intent flags, fetches its reading
 * count and requests reading points for the logged-in user. init runs initData before initView,
 * because initView loads the url that initData picks from the news bean; the read event is
 * reported last. The page-finished callback starts the points request once. Its success callback
 * updates the cached user bean and shows either a level-change or a points popup. Both back paths,
 * the key and the toolbar image, step back through WebView history first. Only once history is
 * exhausted do they finish, returning any fetched reading count as the "num" extra.
 */
package com.velvoza.hanggongefamily.activityextra.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.entity.resp.NewsBean;
import com.velvoza.hanggongefamily.user.presenter.AddIntegratedPresenter;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.popup.IntegralPopup;
import app.popup.LevelChangePopup;

import app.data.IntegratedAddBean;
import app.data.IntegratedDetail;
import app.data.SessionStore;
import app.data.UserBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.net.HttpCallback;
import app.net.request.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.ToastUtils;
import app.util2.ShareHelper;
import app.util2.StringUtils;
import app.util2.UserSession;

/**
 * Loads and renders a web page, optionally awarding reading points
 * and share functionality.
 */
public class WebActivity extends BaseActivity implements AddIntegratedPresenter.AddIntegratedCallback {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;

    @BindView(R.id.webView)
    WebView mWebView;

    /**
     * Set from the "add_integrated" extra; when true, the first finished page load triggers
     * requestAddIntegrated.
     */
    public boolean addIntegrated;
    /**
     * Set from the "add_read_num" extra; when true, initData fetches the reading count, which is
     * later returned to the caller.
     */
    public boolean addReadNum;

    public String shareType = "";
    public String url;
    public NewsBean news;

    /**
     * Stays null unless addReadNum is set and the fetch returns result "0"; a null or empty value
     * makes the back paths finish without setting a result.
     */
    public String readingQuantity;
    public String extraNote;
    /**
     * Reused request map: loadReadingQuantity clears and refills it on each call.
     */
    public Map<String, String> params;

    /**
     * Latches after the first points request, so later onPageFinished calls do not repeat it.
     */
    public boolean integratedRequested;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void finish() {
        ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        super.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // The true argument also clears on-disk cached files, not only in-memory cache.
            mWebView.clearCache(true);
            mWebView.clearHistory();
            mWebView.destroy();
        }
    }

    @Override
    public void init() {
        initData();
        initView();
        recordReadEvent();
    }

    /**
     * Reads intent extras that describe what to display and how to behave.
     */
    public final void initData() {
        // Must be created here, before loadReadingQuantity, which clears and fills this map.
        params = new HashMap<>();
        Intent intent = getIntent();
        // Precondition: the intent must carry the "bean" extra; news is dereferenced below without
        // a null check.
        news = intent.getParcelableExtra("bean");
        addIntegrated = intent.getBooleanExtra("add_integrated", false);
        addReadNum = intent.getBooleanExtra("add_read_num", false);
        shareType = intent.getStringExtra("shareType");
        // Prefer an explicit link URL; fall back to html_url; finally
        // construct a deep-link to the h5 news detail page.
        if (news.link_url != null && !TextUtils.isEmpty(news.link_url.trim())) {
            url = news.link_url;
        } else if (news.html_url != null && !TextUtils.isEmpty(news.html_url.trim())) {
            url = news.html_url;
        } else {
            // Used only when both links are null or blank, building the detail page address from
            // news.id.
            url = ApiConfig.SERVER + "unionApp/module/newH5/#/news/newsDetails?id=".concat(news.id);
        }
        if (addReadNum) {
            loadReadingQuantity();
        }
    }

    /**
     * Wires up the toolbar (with a share button), configures the
     * WebView and kicks off the page load.
     */
    public final void initView() {
        mToolBar.setDefaultBackImage();
        mToolBar.setRightImg(R.mipmap.icon_share);
        mToolBar.setRightIvClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareNews();
            }
        });
        setWebFeature();
        loadWebPage();
    }

    /**
     * Routes the back key through the WebView history, or returns the
     * reading quantity (if any) and finishes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN of the back key is handled; other keys fall through to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
            // Return the fetched reading quantity to the caller.
            if (!StringUtils.isEmpty(readingQuantity)) {
                Intent result = new Intent();
                result.putExtra("num", readingQuantity);
                setResult(Activity.RESULT_OK, result);
                finish();
            } else {
                finish();
            }
            // Consumes the event in both branches, so the default back handling never runs as
            // well.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Enables JavaScript and the zoom, storage and encoding settings
     * of the WebView.
     */
    public final void setWebFeature() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setLoadWithOverviewMode(true);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        // Text without a declared charset is decoded as gb2312.
        settings.setDefaultTextEncodingName("gb2312");
        //允许https中加载http的图片等资源
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /**
     * Loads the page and, once it finishes loading, requests the
     * integral points once if that was asked for.
     */
    public final void loadWebPage() {
        // The dialog is hidden in onPageFinished, or by loadReadingQuantity's error callback if
        // that request fails first.
        showProgressDialog();
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The toolbar title follows the page's own title as it arrives.
                mToolBar.setTitle(title);
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgressDialog();
                // onPageFinished can fire several times for one page, for instance across
                // redirects, so the flag keeps the request to one per activity.
                if (addIntegrated && !integratedRequested) {
                    integratedRequested = true;
                    requestAddIntegrated();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops loading the resource whenever the TLS certificate check fails.
                handler.cancel();
            }
        });
        mWebView.loadUrl(url);
    }

    /**
     * Fetches the current reading quantity of the news item.
     */
    public final void loadReadingQuantity() {
        params.clear();
        params.put("id", news.id);
        new HttpRequest.RequestBuilder().baseUrl(ApiConfig.BASE_URL).action("OP/OP19")
                .params(params).execute(new HttpCallback<String>() {
            @Override
            public void onError(String msg) {
                hideProgressDialog();
                showToast(msg);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // The server signals success with result "0"; any other value shows its "msg"
                    // text as a toast instead.
                    if ("0".equals(json.getString("result"))) {
                        readingQuantity = json.getString("reading_quantity");
                    } else {
                        String msg = json.getString("msg");
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    // A malformed response is only logged, leaving readingQuantity unchanged.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shares the current news through the share board.
     */
    public final void shareNews() {
        // Falls back to a string resource when the news has no title.
        final String title = StringUtils.isEmpty(news.title) ? getResources().getString(R.string.share_title) : news.title;
        // The cover image comes from the cover URL when one exists, otherwise from a bundled logo.
        // The title stands in for both text arguments when contents is empty.
        ShareHelper.shareWebWithBoard(null, this, url,
                !TextUtils.isEmpty(news.cover_photo_url) ?
                        new UMImage(this, news.cover_photo_url) : new UMImage(this, R.mipmap.icon_share_logo),
                title,
                TextUtils.isEmpty(news.contents) ? title : news.contents,
                TextUtils.isEmpty(news.contents) ? title : news.contents,
                new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        // Only errors are surfaced; start, result and cancel are ignored.
                        ToastUtils.showWithContext(WebActivity.this, throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                });
    }

    /**
     * Requests the integral points for the logged-in user.
     */
    public final void requestAddIntegrated() {
        // Skips the request when no user is logged in, so no popup or count update happens.
        if (GhApplication.isLoggedIn(this)) {
            SessionStore sessionStoreBean = UserSession.getSessionStore(this);
            AddIntegratedPresenter.getInstance(this).addIntegrated(
                    sessionStoreBean.login_name, sessionStoreBean.ses_id, AddIntegratedPresenter.TYPE_5, this);
        }
    }

    @Override
    public void addIntegratedFail(String message) {

    }

    @Override
    public void addIntegratedSuccess(IntegratedAddBean bean) {
        // The stored counter is incremented on every success callback, even when bean is null or
        // grants nothing.
        int addCount = UserSession.getInt(this, ApiConfig.PrefKeys.INTEGRATED_ADD_COUNT);
        addCount++;
        UserSession.putInt(this, ApiConfig.PrefKeys.INTEGRATED_ADD_COUNT, addCount);
        if (bean != null) {
            List<IntegratedDetail> list = bean.interal_list;
            // An empty or null list means no points were granted, so the server message is toasted
            // instead.
            if (list != null && list.size() != 0) {
                UserBean userBean = UserSession.getUserBean(this);
                int beforeId;
                // A stored level_id of 0 skips the level comparison. The bean is saved and the
                // points popup is shown.
                if ((beforeId = userBean.level_id) != 0) {
                    // A strictly higher level replaces the points popup, for example stored 2 and
                    // returned 3 shows the level popup, while 3 and 3 shows points.
                    if (bean.level_id > beforeId) {
                        showLevelChangePopup(bean.level_name);
                    } else {
                        showIntegratedPopup(bean.interal_list);
                    }
                    // Saved after the comparison, so beforeId still holds the old level while it
                    // is compared.
                    notifyUserBean(userBean, bean);
                } else {
                    notifyUserBean(userBean, bean);
                    showIntegratedPopup(bean.interal_list);
                }
            } else {
                showToast(bean.msg);
            }
        }
    }

    /**
     * Shows the popup listing the points just earned.
     */
    public final void showIntegratedPopup(List<IntegratedDetail> integralList) {
        IntegralPopup integratedPopup = new IntegralPopup(this, mToolBar);
        integratedPopup.showReward(integralList);
        integratedPopup.showPopup();
    }

    /**
     * Updates and persists the cached user bean after the server grants
     * or adds points, keeping level and points in sync locally.
     */
    public final void notifyUserBean(UserBean userBean, IntegratedAddBean bean) {
        if (bean != null) {
            // Copies five fields over the cached bean; everything else on the user bean is kept.
            userBean.level_id = bean.level_id;
            userBean.level_name = bean.level_name;
            userBean.total_integral = bean.total_integral;
            userBean.totle_exper = bean.totle_exper;
            userBean.remain_integral = bean.remain_integral;
            UserSession.saveUserBean(this, userBean);
        }
    }

    @OnClick(R.id.tool_bar_left_img)
    public void back() {
        // Mirrors the back-key branch of onKeyDown, so the toolbar image and the hardware key
        // behave the same.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            // Return the fetched reading quantity to the caller.
            if (!StringUtils.isEmpty(readingQuantity)) {
                Intent result = new Intent();
                result.putExtra("num", readingQuantity);
                setResult(Activity.RESULT_OK, result);
                finish();
            } else {
                finish();
            }
        }
    }

    /**
     * Reports this news item for the current user, ignoring the response.
     */
    public final void recordReadEvent() {
        String userId = GhApplication.getLoginName(this);
        // A local map, separate from the params field that loadReadingQuantity clears and reuses.
        Map<String, String> params = new HashMap<>();
        params.put("id", news.id);
        // The user id may be whatever getLoginName returns when no one is logged in, since no
        // login check is made here.
        params.put("user_id", userId);
        new HttpRequest.RequestBuilder().baseUrl(ApiConfig.BASE_URL).action("OP/OP23")
                .params(params).execute(new HttpCallback<String>() {
            @Override
            public void onError(String msg) {
            }

            @Override
            public void onSuccess(String response) {
            }
        });
    }

    /**
     * Shows the popup announcing the user's new level.
     */
    public final void showLevelChangePopup(String level) {
        LevelChangePopup levelChangePopup = new LevelChangePopup(this, mToolBar);
        levelChangePopup.showLevel(level);
        levelChangePopup.show();
    }

}
