package app.webview;

import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The web container's page client: web links load in the same view, other links (tel:, apps' own
 * schemes) go to the app that handles them; a loaded page ends the progress and gets its image taps.
 */
public class WebClient extends WebViewClient {
    public WebViewCallbacks callbacks;

    public WebClient(WebViewCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        callbacks.hideProgressBar();
        callbacks.addImageClickListener();
    }
}
