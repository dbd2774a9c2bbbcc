/*
 * Hosts a web page in an X5 WebView and connects it to native features of the app. init reads the
 * intent extras, configures the view and registers JsBridge under the script name forJs. It then
 * either loads the given url or first asks the server (OP/OP29 or OP/OP32) for the address to
 * load. Page scripts call JsBridge methods, which first pass the isOwnPage check and then answer
 * by calling named page functions, open native screens, share, scan, pick photos, or start Alipay
 * and WeChat payments. The Alipay result comes back through handler on the main thread, and
 * scanner results come back through onActivityResult. The fields set in init (url, type,
 * activityId, goodsId, jumpTarget) are read later by the loaders and the exit logic.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.home.activity.CommonWebActivity;
import com.velvoza.hanggongefamily.home.activity.MaintenanceHotLine12351Activity;
import com.velvoza.hanggongefamily.home.activity.PostDetailActivity;
import com.velvoza.hanggongefamily.newpro.MainActivity;
import com.velvoza.hanggongefamily.newpro.mine.activity.CaptureActivity;
import com.velvoza.hanggongefamily.oldservice.activity.OverTimeMoneyActivity;
import com.velvoza.hanggongefamily.step.service.DayStepService;
import com.velvoza.hanggongefamily.user.presenter.FullscreenHolder;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.popup.BottomPopupWindow;

import androidx.annotation.Nullable;

import app.family.model.UrlBean;
import app.family.model.EventMessage;
import app.family.model.ShareData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import app.net.request.HttpRequest;
import app.net.HttpCallback;
import app.net.LoginHelper;
import app.map.GhKeys;
import app.util.Logger;
import app.util.ToastUtils;
import app.webview.WebViewCallbacks;
import app.webview.ActivityWebChromeClient;
import app.webview.WebClient;
import app.data.UserBean;
import app.util2.AppUtils;
import app.util2.MaskUtil;
import app.util2.PermissionHelper;
import app.util2.ShareHelper;
import app.util2.StringUtils;
import app.util2.UserSession;
import helper.ActivityHelper;
import app.AppInfo;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tbruyelle.rxpermissions2.Permission;
import io.reactivex.functions.Consumer;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import pay.AuthResult;
import pay.PayResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements WebViewCallbacks so that the ActivityWebChromeClient and WebClient built in init,
 * both given this activity, can show or hide the web view and the fullscreen video container
 * through the callback methods below.
 */
