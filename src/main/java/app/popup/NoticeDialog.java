/*
 * Displays one home-page notice in a themed dialog. It shows the notice's title, its publish time
 * formatted from pub_date, and its HTML body rendered in a WebView. A confirm button closes the
 * dialog.
 */
package app.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.velvoza.hanggongefamily.R;

import te.HomePage;
import app.util2.DateUtils;

public class NoticeDialog extends Dialog {
    public Context context;
    public TextView titleView, timeView;
    public WebView contentView;
    public Button confirmButton;
    public HomePage.Article notice;
    public NoticeDialog(Context context, HomePage.Article notice) {
        super(context, com.velvoza.hanggongefamily.R.style.DialogTheme);
        // setContentView must run before bindViews, because its findViewById calls look up views
        // inside this layout.
        setContentView(R.layout.dialog_home_notice);
        this.context = context;
        this.notice = notice;
        bindViews();
    }

    public final void bindViews() {
        titleView = findViewById(R.id.title);
        timeView = findViewById(R.id.time);
        contentView = findViewById(R.id.content);

        WebSettings webSettings = contentView.getSettings();
        // JavaScript is off, so scripts in the notice HTML do not run. The wide viewport with
        // overview mode fits wide content to the view's width.
        webSettings.setJavaScriptEnabled(false);
        webSettings.setSupportZoom(false);
        webSettings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setAppCacheEnabled(true); // 是否使用缓存
        webSettings.setDefaultTextEncodingName("utf-8"); // 文件编码
        webSettings.setSupportMultipleWindows(true); // 多窗口
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        confirmButton = findViewById(R.id.comfir);

        titleView.setText(notice.getTitle());
        // pub_date is turned into a string before DateUtils formats it. The label is a fixed
        // prefix followed by that date.
        timeView.setText("发布时间：" + DateUtils.formatEpochAsDate(String.valueOf(notice.getPub_date())));
        WebSettings settings = contentView.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // The page starts at 70 percent scale.
        contentView.setInitialScale(70);
        // The notice body is loaded as an HTML string in UTF-8, with no base URL and no history
        // URL.
        contentView.loadDataWithBaseURL(null, notice.getContents(), "text/html", "UTF-8", null);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
