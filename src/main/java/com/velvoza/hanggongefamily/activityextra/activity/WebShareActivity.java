/*
 * Shows a web page in a WebView under a toolbar. It can let the user share the page and, after a
 * logged-in user shares, asks the server for points and shows a reward or level-up popup. initData
 * reads the intent extras that initView uses to set up and load the page, and the page title is
 * kept for the share text. When the page asks for a file, fileChose or fileChoseLollipop stores
 * one pending callback and opens a camera/gallery popup; onActivityResult or the popup's dismiss
 * handler then answers that callback and clears it. The toolbar back button and the back key both
 * step back through WebView history before finishing.
 */
package com.velvoza.hanggongefamily.activityextra.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.home.presenter.WebViewDownloadListener;
import com.velvoza.hanggongefamily.newpro.MainActivity;
import com.velvoza.hanggongefamily.user.presenter.AddIntegratedPresenter;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.popup.BottomPopupWindow;
import app.popup.IntegralPopup;
import app.popup.LevelChangePopup;

import app.util.ToastUtils;

import app.data.IntegratedAddBean;
import app.data.IntegratedDetail;
import app.data.UserBean;

import app.util2.AppUtils;
import app.util2.CustomWebChromeClient;
import app.util2.ShareHelper;
import app.util2.UserSession;

