/*
 * Shows a list of named hotline numbers for one of three kinds of service, alongside an embedded
 * web page. onCreate looks up the views and lets initData pick the kind from the "ABC" extra;
 * initData sets the title, the list rows and the starting URL. onCreate then configures the web
 * view, loads that URL and attaches the list adapter. The web client keeps http and https links in
 * the same view, serves scripts from the app's assets for requests that carry a marker, cancels on
 * certificate errors and closes the screen on any load error. onDestroy empties and destroys the
 * web view.
 */
package com.velvoza.hanggongefamily.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChangYongActivity extends BaseActivity {
    /**
     * When this text appears in a requested URL, everything after it is treated as an asset path
     * to serve.
     */
    private static final String INJECTION_MARKER = "**injection**";
    public TextView titleText;
    private ListView listView;
    public ImageView backButton;

    private List<Map<String, Object>> dataList;
    private SimpleAdapter adapter;
    public String type;

    private WebView webView;

    private RelativeLayout titleLayout;
    /**
     * The name arrays and number arrays pair by index, so expressCompanies[i] goes with
     * expressPhones[i], and likewise for the others. Each number array must be at least as long as
     * its name array.
     */
    String expressCompanies[] = new String[]{"顺丰", "邮政EMS", "圆通", "申通", "韵达"};
    String[] utilityHotlines = new String[]{"水费查询热线", "电费查询热线", "煤费查询热线"};
    String[] airlineNames = new String[]{
            "中国国际航空公司",
            "中国南方航空公司",
            "中国东方航空集团公司",
            "深圳航空公司",
            "厦门航空公司",
            "海南航空股份有限公司",
            "山东航空股份有限公司"
    };
    String[] expressPhones = new String[]{"95338", "11183", "95554", "95543", "95546"};
    String[] utilityPhones = new String[]{"0571-87826789", "95598", "967266"};
    String[] airlinePhones = new String[]{"95583", "95539", "95530", "95361", "95557", "95339", "95369"};

    /**
     * Starting page for the flight kind when no link is given; the back button compares against
     * it.
     */
    private String defaultUrl="https://touch.qunar.com/h5/flight/?bd_source=qunar";

    /**
     * Set only by initData and never updated as the page navigates, so it always holds the
     * starting URL.
     */
    private String currentUrl="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chang_yong);

        backButton = findViewById(R.id.app_title_back);
        titleLayout = findViewById(R.id.ll_title);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back through web history unless the page started at the default URL. For
                // the flight kind opened without a link, this means the button always closes the
                // screen.
                if (webView.canGoBack() && !currentUrl.equals(defaultUrl)) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        titleText = findViewById(R.id.app_title);
        listView = findViewById(R.id.listview_gongneng);
        dataList = new ArrayList<Map<String, Object>>();

        webView = findViewById(R.id.webview);

        // Must run after the title views are found, because it sets their text and visibility, and
        // before loadUrl, because it chooses currentUrl.
        initData();

        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setGeolocationEnabled(true); // 启用地理定位
        webSettings.setDomStorageEnabled(true);

        webSettings.setAppCacheEnabled(true);


        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                boolean isLoadUrl;
                // Any URL starting with "http" is loaded in this view and the event is consumed;
                // other schemes get the default handling.
                if (url.startsWith("http") || url.startsWith("https")) {
                    //如果方案是http或https，则由现有的webview显示资源
                    ChangYongActivity.this.webView.loadUrl(url);
                    isLoadUrl = true;
                } else {
                    isLoadUrl = super.shouldOverrideUrlLoading(webView, url);
                }

                return isLoadUrl;
            }
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
                WebResourceResponse response = super.shouldInterceptRequest(webView, url);

                // For a URL ending in "**injection**js/app.js", the asset path is "js/app.js";
                // that file is opened from assets and returned as JavaScript.
                if (url != null && url.contains(INJECTION_MARKER)) {
                    String assetFilePath = url.substring(
                            url.indexOf(INJECTION_MARKER) + INJECTION_MARKER.length(), url.length());
                    // A path with a ".." segment gets the default response instead of an asset.
                    if (!isWithinAssets(assetFilePath)) {
                        return response;
                    }
                    try {
                        response = new WebResourceResponse(
                                "application/javascript", "UTF8", getApplicationContext().getAssets().open(assetFilePath));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                return response;
            }
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops loading any page whose certificate check fails.
                handler.cancel();// 证书无效时拒绝加载
            }
            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                Log.e("loadFail", "onReceivedError: err_code = "+i+"\n des = "+s+"\n failUrl = "+s1);
                // Any load error closes the whole screen, with finish run through runOnUiThread.
                ChangYongActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ChangYongActivity.this.finish();
                    }
                });
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

        });

        webView.loadUrl(currentUrl);

        String[] from = {"name", "num"};

        // Each map's "name" and "num" values fill the row's two text views, in the order given by
        // from.
        adapter = new SimpleAdapter(getApplication(), dataList, R.layout.listitem_gongneng, from, new int[]{R.id.tv_gongneng_name, R.id.tv_gongneng_num});

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    private static boolean isWithinAssets(String assetFilePath) {
        // Splits on both forward slashes and backslashes, so "a/../b" and "a\..\b" are both
        // rejected, while a segment such as "..x" passes.
        for (String segment : assetFilePath.split("[/\\\\]")) {
            if ("..".equals(segment)) {
                return false;
            }
        }
        return true;
    }

    public List<Map<String, Object>> initData() {

        // "1" selects express lookup, "2" selects utility hotlines, and any other value selects
        // the flight view.
        type = getIntent().getStringExtra("ABC");
        if (type.equals("1")) {
            titleText.setText("快递查询");
            // An empty link falls back to a fixed tracking site; otherwise the given link is used.
            if (getIntent().getStringExtra("linkUrl").equals("")) {
                currentUrl = "http://www.kuaidi.com/";
            } else {
                currentUrl = getIntent().getStringExtra("linkUrl");
            }

            for (int i = 0; i < expressCompanies.length; i++) {
                Map<String, Object> item = new HashMap<String, Object>();
                item.put("name", expressCompanies[i]);
                item.put("num", expressPhones[i]);
                dataList.add(item);
            }
        } else if (type.equals("2")) {
            titleText.setText("水电煤费");
            for (int i = 0; i < utilityHotlines.length; i++) {
                Map<String, Object> item = new HashMap<String, Object>();
                item.put("name", utilityHotlines[i]);
                item.put("num", utilityPhones[i]);
                dataList.add(item);
            }
        } else {
            titleText.setText("航班查询");
            // The flight kind hides the title bar, leaving the web page on screen.
            titleLayout.setVisibility(View.GONE);
            // Here an empty link falls back to defaultUrl, tested through StringUtils.isEmpty
            // rather than equals("").
            currentUrl = StringUtils.isEmpty(getIntent().getStringExtra("linkUrl")) ? defaultUrl : getIntent().getStringExtra("linkUrl");
            for (int i = 0; i < airlineNames.length; i++) {
                Map<String, Object> item = new HashMap<String, Object>();
                item.put("name", airlineNames[i]);
                item.put("num", airlinePhones[i]);
                dataList.add(item);
            }
        }
        // Rows are appended to the same list the adapter shows, so calling this twice would
        // duplicate them.
        return dataList;
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loads an empty page and clears history and cache, then detaches the view from its
            // parent before destroying it. Nulling the field makes a second call do nothing.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory(); //跳转历史
            webView.clearCache(true); //清空缓存

            ((ViewGroup) webView.getParent()).removeView(webView); // 将WebView从父容器中移除
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key closes the screen directly on key-down, without stepping back
                // through web history the way the title's back button does.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    finish();
                    result = true;
                    return result;
                }
                break;
        }
        result = super.onKeyDown(keyCode, event);
        return result;
    }

}
