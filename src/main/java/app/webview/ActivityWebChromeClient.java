/*
 * Connects a WebView to the X5WebActivity that hosts it, handling image picking for file inputs,
 * JavaScript alert, confirm and prompt through CommonDialog, fullscreen video, loading progress
 * and the page title. The listener passed to the constructor must also be that X5WebActivity,
 * because it is cast and kept as context, activity and listener. A file request stores its
 * ValueCallback in uploadMessage or uploadMessageAboveL and starts a chooser. The host then hands
 * the activity result to onActivityResult or onActivityResultAboveL, which answers the callback
 * and clears the field. Fullscreen state is customView plus customViewCallback, set in
 * onShowCustomView and cleared in onHideCustomView.
 */
package app.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.user.activity.X5WebActivity;
import com.velvoza.hanggongefamily.widget.CommonDialog;

/**
 * WebChromeClient implementation for X5WebActivity.
 *
 * Handles:
 * - File upload
 * - Video fullscreen
 * - JavaScript dialogs (alert, confirm, prompt)
 * - Progress updates
 *
 * 通用的WebView处理类，处理了：
 * 文件上传
 * JS弹窗
 * 视频全屏播放
 *
 * customView、customViewCallback这两个字段主要用于视频处理。
 * uploadMessage、uploadMessageAboveL主要用于文件上传和图片上传
 */
public class ActivityWebChromeClient extends WebChromeClient {

    /**
     * 用于全屏时添加视图
     *
     */
    public View customView;

    /**
     * 用于创建JS弹窗
     *
     */
    public Context context;

    /**
     * Same object as context and listener; it starts the choosers, changes the orientation and
     * holds the fullscreen container.
     */
    public X5WebActivity activity;

    /**
     * Pending single-Uri callback from the openFileChooser overloads; it is non-null only between
     * openImageChooser and onActivityResult.
     */
    public ValueCallback<Uri> uploadMessage;
    /**
     * Pending Uri-array callback from onShowFileChooser; it is non-null only between
     * openImageChooserAboveL and onActivityResultAboveL.
     */
    public ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Request code 1 goes with uploadMessage and code 2 with uploadMessageAboveL; the result
     * methods take no code, so the host must use these to route each result.
     */
    public static int FILE_CHOOSER_REQUEST_CODE = 1;
    public static int IMAGE_CHOOSER_REQUEST_CODE = 2;

    public IX5WebChromeClient.CustomViewCallback customViewCallback;

    public WebViewCallbacks listener;

    /**
     * A null listener leaves context, activity and listener all null; any listener that is not an
     * X5WebActivity makes the cast throw ClassCastException.
     */
    public ActivityWebChromeClient(WebViewCallbacks listener) {
        this.context = (X5WebActivity) listener;
        this.listener = listener;
        this.activity = (X5WebActivity) listener;
    }

    /**
     * Each overload ignores acceptType and capture and always opens the image chooser.
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        openImageChooser(valueCallback);
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
        openImageChooser(valueCallback);
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        openImageChooser(valueCallback);
    }

    /**
     * Returning true keeps the callback with this client until onActivityResultAboveL answers it;
     * fileChooserParams is ignored, so at most one image comes back.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        openImageChooserAboveL(filePathCallback);
        return true;
    }

    // 打开文件选择器，结果回传给 uploadMessage
    public final void openImageChooser(ValueCallback<Uri> valueCallback) {
        // Replaces any still-pending callback without answering it.
        uploadMessage = valueCallback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        // Only images are offered, whatever the page asked for; the result returns to the activity
        // with FILE_CHOOSER_REQUEST_CODE.
        intent.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(intent, "文件选择"), FILE_CHOOSER_REQUEST_CODE);
    }

    public final void openImageChooserAboveL(ValueCallback<Uri[]> filePathCallback) {
        uploadMessageAboveL = filePathCallback;

        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        // The explicit ACTION_CHOOSER wrapper carries the chooser title; the result returns with
        // IMAGE_CHOOSER_REQUEST_CODE.
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, i);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "图片选择");
        activity.startActivityForResult(chooserIntent, IMAGE_CHOOSER_REQUEST_CODE);
    }

    /**
     * 视频加载添加默认图标
     */
    @Override
    public View getVideoLoadingProgressView() {
        // Inflated without a parent on the first call, then the same view is reused.
        if (videoLoadingView == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            videoLoadingView = inflater.inflate(R.layout.video_loading_progress, null);
        }
        return videoLoadingView;
    }

