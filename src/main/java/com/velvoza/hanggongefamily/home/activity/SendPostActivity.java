/*
 * Hosts a web posting form in a WebView and connects it to native features: toolbar buttons, an
 * image picker and result dialogs. Native code talks to the page by loading "javascript:" URLs.
 * The page answers through the JsBridge object registered as "forJs", and the status flag in each
 * call decides whether progress is hidden, a dialog is shown or the screen closes. File inputs on
 * the page arrive through the chooser callbacks and are held in fileCallback or fileCallbackArray.
 * They are answered in onActivityResult with the picked or captured image, or with null when the
 * user backs out. showFinishDialog and handler together show a result dialog and dismiss it one
 * second later, optionally closing the activity.
 */
package com.velvoza.hanggongefamily.home.activity;

import com.velvoza.hanggongefamily.base.ApiConfig;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.popup.BottomPopupWindow;
import app.data.SessionStore;
import app.net.ParserHolder;
import util.Constants;
import app.util2.CustomWebChromeClient;
import app.util2.UserSession;

import model.CallbackRequest;
import model.StatusResult;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * File inputs on the page reach this activity through the FileChooserCallback methods, which
 * CustomWebChromeClient calls with the pending WebView callback.
 */
public class SendPostActivity extends BaseActivity implements CustomWebChromeClient.FileChooserCallback {

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.tv_select_image)
    TextView mTvSelectImage;
    /**
     * Path of the last captured photo, or of the gallery image as resolved through the media
     * store; onActivityResult reads it back in the camera case, so it must be set before the
     * camera opens.
     */
    public String imagePath;
    public File imageFile;
    // js请求消息体
    public CallbackRequest submitBody;
    // 是否已发帖
    public boolean posted;
    /**
     * Cleared on the first finished page load so that submitMsg() is sent to the page only once,
     * even when later navigations also finish.
     */
    public boolean shouldSubmit = true;
    // 新增应用选择照片标志
    public boolean pickerChosen;
    // 回调表单数据
    public ValueCallback<Uri> fileCallback;
    /**
     * Pending chooser callback in array form; each of this and fileCallback is set to null once
     * answered, so a callback is never invoked twice.
     */
    public ValueCallback<Uri[]> fileCallbackArray;
    // 标识打开相机的请求码
    public final int requestCameraCode = 100;
    // 标识从文件打开图片的请求码
    public final int requestGalleryCode = 101;
    // 完成或上传失败
    public static final int WHAT_FINISH = 1;
    /**
     * Together with WHAT_FINISH these are handler message codes: WHAT_FINISH dismisses the dialog
     * and closes the activity, while this one only dismisses it.
     */
    public static final int WHAT_DISMISS = 2;
    // 发帖h5页面地址
    private static final String POST_PAGE_URL = ApiConfig.SERVER + "unionApp/module/h5/nofunc_toAddPost";

    /**
     * Built on the first showFinishDialog call and reused after that; dialogText is its text view
     * and only has its text and icon replaced on later calls.
     */
    public Dialog finishDialog;
    public TextView dialogText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_post;
    }

    @Override
    public void init() {
        initView();
    }

    public final void initView() {

        initWebView();

        initToolbar();
    }

    public final void initToolbar() {
        mToolBar.setTitle("发帖");
        mToolBar.setBackImage(R.mipmap.icon_delete);
        mToolBar.setRightTv("提交");

        // Closing does not call finish directly: it asks the page to run closePosting(), and the
        // activity closes only if the page then calls the bridge's closePosting with flag "0".
        mToolBar.setLeftImageClickListener(v -> {
            // 如果键盘弹起
            if (softInputIsActive() && mWebView != null) {
                hideSoftInput(mWebView);
            }
            callClosePostingJs();
        });

        mToolBar.setRightTvClickListener(v -> {
            // 如果键盘弹起
            if (softInputIsActive() && mWebView != null) {
                hideSoftInput(mWebView);
            }
            // The progress dialog shown here is hidden by sendSubmitMessage when the WebView is
            // not on the posting page, or later by a bridge call (waitPost, fail or success) that
            // carries the matching flag.
            showProgressDialog("正在提交...");
            sendSubmitMessage();
        });
    }

    public final void initWebView() {
        setWebFeature();

        // The page reaches JsBridge as window.forJs; its methods run on a WebView background
        // thread, which is why the dialogs are shown through runOnUiThread.
        mWebView.addJavascriptInterface(new JsBridge(), "forJs");
        mWebView.setWebChromeClient(new CustomWebChromeClient(SendPostActivity.this) {

            @Override
            public void onCloseWindow(WebView window) {
                super.onCloseWindow(window);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (shouldSubmit) {
                    shouldSubmit = false;
                    mWebView.loadUrl("javascript:submitMsg()");// 获取内容消息
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links are loaded in this same WebView instead of an external browser; returning
                // true tells the WebView that the navigation was handled here.
                if (url.startsWith("http") || url.startsWith("https")) {
                    view.loadUrl(url);
                    // 如果不需要其他对点击链接事件的处理返回true，否则返回false
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        mWebView.loadUrl(POST_PAGE_URL);
    }

    /**
     * 关闭发帖h5页面
     */
    public final void callClosePostingJs() {
        if (mWebView != null) {
            // This only calls the page function; nothing is closed on this side.
            mWebView.loadUrl("javascript:closePosting()");
        }
    }

    /**
     * 提交消息和图片给h5逻辑处理
     */
    public final void sendSubmitMessage() {
        // Submission goes only to a page that isPostPage accepts; otherwise the progress dialog
        // shown by the toolbar is hidden and nothing is sent.
        if (!isPostPage(mWebView.getUrl())) {
            hideProgressDialog();
            return;
        }
        SessionStore session = UserSession.getSession(this);
        // Keeps the request that the page delivered through requestApp, along with any fields it
        // set; a fresh CallbackRequest is built only when none arrived, and its callBack and
        // callBackParms are then used directly.
        if (submitBody == null) submitBody = new CallbackRequest();

        submitBody.type = "submitMsg";
        submitBody.callBack.callBackName = "submitMessage";
        submitBody.callBack.callBackParms.userId = session.login_name;
        submitBody.callBack.callBackParms.sesId = session.ses_id;
        submitBody.callBack.callBackParms.channel = "02";
        // Only callBackParms, carrying userId, sesId and channel, is serialized to JSON, and that
        // JSON is placed inline as the argument of submitMessage(...).
        String content = ParserHolder.getInstance().getParser().toJson(submitBody.callBack.callBackParms);
        String js = "javascript:submitMessage(" + content + ")";
        mWebView.loadUrl(js);
    }

    /**
     * True only when url uses https and its host matches the host of POST_PAGE_URL, ignoring case;
     * path and query are not compared. A different path on that host passes, while the same
     * address over http, or a null url, fails.
     */
    private static boolean isPostPage(String url) {
        if (url == null) return false;
        Uri current = Uri.parse(url);
        String host = Uri.parse(POST_PAGE_URL).getHost();
        return "https".equalsIgnoreCase(current.getScheme()) && host != null && host.equalsIgnoreCase(current.getHost());
    }

    /**
     * Each method is called by the page as forJs.<name>. Apart from requestApp, each parses a
     * StatusResult and acts only when its flag equals one specific value.
     */
    public class JsBridge {

        @JavascriptInterface
        public void waitPost(String params) {
            StatusResult result = ParserHolder.getInstance().getParser().fromJson(params, StatusResult.class);
            if (result != null) {
                // Flag "1" means the submission failed: progress is hidden and a failure dialog is
                // shown; because finish is true, that dialog still closes the activity after one
                // second.
                if (result.flag.equals("1")) {
                    hideProgressDialog();
                    runOnUiThread(() -> {
                        showFinishDialog(false, "提交失败", true);
                    });
                }
            }
        }

        @JavascriptInterface
        public void fail(String params) {
            StatusResult result = ParserHolder.getInstance().getParser().fromJson(params, StatusResult.class);
            if (result != null) {
                // Flag "2" only hides progress and shows no dialog, so the form stays open.
                if (result.flag.equals("2")) {
                    hideProgressDialog();
                }
            }
        }

        @JavascriptInterface
        public void success(String params) {
            StatusResult result = ParserHolder.getInstance().getParser().fromJson(params, StatusResult.class);
            if (result != null) {
                // Flag "-1" means success: the success dialog appears and the activity closes one
                // second later.
                if (result.flag.equals("-1")) {
                    hideProgressDialog();
                    runOnUiThread(() -> {
                        // 发帖成功，弹框
                        showFinishDialog(true, "提交成功", true);
                    });
                }
            }
        }

        /**
         * Replaces submitBody as a whole; sendSubmitMessage later fills its callBack parameters
         * with session data before sending them to the page.
         */
        @JavascriptInterface
        public void requestApp(String params) {
            // 解析js传递过来的参数
            submitBody = ParserHolder.getInstance().getParser().fromJson(params, CallbackRequest.class);
        }

        @JavascriptInterface
        public void closePosting(String params) {
            // 关闭发帖界面
            StatusResult result = ParserHolder.getInstance().getParser().fromJson(params, StatusResult.class);
            if (result != null) {
                // Flag "0" finishes the activity at once, without a dialog.
                if (result.flag.equals("0")) {
                    finish();
                }
            }
        }
    }

    /**
     * The callback is kept until either onActivityResult or cancelFileChooser answers it.
     */
    @Override
    public void fileChose(ValueCallback<Uri> filePathCallback, String acceptType) {
        openFileChooserImpl(filePathCallback, acceptType);
    }

    @Override
    public void fileChoseLollipop(ValueCallback<Uri[]> filePathCallback, String acceptType) {
        openFileChooserImplForAndroid5(filePathCallback, acceptType);
    }

    public final void openFileChooserImpl(ValueCallback<Uri> filePathCallback, String acceptType) {
        fileCallback = filePathCallback;
        showImagePicker();
    }

    public final void openFileChooserImplForAndroid5(ValueCallback<Uri[]> filePathCallback, String fileChooserParams) {
        fileCallbackArray = filePathCallback;
        showImagePicker();
    }

    public final void showImagePicker() {
        // 如果键盘弹起
        if (softInputIsActive()) {
            hideSoftInput(mToolBar);
        }

        // Reset so that the dismiss listener can tell a choice from a plain dismissal; both choice
        // listeners set the flag before calling dismiss(), and dismiss() fires that listener.
        pickerChosen = false;
        // 从手机中选择图片
        BottomPopupWindow popup = new BottomPopupWindow(this, mToolBar);
        popup.setCameraClickListener(v -> {
            pickerChosen = true;
            // 检查相机打开权限
            RxPermissions rxPermissions = new RxPermissions(SendPostActivity.this);
            // If camera permission is denied, the pending callback receives null, so the page's
            // file input is not left waiting.
            rxPermissions.requestEach(Manifest.permission.CAMERA).subscribe(permission -> {
                if (permission.granted) {
                    openCamera();
                } else {
                    cancelFileChooser();
                }
            });
            popup.dismiss();
        });

        popup.setTakePhotoClickListener(v -> {
            pickerChosen = true;
            openGallery();
            popup.dismiss();
        });

        // Dismissing the popup without choosing, for example by tapping outside it, answers the
        // chooser with null.
        popup.setOnDismissListener(() -> {
            popup.restoreAlpha();
            if (!pickerChosen) {
                cancelFileChooser();
            }
        });

        popup.showDimmed();
    }

    public final void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String fileDir = Constants.IMAGE_DIR;
        // Photos are named by the current time down to the second: a 14-digit stamp followed by
        // ".jpg".
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        String fileName = format.format(new Date()) + ".jpg";
        File mediaStorageDir = new File(fileDir);
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }
        File tempFile = new File(fileDir, fileName);
        imagePath = fileDir + fileName;
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(SendPostActivity.this, "com.velvoza.hanggongefamily.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, requestCameraCode); // 打开相机
    }

    public final void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, requestGalleryCode);
    }

    /**
     * Answers whichever callback is pending with null and clears it; fileCallback is checked
     * first.
     */
    private void cancelFileChooser() {
        if (fileCallback != null) {
            fileCallback.onReceiveValue(null);
            fileCallback = null;
        } else if (fileCallbackArray != null) {
            fileCallbackArray.onReceiveValue(null);
            fileCallbackArray = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result that arrives while no chooser callback is pending is ignored.
        if (fileCallback == null && fileCallbackArray == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            Uri image = null;
            switch (requestCode) {
                // Switch case labels must be constants, so requestCameraCode and
                // requestGalleryCode have to stay final fields with constant initializers.
                case requestCameraCode:
                    image = Uri.fromFile(new File(imagePath));
                    break;
                case requestGalleryCode:
                    if (data != null && data.getData() != null) {
                        // 如果从图库中选择图片
                        Uri uri = Uri.parse(data.getData().toString());
                        // The media store query only fills imagePath from the DATA column, and the
                        // page is given the original content URI. When no cursor comes back,
                        // imagePath falls back to the URI's path.
                        Cursor cursor = this.getContentResolver().query(uri, null, null, null, null);
                        if (cursor == null) {
                            imagePath = uri.getPath();
                        } else {
                            cursor.moveToFirst();
                            int idx = cursor.getColumnCount();
                            for (int i = 0; i < idx; i++) {
                                imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                            }
                            cursor.close();
                        }
                        image = uri;
                    } else {
                        image = null;
                    }
                    break;
            }
            if (image != null) {
                // The single-value callback is checked first; the array form receives the image
                // wrapped in a one-element array.
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(image);
                    fileCallback = null;
                } else if (fileCallbackArray != null) {
                    fileCallbackArray.onReceiveValue(new Uri[]{image});
                    fileCallbackArray = null;
                }
            } else {
                cancelFileChooser();
            }
        } else {
            // A camera or gallery screen that was cancelled or failed also answers the chooser
            // with null.
            cancelFileChooser();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void setWebFeature() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 开启混合模式加载
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    @OnClick(R.id.tv_select_image)
    public void selectImage() {
        showImagePicker();
    }

    /**
     * For example, success(true, ..., true) sets the success icon and posts WHAT_FINISH, so after
     * 1000 ms the dialog closes together with the activity. The what 0x00 path passes
     * finish=false, so only the dialog is dismissed.
     */
    public final void showFinishDialog(boolean success, String message, boolean finish) {
        if (finishDialog == null) {
            finishDialog = new Dialog(SendPostActivity.this, R.style.DialogThemeNoTransport);
            finishDialog.setContentView(R.layout.dialog_finish);
            finishDialog.setCanceledOnTouchOutside(false);
            dialogText = finishDialog.findViewById(R.id.dialog_text);
        }
        if (dialogText != null) {
            if (success) {
                dialogText.setText(message);
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_load_success);
                dialogText.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            } else {
                dialogText.setText(message);
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_delete);
                dialogText.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }
        }
        finishDialog.show();

        if (finish) handler.sendEmptyMessageDelayed(WHAT_FINISH, 1000);
        else handler.sendEmptyMessageDelayed(WHAT_DISMISS, 1000);
    }

    /**
     * Built with the default constructor while the activity is created, so its messages run on the
     * main thread. Each branch acts only if its dialog is still showing, so a delayed message that
     * arrives after the dialog is gone does nothing.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == WHAT_FINISH) {
                if (finishDialog != null && finishDialog.isShowing()) {
                    SendPostActivity.this.runOnUiThread(() -> {
                        finishDialog.dismiss();
                        finish();
                    });
                }
            } else if (msg.what == WHAT_DISMISS) {
                if (finishDialog != null && finishDialog.isShowing()) {
                    SendPostActivity.this.runOnUiThread(() -> finishDialog.dismiss());
                }
            } else if (msg.what == 0x00) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    hideProgressDialog();
                    SendPostActivity.this.runOnUiThread(() -> {
                        // 服务器异常，弹框
                        showFinishDialog(false, "服务器睡着了", false);
                    });
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // History and cache are cleared before destroy(), because the WebView cannot be used once
        // it has been destroyed.
        if (mWebView != null) {
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView history; only when there is nothing left to go back
        // to does it finish the activity, and this path skips the page's closePosting() route that
        // the toolbar uses.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
