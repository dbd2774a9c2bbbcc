/*
 * Shows a web page whose URL and toolbar title come from the intent extras "url" and "title". With
 * a non-empty URL it first requests HZ/HZ01. Result "0" loads the URL, while any other result
 * loads a fixed placeholder page under ApiConfig.SERVER and shows a toast; an empty URL loads that
 * placeholder directly without a request. The progress dialog shown before the request is hidden
 * when the page finishes, fails to load, or the request errors. The toolbar back button walks back
 * through the web history before finishing the screen. Screenshots taken while started open a
 * share popup with the image after a one-second wait.
 */
package com.velvoza.hanggongefamily.activityextra.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.utils.ScreenShotListenManager;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.model.DateResponse;
import app.net.HttpCallback;
import app.net.request.HttpRequest;
import app.popup.ScreenshotSharePopup;
import app.util2.BitmapUtils;
import app.util2.CustomWebChromeClient;
import app.util2.StringUtils;
import app.util2.UserSession;

import java.util.HashMap;

public class ActWebActivity extends BaseActivity implements CustomWebChromeClient.FileChooserCallback, ScreenShotListenManager.OnShotListener{

	public String apiKey = "YOUR_API_KEY";
	@BindView(R.id.tool_bar)
	ToolBar mToolBar;
	@BindView(R.id.webview)
	WebView mWebView;

	public String url = "";
	public String title = "";
	public ScreenshotSharePopup sharePopup;
	public String screenShotPath;
	public ScreenShotListenManager screenShotListenManager;


	@Override
	public int getLayoutId() {
		return R.layout.activity_common_webview;
	}

	@Override
	public void init() {
		// initView must run before getServerTime, because the request callbacks load pages into
		// mWebView. initScreenShot must run before onStart uses the manager.
		initData();
		initView();
		initScreenShot();
		getServerTime();
	}

	public final void initData() {
		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
	}

	public final void initScreenShot() {
		screenShotListenManager = new ScreenShotListenManager(this);
		screenShotListenManager.setListener(this);
	}

	public final void initToolbar() {
		mToolBar.setTitle(title);
		mToolBar.setDefaultBackImage();
		mToolBar.setLeftImageClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Goes back one page in the WebView while history exists, and finishes the screen
				// only once there is none.
				if (mWebView != null && mWebView.canGoBack()) {
					mWebView.goBack();
				}else {
					finish();
				}
			}
		});
	}

	public final void initView() {
		initToolbar();

		initWebView();
	}

	public final void initWebView() {
		WebSettings ws = mWebView.getSettings();
		ws.setJavaScriptEnabled(true);// JS访问入口
		ws.setSupportZoom(true);
		ws.setUseWideViewPort(true);
		ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		ws.setLoadWithOverviewMode(true);
		ws.setGeolocationEnabled(true);// GPS定位
		ws.setDomStorageEnabled(true);// DOM存储API
		ws.setAppCacheEnabled(true);// 支持H5缓存
		ws.setDefaultTextEncodingName("gb2312");
		ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);// 支持https和http混合访问
		// The title callback only calls super, so the toolbar keeps the title from the intent.
		mWebView.setWebChromeClient(new CustomWebChromeClient(this) {
			@Override
			public void onReceivedTitle(WebView view, String webTitle) {
				super.onReceivedTitle(view, webTitle);
			}
		});
		mWebView.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageFinished(WebView view, String url)
			{
				super.onPageFinished(view, url);
				// Both this hook and onReceivedError close the dialog that getServerTime opened;
				// without them it would stay up after a load.
				hideProgressDialog();
			}
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				hideProgressDialog();
			}
		});
	}

	public final void getServerTime(){
		// An empty URL skips both the progress dialog and the request.
		if (!StringUtils.isEmpty(url)) {
			showProgressDialog();
			HashMap<String, String> params = new HashMap<>();
			new HttpRequest.RequestBuilder().baseUrl(ApiConfig.SERVER_URL)
					.path("HZ/HZ01")
					.params(params)
					.send(new HttpCallback<DateResponse>() {
						@Override
						public void onError(String message) {
							hideProgressDialog();
							showToast(message);
						}

						@Override
						public void onSuccess(DateResponse response) {
							// On success the progress dialog is left open and is closed later by
							// onPageFinished or onReceivedError.
							if(response.result.equals("0")) {
								loadUrl(response.date);
							}else {
								// The fallback page is loaded after the dialog is hidden, so its
								// own load ends with no dialog showing.
								hideProgressDialog();
								mWebView.loadUrl(ApiConfig.SERVER + "unionApp/module/h5/nofunc_development01");
								showToast("服务器连接异常");
							}
						}
					});

		}else {
			mWebView.loadUrl(ApiConfig.SERVER + "unionApp/module/h5/nofunc_development01");
		}
	}

	public final void loadUrl(String time) {
		String appName = GhApplication.getLoginName(this);
		String mobile = UserSession.getUserInfo(this).mobile;
		// Loads the URL read from the intent in initData.
		mWebView.loadUrl(url);
	}

	/**
	 * Every message shows the share popup; only message 0, from onShot, is ever sent.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			hideProgressDialog();
			// Nothing is shown if no shot path is stored or the file does not decode.
			if (screenShotPath != null) {
				Bitmap bitmap = BitmapFactory.decodeFile(screenShotPath);
				BitmapUtils.compressToWebp(bitmap, 800);
				if (bitmap != null) {
					if (sharePopup == null) {
						sharePopup = new ScreenshotSharePopup(ActWebActivity.this, mToolBar);
					}
					sharePopup.setShareBitmap(bitmap);
					sharePopup.showDimmed();
				}
			}
		}
	};

	@Override
	public void onStart() {
		super.onStart();

		screenShotListenManager.startListen();
	}

	@Override
	public void onStop() {
		super.onStop();

		screenShotListenManager.stopListen();
	}

	@Override
	public void onDestroy() {
		// Pending share messages are cleared first, so none runs against a destroyed activity.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}


	@Override
	public void fileChose(ValueCallback<Uri> uploadMsg, String acceptType) {
	}

	@Override
	public void fileChoseLollipop(ValueCallback<Uri[]> uploadMsg, String acceptType) {
	}

	@Override
	public void onShot(String imagePath) {
		// Shots are ignored while the share popup is already showing.
		if (sharePopup != null && sharePopup.isShowing()){
			return;
		}

		showProgressDialog();
		progressDialog.setCancelable(false);

		screenShotPath = imagePath;

		// The handler runs one second later and reads screenShotPath at that time, so a newer shot
		// in between wins.
		handler.sendEmptyMessageDelayed(0, 1000);
	}
}
