/*
 * Shows the life-payment pages (phone credit, data, water, electricity, gas, or a caller-given
 * url) in a WebView and bridges them to native Alipay and WeChat payment. loadIntentData picks the
 * start page and title from the intent's type, and handlePayReturn swaps in the matching
 * order-confirmation page when the activity is reopened with a payment result. setupWebView then
 * loads currentUrl. Each finished load retitles the toolbar, pushes user and merchant parameters
 * into the page's JavaScript and, after a payment, posts the cached order with its outcome. Pages
 * call back through JsBridge, registered as forJs, to start payments, cache the order under
 * fee_type and reveal the history button.
 */
package com.velvoza.hanggongefamily.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velvoza.hanggongefamily.baseView.ButterKnife.Bind;
import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.baseView.MyApplication;
import com.velvoza.hanggongefamily.bean.JSInteractionBean;
import com.velvoza.hanggongefamily.bean.TradeRequestBean;
import com.velvoza.hanggongefamily.bean.LifeRequestBean;
import com.velvoza.hanggongefamily.bean.FeeBean;
import com.velvoza.hanggongefamily.utils.ToastUtils;
import pay.AuthResult;
import com.velvoza.hanggongefamily.utils.GsonUtils;
import com.velvoza.hanggongefamily.utils.LogUtils;
import pay.PayResult;
import com.velvoza.hanggongefamily.utils.SpUtils;

import json.JsonObject;
import json.JsonParser;

import java.util.Map;

/**
 * 生活缴费   WebView
 */

public class LifeServiceWebActivity extends BaseActivity {