    public View videoLoadingView;

    /**
     * 选择处理
     */
    public void onActivityResult(Intent intent, int resultCode) {
        // Results that arrive while no single-Uri request is pending are dropped, for example a
        // repeat after the callback was cleared.
        if (uploadMessage == null)
            return;
        // A missing intent or any result code other than RESULT_OK gives null, which is still
        // delivered so the page's request ends.
        Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
        uploadMessage.onReceiveValue(result);
        // Cleared so that each callback is answered only once.
        uploadMessage = null;
    }

    public void onActivityResultAboveL(Intent intent, int resultCode) {
        if (uploadMessageAboveL == null)
            return;
        Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
        // A picked Uri becomes a one-element array, while a cancel or an empty intent becomes an
        // empty array rather than null.
        if (result != null) {
            uploadMessageAboveL.onReceiveValue(new Uri[]{result});
        } else {
            uploadMessageAboveL.onReceiveValue(new Uri[]{});
        }
        uploadMessageAboveL = null;
    }

    // H5弹框支持
    public final boolean showAlertDialog(String message, final JsResult result) {
        // The dialog has no title and its buttons are hidden; the submit listener dismisses it and
        // then confirms the JsResult.
        CommonDialog dialog = new CommonDialog(context, "", message);
        dialog.initViews();
        dialog.hideButtons();
        dialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                result.confirm();
            }
        });
        // Made non-cancelable so the dialog closes only through a listener that answers the
        // JsResult the page is waiting on.
        dialog.setCancelable(false);
        dialog.show();
        // True tells the WebView the dialog is handled here, so its default dialog is not shown.
        return true;
    }

    /**
     * Submit calls confirm and cancel calls cancel, so the page's confirm() gets true or false.
     */
    public final boolean showConfirmDialog(String message, final JsResult result) {
        CommonDialog dialog = new CommonDialog(context, "", message);
        dialog.initViews();
        dialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                result.confirm();
            }
        });
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                result.cancel();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
        return true;
    }

    /**
     * 全屏退出处理
     */
    @Override
    public void onHideCustomView() {
        // With no active fullscreen view there is nothing to undo, for example on a repeated hide.
        if (customView == null) {
            return;
        }
        // The steps run in order: restore portrait, detach the video view, clear customView, hide
        // the container, notify the callback and show the WebView again.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        customView.setVisibility(View.GONE);
        if (activity.getVideoFullView() != null) {
            activity.getVideoFullView().removeView(customView);
        }
        customView = null;
        listener.hideVideoFullView();
        // customViewCallback is stored together with customView in onShowCustomView.
        customViewCallback.onCustomViewHidden();
        listener.showWebView();
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult r) {
        // context is null only when the constructor got a null listener; in that case the base
        // class handles the alert.
        if (context == null) {
            return super.onJsAlert(webView, url, message, r);
        }
        return showAlertDialog(message, r);
    }


    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, JsResult r) {
        if (context == null) {
            return super.onJsConfirm(webView, url, message, r);
        }
        return showConfirmDialog(message, r);
    }

    @Override
    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult r) {
        if (context == null) {
            return super.onJsPrompt(webView, url, message, defaultValue, r);
        }
        // A prompt reuses the confirm dialog: defaultValue is not shown, and the page gets confirm
        // or cancel with no typed text.
        return showConfirmDialog(message, r);
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        // Every progress value is passed straight to the host's indicator.
        listener.startProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        activity.setTitle(title);
    }

    /**
     * 全屏播放配置
     */
    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        // The orientation changes to landscape and the WebView is hidden before the check for an
        // existing fullscreen view.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        listener.hideWebView();

        // Only one fullscreen view is allowed: a second request is answered as hidden and the
        // current view is kept.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        // The view and its callback are stored together so that onHideCustomView can later detach
        // the view and notify the callback.
        activity.fullViewAddView(view);
        customView = view;
        customViewCallback = callback;
        listener.showVideoFullView();
    }

    /**
     * True from a stored onShowCustomView view until onHideCustomView clears it.
     */
    public boolean hasCustomView() {
        return customView != null;
    }
}
