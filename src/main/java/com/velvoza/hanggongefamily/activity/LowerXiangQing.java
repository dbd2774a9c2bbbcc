/*
 * Shows a detail page in a WebView whose address is built from the intent extras "num" and "id",
 * and for some "num" values also asks the server to add to the read count. When the "type" extra
 * is 文艺, 体育 or 培训讲座, a button bar lets the user apply: the request goes to one of two endpoints,
 * and the "result" code in the reply picks a dialog plus a delayed close of the page or of the
 * dialog through the handler. A "more" popup offers sharing, built from the parcelable bean and
 * the loaded url, and a WebView text-size chooser. Every request reuses the inherited params map,
 * so each caller clears it first.
 */
package com.velvoza.hanggongefamily.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import http.HttpRequest;

import api.ApiUrls;
import callback.ResultCallback;

import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.bean.NewEyePontBean;
import com.velvoza.hanggongefamily.selfview.MorePopupWindow;

import json.JsonObject;
import json.JsonParser;

public class LowerXiangQing extends BaseActivity implements View.OnClickListener{
    public WebView webView;
    public String num,url,id, baseUrl;
    /**
     * Message code that closes the page after the extra sleep in the handler.
     */
    private static final int MSG_FINISH = 1000;
    /**
     * Sleep inside the handler's worker thread, added to the delay passed with the message, so a
     * reply is followed by roughly 1000 + 2000 = 3000 ms before the page or dialog closes.
     */
    private static final int DELAY_MS=2000;
    private NewEyePontBean bean;
    private String type;
    private MoreMenuListener menuListener; // 更多菜单按钮监听器
    private MorePopupWindow morePopup = null;
    private ImageView moreButton; // 更多按钮
    private View anchorView;
    public RelativeLayout buttonLayout;
    public Button inputButton;// 申请按钮
    public Button cancelButton;//取消按钮
    /**
     * Delay in ms passed to sendEmptyMessageDelayed before the handler's own DELAY_MS sleep
     * starts.
     */
    public int delay = 1000;
    /**
     * Parsed from the "status" field of the JSON "array" extra; a non-numeric value makes
     * Integer.parseInt throw during onCreate.
     */
    private int status;
    public ScrollView scrollView;
    /**
     * Message code that closes the join dialog, leaving the page open.
     */
    private static final int MSG_DISMISS = 3000;

