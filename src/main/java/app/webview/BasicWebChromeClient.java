/*
 * Connects a WebView to an X5WebActivity for image picking, page title and loading progress. The
 * listener must be the X5WebActivity it is cast to. A file request stores its ValueCallback in
 * uploadMessage or uploadMessageAboveL and starts a chooser. The host routes the activity result
 * by request code to onActivityResult or onActivityResultAboveL, which answers the callback and
 * clears the field. JavaScript dialogs are not overridden, so the base class handles them, and
 * both fullscreen video callbacks do nothing.
 */
package app.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.user.activity.X5WebActivity;

/**
 * WebChromeClient for X5WebActivity.
 *
 * Simpler than UnionWebChromeClient (no ToolBar).
 * Handles file upload, title and progress; fullscreen video is ignored.
 */
public class BasicWebChromeClient extends WebChromeClient {

    public X5WebActivity activity;

    public View customView;
    public IX5WebChromeClient.CustomViewCallback customViewCallback;

    public WebViewCallbacks listener;

    public BasicWebChromeClient(WebViewCallbacks listener) {
        // The cast throws ClassCastException unless listener is an X5WebActivity; a null listener
        // leaves both fields null.
        this.listener = listener;
        this.activity = (X5WebActivity) listener;
    }

    // File upload support

    public ValueCallback<Uri> uploadMessage;

    public void onActivityResult(Intent intent, int resultCode) {
        // With no pending request there is nothing to answer, and because the field is null after
        // the first delivery, repeats are dropped.
        if (uploadMessage == null)
            return;
        // A cancel or a missing intent gives null, which is still delivered so the page's request
        // ends.
        Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
        uploadMessage.onReceiveValue(result);
        uploadMessage = null;
    }

    /**
     * Code 1 goes with onActivityResult, and IMAGE_CHOOSER_REQUEST_CODE 2 goes with
     * onActivityResultAboveL.
     */
    public static int FILE_CHOOSER_REQUEST_CODE = 1;

    public final void openImageChooser(ValueCallback<Uri> valueCallback) {
        // Replaces any pending callback without answering it; only images are offered.
        uploadMessage = valueCallback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        intent.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(intent, "文件选择"), FILE_CHOOSER_REQUEST_CODE);
    }

    /**
     * Each overload ignores acceptType and capture.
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

    public ValueCallback<Uri[]> uploadMessageAboveL;

    public void onActivityResultAboveL(Intent intent, int resultCode) {
        if (uploadMessageAboveL == null)
            return;
        Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
        // A picked Uri becomes a one-element array, and anything else becomes an empty array
        // rather than null.
        if (result != null) {
            uploadMessageAboveL.onReceiveValue(new Uri[]{result});
        } else {
            uploadMessageAboveL.onReceiveValue(new Uri[]{});
        }
        // Cleared so that each callback is answered only once.
        uploadMessageAboveL = null;
    }

    public static int IMAGE_CHOOSER_REQUEST_CODE = 2;

    public final void openImageChooserAboveL(ValueCallback<Uri[]> filePathCallback) {
        uploadMessageAboveL = filePathCallback;

        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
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
        // Inflated without a parent on the first call and reused after that.
        if (videoLoadingView == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            videoLoadingView = inflater.inflate(R.layout.video_loading_progress, null);
        }
        return videoLoadingView;
    }

    public View videoLoadingView;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        listener.startProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        activity.setTitle(title);
    }

    /**
     * Returning true keeps the callback here until onActivityResultAboveL answers it;
     * fileChooserParams is ignored.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, com.tencent.smtt.sdk.ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        openImageChooserAboveL(valueCallback);
        return true;
    }

    // Fullscreen video is not handled by this client
    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
    }

    public boolean hasCustomView() {
        return customView != null;
    }

    @Override
    public void onHideCustomView() {
    }
}
