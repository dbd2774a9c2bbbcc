/*
 * Hosts the phone-credit, data, water, electricity and gas payment H5 pages in a WebView and links
 * them to the native Alipay and WeChat Pay SDKs. The intent's "type" picks the start page in
 * initData. A "payType" plus "payResultCode" pair from a returned payment switches it to the
 * matching order-confirmation page, using the "fee_type" object saved earlier by
 * requestsendOrderInfo. Each finished page load updates the title and tradeType from the URL,
 * pushes user and merchant fields into the page and, after a payment, reports the result through
 * getTradeResult. The page calls back through JsBridge, exposed as forJs, to start payments, fetch
 * parameters, save order info and toggle the record button.
 */
package com.velvoza.hanggongefamily.oldservice.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.newpro.MainActivity;
import com.velvoza.hanggongefamily.oldservice.bean.JSInteractionBean;
import com.velvoza.hanggongefamily.widget.ToolBar;

import java.util.Map;
import java.util.Objects;

import request.FeeTypeBean;
import request.TradeRequest;
import request.LifeTradeRequest;

import app.data.UserBean;
import app.data.SessionStore;

import app.util2.UserSession;
import app.util2.StringUtils;
import app.net.ParserHolder;

import pay.AuthResult;
import pay.PayResult;

/**
 * 水费、电费、天然气、话费、流量等充值
 */
public class LifeServiceWebActivity extends BaseActivity {

