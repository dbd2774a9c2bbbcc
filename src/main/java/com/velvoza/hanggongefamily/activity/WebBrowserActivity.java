/*
 * Hosts one WebView that opens one of a fixed set of pages chosen by the ACTION_KEY intent extra.
 * initViews sets the toolbar title and URL, and appends stored user identity values to some URLs.
 * Navigation inside the page goes through the WebViewClient, which keeps http links in the
 * WebView, hands tel links to the system and refuses pages with certificate errors. File inputs on
 * the page reach this activity through ChooserWebChromeClient, which calls openFileChooser or
 * openFileChooserLollipop; the callback is held in a field until onActivityResult delivers the
 * picked image and clears it. The toolbar back icon walks the WebView history before closing,
 * while the hardware back key and the close text finish at once.
 */
package com.velvoza.hanggongefamily.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.baseView.MyApplication;
import com.velvoza.hanggongefamily.utils.ChooserWebChromeClient;
import com.velvoza.hanggongefamily.utils.ResourceUtils;
import com.velvoza.hanggongefamily.utils.StatusBarUtils;
import com.velvoza.hanggongefamily.utils.StringUtils;
import com.velvoza.hanggongefamily.utils.ToastUtils;
import com.velvoza.hanggongefamily.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * H5界面
 */

public class WebBrowserActivity extends AppCompatActivity implements View.OnClickListener, ChooserWebChromeClient.FileChooserCallback {

    private static final int DELAY_SHORT = 1000;
    private static final int DELAY_LONG = 2000;
    /**
     * Request codes that let onActivityResult tell the single-Uri chooser result (1) from the
     * Uri-array chooser result (2), so they must stay distinct.
     */
    private static final int FILE_CHOOSER_REQUEST = 1;
    private static final int FILE_CHOOSER_LOLLIPOP_REQUEST = 2;


    private boolean loading;
    private boolean enabled = true;

    public String titleExtraKey = "title";
    public String urlExtraKey = "url";


    public int requestCode = 1000;
    private String url;

    // 文件选择回调
    private ValueCallback<Uri[]> filePathCallbacks;
    /**
     * Each callback is held only while its chooser is open; onActivityResult answers it once and
     * sets it back to null, so a later result cannot answer it a second time.
     */
    private ValueCallback<Uri> filePathCallback;

    private WebView webView;
    private ImageView toolbarLeftImg;
    private TextView toolbarCenterTv;
    private TextView closeText;


    private List<String> urlHistory = new ArrayList<>();

    // 记录当前打开的网页  防止快速点击重复打开
    private String currentUrl;

    private String tag = WebBrowserActivity.class.getSimpleName();
    public static final String ACTION_KEY = "action_key";
    public static final String ACTION_FULIHUI = "fulihui";
    public static final String ACTION_XINGFUJIAOYOU = "xingfujiaoyou";
    public static final String ACTION_ZHIYUANZHE = "zhiyuanzhe";
    public static final String ACTION_HANGGONGXUETANG = "hanggongxuetang";
    public static final String ACTION_ENCOURAGE_SKILL = "encourage_skill";
    public static final String ACTION_SPRING_STUDY = "spring_study";
    public static final String ACTION_SPRING_DOCTOR = "spring_doctor";
    public static final String ACTION_SPRING_OUTSIDE = "spring_outside";
    public static final String ACTION_SPRING_FEEDBACK = "spring_feedback";
    public static final String ACTION_SPRING_WOMEN = "spring_women";
    public static final String ACTION_SPRING_WARM = "spring_warm";
    public static final String ACTION_SPRING_COLD = "spring_cold";
    public static final String ACTION_SPRING_BRAVE = "spring_brave";
    public static final String ACTION_SPRING_ORGAN = "spring_organ";
    public static final String ACTION_SPRING_HELP = "spring_help";
    public static final String ACTION_SPRING_ALONE = "spring_alone";
    public static final String ACTION_SPRING_LOW = "spring_low";
    public static final String ACTION_TRAINING_SEMINARS = "training_saminars";
    public static final String ACTION_HANGZHOU_ATTR = "hangzhou_attr";
    public static final String ACTION_FLIGHT_QUERY = "flight_query";
    private String action;