import io.reactivex.functions.Consumer;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WebShareActivity extends BaseActivity implements CustomWebChromeClient.FileChooserCallback, AddIntegratedPresenter.AddIntegratedCallback {
    /**
     * Pending callback for the single-Uri file request; it is set in openFileChooserImpl and reset
     * to null once answered, so the page gets exactly one reply.
     */
    public ValueCallback<Uri> fileCallback;
    /**
     * Becomes true once the user taps camera or gallery, so the popup's dismiss handler leaves the
     * pending callback for onActivityResult instead of answering it with an empty Uri.
     */
    public boolean choosingFile;
    /**
     * The request codes are final constants so they can serve as case labels in the switch in
     * onActivityResult.
     */
    public final int cameraRequestCode = 100;
    public final int pickRequestCode = 101;
    /**
     * Target file path for the camera, set by openCamera before launch and read back in
     * onActivityResult; a gallery pick overwrites it with the picked image's path.
     */
    public String imagePath;
    /**
     * Pending callback for the array form; every answering method checks fileCallback first, so
     * this one is answered only while the single-Uri callback is null.
     */
    public ValueCallback<Uri[]> fileCallbackLollipop;

    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.webView)
    WebView mWebView;
    /**
     * Defaults to true when the intent has no isShare extra, so the share button shows unless it
     * is turned off explicitly.
     */
    public boolean isShare;
    public String url;
    public String title;
    public String jumpType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void init() {
        // initData must run first, because initView reads isShare and initWebView loads url.
        initData();
        initView();
    }

    public final void initData() {
        Intent intent = getIntent();
        isShare = intent.getBooleanExtra("isShare", true);
        url = intent.getStringExtra("url");
        jumpType = intent.getStringExtra("jumpType");
    }

    public final void initView() {
        mToolBar.setDefaultBackImage();
        if (isShare) {
            mToolBar.setRightImg(R.mipmap.icon_share);
            mToolBar.setRightIvClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareNews();
                }
            });
        }
        //关键代码，使页面支持js
        setWebFeature();
        // Settings are applied before loadUrl so that the first page already runs with JavaScript
        // and DOM storage enabled.
        initWebView();
    }

    public final void initWebView() {
        // The dialog stays up until onPageFinished hides it.
        showProgressDialog();
        // The activity, which implements CustomWebChromeClient.FileChooserCallback, is passed in;
        // fileChose and fileChoseLollipop are the methods of that interface.
        mWebView.setWebChromeClient(new CustomWebChromeClient(this, this) {

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // Kept for shareNews; until the first title arrives it is null and shareNews falls
                // back to the share_title string.
                title = pageTitle;
                mToolBar.setTitle(pageTitle);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgressDialog();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError sslError) {
                //证书校验失败时取消加载
                handler.cancel();
            }
        });

        mWebView.loadUrl(url);
    }

    /**
     * 显示dialog
     */
    public final void showImageChooser() {
        // Closing the keyboard first keeps it from covering the bottom popup.
        if (softInputIsActive()) {
            hideSoftInput(mToolBar);
        }
        // Reset on every opening, so a choice made during an earlier popup cannot stop this
        // dismissal from answering the pending callback.
        choosingFile = false;
        final BottomPopupWindow popup = new BottomPopupWindow(this, mToolBar);
        popup.setCameraClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before popup.dismiss() below so the dismiss handler sees it and leaves the
                // callback pending.
                choosingFile = true;
                // 请求权限
                new RxPermissions(WebShareActivity.this)
                        .requestEach(Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permissionResult) throws Exception {
                                // requestEach emits one Permission per requested permission; only
                                // CAMERA is asked for, so this runs once, and a denial answers the
                                // page with null.
                                if (permissionResult.granted) {
                                    // 打开相机
                                    openCamera();
                                } else {
                                    answerFileCallbackEmpty();
                                }
                            }
                        });
                // The popup closes at once, while the permission result arrives later through the
                // subscription.
                popup.dismiss();
            }
        });

        popup.setTakePhotoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosingFile = true;
                openGallery();
                popup.dismiss();
            }
        });

        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popup.restoreAlpha();
                // Dismissal without a chosen source, for example a tap outside, answers Uri.EMPTY
                // (or a one-element array holding it) and clears the callback.
                if (!choosingFile) {
                    if (fileCallback != null) {
                        fileCallback.onReceiveValue(Uri.EMPTY);
                        fileCallback = null;
                    } else if (fileCallbackLollipop != null) {
                        fileCallbackLollipop.onReceiveValue(new Uri[]{Uri.EMPTY});
                        fileCallbackLollipop = null;
                    }
                }
            }
        });

        popup.showDimmed();
    }

    public final void openCamera() {
        // 跳轉到調用系統相機
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // imagePath is dir + fileName, while imgFile is new File(dir, fileName); both name the
        // same file only when imageDir ends with a separator.
        String dir = AppUtils.imageDir;
        // The file name is fourteen digits, from the year down to the second, followed by .jpg.
        String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        File imgFile = new File(dir, fileName);
        imagePath = dir + fileName;
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri imgUri = FileProvider.getUriForFile(this, "com.velvoza.hanggongefamily" +
                    ".fileProvider", imgFile);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        } else {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imgFile));
        }

        // The camera writes the photo to EXTRA_OUTPUT, so onActivityResult rebuilds the Uri from
        // imagePath rather than from the returned intent.
        startActivityForResult(cameraIntent, cameraRequestCode);
    }

    /**
     * 打开图库
     */
    public final void openGallery() {
        // 跳轉到調用系統圖庫
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // Restricts the picker to images in the external media store; the result comes back under
        // pickRequestCode.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, pickRequestCode);
    }

    /**
     * Used for a refused camera permission and for failed or empty results; it answers null,
     * whereas a plain dismissal answers Uri.EMPTY.
     */
    private void answerFileCallbackEmpty() {
        if (fileCallback != null) {
            fileCallback.onReceiveValue(null);
            fileCallback = null;
        } else if (fileCallbackLollipop != null) {
            fileCallbackLollipop.onReceiveValue(null);
            fileCallbackLollipop = null;
        }
    }

    @SuppressLint("JavascriptInterface")
    public final void setWebFeature() {
        WebSettings webSettings = mWebView.getSettings();

        // JavaScript is enabled for the loaded page; setWebFeature is annotated to suppress the
        // JavascriptInterface lint warning.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);  //支持缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
//将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);

        // Geolocation and DOM storage are switched on for pages that use navigator.geolocation or
        // localStorage.
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        //设置默认编码
        webSettings.setDefaultTextEncodingName("gb2312");

        // Downloads the page starts are passed to WebViewDownloadListener.
        mWebView.setDownloadListener(new WebViewDownloadListener(this));
        // Compatibility mode lets an https page load some http sub-resources, such as images.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }


    public final void shareNews() {
        // The share thumbnail is the bundled logo, compressed as WEBP.
        UMImage image = new UMImage(this, R.mipmap.icon_share_logo);
        image.compressFormat = Bitmap.CompressFormat.WEBP;
        // The page title, or share_title when none has arrived, fills both title-like arguments;
        // the fixed share_content string is the description.
        ShareHelper.shareWebWithBoard(null, WebShareActivity.this, this.url, image,
                title == null ? getResources().getString(R.string.share_title) : title,
                title == null ? getResources().getString(R.string.share_title) : title,
                getResources().getString(R.string.share_content),
                new UMShareListener() {

                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        // Points are requested only for a logged-in user; the reply arrives in
                        // addIntegratedSuccess or addIntegratedFail, and both hide the dialog
                        // shown here.
                        if (GhApplication.isLoggedIn(WebShareActivity.this)) {
                            showProgressDialog();
                            AddIntegratedPresenter.getInstance(WebShareActivity.this)
                                    .addIntegrated(GhApplication.getLoginName(WebShareActivity.this),
                                            GhApplication.getSesId(WebShareActivity.this),
                                            AddIntegratedPresenter.TYPE_8, WebShareActivity.this);
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        // Shows the share error's message as a toast.
                        ToastUtils.showWithContext(WebShareActivity.this, throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                    }
                }
        );
    }

    @OnClick(R.id.tool_bar_left_img)
    public void back() {
        // History is walked back first, so the page closes only once there is nothing left to go
        // back to.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {

            // When opened with jumpType advertisement, closing also starts MainActivity.
            if (jumpType != null && jumpType.equals("advertisement")) {

                startActivity(new Intent(WebShareActivity.this, MainActivity.class));
            }
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Share results are forwarded first, before the early return below, so the share SDK gets
        // them even when no file request is pending.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        Uri result;
        // At least one callback is non-null past this point.
        if (fileCallback == null && fileCallbackLollipop == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            result = null;
            switch (requestCode) {
                case cameraRequestCode:
                    File file = new File(imagePath);
                    result = Uri.fromFile(file);
                    break;
                case pickRequestCode:
                    if (data != null && data.getData() != null) {
                        //此处获取的是uri类型，需要转换一下
                        result = Uri.parse(data.getData().toString());
                        // The content Uri is queried only to read the DATA path into imagePath;
                        // result itself stays the content Uri, and that is what goes back to the
                        // page.
                        Cursor cursor = getContentResolver().query(result, null, null, null, null);
                        if (cursor != null) {
                            cursor.moveToFirst();
                            for (int i = 0; i < cursor.getColumnCount(); i++) {
                                //获取照片的路径
                                imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                            }
                            cursor.close();
                        } else {
                            //如果是直接获取图片
                            imagePath = result.getPath();
                        }
                    }
                    break;
                default:
                    break;
            }
            // result stays null when the gallery returned no data or the request code is unknown,
            // and then the page gets null.
            if (result != null) {
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(result);
                    fileCallback = null;
                } else if (fileCallbackLollipop != null) {
                    fileCallbackLollipop.onReceiveValue(new Uri[]{result});
                    fileCallbackLollipop = null;
                }
            } else {
                answerFileCallbackEmpty();
            }
        } else {
            // A cancelled or failed result still answers the request: null for either callback.
            // The callback is then cleared so it is answered only once.
            answerFileCallbackEmpty();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cache and history are cleared before destroy releases the WebView.
        if (mWebView != null) {
            mWebView.clearCache(true);
            mWebView.clearHistory();
            mWebView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of BACK is handled; other keys go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
            // Same exit rule as back(): an advertisement launch also starts MainActivity.
            if (jumpType != null && jumpType.equals("advertisement")) {

                startActivity(new Intent(WebShareActivity.this, MainActivity.class));
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void fileChose(ValueCallback<Uri> callback, String type) {
        // The type argument is not used; any request opens the same image chooser.
        openFileChooserImpl(callback, type);
    }

    @Override
    public void fileChoseLollipop(ValueCallback<Uri[]> callback, String type) {
        openFileChooserImplForAndroid5(callback, type);
    }

    public final void openFileChooserImpl(ValueCallback<Uri> callback, String type) {
        // The stored callback is answered later by onActivityResult, the popup's dismiss handler
        // or answerFileCallbackEmpty.
        fileCallback = callback;
        showImageChooser();
    }

    public final void openFileChooserImplForAndroid5(ValueCallback<Uri[]> callback, String type) {
        fileCallbackLollipop = callback;
        showImageChooser();
    }

    public final void showIntegratedPopup(List<IntegratedDetail> list) {
        IntegralPopup integralPopup = new IntegralPopup(this, mToolBar);
        integralPopup.showReward(list);
        integralPopup.showPopup();
    }

    public final void showLevelChangePopup(String levelName) {
        LevelChangePopup levelChangePopup = new LevelChangePopup(this, mToolBar);
        levelChangePopup.showLevel(levelName);
        levelChangePopup.show();
    }

    /**
     * Copies the level and points fields from the server reply into the stored user and saves it,
     * so other screens read the new totals.
     */
    public final void notifyUserBean(UserBean userBean, IntegratedAddBean bean) {
        userBean.level_id = bean.level_id;
        userBean.level_name = bean.level_name;
        userBean.total_integral = bean.total_integral;
        userBean.totle_exper = bean.totle_exper;
        userBean.remain_integral = bean.remain_integral;
        UserSession.saveUserBean(this, userBean);
    }

    @Override
    public void addIntegratedSuccess(IntegratedAddBean bean) {
        hideProgressDialog();
        if (bean != null) {
            // A missing or empty interal_list means no points were awarded, so only the server's
            // msg is shown.
            if (!(bean.interal_list == null || bean.interal_list.size() == 0)) {
                UserBean userBean = UserSession.getUserBean(this);
                // A stored level_id of 0 skips the comparison: the user is saved and the points
                // popup shown. Otherwise, with stored level 2 and returned level 3, the level-up
                // popup is shown instead of the points popup.
                if (userBean.level_id != 0) {
                    if (bean.level_id > userBean.level_id) {
                        showLevelChangePopup(bean.level_name);
                    } else {
                        showIntegratedPopup(bean.interal_list);
                    }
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

    @Override
    public void addIntegratedFail(String msg) {
        // Hides the dialog that shareNews showed, then shows the server's message.
        hideProgressDialog();
        showToast(msg);
    }
}