public class X5WebActivity extends BaseActivity implements WebViewCallbacks {
    /**
     * Values for Message.what on handler: the Alipay worker thread in requestaliPay sends PAY_MSG
     * with the SDK result map as obj, and handleMessage reads AUTH_MSG messages as authorization
     * results.
     */
    public static final int PAY_MSG = 1;
    public static final int AUTH_MSG = 2;
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.video_fullView)
    FrameLayout videoFullView;
    /**
     * Starts as the url intent extra. loadProductPage overwrites it with the address it builds, so
     * after that call it holds the page that was actually loaded.
     */
    public String url;
    public String title;
    /**
     * The type intent extra. It chooses the loading path in init and the type parameter in
     * loadProductPage, and for "11" it makes leaving the screen post an EventMessage.
     */
    public String type;
    public String activityId;

    public String goodsId;
    public ActivityWebChromeClient chromeClient;
    public RxPermissions permissionHelper;
    /**
     * Any non-empty jump extra makes both exit paths start MainActivity before finishing.
     */
    public String jumpTarget;
    public String extra;
    /**
     * Always two decimals with at least one integer digit, e.g. 0.5 is formatted as "0.50". Used
     * for the distance figure in the activeData reply.
     */
    public DecimalFormat kmFormat = new DecimalFormat("#0.00");

    /**
     * Asks the package manager whether any activity handles an alipays: URI. A null component
     * means none does, and requestaliPay then shows an install prompt instead of starting the
     * payment thread.
     */
    public static boolean isAlipayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_x5_web;
    }

    @Override
    public void init() {
        // Every extra is optional and a missing one stays null. The checks below use
        // TextUtils.isEmpty or equals called on a literal, so a null value never throws there.
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        type = intent.getStringExtra("type");
        goodsId = intent.getStringExtra("goods_id");
        activityId = intent.getStringExtra("activityId");
        jumpTarget = intent.getStringExtra("jump");
        // A blank title leaves the toolbar's own title in place.
        if (!StringUtils.isBlank(title)) {
            mToolBar.setTitle(title);
        }
        mToolBar.hideDivider();
        mToolBar.setDefaultBackImage();
        WebSettings webSetting = webView.getSettings();
        webSetting.setLoadWithOverviewMode(false);//是否使用预览模式加载界面
        webSetting.setSaveFormData(true);//保存表单数据
        webSetting.setSupportZoom(true);  //支持缩放
        webSetting.setBuiltInZoomControls(true); //启用内置缩放装置
        webSetting.setDisplayZoomControls(false);//禁用放大 缩小 按钮
        webSetting.setAppCacheEnabled(true);//是否使用缓存
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);//默认缓存模式
        webSetting.setUseWideViewPort(true);//设置此属性，可任意比例缩放。
        // Initial scale and text zoom are both pinned at 100 percent, together with the wide view
        // port and zoom support set above.
        webView.setInitialScale(100);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setBlockNetworkImage(false);
        webSetting.setDomStorageEnabled(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSetting.setTextZoom(100);
        // Pages receive the stock user agent with ";unionApp;DEMOAPP" appended, which lets page or
        // server code tell this web view apart from a plain browser.
        String oldUserAgentStr = webSetting.getUserAgentString();
        String newUserAgentStr = oldUserAgentStr + ";unionApp;DEMOAPP";
        webSetting.setUserAgentString(newUserAgentStr);
        // The chrome client is kept in a field. Both clients receive this activity and report back
        // through the WebViewCallbacks methods.
        chromeClient = new ActivityWebChromeClient(this);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(new WebClient(this));
        //下载文件
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String downloadUrl, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                Uri uri = Uri.parse(downloadUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        // Page script reaches JsBridge as forJs. Each bridge method returns at once when isOwnPage
        // is false, so pages from other origins get no effect.
        webView.addJavascriptInterface(new JsBridge(), "forJs");
        // Type 11 without an activityId asks OP/OP29 for the address. Type 11 with an activityId,
        // type 9 and type 51 go through OP/OP32 in loadProductPage. Every other type, including 17
        // and 20, loads the intent url as given.
        if ("11".equals(type)) {
            if (TextUtils.isEmpty(activityId)) {
                loadActivityPage();
            } else {
                loadProductPage();
            }
        } else if ("9".equals(type)) {
            loadProductPage();
        } else if ("51".equals(type)) {
            loadProductPage();
        } else if ("17".equals(type)||"20".equals(type)) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * Calls OP/OP32 with the login name and session id and builds the final address from the URL
     * fragment it returns. The type parameter is "2" when activityId is set. For type 51 it
     * becomes "1", and because put replaces, this wins even if an activityId is present. For type
     * 9 with no activityId the key is absent.
     */
    public final void loadProductPage() {
        String userId = GhApplication.getLoginName(this);
        String sesId = GhApplication.getSesId(this);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("ses_id", sesId);
        if (!TextUtils.isEmpty(activityId)) {
            map.put("type", "2");
        }
        if ("51".equals(type)) {
            map.put("type", "1");
        }
        new HttpRequest.Builder()
                .baseUrl(ApiConfig.SERVER_URL)
                .path("OP/OP32")
                .params(map)
                .execute(new HttpCallback<UrlBean>() {
                    @Override
                    public void onError(String errorMessage) {
                        hideProgressDialog();
                        showToast(errorMessage);
                    }

                    @Override
                    public void onSuccess(UrlBean urlBean) {
                        hideProgressDialog();
                        // A result of "0" means success. Any other result shows the server's msg
                        // and loads nothing.
                        if (urlBean.result.equals("0")) {
                            // Three shapes: with no goods_id and an activityId, the activityId is
                            // the prefix of the returned fragment; with neither, the fragment is
                            // appended to the intent url; with goods_id "123" and fragment "?a=1",
                            // the address is ApiConfig.SERVER followed by
                            // "module/shop/shop_xq.html?a=1&item=123&shop_id=0".
                            if (TextUtils.isEmpty(goodsId)) {
                                if (!TextUtils.isEmpty(activityId)) {
                                    url = activityId + urlBean.getUrl();
                                    Logger.log("TAG", "activityId:" + activityId);
                                } else {
                                    url += urlBean.getUrl();
                                    Logger.log("TAG", "地址mUrl:" + url);
                                }
                            } else {
                                String urlQuery = urlBean.getUrl();
                                String item = "&item=" + goodsId;
                                url = ApiConfig.SERVER + "module/shop/shop_xq.html" + urlQuery + item + "&shop_id=0";
                                Logger.log("TAG", "地址：" + url);
                            }
                            Logger.log("TAG", url);
                            webView.loadUrl(url);
                        } else {
                            showToast(urlBean.msg);
                        }
                    }
                });
    }

    /**
     * Toolbar back arrow. It steps back through web history first and leaves the screen only when
     * there is no earlier page. The exit sequence matches the one in onKeyDown, so the two must be
     * changed together.
     */
    @OnClick(R.id.back)
    public void back() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            // For type 11, an EventMessage with code 0 and empty text is posted on the default
            // EventBus before the screen closes, so subscribers learn that the page was left.
            if ("11".equals(type)) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(0, ""));
                Logger.log("TAG", "执行了");
            }
            // When the screen was opened with a jump extra, MainActivity is started first, so
            // closing this screen leads to the main screen.
            if (!TextUtils.isEmpty(jumpTarget)) {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        }
    }

    /**
     * Calls OP/OP29 with the login name, session id, type and activityId (a null type or
     * activityId is sent as an empty string). It loads the returned address unchanged and, unlike
     * loadProductPage, never writes the url field.
     */
    public final void loadActivityPage() {
        String userId = GhApplication.getLoginName(this);
        String sesId = GhApplication.getSesId(this);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("ses_id", sesId);
        map.put("type", type == null ? "" : type);
        map.put("activityId", activityId == null ? "" : activityId);
        new HttpRequest.Builder()
                .baseUrl(ApiConfig.SERVER_URL)
                .path("OP/OP29")
                .params(map)
                .execute(new HttpCallback<UrlBean>() {
                    @Override
                    public void onError(String errorMessage) {
                        hideProgressDialog();
                        showToast(errorMessage);
                    }

                    @Override
                    public void onSuccess(UrlBean urlBean) {
                        hideProgressDialog();
                        if (urlBean.result.equals("0")) {
                            webView.loadUrl(urlBean.getUrl());
                        } else {
                            showToast(urlBean.msg);
                        }
                    }
                });
    }

    /**
     * 保存图片
     */
    public void saveBitmapToGallery(Bitmap bmp, String fileName) {
        // The target folder depends on Build.BRAND. An exact, case-sensitive match on the single
        // brand string below writes into DCIM/Camera, and every other device writes into DCIM
        // directly. Both are under the external storage root.
        String path;
        // 系统相册目录
        if (android.os.Build.BRAND.equals("Xiaomi")) { // 小米手机
            path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + fileName;
        } else {
            path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + fileName;
        }

        File file = new File(path);
        // An existing file with the same name is deleted first, so the new image replaces it.
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(file);
            // 格式为 JPEG
            if (bmp.compress(Bitmap.CompressFormat.JPEG, 90, outStream)) {
                outStream.flush();
                outStream.close();

                //通知相册更新
                MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);

            }
        } catch (IOException e) {
            e.printStackTrace();
            showToast("保存失败");
            return;
        } finally {
            // The stream is closed here whether or not compression succeeded. A failure while
            // closing is only logged.
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path));
        sendBroadcast(intent);

        showToast("保存成功");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == 10002) {
            if (requestCode == 10001) {
                try {
                    String qrCode = intent.getStringExtra("url");
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("url", qrCode);
                    webView.loadUrl("javascript:arouseNativeMsg(" + jsonObject.toString() + ")");
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                if ("11".equals(type)) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(0, ""));
                    Logger.log("TAG", "执行了");
                }
                if (!TextUtils.isEmpty(jumpTarget)) {
                    startActivity(new Intent(this, MainActivity.class));
                }
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns the current container, which after fullViewAddView is the holder created there
     * rather than the layout-bound frame.
     */
    public FrameLayout getVideoFullView() {
        return videoFullView;
    }

    /**
     * There is no progress indicator on this screen, so the progress and image-click callbacks
     * from the web clients are accepted and ignored.
     */
    @Override
    public void startProgress(int newProgress) {
    }

    @Override
    public void addImageClickListener() {
    }

    @Override
    public void hideWebView() {
        // INVISIBLE rather than GONE, so the web view keeps its place in the layout while hidden.
        webView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showWebView() {
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
    }

    @Override
    public void showVideoFullView() {
        videoFullView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideVideoFullView() {
        videoFullView.setVisibility(View.GONE);
    }

    /**
     * Wraps the given view in a new FullscreenHolder and attaches it to the window's decor view.
     * The holder replaces the layout-bound frame in videoFullView, so later showVideoFullView,
     * hideVideoFullView and getVideoFullView act on this holder. Each call creates a fresh holder.
     */
    @Override
    public void fullViewAddView(View view) {
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        videoFullView = new FullscreenHolder(this);
        videoFullView.addView(view);
        decorView.addView(videoFullView);
    }

    /**
     * 页面是否来自应用自己的服务器：forJs只应答这些页面（在主线程读取webview的地址）
     */
    public boolean isOwnPage() {
        // The origin check itself lives in CommonWebActivity. This activity only supplies how to
        // read the current address, and every JsBridge entry point calls this first.
        return CommonWebActivity.isOwnPage(this, new Callable<String>() {
            @Override
            public String call() {
                return webView.getUrl();
            }
        });
    }

    public class JsBridge {
        @JavascriptInterface
        public void goLogin() {
            if (!isOwnPage()) {
                return;
            }
            Intent intent = new Intent(X5WebActivity.this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            LoginHelper.logout(X5WebActivity.this);
        }

        @JavascriptInterface
        public void requestApp(String data) {
            if (!isOwnPage()) {
                return;
            }
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(data);
                // Only userId is filled in. userName, userTel and realCertify are sent as empty
                // strings through getUserInfo.
                if (jsonObject.getString("type").equals("getUnionUser")) {
                    final JSONObject reply = new JSONObject();
                    reply.put("userId", GhApplication.getLoginName(X5WebActivity.this));
                    reply.put("userName", "");
                    reply.put("userTel", "");
                    reply.put("realCertify", "");
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:getUserInfo(" + reply.toString() + ")");
                        }
                    });
                } else if (jsonObject.get("type").equals("submitMsg")) {
                    // The reply goes to submitMessage with the login name and empty sesId and
                    // channel. The same script text is also shown as a toast.
                    final JSONObject reply = new JSONObject();
                    reply.put("userId", GhApplication.getLoginName(X5WebActivity.this));
                    reply.put("sesId", "");
                    reply.put("channel", "");
                    showToast("javascript:submitMessage(" + reply.toString() + ")");
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:submitMessage(" + reply.toString() + ")");
                        }
                    });
                } else if (jsonObject.get("type").equals("activeData")) {
                    final JSONObject reply = new JSONObject();
                    reply.put("login_name", GhApplication.getLoginName(X5WebActivity.this));
                    // Steps are read from UserSession under DayStepService.dayStepLastCountKey.
                    // Distance is steps × 0.45 × 1.7 formatted by kmFormat, e.g. 1000 steps gives
                    // 765 and is sent as "765.00". Steps is sent as a string, and channel is fixed
                    // at "02".
                    int steps = UserSession.getInt(X5WebActivity.this, DayStepService.dayStepLastCountKey);
                    reply.put("steps", steps + "");
                    reply.put("km", kmFormat.format(steps * 0.45 * 1.7));
                    reply.put("channel", "02");
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:getActiveData(" + reply.toString() + ")");
                        }
                    });
                } else if (jsonObject.get("type").equals("arouseNativeShare")) {
                    // The share payload is the postParameter string nested in callBack. It is
                    // handed to the same arouseNativeShare that pages can also call directly.
                    JSONObject callBack = jsonObject.getJSONObject("callBack");
                    String content = callBack.getString("postParameter");
                    arouseNativeShare(content);
                } else if (jsonObject.get("type").equals("loginName")) {
                    final JSONObject reply = new JSONObject();
                    reply.put("login_name", GhApplication.getLoginName(X5WebActivity.this));
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:getLoginName(" + reply.toString() + ")");
                        }
                    });
                } else if (jsonObject.get("type").equals("go_app_function")) {
                    // icon_id selects a native feature. Codes not listed below do nothing.
                    JSONObject postParameter = jsonObject.getJSONObject("postParameter");
                    String func_code = postParameter.getString("icon_id");
                    switch (func_code) {
                        case "scan_id":
                            // Requests the camera permission. When granted, CaptureActivity opens
                            // for request 10001 with the page's link_url and prefix_code, and its
                            // result returns through onActivityResult. A denial that still allows
                            // a rationale and a permanent denial show different toasts.
                            RxPermissions permissionHelper = new RxPermissions(X5WebActivity.this);
                            permissionHelper.requestEach(Manifest.permission.CAMERA).subscribe(new Consumer<Permission>() {
                                @Override
                                public void accept(Permission result) throws Exception {
                                    if (result.granted) {
                                        //有权限
                                        Intent it = new Intent(X5WebActivity.this, CaptureActivity.class);
                                        it.putExtra("scan_source", "web");
                                        it.putExtra("link_url", postParameter.getString("link_url"));
                                        it.putExtra("prefix_code", postParameter.getString("prefix_code"));
                                        startActivityForResult(it, 10001);
                                    } else if (result.shouldShowRequestPermissionRationale) {
                                        showToast("相机权限获取失败");
                                    } else {
                                        showToast("请到设置界面中开启该权限");
                                    }
                                }
                            });
                            break;
                        case "600":
                            // Codes 600 and 28 record an analytics event through MobclickAgent
                            // before opening their screens.
                            MobclickAgent.onEvent(X5WebActivity.this, GhKeys.ghKey77);
                            startActivity(new Intent(X5WebActivity.this, OverTimeMoneyActivity.class));
                            break;
                        case "28":
                            MobclickAgent.onEvent(X5WebActivity.this, GhKeys.ghMenuKey54);
                            startActivity(new Intent(X5WebActivity.this, MaintenanceHotLine12351Activity.class));
                            break;
                        case "608":
                            //主界面
                            ActivityHelper.backTo(MainActivity.class, false);
                            break;
                        case "post":
                            // A missing post_id is caught here and shown as a toast, so it does
                            // not reach the outer catch.
                            try {
                                Intent intent = new Intent(X5WebActivity.this, PostDetailActivity.class);
                                intent.putExtra("id", postParameter.getString("post_id"));
                                startActivity(intent);
                            } catch (Exception e) {
                                showToast("获取帖子id失败");
                            }
                            break;
                    }
                } else if (jsonObject.get("type").equals("userMsgType")) {
                    // Sends the stored bound mobile without masking, through the same getUserInfo
                    // page function used by getUserInfo requests.
                    final JSONObject reply = new JSONObject();
                    UserBean userBean = UserSession.getUser(X5WebActivity.this);
                    reply.put("userId", GhApplication.getLoginName(X5WebActivity.this));
                    reply.put("bind_mobile", userBean.mobile);
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:getUserInfo(" + reply.toString() + ")");
                        }
                    });
                } else if (jsonObject.get("type").equals("downloadImgtype")) {
                    // imgUrl holds base64 image data that CommonWebActivity decodes. The file name
                    // is the bitmap's toString plus ".JPEG". Any exception here is caught by the
                    // outer catch and only logged.
                    JSONObject imgParam = jsonObject.getJSONObject("postParameter");
                    String imgData = imgParam.getString("imgUrl");
                    Bitmap bitmap = CommonWebActivity.decodeBase64Bitmap(imgData);
                    saveBitmapToGallery(bitmap, bitmap.toString() + ".JPEG");
                } else if (jsonObject.get("type").equals("uploadImg")) {
                    //处理上传图片
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showPhotoDialog();
                        }
                    });
                } else if (jsonObject.getString("type").equals("user_msg_type")) {
                    // Mobile and name are passed through MaskUtil.mask with modes 2 and 3 and then
                    // sent to arouseNativeMsg.
                    final JSONObject reply = new JSONObject();
                    UserBean userBean = UserSession.getUser(X5WebActivity.this);
                    reply.put("userId", GhApplication.getLoginName(X5WebActivity.this));
                    reply.put("bind_mobile", MaskUtil.mask(userBean.mobile, 2));
                    reply.put("name", MaskUtil.mask(userBean.name, 3));
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:arouseNativeMsg(" + reply.toString() + ")");
                        }
                    });
                } else if (jsonObject.getString("type").equals("encryption_user_msg_type")) {
                    final JSONObject reply = new JSONObject();
                    UserBean userBean = UserSession.getUser(X5WebActivity.this);
                    // The sign input is user_id, masked mobile, masked name, the millisecond
                    // timestamp and a fixed salt, concatenated in that order. It goes through
                    // AppUtils.digest, is upper-cased, then goes through AppUtils.encode and is
                    // upper-cased again. The reply carries the same masked values, the timestamp
                    // and the session id. Unlike the other branches, userId here is the user's
                    // user_id, not the login name.
                    String timeStamp = System.currentTimeMillis() + "";
                    String macString = userBean.user_id.concat(MaskUtil.mask(userBean.mobile, 2)).concat(MaskUtil.mask(userBean.name, 3)).concat(timeStamp).concat("YOUR_SIGN_SALT");
                    String macDigest = AppUtils.digest(macString).toUpperCase();
                    String sign = AppUtils.encode(macDigest).toUpperCase();
                    reply.put("userId", userBean.user_id);
                    reply.put("bind_mobile", MaskUtil.mask(userBean.mobile, 2));
                    reply.put("name", MaskUtil.mask(userBean.name, 3));
                    reply.put("sesId", GhApplication.getSesId(X5WebActivity.this));
                    reply.put("timeStamp", timeStamp);
                    reply.put("sign", sign);
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:arouseNativeMsg(" + reply.toString() + ")");
                        }
                    });

                } else if (jsonObject.getString("type").equals("jumpWXMiniProgram")) {
                    // postParameter arrives as a JSON string rather than an object, so it is
                    // parsed a second time for username and path. The mini program type is always
                    // release, and any failure shows "操作失败".
                    try {
                        IWXAPI api = WXAPIFactory.createWXAPI(X5WebActivity.this, "YOUR_WECHAT_APP_ID");
                        String postParameter = jsonObject.getString("postParameter");
                        JSONObject wxParams = new JSONObject(postParameter);
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = wxParams.getString("username");
                        req.path = wxParams.getString("path");
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE;
                        api.sendReq(req);
                    } catch (Exception e) {
                        ToastUtils.showWithContext(X5WebActivity.this, "操作失败");
                    }
                } else if (jsonObject.getString("type").equals("backToApp")) {
                    // Closes the screen directly, without the EventMessage or MainActivity steps
                    // of the back paths.
                    finish();
                } else if (jsonObject.getString("type").equals("jumpMap")) {
                    // Builds a map marker URI as latitude,longitude, with the page's title,
                    // address as content, and the app package as src. If no app handles the
                    // scheme, startActivity throws and the outer catch only logs it.
                    JSONObject postParameter = jsonObject.getJSONObject("postParameter");
                    Intent intent = new Intent();
                    intent.setData(Uri.parse("baidumap://map/marker?location=" + postParameter.getString("latitude") + "," + postParameter.getString("longitude") + "&title=" + postParameter.getString("title") + "&content=" + postParameter.getString("address") + "&src=com.velvoza.hanggongefamily"));
                    startActivity(intent);
                } else if (jsonObject.getString("type").equals("APPVersion")) {
                    final JSONObject reply = new JSONObject();
                    // Sends the app version name to arouseNativeMsg.
                    reply.put("version", AppInfo.getVersionName());
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:arouseNativeMsg(" + reply.toString() + ")");
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void arouseNativeShare(String content) {
            if (!isOwnPage()) {
                return;
            }
            com.google.gson.Gson gson = new com.google.gson.Gson();
            ShareData shareData = gson.fromJson(content, ShareData.class);
            // shareType "2" shares an image through the board, using the channel given in the
            // payload. Any other value shares a web link with a null channel, with content passed
            // for both text arguments.
            if ("2".equals(shareData.getShareType())) {
                ShareHelper.shareImageWithBoard(shareData.getShareChannel(), X5WebActivity.this, shareData.getUrl(), new UMImage(X5WebActivity.this, shareData.getImg()), shareData.getTitle(), shareData.getContent(), "", new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        Logger.log("TAG", "onStart" + share_media.toString());
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        webView.loadUrl("javascript:wnAnswerArouseNativeShare()");
                        Logger.log("TAG", "onResult" + share_media.toString());
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        Logger.log("TAG", "onError" + share_media.toString());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        // For QQ and QZONE a cancel is treated like completion and the page is
                        // told. Cancels on other platforms are only logged. The platform is
                        // matched by the enum's toString.
                        if ("QZONE".equals(share_media.toString()) || "QQ".equals(share_media.toString())) {
                            webView.loadUrl("javascript:wnAnswerArouseNativeShare()");
                        }
                        Logger.log("TAG", "onCancel" + share_media.toString());
                    }
                });
            } else {
                ShareHelper.shareWebWithBoard(null, X5WebActivity.this, shareData.getUrl(), new UMImage(X5WebActivity.this, shareData.getImg()), shareData.getTitle(), shareData.getContent(), shareData.getContent(), new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        Logger.log("TAG", "onStart" + share_media.toString());
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        webView.loadUrl("javascript:wnAnswerArouseNativeShare()");
                        Logger.log("TAG", "onResult" + share_media.toString());
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.showWithContext(X5WebActivity.this, throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        if ("QZONE".equals(share_media.toString()) || "QQ".equals(share_media.toString())) {
                            webView.loadUrl("javascript:wnAnswerArouseNativeShare()");
                        }
                        Logger.log("TAG", "onCancel" + share_media.toString());
                    }
                });
            }
        }

        @JavascriptInterface
        public void requestaliPay(final String orderInfo) {
            if (!isOwnPage()) {
                return;
            }
            boolean result = isAlipayInstalled(X5WebActivity.this);
            if (result) {
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(X5WebActivity.this);
                        Map<String, String> result = alipay.payV2(orderInfo, true);

                        Message msg = new Message();
                        msg.obj = result;
                        msg.what = PAY_MSG;

                        handler.sendMessage(msg);
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {
                showToast("您还未安装支付宝，请先安装支付宝");
            }
        }

        @JavascriptInterface
        public void requestwechatPay(String appid, String prepayid, String noncestr,
                                     String timestamp, String sign, String hz_orderid) {
            if (!isOwnPage()) {
                return;
            }
            if (GhApplication.wxApi.isWXAppInstalled()) {
                PayReq req = new PayReq();
                req.appId = GhApplication.getInstance().wxAppId;
                req.partnerId = appid;
                req.prepayId = prepayid;
                req.packageValue = "Sign=WXPay";
                req.nonceStr = noncestr;
                req.timeStamp = timestamp;
                req.sign = sign;
                req.extData = "app data";
                GhApplication.wxApi.sendReq(req);
                UserSession.putString(X5WebActivity.this, "wechat_pay", "true");
                UserSession.putString(X5WebActivity.this, "wechat_order_id", hz_orderid);
            } else {
                showToast("您还未安装微信，请先安装微信");
            }
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only resultStatus "9000" reports 'success' to getPayResult. Every other status,
                // 6001 included, reports 'fail'.
                case PAY_MSG: {
                    Logger.log("TAG支付结果", msg.obj.toString());
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        webView.loadUrl("javascript:getPayResult('success')");
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        webView.loadUrl("javascript:getPayResult('fail')");
                    } else {
                        webView.loadUrl("javascript:getPayResult('fail')");
                    }
                    break;
                }
                case AUTH_MSG: {
                    // Success needs both resultStatus "9000" and result code "200". The toast
                    // shows the auth code in either case.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(X5WebActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(X5WebActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Hides the keyboard first, then shows a dimmed bottom popup anchored on the web view. Each
     * choice dismisses the popup and asks for WRITE_EXTERNAL_STORAGE with request code 1. Once
     * granted, it opens PictureSelector with PictureConfig.CHOOSE_REQUEST as the request code.
     */
    public final void showPhotoDialog() {
        if (softInputIsActive()) {
            hideSoftInput(mToolBar);
        }

        final BottomPopupWindow popup = new BottomPopupWindow(this, webView);

        // Opens the camera to capture a single image.
        popup.setCameraClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        popup.dismiss();
                        PermissionHelper.getInstance().requestPermissions(X5WebActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                com.luck.picture.lib.PictureSelector.create(X5WebActivity.this)
                                        .openCamera(PictureMimeType.ofImage())
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                            }

                            @Override
                            public void onDenied() {
                                showToast("请前往设置中打开相机以及存储权限");
                            }
                        }, 1);
                    }
                });
            }
        });

        // This listener opens the gallery rather than the camera: 1 to 9 images, compressed, not
        // cropped, with no camera entry in the grid.
        popup.setTakePhotoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        popup.dismiss();
                        PermissionHelper.getInstance().requestPermissions(X5WebActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                com.luck.picture.lib.PictureSelector.create(X5WebActivity.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .selectionMode(PictureConfig.MULTIPLE)
                                        .minSelectNum(1)
                                        .maxSelectNum(9)
                                        .isCompress(true)
                                        .isEnableCrop(false)
                                        .isPreviewVideo(true)
                                        .isCamera(false)
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                            }

                            @Override
                            public void onDenied() {
                                showToast("请前往设置中打开相机以及存储权限");
                            }
                        }, 1);
                    }
                });

            }
        });

        popup.showDimmed();
    }

}