    /**
     * 支付宝支付业务
     */
    private static final int ALI_PAY_MSG = 1;
    /**
     * 支付宝账户授权业务
     */
    private static final int AUTH_MSG = 2;
    /**
     * History page url sent by the page through askphoneRecord or asksdmRecord. It stays null
     * until then and is passed as the url extra when queryFeesHistory opens a new instance of this
     * activity.
     */
    String recordUrl;
    @Bind(R.id.webview)
    WebView mWebView;
    //工具条标题
    @Bind(R.id.toolbar_center_tv)
    TextView mTitle;
    //返回图标
    @Bind(R.id.toolbar_left_img)
    ImageView mBackImg;
    //缴费记录
    @Bind(R.id.toolbar_right_tv)
    TextView mRightText;
    /**
     * Read from the payResultCode extra with default 1. Any other value means the activity was
     * reopened after a payment, and onPageFinished treats 0 as success.
     */
    private int payResultCode;
    //说明加载页面是否完成
    private boolean pageLoaded = false;
    //备用地址
    private String backupBaseUrl = com.velvoza.hanggongefamily.base.ApiConfig.SERVER;
    /**
     * Must stay declared before the page url fields, because their initialisers read it in
     * declaration order. The urls it builds are later compared by exact string equality in
     * updateTitleByUrl.
     */
    private String baseUrl = com.velvoza.hanggongefamily.base.ApiConfig.SERVER;
    //生活缴费类型
    private int defaultType = 0;
    //水费
    private String waterTradeUrl = baseUrl + "sdmjf/water_trade.html";
    private String pendingUrl = "";
    //流量
    private int flowType = 1;
    //燃气费
    private String gasTradeUrl = baseUrl + "sdmjf/gas_trade.html";
    //水费
    private int waterType = 2;
    //电费
    private String electricityTradeUrl = baseUrl + "sdmjf/electricity_trade.html";
    //电费
    private int electricityType = 3;
    //话费
    private String callsPaymentUrl = baseUrl + "sdmjf/calls_payment.html";
    //燃气费
    private int gasType = 4;
    //流量充值
    private String flowPaymentUrl = baseUrl + "sdmjf/flow_payment.html";
    //水费订单确认
    private String waterDealSureUrl = baseUrl + "sdmjf/water_deal_sure.html";
    //电费订单确认
    private String electricityDealSureUrl = baseUrl + "sdmjf/electricity_deal_sure.html";
    //天然气费订单确认
    private String gasDealSureUrl = baseUrl + "sdmjf/gas_deal_sure.html";
    //话费订单确认
    private String callsDealSureUrl = baseUrl + "sdmjf/calls_deal_sure.html";
    //流量充值订单确认
    private String flowDealSureUrl = baseUrl + "sdmjf/flow_deal_sure.html";
    //当前的连接
    private String currentUrl = "";
    //支付方式
    private String payType = "";
    //缴费类型
    private int lifeType;
    //服务类型
    private int serviceType;
    //缴费类型
    private FeeBean feeBean;
    //支付宝支付结果
    private Handler resultHandler = new Handler() {
        // The handler was built during activity construction with the no-argument constructor, so
        // it runs on the main thread. That lets the Alipay result produced on startAlipay's
        // background thread start an activity here.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ALI_PAY_MSG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // DealActivity gets isSuccess 0 for status 9000, -2 for 6001, and -1 for
                    // anything else, including a null status.
                    Intent intent = new Intent(LifeServiceWebActivity.this, DealActivity.class);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        intent.putExtra("isSuccess", 0);
                    } else {
                        if (TextUtils.equals(resultStatus, "6001")) {
                            //用户取消
                            intent.putExtra("isSuccess", -2);
                        } else {
                            intent.putExtra("isSuccess", -1);
                        }
                    }
                    startActivity(intent);
                    break;
                // Authorization counts as successful only when status 9000 and result code 200
                // both match. Either toast shows the auth code.
                case AUTH_MSG:
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String authResultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(authResultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(LifeServiceWebActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(LifeServiceWebActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Order matters here. Views must be bound before loadIntentData and handlePayReturn set the
     * title, and both must set currentUrl before initToolbar loads it through setupWebView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_service_web);
        ButterKnife.bind(this);
        loadIntentData();
        handlePayReturn();
        initToolbar();
    }

    /**
     * Treats the launch as a payment return only when payType is present and payResultCode is not
     * the default 1. In that case the cached order's type picks the confirmation page, replacing
     * the start page chosen by loadIntentData.
     */
    private void handlePayReturn() {
        payType = getIntent().getStringExtra("payType");
        payResultCode = getIntent().getIntExtra("payResultCode", 1);
        if (payType != null && payResultCode != 1) {
            showPayPage(getFeeType());
        }
    }

    /**
     * Uses the same type codes as loadIntentData (0 phone credit, 1 data, 2 water, 3 electricity,
     * 4 gas), but maps them to the order-confirmation pages. Any other value leaves currentUrl and
     * the title unchanged.
     */
    private void showPayPage(int type) {
        switch (type) {
            case 0:
                //话费
                currentUrl = callsDealSureUrl;
                mTitle.setText("话费充值");
                break;
            case 1:
                //流量
                currentUrl = flowDealSureUrl;
                mTitle.setText("流量充值");
                break;
            case 2:
                //水费
                currentUrl = waterDealSureUrl;
                mTitle.setText("水费缴纳");
                break;
            case 3:
                //电费
                currentUrl = electricityDealSureUrl;
                mTitle.setText("电费缴纳");
                break;
            case 4:
                //天然气
                currentUrl = gasDealSureUrl;
                mTitle.setText("天然气缴纳");
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reset each time the activity becomes visible, and set to true again in onPageFinished.
        pageLoaded = false;
    }

    /**
     * 初始化意图数据
     */
    private void loadIntentData() {
        // Types 0 to 4 pick a built-in trade page, and 5 uses the caller's url and title, as
        // queryFeesHistory sends. Any other value leaves currentUrl empty. A missing extra gives
        // defaultType 0, the phone credit page.
        lifeType = getIntent().getIntExtra("type", defaultType);
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        // Service type handed to the page by sendDataToWeb. updateTitleByUrl overwrites it
        // whenever a start page finishes loading.
        serviceType = getIntent().getIntExtra("mtype", 0);
        //判断跳转类型
        switch (lifeType) {
            case 0:
                //话费
                currentUrl = callsPaymentUrl;
                mTitle.setText("话费充值");
                break;
            case 1:
                //流量
                currentUrl = flowPaymentUrl;
                mTitle.setText("流量充值");
                break;
            case 2:
                //水费
                currentUrl = waterTradeUrl;
                mTitle.setText("水费缴纳");
                break;
            case 3:
                //电费
                currentUrl = electricityTradeUrl;
                mTitle.setText("电费缴纳");
                break;
            case 4:
                //天然气
                currentUrl = gasTradeUrl;
                mTitle.setText("天然气缴纳");
                break;
            case 5:
                currentUrl = url;
                mTitle.setText(title);
                break;

        }
    }

    /**
     * 初始化工具条
     */
    private void initToolbar() {
        // Loads currentUrl, so it has to run after loadIntentData and handlePayReturn have chosen
        // the page.
        setupWebView();//打开网页
        //设置图标可见
        mBackImg.setVisibility(View.VISIBLE);
        //设置返回图标
        mBackImg.setImageResource(R.mipmap.back2x);
        //设置右侧文本
        mRightText.setText("缴费记录");
    }

    /**
     * 设置WebView的内容
     */
    private void setupWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Every load is fetched from the network rather than from the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);// 支持js
        settings.setDefaultTextEncodingName("UTF-8");// 设置字符编码
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }
        });
        // Exposes JsBridge to page scripts as forJs. Its methods run on a WebView background
        // thread, which is why the UI work inside them goes through runOnUiThread.
        mWebView.addJavascriptInterface(new JsBridge(), "forJs");
        mWebView.setWebViewClient(new WebViewClient() {

            public void onReceivedSslError(android.webkit.WebView view,
                                           SslErrorHandler handler, SslError error) {
                // Any certificate error aborts the load instead of continuing.
                handler.cancel(); // 证书出错时不继续加载
            }

            //网页加载完成
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The title and serviceType are updated from the url before sendDataToWeb, because
                // sendDataToWeb picks its bean by serviceType. For example, finishing
                // waterTradeUrl sets serviceType 2, so the page gets a LifeRequestBean.
                updateTitleByUrl(url);
                sendDataToWeb();
                pageLoaded = true;

                // After a payment return, reads the order cached by requestsendOrderInfo and
                // stamps the payment channel on it. It sets traderState to "1" for result 0 and to
                // "0" otherwise, then passes the order to the page's getTradeResult. This repeats
                // on every finished load while the activity's extras stay the same.
                if (payResultCode != 1 && payType != null) {
                    FeeBean finishedFeeBean = new FeeBean();
                    finishedFeeBean = (FeeBean) SpUtils.getObject(LifeServiceWebActivity.this, "fee_type", FeeBean.class);
                    finishedFeeBean.pay_channel = payType;
                    finishedFeeBean.channel = "02";
                    if (payResultCode == 0) {
                        finishedFeeBean.traderState = "1";
                    } else {
                        finishedFeeBean.traderState = "0";
                    }
                    String detailjson = GsonUtils.getGson().toJson(finishedFeeBean);
                    Log.e("detailData", "onPageFinished: " + detailjson);
                    // The Gson output is placed directly in the call as a JavaScript object
                    // literal.
                    mWebView.loadUrl("javascript:getTradeResult(" + detailjson + ")");
                }

            }
        });
        mWebView.loadUrl(currentUrl);
    }


    /**
     * Expects the JSON string from the page's parms field, holding partner_id, prepay_id,
     * nonce_str, timestamp and sign, while packageValue is fixed to Sign=WXPay. The boolean from
     * sendReq is only logged and does not change the flow.
     */
    private void startWechatPay(String response) {
        Log.e("getJsData", "startWechatPay: " + response);

        // 解析服务器给的数据data
        JsonObject jsonObject = JsonParser.parse(response);
        PayReq payReq = new PayReq();

        // 封装微信所需要的参数
        payReq.appId = "YOUR_WECHAT_APP_ID";
        payReq.partnerId = jsonObject.getString("partner_id");
        payReq.prepayId = jsonObject.getString("prepay_id");
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = jsonObject.getString("nonce_str");
        payReq.timeStamp = jsonObject.getString("timestamp");
        payReq.sign = jsonObject.getString("sign");
        payReq.extData = "app data";
        boolean isCallBackWecaht=MyApplication.getApplicationInstance2().wxApi.sendReq(payReq);

        Log.e("getJsData", "startWechatPay: isCallBackWecaht = "+isCallBackWecaht );
    }

    /**
     * Returns the type that requestsendOrderInfo copied from lifeType into the order cached under
     * fee_type.
     */
    public int getFeeType() {
        FeeBean storedFeeBean = (FeeBean) SpUtils.getObject(this, "fee_type", FeeBean.class);
        int type = storedFeeBean.type;
        return type;
    }


    /**
     * payV2 blocks until the user finishes paying, so it runs on a new thread. The result map is
     * posted to resultHandler as ALI_PAY_MSG, and the DealActivity launch then happens on the main
     * thread.
     */
    public void startAlipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(LifeServiceWebActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                LogUtils.log("msp", result.toString());
                Message msg = new Message();
                msg.obj = result;
                msg.what = ALI_PAY_MSG;
                resultHandler.sendMessage(msg);
            }
        };
        //异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 跳转到历史缴费
     */
    @OnClick(R.id.toolbar_right_tv)
    public void queryFeesHistory() {
        Intent feeHistory = new Intent(this, LifeServiceWebActivity.class);
        feeHistory.putExtra("type", 5);
        feeHistory.putExtra("url", recordUrl);
        feeHistory.putExtra("mtype", serviceType);
        feeHistory.putExtra("title", mTitle.getText().toString().trim());
        startActivity(feeHistory);
    }

    //发送数据到web
    public void sendDataToWeb() {
        // Service types 2, 3 and 4 (water, electricity and gas, as set by updateTitleByUrl) get a
        // LifeRequestBean through sendMessageFromAPP. Every other type, including 0, 1 and 5, gets
        // a TradeRequestBean through sendMessageFromAPP1.
        if (serviceType == 4 || serviceType == 2 || serviceType == 3) {
            final LifeRequestBean lifeRequestBean = new LifeRequestBean();
            lifeRequestBean.life_type = String.valueOf(serviceType);
            lifeRequestBean.userId = String.valueOf(MyApplication.getApplicationInstance2().getUserId());
            lifeRequestBean.area_code = "330100";
            lifeRequestBean.mer_code = "HGEJ01";
            String phone = SpUtils.getString(this, "xxxx", "phone");
            // bind_mobile is left unset when no stored phone is returned.
            if (phone != null) {
                lifeRequestBean.bind_mobile = phone;
            }
            Log.e("getJsData", "run: " + GsonUtils.getGson().toJson(lifeRequestBean));
            final JsonObject jsonObject = JsonParser.parse(GsonUtils.getGson().toJson(lifeRequestBean));
            // Posted to the UI thread because requestAPP1 calls this method from the JavaScript
            // bridge thread, and the WebView must be driven from the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript:sendMessageFromAPP(" + String.valueOf(jsonObject) + ")");
                }
            });
        } else {
            final TradeRequestBean tradeRequestBean = new TradeRequestBean();
            tradeRequestBean.tr_type = String.valueOf(serviceType);
            tradeRequestBean.userId = String.valueOf(MyApplication.getApplicationInstance2().getUserId());
            tradeRequestBean.area_code = "330100";
            tradeRequestBean.mer_code = "HGEJ01";
            //绑定的手机的号
            String phone = SpUtils.getString(this, "xxxx", "phone");
            if (phone != null) {
                tradeRequestBean.bind_mobile = phone;
            }
            Log.e("getJsData", "run: " + GsonUtils.getGson().toJson(tradeRequestBean));
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript:sendMessageFromAPP1(" + GsonUtils.getGson().toJson(tradeRequestBean) + ")");
                }
            });
        }
    }

    /**
     * 返回上一页或关闭页面
     */
    @OnClick(R.id.toolbar_left_img)
    public void back() {
        // Steps back through the web history first, matching the hardware back key in onKeyDown,
        // and closes the activity only when there is no history left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            hideKeyboardIfFocused();
            finish();
        }
    }


    /**
     * Only exact matches with the five start-page urls count. Confirmation pages, history pages
     * and redirected urls keep the current title and serviceType.
     */
    private void updateTitleByUrl(String url) {
        if (url.equals(waterTradeUrl)) {
            mTitle.setText("水费缴纳");
            serviceType = 2;
        } else if (url.equals(gasTradeUrl)) {
            mTitle.setText("天然气缴纳");
            serviceType = 4;
        } else if (url.equals(electricityTradeUrl)) {
            mTitle.setText("电费缴纳");
            serviceType = 3;
        } else if (url.equals(callsPaymentUrl)) {
            mTitle.setText("话费充值");
            serviceType = 0;
        } else if (url.equals(flowPaymentUrl)) {
            mTitle.setText("流量充值");
            serviceType = 1;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consumes the back key only while the WebView has history. Otherwise the default handling
        // runs, which finishes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();// 返回前一个页面
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebView.destroy();
        ButterKnife.unbind(this);
    }

    /**
     * Each method is called by page script as forJs.name(text), where the text is a JSON payload
     * parsed here.
     */
    public class JsBridge {

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void requestaliPay(String request) {
            Log.e("getJsData", "requestaliPay: 支付宝支付  response = " + request);
            JsonObject jsonObject = JsonParser.parse(request);
            // The Alipay order string sits under parms.orderinfo.
            jsonObject = jsonObject.getJsonObject("parms");
            startAlipay(jsonObject.getString("orderinfo"));
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void requestwechatPay(String response) {
            Log.e("getJsData", "requestwechatPay: 微信支付" + response);
            IWXAPI wxApi = MyApplication.getApplicationInstance2().getWxApi();
            // WeChat must be installed; otherwise a toast asks the user to install it, and no
            // payment is started.
            if (wxApi.isWXAppInstalled()){
                JsonObject jsonObject = JsonParser.parse(response);
                // The parms value is passed on as a string, and startWechatPay parses it again.
                startWechatPay(jsonObject.getString("parms"));
            }else {
                ToastUtils.showToast(LifeServiceWebActivity.this,"请先安装微信");
            }
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void requestsendOrderInfo(String response) {
            Log.e("getJsData", "requestSendOrderInfo: " + response);
            JsonObject jsonObject = JsonParser.parse(response);
            // parms holds a JSON string decoded into a FeeBean. Its type is overwritten with
            // lifeType, so that getFeeType can choose the confirmation page when the activity is
            // reopened after payment.
            feeBean = GsonUtils.getGson().fromJson(jsonObject.getString("parms"), FeeBean.class);
            feeBean.type = lifeType;
            //将数据缓存
            SpUtils.putObject(LifeServiceWebActivity.this, "fee_type", feeBean);
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void requestloadedWechat(String response) {
            Log.e("getJsData", "requestloadedWechat: isLoadWechat");
            // Replies by calling the page function named in callBack.callBackName with the
            // argument 1.
            final JSInteractionBean jsInteractionBean = GsonUtils.getGson().fromJson(response, JSInteractionBean.class);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //显示页面代码
                    mWebView.loadUrl("javascript:" + jsInteractionBean.callBack.callBackName + "(1)");
                }
            });
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void requestAPP(String response) {
            Log.e("getJsData", "requestAPP: 收到回调");
            // Adds user id, area code, merchant code and, when stored, the phone to callBackParms.
            // It then calls the page function named in callBackName with those parameters as an
            // object literal.
            final JSInteractionBean jsInteractionBean = GsonUtils.getGson().fromJson(response, JSInteractionBean.class);//获取js中传递的数据
            //解析callBack 下的 callbackName
            final String methodName = jsInteractionBean.callBack.callBackName;
            jsInteractionBean.callBack.callBackParms.userId = String.valueOf(MyApplication.getApplicationInstance2().getUserId());
            jsInteractionBean.callBack.callBackParms.area_code = "330100";
            jsInteractionBean.callBack.callBackParms.mer_code = "HGEJ01";
            String phone = SpUtils.getString(LifeServiceWebActivity.this, "xxxx", "phone");
            if (phone != null) {
                jsInteractionBean.callBack.callBackParms.bind_mobile = phone;
            }
            String json = GsonUtils.getGson().toJson(jsInteractionBean.callBack.callBackParms);   //callBackParms 下面的东西
            final JsonObject jsonObject = JsonParser.parse(json);
            // This string is only logged. The posted runnable rebuilds the same text for loadUrl.
            final String string = "javascript:" + methodName + "(" + jsonObject + ")";
            Log.e("getJsData", "requestAPP: methodName = " + methodName + "   string = " + json + "   url = " + string);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //显示页面代码
                    mWebView.loadUrl("javascript:" + methodName + "(" + String.valueOf(jsonObject) + ")");
                }
            });

        }

        /**
         * 获取话费的历史记录
         */

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void askphoneRecord(String response) {
            final JsonObject jsonObject = JsonParser.parse(response);
            Log.e("getJsData", "askPhoneRecord: " + jsonObject.toString());
            // isShow "1" stores the history url. The button stays hidden on the history page
            // itself (serviceType 5), although the url is still stored.
            if (jsonObject.getString("isShow").equals("1")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (serviceType != 5) {
                            mRightText.setVisibility(View.VISIBLE);
                        }
                        recordUrl = jsonObject.getString("url");
                    }
                });
            }
        }

        //生活缴费的历史记录
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void asksdmRecord(String response) {
            Log.e("getJsData", "asksdmRecord: sdm" + response);
            final JsonObject jsonObject = JsonParser.parse(response);
            // Unlike askphoneRecord, this shows the button for every serviceType.
            if (jsonObject.getString("isShow").equals("1")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mRightText.setVisibility(View.VISIBLE);
                        recordUrl = jsonObject.getString("url");
                        Log.e("getJsData", "run: " + recordUrl);
                    }
                });
            }
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void requestAPP1(String response) {
            Log.e("getJsData", "requestAPP1: ");
            // Lets the page ask again for the parameters that onPageFinished already pushes.
            sendDataToWeb();
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void backToApp() {
            // Returns to MainActivity and closes this page.
            Intent mainIntent = new Intent(LifeServiceWebActivity.this, MainActivity.class);
            startActivity(mainIntent);
            finish();
        }
    }
}
