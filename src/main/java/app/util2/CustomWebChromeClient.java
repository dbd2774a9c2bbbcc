/*
 * Acts as a WebChromeClient for a page. It passes file chooser requests to a FileChooserCallback,
 * which must not be null. When a WebViewCallbacks is given, it also forwards load progress and
 * full-screen video. Without one, those events are ignored.
 */
package app.util2;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.webview.WebViewCallbacks;

/** A web chrome client that hands the page's file choosers to the screen. */
public class CustomWebChromeClient extends WebChromeClient {

    public interface FileChooserCallback {
        void fileChose(ValueCallback<Uri> uploadMsg, String acceptType);

        void fileChoseLollipop(ValueCallback<Uri[]> uploadMsg, String acceptType);
    }

    public FileChooserCallback callback;

    public CustomWebChromeClient(FileChooserCallback callback) {
        this.callback = callback;
    }

    public CustomWebChromeClient(Context context, FileChooserCallback callback) {
        // The context is not used.
        this(callback);
    }

    /** The hosting screen also shows the loading progress and the page's full-screen video. */
    public WebViewCallbacks views;

    public CustomWebChromeClient(Context context, FileChooserCallback callback, WebViewCallbacks views) {
        this(callback);
        // Only this constructor sets views. The other constructors leave it null, which turns off
        // progress and full-screen handling.
        this.views = views;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (views == null) return;
        // At 100 percent the progress bar is hidden and the image click listener is added. Lower
        // values update the bar.
        if (newProgress >= 100) {
            views.hideProgressBar();
            views.addImageClickListener();
        } else {
            views.startProgress(newProgress);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (views == null) return;
        // The order matters: the page is hidden, then the video view is added to the full-screen
        // container, then the container is shown.
        views.hideWebView();
        views.fullViewAddView(view);
        views.showVideoFullView();
    }

    @Override
    public void onHideCustomView() {
        if (views == null) return;
        views.hideVideoFullView();
        views.showWebView();
    }

    /** Pages of older web views. */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // This method is not an override, because WebChromeClient does not declare it. Older web
        // views look it up by this signature. The capture argument is ignored.
        callback.fileChose(uploadMsg, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        String[] types = params == null ? null : params.getAcceptTypes();
        callback.fileChoseLollipop(filePathCallback, types == null || types.length == 0 ? "*/*" : types[0]);
        // Returning true means the file path callback is now owned by the screen, which must
        // answer it, with null if the user cancels.
        return true;
    }
}