    /**
     * These views are filled by LifeServiceWebActivity_ViewBinding from the resource ids in the
     * annotations, and set back to null by its unbind.
     */
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tool_bar_title)
    TextView mTitle;
    @BindView(R.id.tool_bar_left_img)
    ImageView mBackImg;
    @BindView(R.id.tool_bar_right_tv)
    TextView mRightText;


    /**
     * Reset to false on each onStart and set to true at the end of each onPageFinished.
     */
    public boolean loaded = false;

    public int type;//0：话费充值 1：流量充值 2: 水费缴纳 3:电费缴纳 4:天然气缴费 5:指定页面
    /**
     * Trade kind sent to the page. It starts from the intent's "mtype" extra and is overwritten by
     * updateTitleForUrl with the 0–4 codes below whenever a known trade URL loads.
     */
    public int tradeType;
    /**
     * The value 1 (the default in readPayIntent) means no payment result was passed in. A value of
     * 0 reports traderState "1" to the page, and any other value reports "0".
     */
    public int payResultCode;
    /**
     * Starts empty, but readPayIntent replaces it with the "payType" extra, which is null when
     * that extra is absent.
     */
    public String payType = "";
    public UserBean userProfile;
    public SessionStore accountInfo;
    public FeeTypeBean feeBean;
    /**
     * Set from the page by asksdmRecord or askphoneRecord, and passed as the url of a new type-5
     * instance when the record button is tapped; it is null until the page sends it.
     */
    public String recordUrl;

    public String spareBaseUrl = ApiConfig.SERVER;
    /**
     * Declared before the page URLs because field initializers run top to bottom. Each URL below
     * is this prefix plus a path, and updateTitleForUrl compares loaded URLs against them exactly.
     */
    public String baseUrl = ApiConfig.SERVER;

    /*----------流量充值和话费充值h5页面地址----------*/
    public String callsPaymentUrl = baseUrl + "sdmjf/calls_payment.html";//话费充值
    public String flowPaymentUrl = baseUrl + "sdmjf/flow_payment.html";//流量充值

    /*----------流量充值和话费充值统一下单页面地址----------*/
    public String callsDealSureUrl = baseUrl + "sdmjf/calls_deal_sure.html";//话费充值下单页面
    public String flowDealSureUrl = baseUrl + "sdmjf/flow_deal_sure.html";//流量充值下单页面

    /*----------水 电 气交易页面----------*/
    public String waterTradeUrl = baseUrl + "sdmjf/water_trade.html";//水费充值页面
    public String defaultUrl = "";
    /**
     * The trade codes 0–4 match the type values listed on type. Water, electricity and gas (2, 3,
     * 4) go out as a LifeTradeRequest; the others go out as a TradeRequest.
     */
    public int flowCode = 1;
    public String gasTradeUrl = baseUrl + "sdmjf/gas_trade.html";//燃气
    public int waterCode = 2;
    public String electricityTradeUrl = baseUrl + "sdmjf/electricity_trade.html";//电费
    public int electricityCode = 3;
    public int callsCode = 0;
    public int gasCode = 4;


    /*----------水 电 气下单页面----------*/
    public String waterDealSureUrl = baseUrl + "sdmjf/water_deal_sure.html";//水费充值下单页面
    public String electricityDealSureUrl = baseUrl + "sdmjf/electricity_deal_sure.html";//电费充值下单页面
    public String gasDealSureUrl = baseUrl + "sdmjf/gas_deal_sure.html";//燃气费充值下单页面
    /**
     * URL that setupWebView loads. initData chooses it first, and readPayIntent may then replace
     * it, which is why init calls them in that order.
     */
    public String currentUrl = "";

    /**
     * Order matters: initData picks the start page, readPayIntent may swap in a confirmation page,
     * and only then does initView load currentUrl through setupWebView and set the record button's
     * visibility from payType.
     */
    @Override
    public void init() {
        initData();
        readPayIntent();
        initView();
    }

    public final void initData() {
        userProfile = UserSession.getUser(this);
        accountInfo = UserSession.getSession(this);
        // A missing extra defaults to 0 (phone credit). A value outside 0–5 matches no case and
        // leaves currentUrl empty.
        type = getIntent().getIntExtra("type", 0);
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        tradeType = getIntent().getIntExtra("mtype", 0);
        switch (type) {
            case 0:
                currentUrl = callsPaymentUrl;
                mToolBar.setTitle("话费充值");
                break;
            case 1:
                currentUrl = flowPaymentUrl;
                mToolBar.setTitle("流量充值");
                break;
            case 2:   //水费
                currentUrl = waterTradeUrl;
                mToolBar.setTitle("水费缴纳");
                break;
            case 3:   //电费
                currentUrl = electricityTradeUrl;
                mToolBar.setTitle("电费缴纳");
                break;
            case 4:
                currentUrl = gasTradeUrl;
                mToolBar.setTitle("天然气缴纳");
                break;
            // Shows an arbitrary page, as openPaymentRecord does with the record URL and the
            // caller's title.
            case 5:
                currentUrl = url;
                mToolBar.setTitle(title);
                break;
        }
    }

    public final void initView() {
        setupWebView();
        mToolBar.setDefaultBackImage();
        mToolBar.setRightTv("缴费记录");
        mToolBar.hideDivider();
        mToolBar.setLeftImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        // The record button shows only on a fresh trade page: not for type 5, which is the record
        // page itself, and not when returning from a payment.
        if (type != 5 && StringUtils.isEmpty(payType)) {
            mRightText.setVisibility(View.VISIBLE);
        } else {
            mRightText.setVisibility(View.GONE);
        }

        mToolBar.setRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPaymentRecord();
            }
        });
    }

    /**
     * Opens this same activity as type 5 on the record page, carrying the current tradeType and
     * the title shown in the toolbar.
     */
    public final void openPaymentRecord() {
        Intent intent = new Intent(this, LifeServiceWebActivity.class);
        intent.putExtra("type", 5);
        intent.putExtra("url", recordUrl);
        intent.putExtra("mtype", tradeType);
        intent.putExtra("title", mTitle.getText().toString().trim());
        startActivity(intent);
    }

    //交易信息 发给页面
    public void sendTradeInfoToPage() {
        // Utility bills send life_type to sendMessageFromAPP as a re-parsed JSONObject; phone and
        // data send tr_type to sendMessageFromAPP1 as the raw JSON string. In both cases the JSON
        // object literal is pasted in as the JavaScript argument.
        if (tradeType == gasCode || tradeType == waterCode || tradeType == electricityCode) {
            LifeTradeRequest tradeRequest = new LifeTradeRequest();
            tradeRequest.life_type = String.valueOf(tradeType);
            tradeRequest.userId = accountInfo.login_name;
            tradeRequest.area_code = "330100";//地区编号 ，传固定值 330100
            tradeRequest.mer_code = "HGEJ01";//商户号 ，传固定值 HGEJ01
            String mobile = userProfile.mobile;
            if (mobile != null) {
                tradeRequest.bind_mobile = mobile;//当前用户手机号
            }
            String tradeInfo = ParserHolder.getInstance().getParser().toJson(tradeRequest);
            JSONObject json = JSON.parseObject(tradeInfo);
            // Posted to the UI thread because requestAPP1 calls this from the JavaScript bridge
            // thread, and WebView methods must run on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript:sendMessageFromAPP(" + json + ")");
                }
            });
        } else {
            TradeRequest tradeRequest = new TradeRequest();
            tradeRequest.tr_type = String.valueOf(tradeType);
            tradeRequest.userId = accountInfo.login_name;
            tradeRequest.area_code = "330100";//地区编号 ，传固定值 330100
            tradeRequest.mer_code = "HGEJ01";//商户号 ，传固定值 HGEJ01
            String mobile = userProfile.mobile;
            if (mobile != null) {
                tradeRequest.bind_mobile = mobile;//当前用户手机号
            }
            String tradeInfo = ParserHolder.getInstance().getParser().toJson(tradeRequest);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript:sendMessageFromAPP1(" + tradeInfo + ")");
                }
            });
        }
    }

    //唤起支付宝
    public void startAlipay(String orderInfo) {
        // payV2 blocks until the user finishes paying, so it runs on a new thread. The result map
        // is handed to payHandler as PAY_RESULT_MSG and handled on the main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(LifeServiceWebActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = PAY_RESULT_MSG;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //唤起微信支付
    public final void startWechatPay(String json) {
        // Expects the parms JSON to carry partner_id, prepay_id, nonce_str, timestamp and sign.
        // This method only sends the request; nothing in this class handles the WeChat result.
        JSONObject jsonObject = JSON.parseObject(json);
        PayReq req = new PayReq();
        req.appId = GhApplication.getInstance().wxAppId;
        req.partnerId = jsonObject.getString("partner_id");//商户号mch_id
        req.prepayId = jsonObject.getString("prepay_id");
        req.packageValue = "Sign=WXPay";
        req.nonceStr = jsonObject.getString("nonce_str");
        req.timeStamp = jsonObject.getString("timestamp");
        req.sign = jsonObject.getString("sign");
        req.extData = "app data"; // optional
        GhApplication.wxApi.sendReq(req);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the WebView after super.onDestroy so it stops loading and releases its
        // resources.
        mWebView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks the WebView history first; only when there is no history does default
        // handling close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
        loaded = false;
    }

    public final void setupWebView() {
        WebSettings settings = mWebView.getSettings();
        //不支持缩放
        settings.setSupportZoom(false);
        //不支持缩放
        settings.setBuiltInZoomControls(false);
        //自适应手机屏幕的宽度
        settings.setUseWideViewPort(true);
        //自适应屏幕
        settings.setLoadWithOverviewMode(true);
        // With caching off, every load fetches fresh pages from the server.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        settings.setJavaScriptEnabled(true);
        //设置字符集编码
        settings.setDefaultTextEncodingName("UTF-8");
        //设置js允许弹出的窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //允许https中加载http的图片等资源
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        //映射到js的对象
        mWebView.addJavascriptInterface(new JsBridge(), "forJs");

        // onPageFinished fires for every page that loads in this WebView, so the title, tradeType
        // and trade info are refreshed on each navigation.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Must run before sendTradeInfoToPage so the page receives the tradeType of the
                // URL just loaded. For example, loading gasTradeUrl sets tradeType to 4, so a
                // LifeTradeRequest with life_type "4" is sent.
                updateTitleForUrl(url);
                sendTradeInfoToPage();
                loaded = true;
                // Runs only when a payment result was passed in (payResultCode is not 1). The
                // saved fee_type object gets the channel and a traderState, "1" for code 0 and "0"
                // otherwise, and is passed to getTradeResult. This repeats on every later page
                // load in this instance.
                if (payResultCode != 1 && payType != null) {
                    FeeTypeBean bean = new FeeTypeBean();
                    bean = UserSession.getObject(LifeServiceWebActivity.this, "fee_type", bean.getClass());
                    bean.pay_channel = payType;
                    bean.channel = "02";
                    if (payResultCode == 0) {
                        bean.traderState = "1";
                    } else {
                        bean.traderState = "0";
                    }
                    String json = ParserHolder.getInstance().getParser().toJson(bean);
                    mWebView.loadUrl("javascript:getTradeResult(" + json + ")");

                }

            }

            // Any certificate error cancels the load instead of proceeding.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书错误时终止加载
                handler.cancel();
            }
        });
        mWebView.loadUrl(currentUrl);
    }

    /**
     * Matching uses exact string equality, so a URL with a query string or fragment, a
     * confirmation page or a record page leaves the title and tradeType unchanged.
     */
    public final void updateTitleForUrl(String url) {
        if (url.equals(waterTradeUrl)) {
            mToolBar.setTitle("水费缴纳");
            tradeType = waterCode;
        } else if (url.equals(gasTradeUrl)) {
            mToolBar.setTitle("天然气缴纳");
            tradeType = gasCode;
        } else if (url.equals(electricityTradeUrl)) {
            mToolBar.setTitle("电费缴纳");
            tradeType = electricityCode;
        } else if (url.equals(callsPaymentUrl)) {
            mToolBar.setTitle("话费充值");
            tradeType = callsCode;
        } else if (url.equals(flowPaymentUrl)) {
            mToolBar.setTitle("流量充值");
            tradeType = flowCode;
        }
    }


    /**
     * Reads the intent extras from a payment return; payResultCode defaults to 1, meaning none.
     * Only when both extras are present does the page switch to the confirmation page for the fee
     * type that requestsendOrderInfo stored.
     */
    public final void readPayIntent() {
        payType = getIntent().getStringExtra("payType");
        payResultCode = getIntent().getIntExtra("payResultCode", 1);
        if (payType != null && payResultCode != 1) {
            setUrlForType(getFeeType());
        }
    }

    //支付返回后打开对应的下单页面
    public final void setUrlForType(int feeType) {
        // Uses the stored type, which is the type this activity had when the order was saved, not
        // this intent's type. An unknown value keeps the currentUrl that initData set.
        switch (feeType) {
            case 0:
                currentUrl = callsDealSureUrl;
                mToolBar.setTitle("话费充值");
                break;
            case 1:
                currentUrl = flowDealSureUrl;
                mToolBar.setTitle("流量充值");
                break;
            case 2:
                currentUrl = waterDealSureUrl;
                mToolBar.setTitle("水费缴纳");
                break;
            case 3:
                currentUrl = electricityDealSureUrl;
                mToolBar.setTitle("电费缴纳");
                break;
            case 4:
                currentUrl = gasDealSureUrl;
                mToolBar.setTitle("天然气缴纳");
                break;
        }
    }

    /**
     * Reads the FeeTypeBean saved under "fee_type"; its type field was set from this activity's
     * type in requestsendOrderInfo.
     */
    public int getFeeType() {
        FeeTypeBean bean = UserSession.getObject(LifeServiceWebActivity.this, "fee_type", FeeTypeBean.class);
        return bean.type;
    }


    /**
     * Toolbar back uses the same history-first rule as the back key, but hides the keyboard before
     * finishing.
     */
    public void back() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            hideSoftInput(mWebView);
            finish();
        }
    }

    /**
     * Message codes for payHandler; startAlipay sends PAY_RESULT_MSG with the result map as obj.
     */
    public static final int PAY_RESULT_MSG = 1;
    public static final int AUTH_RESULT_MSG = 2;

    // 支付宝：处理支付和授权的结果
    public Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A Handler built without a Looper binds to the thread that creates the activity, the
            // main thread, so it is safe to start activities and show toasts here.
            switch (msg.what) {
                case PAY_RESULT_MSG: {
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult(); // 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Intent intent;
                    // DealActivity receives isSuccess 0 for status "9000", -2 for "6001" and -1
                    // for any other status.
                    intent = new Intent(LifeServiceWebActivity.this, DealActivity.class);
                    if (TextUtils.equals(resultStatus, "9000")) {
                        intent.putExtra("isSuccess", 0);
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        intent.putExtra("isSuccess", -2);
                    } else {
                        intent.putExtra("isSuccess", -1);
                    }
                    startActivity(intent);
                    break;
                }
                // Shows the auth code in a toast whether or not authorization succeeded.
                case AUTH_RESULT_MSG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(LifeServiceWebActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(LifeServiceWebActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
            }
        }
    };

    /**
     * Methods exposed to page JavaScript as forJs. They run on a WebView background thread, so any
     * work that touches views or calls loadUrl is posted with runOnUiThread.
     */
    public class JsBridge {

        @JavascriptInterface
        public void requestaliPay(String jsonStr) {
            // Expects {"parms": {"orderinfo": ...}}; the order string is passed to payV2
            // unchanged.
            JSONObject jsonObject = JSON.parseObject(jsonStr);
            JSONObject parmsObject = jsonObject.getJSONObject("parms");
            String orderInfo = parmsObject.getString("orderinfo");
            startAlipay(orderInfo);
        }

        @JavascriptInterface
        public void requestwechatPay(String jsonStr) {
            // Without WeChat installed, only a toast is shown. Otherwise the parms value is passed
            // as a JSON string to startWechatPay.
            if (GhApplication.wxApi.isWXAppInstalled()) {
                JSONObject jsonObject = JSON.parseObject(jsonStr);
                String parmsObject = jsonObject.getString("parms");
                startWechatPay(parmsObject);
            } else {
                showToast("请先安装微信");
            }
        }

        @JavascriptInterface
        public void requestAPP1(String jsonStr) {
            // The argument is ignored; the page uses this call to ask for the trade info again.
            sendTradeInfoToPage();
        }

        @JavascriptInterface
        public void requestAPP(String jsonStr) {
            // Reads callBack.callBackName and callBackParms, overwrites the user id, area,
            // merchant and (when known) mobile fields in the params, then calls the named
            // JavaScript function with them. For example, a callBackName of "f" produces
            // javascript:f({...}).
            final JSInteractionBean bean = ParserHolder.getInstance().getParser().fromJson(jsonStr, JSInteractionBean.class);
            final String callbackName = bean.callBack.callBackName;
            bean.callBack.callBackParms.userId = accountInfo.login_name;
            bean.callBack.callBackParms.area_code = "330100";//地区编号 ，传固定值 330100
            bean.callBack.callBackParms.mer_code = "HGEJ01";//商户号 ，传固定值 HGEJ01
            String mobile = userProfile.mobile;
            if (mobile != null) {
                bean.callBack.callBackParms.bind_mobile = mobile;//当前用户手机号
            }
            final String callbackJsonStr = ParserHolder.getInstance().getParser().toJson(bean.callBack.callBackParms);
            final JSONObject paramsJson = JSON.parseObject(callbackJsonStr);
            Objects.toString(paramsJson);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript:" + callbackName + "(" + paramsJson + ")");
                }
            });

        }

        @JavascriptInterface
        public void requestloadedWechat(String jsonStr) {
            // Calls the named callback with the argument 1, whatever else the input holds.
            final JSInteractionBean bean = ParserHolder.getInstance().getParser().fromJson(jsonStr, JSInteractionBean.class);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl("javascript:" + bean.callBack.callBackName + "(1)");
                }
            });
        }

        @JavascriptInterface
        public void requestsendOrderInfo(String jsonStr) {
            JSONObject jsonObject = JSON.parseObject(jsonStr);
            String parmsObject = jsonObject.getString("parms");
            // Stores the order's parms as a FeeTypeBean under "fee_type", tagged with this
            // activity's type. readPayIntent and onPageFinished read it back after payment, so the
            // page must call this before paying.
            feeBean = ParserHolder.getInstance().getParser().fromJson(parmsObject, FeeTypeBean.class);
            feeBean.type = type;
            UserSession.putObject(LifeServiceWebActivity.this, "fee_type", feeBean);
        }

        @JavascriptInterface
        public void asksdmRecord(String jsonStr) {
            JSONObject jsonObject = JSON.parseObject(jsonStr);
            String isShow = jsonObject.getString("isShow");

            // Only an isShow of "1" has an effect. Unlike askphoneRecord, this shows the button on
            // type-5 pages as well.
            if (isShow.equals("1")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mRightText.setVisibility(View.VISIBLE);
                        recordUrl = jsonObject.getString("url");
                    }
                });

            }
        }

        /**
         * Starts MainActivity, then finishes this activity.
         */
        @JavascriptInterface
        public void backToApp() {
            //返回到首页
            startActivity(new Intent(LifeServiceWebActivity.this, MainActivity.class));
            finish();
        }

        @JavascriptInterface
        public void askphoneRecord(String jsonStr) {
            JSONObject jsonObject = JSON.parseObject(jsonStr);
            String isShow = jsonObject.getString("isShow");
            // Same as asksdmRecord, except the button stays hidden on type-5 pages.
            if (isShow.equals("1")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (type != 5) {
                            mRightText.setVisibility(View.VISIBLE);
                        }
                        recordUrl = jsonObject.getString("url");
                    }
                });
            }
        }

    }


    @Override
    public int getLayoutId() {
        // Layout that must contain every view id bound in LifeServiceWebActivity_ViewBinding.
        return R.layout.activity_life_service_web;
    }
}
