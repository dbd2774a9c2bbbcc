/*
 * Hosts H5 pages in two WebViews and answers the calls those pages make into native code. Both
 * views expose this activity to script as forJs. requestApp reads a JSON message's type, does the
 * native work, and replies by loading javascript: URLs that call page functions. Often that
 * function is a callback name kept in a field from an earlier message. The intent extras url,
 * title and jumpType choose how the first page is obtained. File-chooser requests are parked as
 * ValueCallbacks until onActivityResult or a cancelled picker answers them, and the back key
 * either walks the visible view's history or is handed to the page.
 */
package com.velvoza.hanggongefamily.home.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import com.alipay.sdk.app.OpenAuthTask;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.mysetting.activity.RealNameNoticeActivity;
import com.velvoza.hanggongefamily.newpro.MainActivity;
import com.velvoza.hanggongefamily.newpro.mine.activity.CaptureActivity;
import com.velvoza.hanggongefamily.oldservice.activity.OverTimeMoneyActivity;
import com.velvoza.hanggongefamily.step.service.DayStepService;
import com.velvoza.hanggongefamily.user.activity.CompleteMessageActivity;
import com.velvoza.hanggongefamily.user.activity.LoginActivity;
import com.velvoza.hanggongefamily.user.presenter.FullscreenHolder;
import com.velvoza.hanggongefamily.widget.CommonDialog;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.map.GhKeys;
import te.JsBridgeMessage;
import app.data.UserBean;
import face.verify.FaceVerifyCallback;
import face.verify.FaceVerifyHelper;
import app.family.model.AuthResult;
import app.family.model.CertifyInfo;
import app.family.model.LoginResponse;
import model.NavigationShareMessage;
import model.NumRequest;
import app.family.model.PayResult;
import app.family.model.QrCodeResult;
import app.family.model.ResultBean;
import app.family.model.ShareData;
import app.family.model.SimpleResult;
import app.family.model.UrlBean;
import app.net.HttpCallback;
import app.net.LoginHelper;
import app.popup.BottomPopupWindow;
import app.net.request.HttpRequest;
import app.util.Logger;
import app.util.ToastUtils;
import app.util2.Base64Util;
import app.util2.BrightnessUtil;
import util.Constants;
import app.util2.CustomWebChromeClient;
import app.util2.FileUtil;
import app.util2.MaskUtil;
import app.util2.PermissionHelper;
import app.util2.ShareHelper;
import app.util2.UserSession;
import app.webview.ActivityWebChromeClient;
import app.webview.WebViewCallbacks;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Callback;
import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.functions.Consumer;

/**
 * 展示网页的通用 Activity，通过 forJs 接口与 H5 页面交互
 */
public class CommonWebActivity extends BaseActivity  implements CustomWebChromeClient.FileChooserCallback, WebViewCallbacks {
    public static String healthStepsKey = "healthSteps";

    /**
     * Main page view. The jumpType loaders, most forJs replies, file-chooser uploads and the face,
     * share and auth callbacks load into it, even while webview2 covers it.
     */
    @BindView(R.id.webview)
    WebView mWebView;

    /**
     * Secondary view, shown over the main one when a main-page link carries the ,jumpotherwebview
     * marker. onKeyDown and back hide it again once its own history is used up.
     */
    @BindView(R.id.webview2)
    WebView webview2;

