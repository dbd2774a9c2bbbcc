package app.webview;

import android.view.View;

/**
 * Callbacks from a WebChromeClient to the activity hosting the WebView.
 *
 * Covers progress, WebView visibility, the fullscreen video container
 * and image click listeners.
 */
public interface WebViewCallbacks {
    /**
     * Start/update loading progress indicator.
     *
     * @param newProgress Loading progress
     */
    void startProgress(int newProgress);

    /**
     * Hide progress indicator.
     */
    void hideProgressBar();

    /**
     * Hide WebView (called before showing fullscreen video).
     */
    void hideWebView();

    /**
     * Show WebView (called after exiting fullscreen video).
     */
    void showWebView();

    /**
     * Add view to fullscreen container.
     *
     * @param view The view to add
     */
    void fullViewAddView(View view);

    /**
     * Show fullscreen video container.
     */
    void showVideoFullView();

    /**
     * Hide fullscreen video container.
     */
    void hideVideoFullView();

    /**
     * Add click listeners on images in WebView.
     */
    void addImageClickListener();
}