    public static final String ACTION_WEBURL = "weburl";

    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.scrollTo(0, 5);
                }
            });
            super.handleMessage(msg);
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setStatusBar(this);

        setContentView(R.layout.layout_webview);

        // initViews must run after setContentView, because it looks up views in this layout and
        // starts the first page load right away.
        initViews();
    }

    private String buildUrlWithParams(String url) {
        String phone = SpUtils.getString(this, "xxxx", "phone");
        String name = SpUtils.getString(this, "xxxx", "cardname");
        String cardId = SpUtils.getString(this, "xxxx", "credentials_no");
        url += "?sfz=" + cardId + "&xm=" + name + "&sjh=" + phone;
        return url;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView once the activity is going away; nothing may use webView after this
        // point.
        webView.destroy();
    }


    public void initViews() {

        webView = findViewById(R.id.webview);
        toolbarLeftImg = findViewById(R.id.toolbar_left_img);

        closeText = findViewById(R.id.tv_close);
        // Hidden by default; only the training seminar and Hangzhou craftsman actions make the
        // close text visible.
        closeText.setVisibility(View.GONE);

        toolbarLeftImg.setOnClickListener(this);
        closeText.setOnClickListener(this);

        toolbarCenterTv = findViewById(R.id.toolbar_center_tv);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setLoadWithOverviewMode(true);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        // Used for pages that do not declare their own character set.
        settings.setDefaultTextEncodingName("gb2312");
        settings.setAllowContentAccess(true);
        // Pages cannot open local files through file URLs, while content URIs stay reachable
        // through the setting above.
        settings.setAllowFileAccess(false);
        // Passing this activity as the FileChooserCallback routes page file inputs to
        // openFileChooser and openFileChooserLollipop below; the progress override only forwards
        // to the parent.
        webView.setWebChromeClient(new ChooserWebChromeClient(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);



            }
        });


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The 'http' prefix also matches https. A new address is recorded in currentUrl
                // and loaded into this same WebView, and true takes over the navigation; an
                // address equal to currentUrl returns false, which leaves the WebView to load it
                // itself.
                if (url.startsWith("http")) {
                    if (!url.equals(currentUrl)) {
                        currentUrl = url;
                        webView.loadUrl(url);
                        return true;
                    }
                    return false;
                } else if (url.trim().startsWith("tel")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No app can handle this link; stay on the current page.
                    }
                    return true;
                } else {
                    // Any other scheme gets the default WebViewClient handling.
                    return super.shouldOverrideUrlLoading(view, url);
                }

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Load errors are only logged; the WebView keeps showing whatever it rendered for
                // the failure.
                Log.e(tag, "onReceivedError: des = " + description + "   failingUrl = " + failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load of any page whose certificate check fails, so such a
                // page is not shown.
                handler.cancel();
            }
        });
        Intent intent = getIntent();
        // Without ACTION_KEY the WebView stays blank, because url is set only inside this branch.
        // Each case sets the title and url; ACTION_FLIGHT_QUERY and any unlisted action leave url
        // null, so nothing is loaded.
        if (intent.hasExtra(ACTION_KEY)) {
            action = intent.getStringExtra(ACTION_KEY);
            switch (action) {
                case ACTION_FULIHUI:
                    toolbarCenterTv.setText("福利惠");
                    url = ResourceUtils.getString(this, R.string.url_fuli);
                    break;
                case ACTION_XINGFUJIAOYOU:
                    toolbarCenterTv.setText("寻缘");
                    url = ResourceUtils.getString(this, R.string.url_xingfu);
                    break;
                case ACTION_ZHIYUANZHE:
                    toolbarCenterTv.setText("志愿者");
                    // loadUserInfo is called before the credentials number is read from the
                    // application object; name and phone come from the same preferences that
                    // buildUrlWithParams reads, and all three are concatenated as stored.
                    MyApplication.getInstance().loadUserInfo();
                    String phone = SpUtils.getString(this, "xxxx", "phone");
                    String name = SpUtils.getString(this, "xxxx", "cardname");
                    url = "https://m.zyh365.com/city-hangzhou-union/index?credentials_no=" +
                            MyApplication.getInstance().getCredentialsNo() + "&real_name=" + name + "&mobile=" + phone;
                    Log.e("url", url);
                    break;
                case ACTION_HANGGONGXUETANG:
                    toolbarCenterTv.setText("学历教育");
                    url = buildUrlWithParams(ResourceUtils.getString(this, R.string.url_jiaoyu));
                    break;

                case ACTION_WEBURL:
                    toolbarCenterTv.setText("教育");
                    // The address is read from an extra whose key is the same 'weburl' string as
                    // this action value, and it is shown in a toast before loading.
                    url = intent.getStringExtra(ACTION_WEBURL);
                    ToastUtils.show(this, url);
                    break;
                case ACTION_ENCOURAGE_SKILL:
                    toolbarCenterTv.setText("技能激励");
                    url = buildUrlWithParams(ResourceUtils.getString(this, R.string.skill_encourage));
                    break;
                case ACTION_SPRING_STUDY:
                    toolbarCenterTv.setText("娃哈哈·春风助学");
                    url = ResourceUtils.getString(this, R.string.spring_study);
                    break;
                case ACTION_SPRING_DOCTOR:
                    toolbarCenterTv.setText("阿里巴巴·春风助医");
                    url = ResourceUtils.getString(this, R.string.spring_doctor);
                    break;
                case ACTION_SPRING_OUTSIDE:
                    toolbarCenterTv.setText("外来务工人员救助");
                    url = ResourceUtils.getString(this, R.string.spring_outside);
                    break;
                case ACTION_SPRING_FEEDBACK:
                    toolbarCenterTv.setText("春风反哺救助");
                    url = ResourceUtils.getString(this, R.string.spring_feedback);
                    break;
                case ACTION_SPRING_WOMEN:
                    toolbarCenterTv.setText("春风两癌妇女援助");
                    url = ResourceUtils.getString(this, R.string.spring_women);
                    break;
                case ACTION_SPRING_WARM:
                    toolbarCenterTv.setText("送温暖");
                    url = "http://m.portal.example/view183.htm";
                    break;

                case ACTION_SPRING_COLD:
                    toolbarCenterTv.setText("送清凉");
                    url = "http://m.portal.example/view184.htm";
                    break;

                case ACTION_SPRING_BRAVE:
                    toolbarCenterTv.setText("见义勇为困难家庭慰问");
                    url = "http://m.portal.example/view185.htm";
                    break;

                case ACTION_SPRING_HELP:
                    toolbarCenterTv.setText("应急救助");
                    url = "http://m.portal.example/view167.htm";
                    break;

                case ACTION_SPRING_ALONE:
                    toolbarCenterTv.setText("失独家庭慰问");
                    url = "http://m.portal.example/view168.htm";
                    break;

                case ACTION_SPRING_LOW:
                    toolbarCenterTv.setText("精神障碍患者困难家庭慰问");
                    url = "http://m.portal.example/view186.htm";
                    break;

                case ACTION_SPRING_ORGAN:
                    toolbarCenterTv.setText("人体器官捐献者家庭慰问");
                    url = "http://m.portal.example/view166.htm";
                    break;
                case ACTION_TRAINING_SEMINARS:
                    toolbarCenterTv.setText("杭工学堂");
                    // These two pages show the close text, so the user can leave in one tap even
                    // after following many links inside the page.
                    closeText.setText("关闭");
                    closeText.setVisibility(View.VISIBLE);
                    url = buildUrlWithParams(ResourceUtils.getString(this, R.string.training_seminars));
                    break;
                case ACTION_HANGZHOU_ATTR:
                    toolbarCenterTv.setText("杭州工匠");
                    closeText.setText("关闭");
                    closeText.setVisibility(View.VISIBLE);
                    url = buildUrlWithParams(ResourceUtils.getString(this, R.string.hangzhou_attr));
                    break;
                case ACTION_FLIGHT_QUERY:
                    break;
            }
            // Loads only a non-empty url; currentUrl is not set here but only in
            // shouldOverrideUrlLoading.
            if (!StringUtils.isEmpty(url))
                webView.loadUrl(url);
        }

    }

    /**
     * Called by ChooserWebChromeClient when a page needs the single-file callback;
     * openFileChooserLollipop handles the Uri-array variant.
     */
    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        startFileChooser(uploadMsg);
    }

    @Override
    public void openFileChooserLollipop(ValueCallback<Uri[]> filePathCallbacks) {
        startFileChooserLollipop(filePathCallbacks);
    }

    /**
     * Opens a system chooser limited to openable images; the pick comes back to onActivityResult
     * under FILE_CHOOSER_REQUEST.
     */
    private void startFileChooser(ValueCallback<Uri> uploadMsg) {
        this.filePathCallback = uploadMsg;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");

        startActivityForResult(Intent.createChooser(intent, "File Chooser"), FILE_CHOOSER_REQUEST);
    }


    /**
     * Builds the ACTION_CHOOSER intent by hand around the same image GET_CONTENT request, and
     * stores the array callback for onActivityResult under FILE_CHOOSER_LOLLIPOP_REQUEST.
     */
    private void startFileChooserLollipop(ValueCallback<Uri[]> filePathCallbacks) {
        Log.e("getValueCallBack", "openFileChooserImplForAndroid5: ");
        this.filePathCallbacks = filePathCallbacks;

        Intent contentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentIntent.setType("image/*");

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");

        startActivityForResult(chooserIntent, FILE_CHOOSER_LOLLIPOP_REQUEST);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or missing data gives null to the single-Uri callback and an empty
        // array to the array callback, so the waiting page request is settled either way; one
        // picked image gives a one-element array.
        if (requestCode == FILE_CHOOSER_REQUEST) {
            if (null != filePathCallback) {
                Uri result = (data == null || resultCode != Activity.RESULT_OK) ? null : data.getData();
                filePathCallback.onReceiveValue(result);
                filePathCallback = null;
            }
        } else if (requestCode == FILE_CHOOSER_LOLLIPOP_REQUEST) {
            if (null == filePathCallbacks) return;
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            if (result != null) {
                filePathCallbacks.onReceiveValue(new Uri[]{result});
            } else {
                filePathCallbacks.onReceiveValue(new Uri[]{});
            }
            filePathCallbacks = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key closes the activity without stepping back through page history,
        // unlike the toolbar back icon.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            hideKeyboard();
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // The toolbar icon goes back one page when it can; the close text always leaves.
            case R.id.toolbar_left_img:
                goBackOrClose();
                break;
            case R.id.tv_close:
                hideKeyboard();
                finish();
                break;

            default:
                break;
        }

    }

    /**
     * Steps back one page while the WebView has history; on the first page it hides the keyboard
     * and closes.
     */
    private void goBackOrClose() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            hideKeyboard();
            finish();
        }
    }

    /**
     * Uses the WebView's window token to dismiss a keyboard opened by a page field, so it does not
     * stay up after finish.
     */
    private void hideKeyboard() {
        if (webView != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(webView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