    /**
     * Last URL seen by either view's shouldOverrideUrlLoading, starting as the url extra.
     * sharelink shares it, unless a stored navigation-share message first replaces it with that
     * message's url.
     */
    public String currentUrl;

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.tool_bar_left_img)
    ImageView toolBarLeftImg;
    @BindView(R.id.tool_bar_left_tv)
    TextView toolBarLeftTv;
    @BindView(R.id.tool_bar_title)
    TextView toolBarTitle;
    @BindView(R.id.tool_bar_right_tv)
    TextView toolBarRightTv;
    @BindView(R.id.tool_bar_right_image)
    ImageView toolBarRightImage;
    @BindView(R.id.lines)
    View lines;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.video_fullView)
    FrameLayout videoFullView;//视频全屏参数
    @BindView(R.id.tengcent_webview)
    com.tencent.smtt.sdk.WebView tengcentWebview;


    @Override
    public void startProgress(int newProgress) {

    }

    /**
     * Title extra. initData compares it against fixed titles to decide whether the toolbar gets a
     * share button at start-up, and the share click checks it again.
     */
    public String pageTitle;
    /**
     * Device number from the number extra, posted as the machine form field by
     * submitMachineBinding.
     */
    public String machineNumber;
    /**
     * Scanned code from the result extra. verifyBindType requests it as a URL, and verifyQrCode
     * posts it as the qrcode form field.
     */
    public String bikeResult;
    /**
     * Start address from the url extra. jumpType 51 appends the server-supplied suffix to it, and
     * 52 appends a unionId parameter before loading.
     */
    public String initialUrl;
    /**
     * Share title and text default to the page title through onReceivedTitle in either view. A
     * later title therefore replaces earlier values, unless sharelink reloads them from
     * navigationShareParams.
     */
    public String shareContent;
    public String shareTitle;
    public String shareImage;//分享图片链接
    public String[] shareChannels;//分享渠道
    //要调用的回调名
    public String callBackName;
    /**
     * Upper bound for the gallery picker in showPhotoPicker. It comes from an uploadImg message
     * and falls back to 1 when the message cannot be parsed.
     */
    public int maxSelectCount = 1;
    public String jumpType;
    public String shareThumb;
    /**
     * Formats calories with two decimals; for example 765.0 becomes 765.00 and 0 becomes 0.00.
     */
    public DecimalFormat decimalFormat = new DecimalFormat("#0.00");
    /**
     * Page function the faceAuth flow reports to. reportFaceAuthResult and the FaceVerifyCallback
     * both build an AuthResult and pass it as the single argument.
     */
    public String faceAuthCallback;
    public com.tbruyelle.rxpermissions2.RxPermissions permissionHelper;
    /**
     * Page function that handleSelectedFile calls with a JSON object holding the file's suffix,
     * base64 content and name.
     */
    public String uploadCallbackName;
    /**
     * Accumulates base64 strings joined by |. onActivityResult resets it to empty before handling
     * each result, so a new upload batch starts from nothing.
     */
    public String uploadedImageData = "";
    /**
     * Checked with String.contains, so a suffix passes when it occurs anywhere inside this text.
     * When this field is null or empty, the suffix check is skipped.
     */
    public String acceptTypes;//文件类型
    /**
     * Last unionAppNavigationBarShare message. While it is set, sharelink takes url, text, image,
     * channels, thumb and share type from it, and notifyShareResult reads its callback name.
     * Hiding the share button clears it.
     */
    public NavigationShareMessage navigationShareParams;
    /**
     * When true, the back key and the toolbar arrows act natively: step back in history, hide
     * webview2, or finish. A listenBack message with stopBack 1 sets it false; those actions then
     * call callBackName on the visible view instead.
     */
    public boolean interceptBack = true;//默认不拦截返回
    /**
     * Main-looper handler used by judgeService to run the step-service permission request on the
     * UI thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());


    //webview的 调用所需参数
    public ActivityWebChromeClient presenter;
    /**
     * Pending chooser callback from the older WebView path, which takes a single Uri. The paths
     * that answer it then set it to null, so a later result cannot answer it a second time.
     */
    public ValueCallback<Uri> fileCallback;
    /**
     * Pending chooser callback from the Android 5+ path, which takes an array of Uri. Cancel paths
     * answer it with an empty array or with an array holding Uri.EMPTY.
     */
    public ValueCallback<Uri[]> fileCallbackArray;

    /**
     * Path of the last camera capture or gallery pick. It is set before the camera starts and read
     * in onActivityResult to build the file Uri or the upload list.
     */
    public String cameraFilePath;
    /**
     * Tells the chooser popup's dismiss listener whether an option has taken over the pending
     * callback. It is false when the popup is shown, and an option sets it true just before
     * dismissing, so only a dismissal without a choice cancels the callback.
     */
    public boolean popupShowing;


    /**
     * REQUEST_TAKE_PHOTO, REQUEST_CHOOSE_PIC and REQUEST_VIDEO results answer the pending
     * file-chooser callback. Scanning (10001) and the document picker (10009) use literal codes.
     */
    public final int REQUEST_TAKE_PHOTO = 100;
    /**
     * Used as the request code for the capture started by showPhotoPicker, not for a permission
     * request. Its result is uploaded through uploadImages instead of answering a chooser
     * callback.
     */
    public final int REQUEST_CAMERA_PERMISSION = 200;
    public final int REQUEST_CHOOSE_PIC = 101;
    public final int REQUEST_VIDEO = 103;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_webview;
    }

    @Override
    public void init() {
        initData();
        initView();
    }


    /**
     * Copies the intent extras into fields. For matching titles it also adds a toolbar share
     * button whose click ends in sharelink.
     */
    public final void initData() {
        initialUrl = getIntent().getStringExtra("url");
        pageTitle = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(pageTitle) && (pageTitle.equals("") || pageTitle.equals("") || pageTitle.equals(""))) {
            //右边设置分享按钮

            mToolBar.setRightImg(R.mipmap.icon_share);
            // Runs on click, so currentUrl, assigned at the end of initData, is already in place.
            // The branch either fills fixed share text first or shares the current title and url
            // as they stand.
            mToolBar.setRightIvClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pageTitle.equals("")) {
                        if (currentUrl.contains("")) {
                            shareContent = "“群团集市”是杭州市总工会、共青团、妇联、文联、科协、侨联、贸促会、残联、工商联、社科联、关工委、红十字会、法学会、友协、计生协等15家群团共同建立的面向社会的一站式服务平台，坚持“党政所需、群众所盼、群团所长”的理念，让群众更便捷地享受群团改革红利。群团就在您的身边！";
                            shareTitle = "";
                            sharelink();
                        } else {
                            showToast("");
                        }
                    } else {
                        sharelink();
                    }

                }
            });
        }

        // currentUrl starts equal to the extra. The 51 and 52 paths later change initialUrl but
        // not this copy.
        currentUrl = initialUrl;
        jumpType = getIntent().getStringExtra("jumpType");
    }

    /**
     * Sets up the toolbar, configures both WebViews, then loads according to jumpType. Setup comes
     * before any load, so the forJs interface and the clients are in place for the first page.
     */
    public final void initView() {
        mToolBar.hideDivider();
        mToolBar.setDefaultBackImage();
        mToolBar.setCloseListener(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With interceptBack true this closes the activity. With false it calls
                // callBackName with no arguments on whichever view is visible, the same way the
                // back key does.
                if (interceptBack) {
                    finish();
                } else {
                    String javascript = "javascript:" + callBackName + "( )";
                    if (mWebView.getVisibility() == View.VISIBLE) {
                        mWebView.loadUrl(javascript);
                    } else {
                        webview2.loadUrl(javascript);
                    }
                }
            }
        });

        setWebFeature();//设置webview特性
        setWebFeature2();
        setupMainWebView();
        setupSecondWebView();
        //根据跳转类型决定加载方式
        if ("51".equals(jumpType)) {
            // Type 51: the server returns a suffix that is appended to initialUrl before mWebView
            // loads it.
            loadUnionUrl();
        } else if ("52".equals(jumpType)) {
            // Example: initialUrl page?a=1 with login name u1 becomes page?a=1&unionId=u1. The
            // literal ampersand expects the URL to already carry a query.
            initialUrl = new StringBuffer(initialUrl)
                    .append("&unionId=").append(GhApplication.getLoginName(this)).toString();
            loadInitialUrl();
        } else if ("53".equals(jumpType)) {
            loadActivityUrl();
        } else if ("bike".equals(jumpType)) {
            // Bike chain: token fetch type 1, then verifyBindType, then verifyQrCode, and finally
            // loadActivityUrl on success.
            showProgressDialog("");
            bikeResult = getIntent().getStringExtra("result");
            fetchUserToken(1);
        } else if ("machine".equals(jumpType)) {
            // Machine chain: token fetch type 2, which leads to submitMachineBinding with this
            // number.
            machineNumber = getIntent().getStringExtra("number");
            showProgressDialog("");
            fetchUserToken(2);
        } else {
            // A missing or unknown jumpType loads initialUrl as it is.
            loadInitialUrl();
        }
    }

    /**
     * Requests ACTIVITY_RECOGNITION through RxPermissions and starts DayStepService once it is
     * granted. From Android 10 step counting needs this runtime permission, so judgeService uses
     * this path there.
     */
    public class StepServiceStarter implements Runnable {
        @Override
        public void run() {
            com.tbruyelle.rxpermissions2.RxPermissions mPermissionRequest = new com.tbruyelle.rxpermissions2.RxPermissions(CommonWebActivity.this);
            mPermissionRequest.requestEach(Manifest.permission.ACTIVITY_RECOGNITION)
                    .subscribe(new Consumer<com.tbruyelle.rxpermissions2.Permission>() {
                        @Override
                        public void accept(com.tbruyelle.rxpermissions2.Permission permission) throws Exception {
                            // requestEach emits one Permission per requested name; the name check
                            // ties the service start to this particular permission.
                            if (permission.granted == true && permission.name.equals(Manifest.permission.ACTIVITY_RECOGNITION)) {
                                startService(new Intent(CommonWebActivity.this, DayStepService.class));
                            }
                        }
                    });
        }
    }

    /**
     * Starts DayStepService when ServiceUtils reports it is not running. Below Android 10 it
     * starts directly; from Android 10 it goes through StepServiceStarter on the main handler.
     */
    public final void judgeService() {
        boolean isServiceWork = Boolean.valueOf(com.blankj.utilcode.util.ServiceUtils.isServiceRunning(String.valueOf(DayStepService.class)));
        if (!isServiceWork) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                startService(new Intent(this, DayStepService.class));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mainHandler.post(new StepServiceStarter());
            }
        }
    }


    /**
     * 请求接口获取页面地址，拼接到初始URL后加载
     */
    public final void loadUnionUrl() {

        // Posts user_id, plus type 1 when jumpType is 51, to api/unionUrl. On result 0 the
        // returned url is appended to initialUrl and loaded; for example base page? plus id=9
        // gives page?id=9.
        String uid = GhApplication.getLoginName(this);
        String sesId = GhApplication.getSesId(this);
        Map<String, String> param = new HashMap<>();
        param.put("user_id", uid);
        if ("51".equals(jumpType)) {
            param.put("type", "1");
        }
        new HttpRequest.RequestBuilder().url(ApiConfig.SERVICE_URL).path("api/unionUrl").params(param).execute(new HttpCallback<UrlBean>() {
            @Override
            public void onError(String msg) {
                hideProgressDialog();
                showToast(msg);
            }

            @Override //网络请求成功返回
            public void onSuccess(UrlBean result) {
                hideProgressDialog();
                // Any other result code shows the server message and loads nothing.
                if (result.result.equals("0")) {
                    initialUrl = initialUrl + result.getUrl();
                    mWebView.loadUrl(initialUrl);
                } else {
                    showToast(result.msg);
                }
            }
        });
    }


    /**
     * 请求接口获取活动页面地址并加载
     */
    public final void loadActivityUrl() {
        // Posts user_id, ses_id and type 15 to api/activityUrl and loads the returned url as it
        // is, unlike loadUnionUrl, which appends. verifyQrCode also reaches it, on the UI thread.
        String uid = GhApplication.getLoginName(this);
        String sesId = GhApplication.getSesId(this);
        Map<String, String> param = new HashMap<>();
        param.put("user_id", uid);
        param.put("ses_id", sesId);
        param.put("type", "15");
        param.put("activityId", "");
        new HttpRequest.RequestBuilder().url(ApiConfig.SERVICE_URL).path("api/activityUrl").params(param).execute(new HttpCallback<UrlBean>() {
            @Override
            public void onError(String msg) {
                hideProgressDialog();
                showToast(msg);
            }

            @Override
            public void onSuccess(UrlBean result) {
                hideProgressDialog();
                if (result.result.equals("0")) {
                    mWebView.loadUrl(result.getUrl());
                } else {
                    showToast(result.msg);
                }
            }
        });

    }

    /**
     * Plain load, used by the default path and by jumpType 52 after the unionId suffix is added.
     */
    public final void loadInitialUrl() {
        mWebView.loadUrl(initialUrl);
    }


    @Override
    public void fileChose(ValueCallback<Uri> uploadFile, String acceptType) {
        openFileChooserImpl(uploadFile, acceptType);

    }

    @Override
    public void fileChoseLollipop(ValueCallback<Uri[]> filePathCallback, String acceptType) {
        openFileChooserImplForAndroid5(filePathCallback, acceptType);

    }

    @Override
    public void addImageClickListener() {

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
    public void hideWebView() {
        mWebView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showWebView() {
        mWebView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {

    }

    /**
     * Returns the current container, which fullViewAddView may have replaced with a
     * FullscreenHolder.
     */
    public FrameLayout getVideoFullView() {
        return videoFullView;
    }

    /**
     * 全屏播放视频时，把视频视图装载到全屏容器中
     *
     * @param view
     */
    @Override
    public void fullViewAddView(View view) {
        // Wraps the video view in a new FullscreenHolder and adds it to the window's decor view.
        // Because videoFullView is reassigned, later showVideoFullView and hideVideoFullView act
        // on this holder rather than on the layout frame.
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        FullscreenHolder mFullscreenHolder = new FullscreenHolder(this);
        videoFullView = mFullscreenHolder;
        mFullscreenHolder.addView(view);
        decor.addView(videoFullView);
    }

    /**
     * 处理文件请求
     *
     * @param data
     */
    public final void handleSelectedFile(Uri data) {
        // Turns a picked document into a call to uploadCallbackName. DocumentFile supplies the
        // display name, and FileUtil derives the base name, suffix and base64 content. A toast
        // refuses the file when no name can be read or when the suffix is outside acceptTypes.
        androidx.documentfile.provider.DocumentFile file = null;
        file = androidx.documentfile.provider.DocumentFile.fromSingleUri(this, data);
        String filePath = "";
        if (file != null) {
            filePath = file.getName();
        }

        Uri uri = data;
        if (getContentResolver().getType(uri) != null) {
            getContentResolver().getType(uri);
        }
        // The base64 content is computed before the checks, so a refused file is still read in
        // full.
        String baseCode = FileUtil.getBase64(this, data);
        String fileName = FileUtil.getFileName(filePath);
        String fileSuffix = FileUtil.getFileSuffix(filePath);
        // An empty display name also covers the case where DocumentFile returned null.
        if (filePath.equals("") || TextUtils.isEmpty(fileName)) {
            showToast("文件名不支持，修改文件名重新上传");
        } else if (!TextUtils.isEmpty(acceptTypes) && !acceptTypes.contains(fileSuffix)) {
            //判断文件格式
            showToast("文件类型不支持");
            return;
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("suffix", fileSuffix);
                jsonObject.put("base64", baseCode);
                jsonObject.put("name", fileName);
                // The JSON text becomes the single argument, so the page function receives an
                // object with suffix, base64 and name.
                String javascript = "javascript:" + uploadCallbackName + "(" + jsonObject.toString() + ")";
                mWebView.loadUrl(javascript);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }


    /**
     * 设置mWebView的client
     */
    public final void setupMainWebView() {
        // Shows the progress dialog, then installs the chrome client (permissions and titles), a
        // download handler, and a WebViewClient (URL routing and SSL). onPageFinished hides the
        // dialog again.
        showProgressDialog();
        mWebView.setWebChromeClient(new CustomWebChromeClient(this, this, this) {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                try {

                    List<String> resources = Arrays.asList(request.getResources());
                    // Microphone capture is handled only when the origin host matches the app's
                    // server; the runtime prompt then runs on the UI thread.
                    if (resources.contains("android.webkit.resource.AUDIO_CAPTURE") && isOwnHost(request.getOrigin().toString())) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // request is captured from the enclosing method and granted later
                                // with its full resource list once PermissionHelper reports
                                // onGranted for RECORD_AUDIO and storage; request code 1 is passed
                                // along.
                                PermissionHelper.getInstance().requestPermissions(CommonWebActivity.this,
                                        new String[]{ Manifest.permission.RECORD_AUDIO , Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionHelper.PermissionCallback() {
                                            @Override
                                            public void onGranted() {
                                                request.grant(request.getResources());
                                            }

                                            @Override
                                            public void onDenied() {
                                               showToast("请前往设置中打麦克风、存储权限");
                                            }
                                        }, 1);
                            }
                        });

                    }
                } catch (Exception e) {
                    showToast("");
                }

            }

            // Each new title updates the toolbar and becomes the default share title and text.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mToolBar.setTitle(title);
                shareTitle = title;
                shareContent = title;
            }
        });
        // Downloads are handed to whatever app handles ACTION_VIEW for the URL. With no such app,
        // the exception is logged and nothing else happens.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Network images are unblocked and the progress dialog is hidden whenever a page
                // in this view finishes.
                mWebView.getSettings().setBlockNetworkImage(false);
                hideProgressDialog();

            }


            // Records the URL, then routes by pattern. The ,jumpotherwebview marker opens the part
            // before the first comma in webview2, app schemes go to external intents, and anything
            // else returns super's result so the WebView loads it in place.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                currentUrl = url;
                if (url.contains(",jumpotherwebview")) {
                    // Example: page?x=1,jumpotherwebview gives page?x=1. A comma earlier in the
                    // URL would cut it at that point instead.
                    final String targetUrl = url.split(",")[0];
                    webview2.setVisibility(View.VISIBLE);
                    webview2.post(new Runnable() {
                        @Override
                        public void run() {
                            webview2.loadUrl(targetUrl);
                        }
                    });
                    return true;
                } else {
                    Context context = CommonWebActivity.this;
                    // Matches alipays: and any URL starting with alipay. If no app takes the
                    // intent, a dialog appears whose positive button opens a download page through
                    // an ACTION_VIEW intent.
                    if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            context.startActivity(intent);
                        } catch (Exception e) {
                            new AlertDialog.Builder(context)
                                    .setMessage("")
                                    .setPositiveButton("", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Uri uri = Uri.parse("https://d.alipay.com ");
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            startActivity(intent);
                                        }
                                    }).setNegativeButton("", null).show();
                        }

                        return true;
                    } else if (url.startsWith("weixin:")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        CommonWebActivity.this.startActivity(intent);
                        return true;
                    } else if (url.startsWith("alipays://platformapi/startApp?")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        CommonWebActivity.this.startActivity(intent);
                        return true;
                    } else if (url.startsWith("tel:")) {
                        // This branch has no return of its own. After the dialer intent, or after
                        // ActivityNotFoundException, control reaches the final return true, so the
                        // WebView does not load tel: itself.
                        Intent callIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        try {
                            CommonWebActivity.this.startActivity(callIntent);
                        } catch (ActivityNotFoundException e) {
                            // No app can handle this link; stay on the current page.
                        }
                    } else if (url.startsWith("androidamap://")) {
                        // The scheme is launched only when isPackageInstalled finds the target map
                        // package; otherwise a toast asks the user to install the app.
                        if (isPackageInstalled("com.autonavi.minimap")) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            CommonWebActivity.this.startActivity(intent);
                        } else {
                            showToast("请安装高德地图方可导航");
                        }
                        return true;
                    } else if (url.startsWith("upwallet")) {
                        // Same pattern, checking via AppUtils.isAppInstalled; both outcomes return
                        // true, so the WebView never tries to load the scheme.
                        String packageName = "com.unionpay";
                        if (com.blankj.utilcode.util.AppUtils.isAppInstalled(packageName)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            context.startActivity(intent);
                        } else {
                            showToast("未检测到手机安装云闪付APP，请前往应用市场下载");
                        }
                        return true;
                    } else {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }
                return true;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }


            //重写WebVIewClient中对SSL（https）的处理：
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancels the load for any certificate error in the main view, so no page is shown
                // for that request.
                handler.cancel();

            }
        });

    }


    /**
     * 设置webview2的client
     */
    public final void setupSecondWebView() {
        // Clients for webview2. Titles feed the toolbar and share fields as in the main view,
        // permission requests are decided by origin host, images are unblocked when a page
        // finishes, and navigation started inside the page is consumed.
        showProgressDialog();
        webview2.setWebChromeClient(new CustomWebChromeClient(this, this) {


            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mToolBar.setTitle(title);
                shareTitle = title;
                shareContent = title;
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                //相机、麦克风只给应用自己服务器的页面
                if (isOwnHost(request.getOrigin().toString())) {
                    // A matching host gets the whole requested set at once; this class shows no
                    // runtime prompt for it.
                    request.grant(request.getResources());
                } else {
                    request.deny();
                }
            }
        });
        webview2.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // webview2 starts with network images blocked in setWebFeature2, so this is where
                // each loaded page's images are let through.
                webview2.getSettings().setBlockNetworkImage(false);
                hideProgressDialog();
            }

            //重写WebVIewClient中对SSL（https）的处理：
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for every URL means links tapped inside webview2 do not navigate.
                // currentUrl still records them, so a toolbar share uses the tapped address.
                currentUrl = url;
                return true;
            }
        });
    }


    /**
     * Android 11 及以上检查所有文件的访问权限（MANAGE_EXTERNAL_STORAGE），
     * 未授权时弹窗提示手动开启，并取消本次文件选择回调
     *
     * @return
     */
    public Boolean checkStoragePermission() {
        // Below Android 11 it returns true at once. From Android 11 it returns false when the app
        // lacks all-files access, after showing the settings dialog and cancelling the pending
        // chooser callback so the page is not left waiting.
        boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            boolean externalStorageManager = Environment.isExternalStorageManager();
            if (!externalStorageManager) {
                showCommonDialog(CommonWebActivity.this, "",
                        "当前功能需要涉及文件存储，请手动跳转开启权限");
                result = false;
                // Cancels fileCallback with null if it is set, otherwise the array callback with
                // an empty array. If neither is set, the resulting exception is swallowed by the
                // empty catch.
                try {
                    if (fileCallback != null) {
                        fileCallback.onReceiveValue(null);
                        fileCallback = null;
                    } else {
                        fileCallbackArray.onReceiveValue(new Uri[0]);
                        fileCallbackArray = null;
                    }
                } catch (Exception e) {
                }
            }
        }
        return result;
    }

    /**
     * 提示跳转到所有文件访问权限设置页
     */
    public void showCommonDialog(Context context, String title, String content) {
        // Two-button dialog whose submit opens the all-files-access settings screen for this
        // package. The context must be an Activity because of the cast used to read the package
        // name.
        final CommonDialog dialog = new CommonDialog(context, title, content);
        dialog.setCancelText("");
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setSubmitText("");
        dialog.setSubmitTextColor(R.color.colorAccent);
        dialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                intent.setData(Uri.parse("package:" + ((Activity) context).getApplication().getPackageName()));
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 录制视频
     */
    public final void recordVideo() {
        // Starts only when checkStoragePermission passes. PictureSelector records up to 20 seconds
        // at quality 0 and returns through REQUEST_VIDEO, where the last returned path becomes the
        // chooser answer.
        if (checkStoragePermission()) {
            com.luck.picture.lib.PictureSelector.create(this)
                    .openCamera(com.luck.picture.lib.config.PictureMimeType.ofVideo())
                    .isPreviewVideo(true)
                    .isCamera(true)
                    .videoQuality(0)
                    .recordVideoSecond(20)
                    .isCompress(true)
                    .forResult(REQUEST_VIDEO);
        }


    }


    /**
     * webview 点击上传图片
     *
     * @param uploadFile
     * @param acceptType
     */
    public final void openFileChooserImpl(ValueCallback<Uri> uploadFile, String acceptType) {
        fileCallback = uploadFile;
        if (acceptType.equals("video/*")) {
            recordVideo();
        } else {
            showBottomPopupWindow(acceptType);
        }
    }

    /**
     * webview 点击上传图片
     *
     * @param filePathCallback
     * @param acceptType
     */
    public final void openFileChooserImplForAndroid5(ValueCallback<Uri[]> filePathCallback, String acceptType) {
        // Same routing as openFileChooserImpl, for the array callback.
        fileCallbackArray = filePathCallback;
        if (acceptType.equals("video/*")) {
            recordVideo();
        } else {
            showBottomPopupWindow(acceptType);
        }
    }


    /**
     * 显示照片选取框
     */
    public final void showBottomPopupWindow(String acceptType) {
        // Offers camera, gallery and file options for a pending chooser callback; dismissing
        // without choosing answers the callback with Uri.EMPTY.
        if (softInputIsActive() == true) {
            hideSoftInput(mToolBar);
        }
        popupShowing = false;//未调用 webview回调
        final BottomPopupWindow popup = new BottomPopupWindow(CommonWebActivity.this, mToolBar);
        if (!TextUtils.isEmpty(acceptType) && acceptType.equals("video/*")) {
            popup.setCameraText("");
        }
        // The camera option asks for CAMERA first and only then takes over the callback; see
        // CameraPermissionClickListener.
        popup.setCameraClickListener(new CameraPermissionClickListener(this, acceptType, popup));
        popup.setTakePhotoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupShowing = true;//调用回调之中
                choicePic(acceptType);
                popup.dismiss();
            }
        });
        popup.setTakeFileClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupShowing = true;//调用回调之中
                openDocumentPicker();
                popup.dismiss();
            }
        });

        //设置popup消失时候的处理
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // restoreAlpha undoes the dimming from showDimmed. If no option ran (popupShowing
                // still false), the pending callback is answered with Uri.EMPTY, or with an array
                // holding it, so the page's input is released.
                popup.restoreAlpha();
                if (popupShowing == false) {
                    if (fileCallback != null) {
                        fileCallback.onReceiveValue(Uri.EMPTY);
                        fileCallback = null;
                    } else if (fileCallbackArray != null) {
                        fileCallbackArray.onReceiveValue(new Uri[]{Uri.EMPTY});
                        fileCallbackArray = null;
                    }
                }
            }
        });
        popup.showDimmed();
    }

    /**
     * 选取框中的拍照按钮：申请相机权限后拍照
     */
    public static class CameraPermissionClickListener implements View.OnClickListener {
        /**
         * Camera option of the chooser popup. It asks for CAMERA through PermissionHelper with
         * request code 1. When granted it marks the popup as handled and starts takePhoto; when
         * denied it only dismisses, so the dismiss listener cancels the pending callback.
         */
        private final CommonWebActivity activity;
        private final String acceptType;
        private final BottomPopupWindow popup;

        public CameraPermissionClickListener(CommonWebActivity activity, String acceptType, BottomPopupWindow popup) {
            this.activity = activity;
            this.acceptType = acceptType;
            this.popup = popup;
        }

        @Override
        public void onClick(View v) {
            PermissionHelper.getInstance().requestPermissions(activity,
                    new String[]{Manifest.permission.CAMERA}, new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            activity.popupShowing = true;//调用回调之中
                            activity.takePhoto(acceptType);
                            popup.dismiss();
                        }

                        @Override
                        public void onDenied() {
                            popup.dismiss();
                        }
                    }, 1);
        }
    }

    /**
     * 拍照或录制视频
     *
     * @param acceptType
     */
    public final void takePhoto(String acceptType) {
        if (!TextUtils.isEmpty(acceptType) && acceptType.equals("video/*")) {
            recordVideo();
        } else {
            Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //拍照图像保存的地址
            String photoDir = Constants.PHOTO_DIR;
            String filename = new SimpleDateFormat("").format(new Date()) + ".jpg";
            File fileDirectory = new File(photoDir);
            if (!fileDirectory.exists()) {
                fileDirectory.mkdirs();
            }
            File file = new File(photoDir, filename);
            // cameraFilePath joins folder and name by plain concatenation, so it names the same
            // file as file only when PHOTO_DIR ends with a separator.
            cameraFilePath = photoDir + filename;
            //7.0权限问题
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                // Before Android 7 a file Uri is passed. From 7 on, a FileProvider content Uri
                // under the app's fileProvider authority is used, because file Uris cannot be
                // shared with another app there.
                Uri imageUri = Uri.fromFile(file);
                takePhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            } else {
                Uri imagUri = FileProvider.getUriForFile(CommonWebActivity.this, "com.velvoza.hanggongefamily.fileProvider", file);
                takePhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imagUri);
            }

            startActivityForResult(takePhotoIntent, REQUEST_TAKE_PHOTO);
        }
    }

    /**
     * 请求跳转图库
     */
    public final void choicePic(String acceptType) {
        // Opens the gallery with acceptType as the MIME filter. The picked content Uri comes back
        // in onActivityResult under REQUEST_CHOOSE_PIC.
        Intent choicePicIntent = new Intent(Intent.ACTION_PICK, null);
        choicePicIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, acceptType);
        startActivityForResult(choicePicIntent, REQUEST_CHOOSE_PIC);

    }

    /**
     * 打开系统文件选择器
     */
    public final void openDocumentPicker() {
        // Opens the system document picker for one openable file of any type. The Uri returned
        // under 10009 is passed to the chooser callback as it is.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                startActivityForResult(intent, 10009);
            }
        });
    }


    /**
     * 校验二维码
     *
     * @param key
     * @param token
     */
    public final void verifyQrCode(String key, String token) {
        // Posts the scanned code with a fixed actcode to QR_CODE_URL, sending the token under the
        // header name key from fetchUserToken. A ret of 1 or 4 moves on to loadActivityUrl on the
        // UI thread; any other ret, or a network failure, closes the activity with a toast.
        OkHttpClient client = new OkHttpClient();
        FormBody requestBody = new FormBody.Builder().add("qrcode", bikeResult).add("actcode", "nopay0006").build();
        Request request = new Request.Builder().url(ApiConfig.QR_CODE_URL).addHeader("content-type", "application/x-www-form-urlencoded")
                .addHeader(key, token)
                .post(requestBody).build();
        Call call = client.newCall(request);
        // 异步执行请求
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish();
                ToastUtils.showWithContext(CommonWebActivity.this, "");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // onFailure 和 onResponse 这两个方法都在子线程，不能直接更新 UI
                if (response.isSuccessful()) {
                    String res = response.body().string();
                    Logger.log("", "" + res);
                    PayResult authResult = new Gson().fromJson(res, PayResult.class);
                    String ret = authResult.getData().getRet();
                    if ("1".equals(ret) || "4".equals(ret)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadActivityUrl();
                            }
                        });
                    } else {
                        finish();
                        ToastUtils.showWithContext(CommonWebActivity.this, "");
                    }
                }
            }
        });
    }

    /**
     * 验证是否绑定
     *
     * @param key
     * @param token
     */

    public final void verifyBindType(String key, String token) {
        // GETs the scanned result itself as a URL, with the token header. Only an mType of 1
        // continues to verifyQrCode with the same key and token; other values and unsuccessful
        // responses end the chain without a message.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request
                .Builder()
                .url(bikeResult)
                .addHeader("content-type", "application/x-www-form-urlencoded")
                .addHeader(key, token)
                .build();

        Call call = client.newCall(request);
        // 异步执行请求
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish();
                ToastUtils.showWithContext(CommonWebActivity.this, "");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // onFailure 和 onResponse 这两个方法都在子线程，不能直接更新 UI
                if (response.isSuccessful()) {
                    String res = response.body().string();
                    QrCodeResult authResult = new Gson().fromJson(res, QrCodeResult.class);
                    String mType = authResult.getData().getMType();
                    if ("1".equals(mType)) {
                        verifyQrCode(key, token);
                    }
                }
            }
        });
    }

    /**
     * 获取登录用户的Token
     *
     * @param type 1 校验绑定，2 提交设备绑定
     */
    public final void fetchUserToken(int type) {
        // Fetches a login token for the bike and machine flows. The sign source is timestamp, then
        // user id, then ApiConfig.SIGN_KEY. For example, t=123 and user u1 give 123u1 followed by
        // the key.
        String timestamp = System.currentTimeMillis() + "";
        String userid = GhApplication.getLoginName(this);
        //生成sign
        String signSource = timestamp + userid + ApiConfig.SIGN_KEY;
        // The source goes through LoginHelper.digest and is upper-cased, then through
        // LoginHelper.encode and upper-cased again. Reordering the parts changes the sign.
        try {
            String sign = LoginHelper.encode(LoginHelper.digest(signSource).toUpperCase()).toUpperCase();
            Logger.log("", sign + "");
            //执行请求登录
            OkHttpClient client = new OkHttpClient();
            FormBody requestBody = new FormBody.Builder().add("userId", GhApplication.getLoginName(this))
                    .add("timestamp", timestamp).add("sign", sign).build();
            Request request = new Request.Builder().url(ApiConfig.TOKEN_URL).post(requestBody).build();
            Call call = client.newCall(request);
            // 异步执行请求
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger.log("", e + "");
                    finish();
                    ToastUtils.showWithContext(CommonWebActivity.this, "");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        String res = response.body().string();
                        LoginResponse authResult = new Gson().fromJson(res, LoginResponse.class);
                        Logger.log("", authResult.getData().getUsername() + "");
                        // Type 1 goes to verifyBindType and type 2 to submitMachineBinding; any
                        // other value fetches a token and stops. This runs on OkHttp's callback
                        // thread, so the next request is queued from there.
                        switch (type) {
                            case 1:
                                verifyBindType(authResult.getData().getTokenKey(), authResult.getData().getToken());
                                break;
                            case 2:
                                submitMachineBinding(authResult.getData().getTokenKey(), authResult.getData().getToken());
                                break;
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 某些跳转到第三方的处理
     *
     * @param packageName
     * @return
     */
    public final boolean isPackageInstalled(String packageName) {
        // Scans the installed package list for an exact name match. It returns false when the list
        // is null or holds no match.
        List<PackageInfo> packageInfos = getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {
            for (PackageInfo packageInfo : packageInfos) {
                String packName = packageInfo.packageName;
                if (packName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }




    /**
     * Reads a whole file into memory 1 KB at a time. It returns null when the file cannot be
     * opened or read, and uploadImages passes that result on to Base64.encodeToString.
     */
    public static byte[] readFileBytes(String fileName) {
        FileInputStream fis = null;
        ByteArrayOutputStream bos = null;
        try {
            File file = new File(fileName);
            fis = new FileInputStream(file);
            bos = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];//每次读取1KB
            int len = -1;
            while ((len = fis.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
            fis.close();
            bos.close();
            return bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Handles results in stages. The two upload codes, CHOOSE_REQUEST and
     * REQUEST_CAMERA_PERMISSION, start a background upload and return early. A scan result is sent
     * to the page. Then UMShareAPI gets its turn, and if a chooser is waiting, the result becomes
     * a Uri for it or the callback is cancelled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared before any branch, so uploadImages, which appends to it, starts this batch from
        // an empty string.
        uploadedImageData = "";
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                showProgressDialog();
                // PictureSelector's list is read and compressed on a new thread. uploadImages
                // hides the progress dialog once the last file's callback runs.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        List<File> uploadedFiles = new ArrayList<>();
                        final List<LocalMedia> selectList = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
                        if (selectList != null && selectList.size() != 0) {
                            for (int i = 0; i < selectList.size(); i++) {
                                String path = selectList.get(i).getPath();
                                uploadedFiles.add(new File(path));
                            }
                        }
                        uploadImages(uploadedFiles);
                    }
                }).start();
                // The early return skips the share and chooser handling below, so these two codes
                // do not answer a chooser callback.
                return;
            } else if (requestCode == REQUEST_CAMERA_PERMISSION) {
                //调用系统相机返回 相机拍照回来
                showProgressDialog();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        List<File> uploadedFiles = new ArrayList<>();
                        uploadedFiles.add(new File(cameraFilePath));
                        uploadImages(uploadedFiles);
                    }
                }).start();
                return;

            }
        } else if (resultCode == 10002) {
            //扫码返回
            if (requestCode == 10001) {
                // Scanner results come back with result code 10002. The url extra is wrapped as
                // {url} and passed to arouseNativeMsg in the main view; any failure is ignored.
                try {
                    String result = data.getStringExtra("url");
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("url", result);
                    mWebView.loadUrl("javascript:arouseNativeMsg(" + jsonObject.toString() + ")");
                } catch (Exception e) {
                }

            }

        }


        //webview 回调返回
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Nothing more to do when no chooser is waiting. This return also guarantees that the
        // cancel branch below finds fileCallbackArray set whenever fileCallback is null.
        if (fileCallback == null && fileCallbackArray == null) {
            return;
        }
        if (resultCode == RESULT_OK) {

            Uri results = null;

            // Each request code maps to one Uri: the camera file, the picked content Uri, the last
            // video from PictureSelector, or the document Uri. Codes not listed leave results
            // null, and the callback stays pending.
            if (requestCode == REQUEST_TAKE_PHOTO) {
                // 拍照时已指定保存路径，直接由文件路径得到Uri
                results = Uri.fromFile(new File(cameraFilePath));
            } else if (requestCode == REQUEST_CHOOSE_PIC) {
                // The content Uri itself is what the page receives. The cursor's DATA column is
                // only copied into cameraFilePath, and when the query returns null the Uri's path
                // is used for it instead.
                if (data != null && data.getData() != null) {
                    results = Uri.parse(data.getData().toString());
                    ContentResolver cr = this.getContentResolver();
                    Cursor c = cr.query(results, null, null, null, null);
                    if (c != null) {
                        // 游标至为首位
                        c.moveToFirst();
                        for (int i = 0; i < c.getColumnCount(); i++) {
                            // _data 列为文件路径
                            String filePath = c.getString(c.getColumnIndex(MediaStore.MediaColumns.DATA));
                            cameraFilePath = filePath;
                        }
                        c.close();

                    } else {
                        cameraFilePath = results.getPath();
                    }
                }
            } else if (requestCode == REQUEST_VIDEO) {
                // When several videos come back, the loop keeps the last one.
                List<LocalMedia> selectList = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
                results = null;
                if (selectList != null && selectList.size() != 0) {
                    for (int i = 0; i < selectList.size(); i++) {
                        results = Uri.fromFile(new File(selectList.get(i).getPath()));
                    }
                }
            } else if (requestCode == 10009) {
                // 处理选择的文件 uri
                results = data.getData();
            }
            // A single-Uri callback takes precedence; the array form wraps the one Uri.
            if (results != null) {
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(results);
                    fileCallback = null;
                } else if (fileCallbackArray != null) {
                    fileCallbackArray.onReceiveValue(new Uri[]{results});
                    fileCallbackArray = null;
                }
            }
        } else {
            // A cancelled or failed activity releases the page with null or an empty array.
            if (fileCallback != null) {
                fileCallback.onReceiveValue(null);
                fileCallback = null;
            } else {
                fileCallbackArray.onReceiveValue(new Uri[0]);
                fileCallbackArray = null;
            }
        }
    }


    /**
     * Sends the verification order number to api/faceResult and reports to faceAuthCallback.
     * authResult is 1000 when the server answers result 0, and 9999 for a non-zero result or a
     * request error. result is 0 in all three cases, so the page tells outcomes apart by
     * authResult.
     */
    public void reportFaceAuthResult(String orderNo) {
        Map<String, String> param = new HashMap<>();
        param.put("login_name", GhApplication.getLoginName(this));
        param.put("ses_id", GhApplication.getSesId(this));
        param.put("orderNo", orderNo);
        param.put("type", "2");
        new HttpRequest.RequestBuilder().url(ApiConfig.SERVICE_URL).path("api/faceResult").params(param).execute(new HttpCallback<CertifyInfo>() {
            @Override
            public void onError(String msg) {
                showToast(msg);
                AuthResult model = new AuthResult();
                model.authResult = "9999";
                model.result = "0";
                model.version = com.blankj.utilcode.util.AppUtils.getAppVersionName();
                String javascript = "javascript:" + faceAuthCallback + "(" + new Gson().toJson(model) + ")";
                mWebView.loadUrl(javascript);
            }

            @Override
            public void onSuccess(CertifyInfo result) {
                //认证成功(result = 0 提交成功)
                if (result.result.equals("0")) {
                    AuthResult model = new AuthResult();
                    model.authResult = "1000";
                    model.result = "0";
                    model.version = com.blankj.utilcode.util.AppUtils.getAppVersionName();
                    String javascript = "javascript:" + faceAuthCallback + "(" + new Gson().toJson(model) + ")";
                    mWebView.loadUrl(javascript);
                } else {
                    showToast(result.msg);
                    AuthResult model = new AuthResult();
                    model.authResult = "9999";
                    model.result = "0";
                    model.version = com.blankj.utilcode.util.AppUtils.getAppVersionName();
                    String javascript = "javascript:" + faceAuthCallback + "(" + new Gson().toJson(model) + ")";
                    mWebView.loadUrl(javascript);
                }
            }
        });
    }


    /**
     * 地址是否属于应用自己的服务器
     */
    public static boolean isOwnHost(String url) {
        // Compares the host of ApiConfig.SERVER with the URL's host, ignoring letter case, so
        // scheme, port and path play no part. A null url becomes the text null, whose parsed host
        // is null, which gives false.
        return Uri.parse(ApiConfig.SERVER).getHost().equalsIgnoreCase(Uri.parse(String.valueOf(url)).getHost());
    }

    /**
     * 显示中的webview的页面是否来自应用自己的服务器：forJs只应答这些页面（在主线程读取webview的地址）
     */
    public boolean isOwnPage() {
        // Checks the page currently shown: webview2 when it is visible, otherwise mWebView. The
        // URL is read inside the Callable because WebView getters belong to the UI thread.
        return isOwnPage(this, new Callable<String>() {
            @Override
            public String call() {
                return (webview2.getVisibility() == View.VISIBLE ? webview2 : mWebView).getUrl();
            }
        });
    }

    /**
     * pageUrl在主线程读出的页面地址是否属于应用自己的服务器（JavaBridge线程不能直接读webview）
     */
    public static boolean isOwnPage(Activity activity, Callable<String> pageUrl) {
        // Runs the task on the UI thread and blocks the caller in get() until the URL has been
        // read. On the UI thread itself, runOnUiThread runs the task at once. Any failure,
        // including interruption, counts as not the app's own page.
        FutureTask<String> page = new FutureTask<>(pageUrl);
        activity.runOnUiThread(page);
        try {
            return isOwnHost(page.get());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * H5 调用原生的统一入口
     *
     * @param message
     */
    @JavascriptInterface
    public void requestApp(String message) {
        // Entry point for page messages, called on the JavaBridge thread. Messages from a page
        // outside the app's server are dropped before parsing. Most replies are posted to
        // mWebView, and a malformed message or missing key ends in a toast from the outer catches.
        if (!isOwnPage()) {
            return;
        }
        try {
            JSONObject object = new JSONObject(message);
            // getUnionUser replies with the login name as userId through the page's getUserInfo.
            if (object.getString("type").equals("getUnionUser")) {
                JSONObject param = new JSONObject();
                param.put("userId", GhApplication.getLoginName(this));
                param.put("userName", "");
                param.put("", "");
                param.put("realCertify", "");
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:getUserInfo(" + param.toString() + ")");
                    }
                });
            } else if (object.get("type").equals("backToApp")) {
                // Finishes the activities above MainActivity; the false flag leaves MainActivity
                // itself open.
                com.blankj.utilcode.util.ActivityUtils.finishToActivity(MainActivity.class, false);
            } else if (object.get("type").equals("realNameFaceAuth")) {
                //实名认证

                JSONObject json = new JSONObject(object.getString("callBack"));
                // realNameFaceAuth keeps callBackName for the result and opens
                // RealNameNoticeActivity with cert and name. The answer reaches the page through
                // realName when an AuthResult event is posted.
                callBackName = json.getString("callBackName");
                JSONObject postParameter = new JSONObject(object.getString("postParameter"));
                String cert_no = postParameter.getString("cert_no");
                String name = postParameter.getString("name");
                Intent intent = new Intent(this, RealNameNoticeActivity.class);
                intent.putExtra("cert", cert_no);
                intent.putExtra("name", name);
                startActivity(intent);
            } else if (object.get("type").equals("faceAuth")) {
                JSONObject json = new JSONObject(object.getString("callBack"));
                faceAuthCallback = json.getString("callBackName");
                JSONObject postParameter = new JSONObject(object.getString("postParameter"));
                String cert_no = postParameter.getString("cert_no");
                String name = postParameter.getString("name");
                // faceAuth runs FaceVerifyHelper with type 2. SDK errors and failed results send
                // authResult 9999 straight to faceAuthCallback, while a success goes on to
                // reportFaceAuthResult with the order number.
                FaceVerifyHelper helper = new FaceVerifyHelper(this, name, cert_no, "2", new FaceVerifyCallback() {
                    @Override
                    public void onError(WbFaceError error) {
                        showToast(error.getReason());
                        AuthResult model = new AuthResult();
                        model.authResult = "9999";
                        model.result = "0";
                        model.version = com.blankj.utilcode.util.AppUtils.getAppVersionName();
                        String javascript = "javascript:" + faceAuthCallback + "(" + new Gson().toJson(model) + ")";
                        mWebView.loadUrl(javascript);
                    }

                    @Override
                    public void onResult(WbFaceVerifyResult result, String orderNo) {
                        if (result.isSuccess()) {
                            reportFaceAuthResult(orderNo);
                        } else {
                            showToast(result.getError().getReason());
                            AuthResult model = new AuthResult();
                            model.authResult = "9999";
                            model.result = "0";
                            model.version = com.blankj.utilcode.util.AppUtils.getAppVersionName();
                            String javascript = "javascript:" + faceAuthCallback + "(" + new Gson().toJson(model) + ")";
                            mWebView.loadUrl(javascript);
                        }
                    }
                });

                helper.startVerify();
            } else if (object.get("type").equals("submitMsg")) {
                JSONObject param = new JSONObject();
                param.put("userId", GhApplication.getLoginName(this));
                param.put("", "");
                param.put("channel", "");
                showToast("javascript:submitMessage(" + param.toString() + ")");
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:submitMessage(" + param.toString() + ")");
                    }
                });
            } else if (object.get("type").equals("activeData")) {
                JSONObject param = new JSONObject();
                param.put("login_name", GhApplication.getLoginName(this));
                // The step count comes from the value DayStepService stores under
                // dayStepLastCountKey.
                int dayStepLastCount = UserSession.getInt(this, DayStepService.dayStepLastCountKey);
                param.put("steps", dayStepLastCount + "");
                // Calories are steps × 0.45 × 1.7. For example, 1000 steps gives 765.0, which is
                // sent as 765.00, together with channel 02.
                double cal = dayStepLastCount * 0.45 * 1.7;
                param.put("calorie", decimalFormat.format(cal));
                param.put("channel", "02");//声明app
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:getActiveData(" + param.toString() + ")");
                    }
                });
            } else if (object.get("type").equals("arouseNativeShare")) {
                // The share payload is a JSON string under callBack.postParameter.
                // arouseNativeShare repeats the own-page check before sharing.
                String json = object.getJSONObject("callBack").getString("postParameter");
                arouseNativeShare(json);
            } else if (object.get("type").equals("loginName")) {

                JSONObject param = new JSONObject();
                param.put("login_name", GhApplication.getLoginName(this));
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:getLoginName(" + param.toString() + ")");
                    }
                });
            } else if (object.get("type").equals("go_app_function")) {
                //根据icon_id进入工会app对应的功能页面
                JSONObject jsonObject = object.getJSONObject("postParameter");
                // icon_id picks a native screen. Each case returns after acting, and an unknown id
                // does nothing.
                String icon_id = jsonObject.getString("icon_id");
                switch (icon_id) {
                    case "600":
                        MobclickAgent.onEvent(CommonWebActivity.this, GhKeys.ghMenuKey54);
                        Intent intent = new Intent(this, OverTimeMoneyActivity.class);
                        startActivity(intent);
                        return;
                    case "608":
                        //首页
                        com.blankj.utilcode.util.ActivityUtils.finishToActivity(MainActivity.class, false);
                        return;
                    case "28":
                        MobclickAgent.onEvent(CommonWebActivity.this, GhKeys.ghKey77);
                        Intent maintenanceIntent = new Intent(this, MaintenanceHotLine12351Activity.class);
                        startActivity(maintenanceIntent);
                        return;
                    case "post":
                        //帖子详情
                        try {
                            Intent postIntent = new Intent(this, PostDetailActivity.class);
                            postIntent.putExtra("id", jsonObject.getString("post_id"));
                            startActivity(postIntent);
                        } catch (Exception e) {
                            showToast("");
                        }
                        return;
                    case "scan_id":
                        //扫一扫
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Camera permission is requested on the UI thread. The scanner
                                // opens with request code 10001 and scan_source web, with link_url
                                // and prefix_code added when present. Its url result comes back
                                // through onActivityResult to arouseNativeMsg.
                                PermissionHelper.getInstance().requestPermissions(CommonWebActivity.this,
                                        new String[]{Manifest.permission.CAMERA}, new PermissionHelper.PermissionCallback() {
                                            @Override
                                            public void onGranted() {
                                                Intent intent = new Intent(CommonWebActivity.this, CaptureActivity.class);
                                                intent.putExtra("scan_source", "web");
                                                try {
                                                    String backUrl = jsonObject.getString("link_url");
                                                    String prefixCode = jsonObject.getString("prefix_code");
                                                    intent.putExtra("link_url", backUrl);
                                                    intent.putExtra("prefix_code", prefixCode);
                                                    startActivityForResult(intent, 10001);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                    startActivityForResult(intent, 10001);
                                                }
                                            }

                                            @Override
                                            public void onDenied() {
                                                showToast("请前往设置中打开相机权限");
                                            }
                                        }, 1);

                            }
                        });
                        return;
                }

            } else if (object.get("type").equals("userMsgType")) {
                //返回登录名和绑定手机号
                JSONObject param = new JSONObject();
                // userMsgType sends the login name and the bound mobile from UserBean to
                // getUserInfo.
                UserBean bean = UserSession.getUserBean(this);
                param.put("userId", GhApplication.getLoginName(this));
                param.put("bind_mobile", bean.mobile);
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:getUserInfo(" + param.toString() + ")");
                    }
                });
            } else if (object.get("type").equals("downloadImgtype")) {
                JSONObject jsonObject = object.getJSONObject("postParameter");
                String imgUrl = jsonObject.getString("imgUrl");
                // The image arrives as a base64 data string. A string that does not decode gives a
                // null bitmap, and the NullPointerException from toString lands in the outer
                // catch, which shows a toast. The saved file name is the bitmap's toString plus
                // .JPEG.
                Bitmap bitmap = decodeBase64Bitmap(imgUrl);
                saveBitmapToGallery(bitmap, bitmap.toString() + ".JPEG");
            } else if (object.get("type").equals("uploadImg")) {
                try {
                    // num from postParameter caps the gallery selection. The picker opens on the
                    // UI thread because this method runs on the JavaBridge thread.
                    maxSelectCount = new Gson().fromJson(message, NumRequest.class).getPostParameter().getNum();
                } catch (Exception e) {
                    maxSelectCount = 1;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showPhotoPicker();
                    }
                });
            } else if (object.getString("type").equals("user_msg_type")) {
                // 已登录时把脱敏后的用户信息返回给H5
                if (GhApplication.isLoggedIn(this)) {
                    // Replies only when the user is logged in. Mobile and name pass through
                    // MaskUtil.mask with 2 and 3 before they reach the page.
                    JSONObject param = new JSONObject();
                    //登录信息
                    UserBean bean = UserSession.getUserBean(this);
                    param.put("userId", GhApplication.getLoginName(this));
                    param.put("bind_mobile", MaskUtil.mask(bean.mobile, 2));
                    param.put("name", MaskUtil.mask(bean.name, 3));
                    param.put("ses_id", GhApplication.getSesId(this));
                    param.put("version", com.blankj.utilcode.util.AppUtils.getAppVersionName());
                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.loadUrl("javascript:arouseNativeMsg(" + param.toString() + ")");
                        }
                    });
                }
            } else if (object.getString("type").equals("encryption_user_msg_type")) {
                // 脱敏后的用户信息连同签名返回给H5
                JSONObject param = new JSONObject();
                //登录信息
                UserBean bean = UserSession.getUserBean(this);
                // The sign source joins user_id, masked mobile, masked name, timestamp and a fixed
                // suffix, in that order. It then goes through digest, upper case, encode and upper
                // case, as in fetchUserToken. The values sent alongside are the same masked values
                // and timestamp that were signed.
                String timestamp = System.currentTimeMillis() + "";
                //用户id 手机号  姓名 时间戳 和密匙
                String signSource = bean.user_id.concat(MaskUtil.mask(bean.mobile, 2)).concat(MaskUtil.mask(bean.name, 3))
                        .concat(timestamp).concat("");
                String sign = LoginHelper.digest(signSource).toUpperCase();
                sign = LoginHelper.encode(sign).toUpperCase();

                param.put("userId", bean.user_id);

                param.put("bind_mobile", MaskUtil.mask(bean.mobile, 2));
                param.put("name", MaskUtil.mask(bean.name, 3));
                param.put("ses_id", GhApplication.getSesId(this));
                param.put("timeStamp", timestamp);
                param.put("sign", sign);
                param.put("version", com.blankj.utilcode.util.AppUtils.getAppVersionName());
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:arouseNativeMsg(" + param.toString() + ")");
                    }
                });
            } else if (object.getString("type").equals("jumpWXMiniProgram")) {

                try {
                    //appId 换成自己申请的id
                    IWXAPI api = WXAPIFactory.createWXAPI(this, "");
                    JSONObject jsonObject = new JSONObject(object.getString("postParameter"));

                    // The page's username and path, with miniprogramType 0, describe the mini
                    // program to launch. A parse or SDK failure shows a toast.
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = jsonObject.getString("username");
                    req.path = jsonObject.getString("path");//拉起的小程序页面路径
                    req.miniprogramType = 0;
                    api.sendReq(req);
                } catch (Exception e) {
                    ToastUtils.showWithContext(this, "");
                }
            } else if (object.getString("type").equals("backToApp")) {
                finish();
            } else if (object.getString("type").equals("goLogin")) {
                Intent loginIntent = new Intent(this, LoginActivity.class);
                startActivity(loginIntent);
            } else if (object.getString("type").equals("joinUnion")) {
                Intent intent = new Intent(this, CompleteMessageActivity.class);
                startActivity(intent);
            } else if (object.getString("type").equals("jumpMap")) {
                //百度地图
                JSONObject jsonObject = object.getJSONObject("postParameter");
                try {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse("baidumap://map/marker?location=" + jsonObject.getString("latitude") + "," + jsonObject.getString("longitude") + "&title=" + jsonObject.getString("title") + "&content=" + jsonObject.getString("address") + "&src=com.velvoza.hanggongefamily"));
                    startActivity(intent); //启动百度调起应用
                } catch (Exception e) {
                    showToast("未检测到百度地图APP");
                }
            } else if (object.getString("type").equals("APPVersion")) {
                //APP 的Version 给H5
                JSONObject param = new JSONObject();
                param.put("version", com.blankj.utilcode.util.AppUtils.getAppVersionName());
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:arouseNativeMsg(" + param.toString() + ")");
                    }
                });
            } else if (object.getString("type").equals("toggleNavBar")) {


                //切换系统导航栏与标题栏的显示
                String toggle = object.getJSONObject("postParameter").getString("toggle");
                // 0 hides the status bar and toolbar only while the status bar is showing. 1 shows
                // both only while it is hidden. Other values do nothing.
                if (!TextUtils.isEmpty(toggle)) {
                    if (toggle.equals("0")) {
                        if (com.blankj.utilcode.util.BarUtils.isStatusBarVisible(CommonWebActivity.this)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    com.blankj.utilcode.util.BarUtils.setStatusBarVisibility(CommonWebActivity.this, false);
                                    mToolBar.setVisibility(View.GONE);
                                }
                            });
                        }
                    } else if (toggle.equals("1")) {
                        if (com.blankj.utilcode.util.BarUtils.isStatusBarVisible(CommonWebActivity.this)) {

                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    com.blankj.utilcode.util.BarUtils.setStatusBarVisibility(CommonWebActivity.this, true);
                                    mToolBar.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }
                }

            } else if (object.getString("type").equals("changeUIDeviceOrientation")) {
                //切换屏幕方向
                String orientation = object.getJSONObject("postParameter").getString("orientation");
                // 0 switches to portrait when the status bar is visible, and 1 switches to
                // landscape only when it is hidden. Each checks the current orientation before
                // changing it.
                if (!TextUtils.isEmpty(orientation)) {
                    if (orientation.equals("0")) {
                        if (com.blankj.utilcode.util.BarUtils.isStatusBarVisible(CommonWebActivity.this)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!com.blankj.utilcode.util.ScreenUtils.isPortrait()) {
                                        com.blankj.utilcode.util.ScreenUtils.setPortrait(CommonWebActivity.this);
                                    }
                                }
                            });
                        }
                    } else if (orientation.equals("1")) {
                        if (com.blankj.utilcode.util.BarUtils.isStatusBarVisible(CommonWebActivity.this)) {

                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!com.blankj.utilcode.util.ScreenUtils.isLandscape()) {
                                        com.blankj.utilcode.util.ScreenUtils.setLandscape(CommonWebActivity.this);
                                    }
                                }
                            });


                        }
                    }
                }


            } else if (object.get("type").equals("unionAppNavigationBarShare")) {
                // 收到消息后 动态显示右侧分享按钮（ 1显示  2隐藏）
                Gson gson = new Gson();
                // The whole message is kept, so sharelink and notifyShareResult can use its
                // parameters and callback later. 1 adds the share button, 2 removes it, and
                // anything else only reports false.
                navigationShareParams = gson.fromJson(message, NavigationShareMessage.class);
                if (!TextUtils.isEmpty(navigationShareParams.getPostParameter().getShowNavigationBarShare()) && navigationShareParams.getPostParameter().getShowNavigationBarShare().equals("1")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mToolBar.setRightImg(R.mipmap.icon_share);
                            mToolBar.setRightIvClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    sharelink();
                                }
                            });
                            notifyShareResult(true);
                        }
                    });
                } else if (!TextUtils.isEmpty(navigationShareParams.getPostParameter().getShowNavigationBarShare()) && navigationShareParams.getPostParameter().getShowNavigationBarShare().equals("2")) {
                    //隐藏
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mToolBar.hideRightImage();
                            // notifyShareResult reads the callback name from
                            // navigationShareParams, so it has to run before the field is cleared.
                            notifyShareResult(true);
                            if (navigationShareParams != null) {
                                navigationShareParams = null;
                            }
                        }
                    });
                } else {
                    notifyShareResult(false);
                }
            } else if (object.get("type").equals("listenBack")) {
                Gson gson = new Gson();
                JsBridgeMessage result = gson.fromJson(message, JsBridgeMessage.class);
                callBackName = result.getCallBack().getCallBackName();
                // stopBack 1 hands back presses to callBackName. Any other value, including a
                // missing one, restores native handling.
                String stopBack = result.getPostParameter().getStopBack();
                if ("1".equals(stopBack)) {
                    interceptBack = false;
                } else {
                    interceptBack = true;//默认不拦截返回
                }
            } else if (object.get("type").equals("alipaysign")) {
                //唤起支付宝签约授权
                Gson gson = new Gson();
                JsBridgeMessage result = gson.fromJson(message, JsBridgeMessage.class);
                callBackName = result.getCallBack().getCallBackName();
                // With sign_params present, an OpenAuthTask Deduct request starts with them;
                // without them, a toast is shown.
                if (!TextUtils.isEmpty(result.getPostParameter().getSign_params())) {
                    Map map = new HashMap();
                    map.put("sign_params", result.getPostParameter().getSign_params());
                    new OpenAuthTask(this).execute("", OpenAuthTask.BizType.Deduct, map,
                            new OpenAuthTask.Callback() {
                                @Override
                                public void onResult(int code, String memo, Bundle bundle) {
                                    // The result code, the memo and the bundle converted by
                                    // BrightnessUtil.bundleToJson are serialized with Gson and
                                    // passed to callBackName in the main view.
                                    Map map = new HashMap();
                                    try {
                                        map.put("resultCode", code);
                                        map.put("memo", memo);
                                        map.put("bundle", BrightnessUtil.bundleToJson(bundle));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (code == 9000) {
                                        String jsonStr = new Gson().toJson(map);
                                        String javascript = "javascript:" + callBackName + "(" + jsonStr + ")";
                                        mWebView.loadUrl(javascript);
                                    } else {
                                        String jsonStr = new Gson().toJson(map);
                                        String javascript = "javascript:" + callBackName + "(" + jsonStr + ")";
                                        mWebView.loadUrl(javascript);
                                    }
                                }
                            }, true);
                } else {
                    ToastUtils.showText("");
                }
            } else if (object.get("type").equals("setBrightness")) {
                //亮度调节
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson gson = new Gson();
                        JsBridgeMessage result = gson.fromJson(message, JsBridgeMessage.class);
                        String backName = result.getCallBack().getCallBackName();
                        // Type 1 saves the current brightness, applies the new one and returns the
                        // old value as {brightness}. Other types apply the new value without a
                        // reply. Parsing happens here because this whole step runs on the UI
                        // thread.
                        if ("1".equals(result.getPostParameter().getType())) {
                            //获取屏幕亮度
                            String startBright = BrightnessUtil.getBrightness(CommonWebActivity.this);
                            BrightnessUtil.setBrightness(CommonWebActivity.this, result.getPostParameter().getBrightness());
                            JSONObject param = new JSONObject();
                            try {
                                param.put("brightness", startBright);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String jsonStr = new Gson().toJson(param);
                            String javascript = "javascript:" + backName + "(" + jsonStr + ")";
                            mWebView.loadUrl(javascript);
                        } else {
                            BrightnessUtil.setBrightness(CommonWebActivity.this, result.getPostParameter().getBrightness());
                        }
                    }
                });

            } else if (object.get("type").equals("uploadFile")) {
            }
        } catch (JSONException e) {
            // Both catches show the same toast. The JSONException one covers missing keys and
            // malformed messages.
            ToastUtils.showWithContext(this, "");
            e.printStackTrace();
        } catch (Exception e) {
            ToastUtils.showWithContext(this, "");
            e.printStackTrace();
        }


    }

    /**
     * 提交设备绑定
     *
     * @param key
     * @param token
     */
    public final void submitMachineBinding(String key, String token) {
        // Posts the machine number to MACHINE_URL with the token header. A network failure closes
        // the activity with a toast, and the body of a successful response is logged.
        OkHttpClient client = new OkHttpClient();
        FormBody requestBody = new FormBody.Builder().add("machine", machineNumber).build();
        Request request = new Request.Builder().url(ApiConfig.MACHINE_URL)
                .addHeader("content-type", "application/x-www-form-urlencoded")
                .addHeader(key, token)
                .post(requestBody).build();
        Call call = client.newCall(request);
        // 异步执行请求
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.log("", e + "");
                finish();
                ToastUtils.showWithContext(CommonWebActivity.this, "");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String res = response.body().string();
                    ResultBean authResult = new Gson().fromJson(res, ResultBean.class);
                    String ret = String.valueOf(authResult.getData().getCode());
                    if ("0".equals(ret)) {

                    } else {

                    }
                    Logger.log("", res + "");
                }
            }
        });
    }

    /**
     * Keeps only the text after the last comma, so data:image/png;base64,AAAA decodes AAAA, while
     * bare base64 is used whole. It returns null for empty input, a decode error, or bytes
     * BitmapFactory cannot read.
     */
    public static Bitmap decodeBase64Bitmap(String data) {
        Bitmap bitmap = null;
        if (TextUtils.isEmpty(data)) {
            return bitmap;
        }
        try {
            data = data.substring(data.lastIndexOf(",") + 1);
            byte[] bytes = Base64Util.decode(data);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 保存webview的图片到本地相册
     *
     * @param bmp
     * @param filename
     */
    public void saveBitmapToGallery(Bitmap bmp, String filename) {
        // Writes the bitmap as a JPEG at quality 90 under DCIM in external storage, or its Camera
        // subfolder when the brand check matches. It replaces any file of that name, registers the
        // image with MediaStore, then broadcasts a media scan for the path.
        String url;
        if (Build.BRAND.equals("")) {
            url = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + filename;
        } else {
            url = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + filename;
        }
        File file = new File(url);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            // The MediaStore insert runs only when compress reports success.
            if (bmp.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                out.flush();
                out.close();
                MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), filename, null);

            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The scan broadcast and the toast run even when writing failed.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + url));
        sendBroadcast(intent);
        showToast("");
    }

    /**
     * 显示web图片
     */
    public final void showPhotoPicker() {

        // Popup for the uploadImg request, separate from the file chooser. Both options dismiss it
        // first, then ask for a runtime permission and start capture or the gallery. Their results
        // go through onActivityResult to uploadImages and then to submitImg.
        if (softInputIsActive() == true) {
            hideSoftInput(mToolBar);
        }
        final BottomPopupWindow popup = new BottomPopupWindow(CommonWebActivity.this, mWebView);
        popup.setCameraClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        popup.dismiss();

                        permissionHelper = new com.tbruyelle.rxpermissions2.RxPermissions(CommonWebActivity.this);
                        permissionHelper.requestEach(Manifest.permission.CAMERA)
                                .subscribe(new Consumer<com.tbruyelle.rxpermissions2.Permission>() {
                                    @Override
                                    public void accept(com.tbruyelle.rxpermissions2.Permission permission) throws Exception {
                                        if (permission.granted) {
                                            Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                            //拍照图像保存的地址
                                            String photoDir = Constants.PHOTO_DIR;
                                            String filename = new SimpleDateFormat("").format(new Date()) + ".jpg";
                                            File fileDirectory = new File(photoDir);
                                            if (!fileDirectory.exists()) {
                                                fileDirectory.mkdirs();
                                            }
                                            File file = new File(photoDir, filename);
                                            cameraFilePath = photoDir + filename;
                                            //7.0权限问题
                                            takePhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                                                Uri imagUri = FileProvider.getUriForFile(CommonWebActivity.this, "com.velvoza.hanggongefamily.fileProvider", file);
                                                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imagUri);
                                            } else {
                                                Uri imageUri = Uri.fromFile(file);
                                                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                            }
                                            // Started with REQUEST_CAMERA_PERMISSION, so
                                            // onActivityResult uploads cameraFilePath instead of
                                            // answering a chooser callback.
                                            startActivityForResult(takePhotoIntent, REQUEST_CAMERA_PERMISSION);

                                        } else if (permission.shouldShowRequestPermissionRationale) {
                                            com.blankj.utilcode.util.LogUtils.e("testPermission", "accept: bbbb   permission.name==" +
                                                    permission.name);
                                        } else {
                                            com.blankj.utilcode.util.LogUtils.e("testPermission", "accept: cccc   permission.name==" +
                                                    permission.name);
                                            showToast("请前往设置中打开相机以及存储权限");
                                        }
                                    }
                                });
                    }
                });


            }
        });
        popup.setTakePhotoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        popup.dismiss();

                        permissionHelper = new com.tbruyelle.rxpermissions2.RxPermissions(CommonWebActivity.this);
                        permissionHelper.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(new Consumer<com.tbruyelle.rxpermissions2.Permission>() {
                                    @Override
                                    public void accept(com.tbruyelle.rxpermissions2.Permission permission) throws Exception {
                                        if (permission.granted) {
                                            com.blankj.utilcode.util.LogUtils.e("testPermission", "accept: aaaa   permission.name==" +
                                                    permission.name);
                                            // Multiple selection (mode 2) of 1 to maxSelectCount
                                            // images, compressed, without cropping or an in-picker
                                            // camera. The result returns under
                                            // PictureConfig.CHOOSE_REQUEST.
                                            com.luck.picture.lib.PictureSelector.create(CommonWebActivity.this)
                                                    .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage())
                                                    .selectionMode(2)
                                                    .minSelectNum(1)
                                                    .maxSelectNum(maxSelectCount)
                                                    .isCompress(true)
                                                    .isEnableCrop(false)
                                                    .isPreviewVideo(true)
                                                    .isCamera(false)
                                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                                        } else if (permission.shouldShowRequestPermissionRationale) {
                                            com.blankj.utilcode.util.LogUtils.e("testPermission", "accept: bbbb   permission.name==" +
                                                    permission.name);
                                        } else {
                                            com.blankj.utilcode.util.LogUtils.e("testPermission", "accept: cccc   permission.name==" +
                                                    permission.name);
                                            showToast("请前往设置中打开相机以及存储权限");
                                        }
                                    }
                                });
                    }
                });


            }
        });
        popup.showDimmed();
    }

    /**
     * 上传多张图片
     *
     * @param uploadedFiles
     */
    public final void uploadImages(List<File> uploadedFiles) {
        // Compresses each file with Luban and appends its base64 to uploadedImageData with |
        // between entries; for example, two images give A|B. When the callback for the last index
        // fires, the login name and the joined data go to submitImg and the progress dialog is
        // hidden.
        for (int i = 0; i < uploadedFiles.size(); i++) {
            final int position = i;
            top.zibin.luban.Luban.with(this)
                    .ignoreBy(100)
                    .load(uploadedFiles.get(i))
                    .setCompressListener(new top.zibin.luban.OnCompressListener() {
                        @Override
                        public void onSuccess(File file) {
                            // Entries are appended in the order the compression callbacks fire.
                            String result = Base64.encodeToString(readFileBytes(file.getAbsolutePath()), Base64.DEFAULT);
                            if (uploadedImageData.equals("")) {
                                uploadedImageData = result;
                            } else {
                                uploadedImageData = uploadedImageData + "|" + result;
                            }
                            // Sending is keyed to the callback for the last index, not to a count
                            // of finished files.
                            if (uploadedFiles.size() == position + 1) {
                                //  加入返回信息给H5
                                try {
                                    JSONObject object = new JSONObject();
                                    object.put("userId", GhApplication.getLoginName(CommonWebActivity.this));
                                    object.put("", uploadedImageData);
                                    mWebView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mWebView.loadUrl("javascript:submitImg(" + object.toString() + ")");
                                        }
                                    });
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideProgressDialog();
                                    }
                                });
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            showToast("");
                        }

                        @Override
                        public void onStart() {

                        }
                    }).launch();
        }
    }

    /**
     * When a navigation-share message is stored, its values first overwrite the share fields and
     * currentUrl. Share type 2 shares an image after storage permissions. Any other or missing
     * type shares currentUrl as a web link, with shareImage or the app logo as the picture and
     * shareContent as both text and description.
     */
    public void sharelink() {
        if (navigationShareParams != null) {
            currentUrl = navigationShareParams.getPostParameter().getUrl();
            shareContent = navigationShareParams.getPostParameter().getContent();
            shareTitle = navigationShareParams.getPostParameter().getTitle();
            shareImage = navigationShareParams.getPostParameter().getImg();
            shareChannels = navigationShareParams.getPostParameter().getShareChannel();
            shareThumb = navigationShareParams.getPostParameter().getThumb();
        }
        if (navigationShareParams == null
                || navigationShareParams.getPostParameter() == null
                || navigationShareParams.getPostParameter().getShareType() == null
                || !(navigationShareParams.getPostParameter().getShareType().equals("2"))) {
            //分享普通的url
            UMImage umImage = null;
            if (!TextUtils.isEmpty(shareImage)) {
                umImage = new UMImage(this, shareImage);
            } else {
                umImage = new UMImage(this, R.mipmap.icon_share_logo);
            }
            ShareHelper.shareWebWithBoard(shareChannels, this, currentUrl, umImage, shareTitle,
                    shareContent, shareContent, new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA platform) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA platform) {

                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, Throwable t) {
                            Toast.makeText(CommonWebActivity.this, (t.getMessage()).split("")[1], Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform) {

                        }
                    });
        } else {
            //分享图片
            PermissionHelper.getInstance().requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            // The image share uses shareImage as the picture and shareThumb as the
                            // thumbnail; PermissionHelper gets request code 0.
                            ShareHelper.shareImageWithBoard(shareChannels, CommonWebActivity.this, currentUrl, new UMImage(CommonWebActivity.this, shareImage),
                                    shareTitle,
                                    shareContent, shareThumb, new UMShareListener() {
                                        @Override
                                        public void onStart(SHARE_MEDIA platform) {

                                        }

                                        @Override
                                        public void onResult(SHARE_MEDIA platform) {

                                        }

                                        @Override
                                        public void onError(SHARE_MEDIA platform, Throwable t) {
                                            ToastUtils.showWithContext(CommonWebActivity.this, t.getMessage());

                                        }

                                        @Override
                                        public void onCancel(SHARE_MEDIA platform) {

                                        }
                                    });
                        }

                        @Override
                        public void onDenied() {
                            showToast("请前往设置中打开存储权限");
                        }
                    }, 0);

        }

    }

    /**
     * 分享设置
     *
     * @param message
     */
    @JavascriptInterface
    public void arouseNativeShare(String message) {
        // Shares from a ShareData JSON sent by the page. Type 2 shares its img after storage
        // permissions; other types share its url as a web link. The web-link picture comes from
        // the activity's shareImage field, not from the message, and falls back to the app logo.
        if (!isOwnPage()) {
            return;
        }
        ShareData shareData = new Gson().fromJson(message, ShareData.class);
        if (shareData == null || shareData.getShareType() == null || !(shareData.getShareType().equals("2"))) {
            //分享普通的url
            UMImage umImage = null;
            if (!TextUtils.isEmpty(shareImage)) {
                umImage = new UMImage(this, shareImage);
            } else {
                umImage = new UMImage(this, R.mipmap.icon_share_logo);
            }
            ShareHelper.shareWebWithBoard(shareData.getShareChannel(), this, shareData.getUrl(), umImage, shareData.getTitle(),
                    shareData.getContent(), shareData.getContent(), new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA platform) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA platform) {

                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, Throwable t) {
                            Toast.makeText(CommonWebActivity.this, (t.getMessage()).split("")[1], Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform) {

                        }
                    });
        } else {
            //分享图片
            PermissionHelper.getInstance().requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            ShareHelper.shareImageWithBoard(shareData.getShareChannel(), CommonWebActivity.this, shareData.getUrl(), new UMImage(CommonWebActivity.this, shareData.getImg()),
                                    shareData.getTitle(),
                                    shareData.getContent(), shareData.getThumb(), new UMShareListener() {
                                        @Override
                                        public void onStart(SHARE_MEDIA platform) {

                                        }

                                        @Override
                                        public void onResult(SHARE_MEDIA platform) {

                                        }

                                        @Override
                                        public void onError(SHARE_MEDIA platform, Throwable t) {
                                            ToastUtils.showWithContext(CommonWebActivity.this, t.getMessage());

                                        }

                                        @Override
                                        public void onCancel(SHARE_MEDIA platform) {

                                        }
                                    });
                        }

                        @Override
                        public void onDenied() {
                            showToast("请前往设置中打开相机权限");
                        }
                    }, 0);

        }
    }


    /**
     * 跳转登录页并清除当前登录状态
     */
    @JavascriptInterface
    public void goLogin() {
        if (!isOwnPage()) {
            return;
        }
        // Starts login in a new, cleared task, which removes this activity's task.
        // LoginHelper.logout then runs for this context.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        LoginHelper.logout(this);
    }


    /**
     * 把分享按钮的设置结果回调给H5
     *
     * @param result
     */
    public final void notifyShareResult(boolean result) {
        // Sends {isSuccess} to the callback named in navigationShareParams. When that field or its
        // callback is missing, the exception is swallowed and nothing is sent.
        try {
            SimpleResult resultBean = new SimpleResult();
            resultBean.isSuccess = result;
            String jsonStr = new Gson().toJson(resultBean);
            String javascript = "javascript:" + navigationShareParams.getCallBack().getCallBackName() + "(" + jsonStr + ")";
            mWebView.loadUrl(javascript);
        } catch (Exception e) {
        }

    }


    /**
     * Consumes back-key presses. With interceptBack true it steps back in webview2 or hides it,
     * otherwise steps back in mWebView or finishes, reopening MainActivity first for jumpType
     * advertisement. With interceptBack false it calls callBackName on the visible view. Other
     * keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)//keyCode为按键值
    {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (interceptBack) {
                if (webview2.getVisibility() == View.VISIBLE) {
                    if (webview2 != null && webview2.canGoBack()) {
                        webview2.goBack();// 返回前一个页面
                    } else {
                        webview2.setVisibility(View.GONE);
                    }
                } else {
                    if (mWebView != null && mWebView.canGoBack()) {

                        mWebView.goBack();// 返回前一个页面

                    } else {
                        if (jumpType != null && jumpType.equals("advertisement")) {
                            Intent intent = new Intent(this, MainActivity.class);
                            startActivity(intent);
                        }
                        finish();
                    }
                }
            } else {
                String javascript = "javascript:" + callBackName + "( )";
                if (mWebView.getVisibility() == View.VISIBLE) {
                    mWebView.loadUrl(javascript);
                } else {
                    webview2.loadUrl(javascript);
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Toolbar back arrow. It makes the same decisions as the back key in onKeyDown, so the two
     * should be changed together.
     */
    @OnClick(R.id.tool_bar_left_img)
    public void back() {
        if (interceptBack) {
            if (webview2.getVisibility() == View.VISIBLE) {
                if (webview2 != null && webview2.canGoBack()) {
                    webview2.goBack();// 返回前一个页面
                } else {
                    webview2.setVisibility(View.GONE);
                }
            } else {
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();// 返回前一个页面
                } else {
                    if (jumpType != null && jumpType.equals("advertisement")) {
                        Intent intent = new Intent(this, MainActivity.class);
                        startActivity(intent);
                    }
                    finish();
                }
            }
        } else {
            String javascript = "javascript:" + callBackName + "( )";
            if (mWebView.getVisibility() == View.VISIBLE) {
                mWebView.loadUrl(javascript);
            } else {
                webview2.loadUrl(javascript);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Registering in onStart and unregistering here bound the realName subscription;
        // isRegistered guards against a second register or unregister.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        super.onDestroy();

    }

    @Override
    public void onStart() {
        super.onStart();
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    /**
     * EventBus delivery of an AuthResult, used by the realNameFaceAuth flow. The app version is
     * added and the object goes to callBackName in the main view, so if listenBack or alipaysign
     * changed that name in the meantime, their function receives it.
     */
    @Subscribe
    public void realName(AuthResult model) {
        if (model != null) {
            model.version = com.blankj.utilcode.util.AppUtils.getAppVersionName();
            String jsonStr = new Gson().toJson(model);
            String javascript = "javascript:" + callBackName + "(" + jsonStr + ")";
            mWebView.loadUrl(javascript);
        }
    }

    @SuppressLint("JavascriptInterface")
    public final void setWebFeature() {
        // Cache and history are cleared before configuration, so back navigation starts at the
        // first page loaded here.
        mWebView.clearCache(true);
        mWebView.clearHistory();
        mWebView.addJavascriptInterface(this, "forJs");

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDisplayZoomControls(false);//设置能否显示控制缩放工具。
        webSettings.setSupportZoom(true);                           // 可以缩放
        webSettings.setUseWideViewPort(true);                       // 设置此属性，若加载的html的网页在布局中包含了宽度就使用html的，否则使用webview的宽度
        webSettings.setBuiltInZoomControls(true);                   // 支持手势缩放
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccessFromFileURLs(true);//文件访问设置
        webSettings.setGeolocationEnabled(true);//地理定位启用
        //HTML5的 localStorage
        webSettings.setDomStorageEnabled(true);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(false);
        webSettings.setBlockNetworkImage(false);
        webSettings.setDefaultTextEncodingName("utf-8");

        //允许https中加载http的图片等资源
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Appends ;unionApp;HZGH to the default user agent, so pages and servers can recognise
        // this app's WebView.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + ";unionApp;HZGH");
    }

    /**
     * 修改UA让后台获取设备
     */
    @SuppressLint("JavascriptInterface")
    public final void setWebFeature2() {
        // Same setup for webview2, also exposing forJs. It differs in that network images stay
        // blocked until its onPageFinished and the zoom controls' display is left at its default.
        webview2.clearCache(true);
        webview2.clearHistory();
        webview2.addJavascriptInterface(this, "forJs");

        WebSettings webSettings = webview2.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);                           // 可以缩放
        webSettings.setUseWideViewPort(true);                       // 设置此属性，若加载的html的网页在布局中包含了宽度就使用html的，否则使用webview的宽度
        webSettings.setBuiltInZoomControls(true);                   // 支持手势缩放
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccessFromFileURLs(true);//文件访问设置
        webSettings.setGeolocationEnabled(true);//地理定位启用
        //HTML5的 localStorage
        webSettings.setDomStorageEnabled(true);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(false);
        webSettings.setBlockNetworkImage(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        //允许https中加载http的图片等资源
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setUserAgentString(webSettings.getUserAgentString() + ";unionApp;HZGH");
    }

}