    /**
     * Created as a field of the activity, so it runs messages on the main thread; each message
     * starts a thread that sleeps DELAY_MS before acting, which keeps the main thread free.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FINISH:
                    //延时关闭本页面
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(DELAY_MS);
                            } catch (InterruptedException e) {
                            }
                            // Sits after the try/catch, so the page closes even when the sleep is
                            // interrupted.
                            finish();
                        }
                    }).start();
                    break;
                case MSG_DISMISS://延时关闭对话框
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(DELAY_MS);
                                // Sits inside the try, so an interrupted sleep skips the dismiss
                                // and the dialog stays open.
                                joinDialog.dismiss();
                            } catch (InterruptedException e) {
                            }

                        }
                    }).start();
                    break;

            }
            super.handleMessage(msg);
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lower_xiang_qing);
        
        findViewById(R.id.app_title_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
        TextView title = findViewById(R.id.app_title);
        title.setText("新闻详情");

        moreButton = findViewById(R.id.more);
        moreButton.setVisibility(View.VISIBLE);
        moreButton.setOnClickListener(this);
        anchorView = findViewById(R.id.view);
        buttonLayout = findViewById(R.id.rl_btn);


        // Decides whether the apply buttons are shown and which apply endpoint onClick uses.
        type = getIntent().getStringExtra("type");// 细分文艺和体育

        // Parcelable "data" extra; its id goes into the apply requests and its title, text and
        // cover photo feed the share dialog.
        bean = getIntent().getParcelableExtra("data");
        menuListener = new MoreMenuListener();
        webView = findViewById(R.id.webview);

        // Optional JSON extra; when it is absent, status keeps its default of 0.
        String array = getIntent().getStringExtra("array");
        if (array != null){
            JsonObject jsonObject = JsonParser.parse(array);
            status = Integer.parseInt(jsonObject.getString("status"));
        }
        if (bean!=null){
            Log.e("收到的bean", bean.toString()+"");
        }
        // The button bar is visible only for these three types; for any other type, or a null
        // type, it is GONE and so cannot be clicked.
        if(("培训讲座".equals(type))||("体育".equals(type))||("文艺".equals(type))){
            buttonLayout.setVisibility(View.VISIBLE);
        }else {
            buttonLayout.setVisibility(View.GONE);
        }
        inputButton = findViewById(R.id.details_btn_input);
        inputButton.setOnClickListener(this);
        cancelButton = findViewById(R.id.details_btn_cancle);
        cancelButton.setOnClickListener(this);
        //文艺、体育和培训讲座模块的按钮设为绿色
        if (("体育".equals(type))||("文艺".equals(type))||("培训讲座".equals(type))){
            inputButton.setClickable(true);
            inputButton.setBackground(getResources().getDrawable(R.drawable.btn_green));
        }

        scrollView = findViewById(R.id.scrollView);
		
        // Returning true after loading the link in the same view keeps navigation inside this
        // WebView instead of handing links to another app.
        webView.setWebViewClient(new WebViewClient(){

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);// 启用内置缩放装置
        webSettings.setJavaScriptEnabled(true); // 可用JS
        webSettings.setSupportZoom(true); // 支持缩放
        // Wide viewport together with overview mode zooms the page out to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setGeolocationEnabled(true);// 启用地理定位
        webSettings.setDomStorageEnabled(true);
        //根据保存的字号设置 WebView 字体大小，未保存时存入默认字号

        if (getTextSize()==null){
            saveTextSize(WebSettings.TextSize.NORMAL + "");
        }else {
            switch (getTextSize()){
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

        Intent intent = getIntent();
        num = intent.getStringExtra("num");
        id = intent.getStringExtra("id");


        // Each "num" picks a base address and the page loads base + "?id=" + id, e.g. "1" with id
        // "57" loads DETAIL_URL_NUM_1?id=57; "0" and "1" count the read through incrementReadNum,
        // "2" counts it inline, "3" and "4" load only, and any other value loads nothing.
        switch (num) {
            case "0":
                baseUrl = ApiUrls.FOCUS_DETAIL_URL;
                id = intent.getStringExtra("id");
                incrementReadNum(id, ApiUrls.FOCUS_READ_COUNT_URL);

                Log.e("dede", "xmz+++0+++ "+id);
                url = baseUrl + "?id=" + id;
                Log.e("urlFocus",url);

                if (url == null) {
                    webView.loadUrl("file:///android_asset/test2.html");
                } else {
                    webView.loadUrl(url);
                }
                break;
            case "1":

                baseUrl = ApiUrls.DETAIL_URL_NUM_1;
                id = intent.getStringExtra("id");
                incrementReadNum(id,ApiUrls.READ_COUNT_URL_NUM_1);
                Log.e("dede", "xmz+++1+++ " + id);
                url = baseUrl + "?id=" + id;
                webView.loadUrl(url);

                break;
            case "2":
                baseUrl=ApiUrls.DETAIL_URL_NUM_2;
                id=intent.getStringExtra("id");
                Log.e("dede", "xmz+++2+++ "+id);

                url=baseUrl+"?id="+id;
                Log.e("urll",url);
                webView.loadUrl(url);

                // 增加阅读数
                params.clear();
                params.put("id",id);

                new HttpRequest.RequestBuilder()
                        .url(ApiUrls.READ_COUNT_URL_NUM_2)
                        .params(params)
                        .execute(new ResultCallback<String>() {
                            @Override
                            public void onError(Request request, Exception e) {
                                Log.e("肯定是哪里出错了", "onError: ");
                            }

                            @Override
                            public void onResponse(String result) {
                                Log.e("有没有增加阅读数？",result);
                            }
                        });

                break;
            case "3":
                baseUrl=ApiUrls.DETAIL_URL_NUM_3;
                id=intent.getStringExtra("id");
                Log.e("dede", "xmz+++4+++ "+id);
                url=baseUrl+"?id="+id;
                webView.loadUrl(url);
                break;
            case "4":
                baseUrl=ApiUrls.DETAIL_URL_NUM_4;
                id=intent.getStringExtra("id");
                Log.e("dede", "xmz+++4+++ "+id);
                url=baseUrl+"?id="+id;
                webView.loadUrl(url);
                break;

            default:
                break;
        }
    }



    @Override
    public void onClick(View v) {
        // Dispatches the apply, cancel and more buttons; the popup's own items go to
        // MoreMenuListener instead.
        switch (v.getId()) {
            case R.id.details_btn_input:
                // Only the three types that show the bar can reach here, so any type other than 文艺
                // or 体育 means 培训讲座 and goes to the training endpoint.
                if (type.equals("文艺")||type.equals("体育")){
                    submitApply();
                }else {
                    submitCultivateApply();
                }
                break;
            case R.id.details_btn_cancle:
                finish();
                break;
            case R.id.more:
                // The popup is built once and reused; its focus listener hides it when its content
                // loses focus.
                if (morePopup == null) {
                    morePopup = new MorePopupWindow(this, menuListener,
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    morePopup.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (!hasFocus) {
                                morePopup.dismiss();
                            }
                        }
                    });
                }

                // Making the popup focusable before showing it lets it take focus, so the focus
                // listener can fire when focus leaves.
                morePopup.setFocusable(true);
                morePopup.showAsDropDown(anchorView);
                morePopup.update();
                break;
        }
    }

    //提交文艺、体育申请
    private void submitApply() {
        showLoading();
        params.clear();
        // The type is sent with 申请 appended, e.g. "体育" becomes "体育申请".
        params.put("type",type+"申请");
        params.put("userId",userId+"");
        params.put("artReleaseId",bean.getId()+"");
        new HttpRequest.RequestBuilder()
                .url(ApiUrls.ART_APPLY_URL)
                .params(params)
                .execute(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        dismissLoading();
                        showToast("申请失败，请重新申请");
                    }

                    @Override
                    public void onResponse(String result) {
                        dismissLoading();
                        JsonObject jsonObject = JsonParser.parse(result);
                        // Result "1" means success and "0" a refusal with a server message; both
                        // close the page after the delays, while "2" means already applied, so
                        // only the dialog closes and the button is greyed out and disabled against
                        // a repeat request.
                        switch (jsonObject.getString("result")){
                            case "1":
                                showJoinDialog("申请成功！",false);
                                handler.sendEmptyMessageDelayed(MSG_FINISH, delay);
                                break;
                            case "0":
                                showJoinDialog(jsonObject.getString("message"),true);
                                handler.sendEmptyMessageDelayed(MSG_FINISH, delay);
                                break;
                            case "2":
                                showJoinDialog("您已申请，请耐心等待！", true);
                                handler.sendEmptyMessageDelayed(MSG_DISMISS, delay);
                                inputButton.setBackground(getResources().getDrawable(R.drawable.btn_gray));
                                inputButton.setClickable(false);
                                break;
                            default:
                                break;
                        }
                    }
                });

    }

    //提交培训讲座申请
    private void submitCultivateApply() {
        // Reads the bean again from the intent, so the id matches the "data" extra passed in.
        bean = getIntent().getParcelableExtra("data");
        params.clear();
        params.put("userId",userId+"");
        params.put("cultivateId",bean.getId()+"");
        Log.e("userId+cultivateId",userId+"------"+bean.getId());
        new HttpRequest.RequestBuilder()
                .url(ApiUrls.CULTIVATE_APPLY_URL)
                .params(params)
                .execute(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        showToast("申请失败，请重新申请");
                    }

                    @Override
                    public void onResponse(String result) {
                        dismissLoading();
                        JsonObject jsonObject = JsonParser.parse(result);
                        // Same result codes and reactions as the arts and sports application: "1"
                        // and "0" close the page, "2" closes only the dialog and disables the
                        // button.
                        switch (jsonObject.getString("result")){
                            case "1":
                                showJoinDialog("申请成功！",false);
                                handler.sendEmptyMessageDelayed(MSG_FINISH, delay);
                                break;
                            case "0":
                                showJoinDialog(jsonObject.getString("message"), true);
                                handler.sendEmptyMessageDelayed(MSG_FINISH, delay);
                                break;
                            case "2":
                                showJoinDialog("您已申请，请耐心等待！", true);
                                handler.sendEmptyMessageDelayed(MSG_DISMISS, delay);
                                inputButton.setBackground(getResources().getDrawable(R.drawable.btn_gray));
                                inputButton.setClickable(false);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }


    // 更多菜单监听器：分享、字号设置
    public class MoreMenuListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            morePopup.dismiss();
            String imageUrl = bean.getCoverPhotoUrl();
            // Html.fromHtml strips the markup to plain text; when getContents yields nothing,
            // getcontents is tried as a second source.
            String contents = Html.fromHtml(bean.getContents()).toString();
            if (contents.equals("")){
                contents = Html.fromHtml(bean.getcontents()).toString();
            }

            // Only an empty string is replaced with the default server image; a null imageUrl is
            // passed to showShare as it is.
            if (imageUrl != null&& imageUrl.equals("")){
                imageUrl = com.velvoza.hanggongefamily.base.ApiConfig.SERVER + "sociatyApp/ghappImage/20170504103818367424.260.png";
            }
            switch (v.getId()) {
                case R.id.share_rel:
                    // Shares the address that was loaded into the WebView, so the share points at
                    // the same page the user is reading.
                    showShare(bean.getTitle(), url,contents, imageUrl,shareImagePath,"这是评论","示例社区","http://www.sina.com");

                    break;

                case R.id.textset:
                    // Opens the text-size chooser for this WebView.
                    showTextSizePopup(webView);
                    break;
            }
        }
    }


}
