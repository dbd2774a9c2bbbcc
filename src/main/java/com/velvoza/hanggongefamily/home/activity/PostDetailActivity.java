/*
 * Shows one forum post: a WebView renders the post body, a header shows title, author, level and
 * date from a detail request, and a paged RecyclerView below lists the post's messages with sort,
 * filter and page-jump choices. A shared progress dialog stays up until three flags (post detail,
 * message list and web page) are all set; checkLoadingDone checks them after each loader finishes.
 * Menus for sharing, collecting and reporting hang off the same screen, along with a points reward
 * after sharing, a screenshot share popup, a full-screen image pager and saving of long-pressed
 * web images. Delayed UI steps go through one main-thread Handler keyed by small integer codes,
 * and onDestroy drops its pending messages.
 */
package com.velvoza.hanggongefamily.home.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import uk.co.senab.photoview.PhotoView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.activityextra.activity.SendCommentsActivity;
import com.velvoza.hanggongefamily.activityextra.adapter.CommentsAdapter;
import com.velvoza.hanggongefamily.activityextra.adapter.LeaveMessageAdapter;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.newpro.MainActivity;
import com.velvoza.hanggongefamily.user.activity.CompleteMessageActivity;
import com.velvoza.hanggongefamily.user.activity.LoginActivity;
import com.velvoza.hanggongefamily.user.presenter.AddIntegratedPresenter;
import com.velvoza.hanggongefamily.utils.GlideCricleTransform;
import com.velvoza.hanggongefamily.utils.ScreenShotListenManager;
import com.velvoza.hanggongefamily.widget.CommonDialog;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.net.HttpCallback;
import app.data.IntegratedAddBean;
import app.data.IntegratedDetail;
import app.data.UserBean;
import entity.PostDetail;
import app.map.GhKeys;
import app.util2.BitmapUtils;
import app.util2.DateUtils;
import app.util2.PermissionHelper;
import app.util2.ScreenUtils;
import app.util2.ShareHelper;
import app.util2.StringUtils;
import app.util2.UserSession;
import app.model.CommentPage;
import app.model.ResponseBase;
import app.popup.CommentPopupWindow;
import app.popup.IntegralPopup;
import app.popup.LevelChangePopup;
import app.popup.LoadMoreAdapter;
import app.popup.PageSearchPopup;
import app.popup.ScreenshotSharePopup;
import app.popup.TypeFilterPopup;
import app.net.request.HttpRequest;
import app.util.Logger;
import app.util.ToastUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * View.OnClickListener serves the three items of the top-right menu. The adapter listener
 * interfaces deliver like, delete and picture taps from message rows. AddIntegratedCallback
 * receives the result of the share points request. OnShotListener receives screenshot paths while
 * listening is on, between onStart and onStop.
 */
public class PostDetailActivity extends BaseActivity implements View.OnClickListener, LeaveMessageAdapter.LikeClickListener, AddIntegratedPresenter.AddIntegratedCallback, ScreenShotListenManager.OnShotListener, CommentsAdapter.CommentListener {
    public static final String TAG = "PostDetailActivity";

    /**
     * Resolved once, when the class loads, from the external storage root. saveBitmap uses it as
     * the save folder only below Android M.
     */
    public static final String SD_PATH= Environment.getExternalStorageDirectory().getPath()+"/GongHui/img/";
    /**
     * ONE, TWO and THREE do double duty. They are operation codes for submitOperation (message,
     * collect, uncollect) and also handler codes, where TWO (1) shows the report success dialog
     * and THREE (2) closes it.
     */
    public static final int ONE = 0;
    public static final int TWO = 1;
    public static final int THREE = 2;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_holder)
    TextView mTvHolder;
    /**
     * Bound in the order title, user name, level, date. bindPostDetail reads them by index 0 to 3,
     * so the order in this annotation must match.
     */
    @BindViews({R.id.tv_post_title,R.id.tv_user_name,R.id.tv_user_level,R.id.tv_post_date})
    List<TextView> mHeadTvList;
    @BindView(R.id.iv_post_user_icon)
    ImageView mIvPostUserIcon;

    @BindView(R.id.layout_input)
    LinearLayout mLayoutInput;
    @BindView(R.id.tv_type_title)
    TextView typeTitleTv;
    /**
     * Overlay made visible when the top-right menu opens. Handler code 0 hides it half a second
     * after the menu is dismissed.
     */
    @BindView(R.id.view_caps)
    View mViewCaps;
    @BindView(R.id.tv_type)
    TextView typeTv;


    /**
     * Replaced by a new window on each showOptionsPopup; onClick dismisses it before acting.
     */
    public PopupWindow menuPopup;
    public TextView tvStore;

    /**
     * Read from the visibility extra. When true, the toolbar menu is not installed and the input
     * bar is hidden.
     */
    public boolean hideInput;
    //网页链接
    public String url;
    /**
     * Follows the server collect state. It decides between collect and uncollect in onClick, and
     * picks the label and icon in showOptionsPopup.
     */
    public boolean collected =false;

    /**
     * Shared by toggleLike and submitOperation; each clears and refills it before building its
     * request.
     */
    public Map<String, String> requestParams;

    public String postId;
    public String jumpType;


    public Dialog loadingDialog;

    public LeaveMessageAdapter leaveMessageAdapter;
    /**
     * Page count as the message list response sends it, kept as a string. showPageJumpDialog
     * checks the typed page against it.
     */
    public String totalPage;
    /**
     * 1-based page of the message list. It is raised before a scroll load and stepped back if that
     * load fails.
     */
    public int pageNum = 1;


    public PostDetail postDetail;
    /**
     * dataLoaded, listLoaded and webLoaded are the three gates checkLoadingDone waits on. onStart
     * resets only dataLoaded because only the detail is fetched again there.
     */
    public boolean dataLoaded=false;
    public List<CommentPage.CommentItem> leaveMessages;
    public boolean listLoaded=false;

    /**
     * Request code shared by both routes into SendCommentsActivity. onActivityResult refreshes the
     * list when that screen returns RESULT_OK.
     */
    public int commentRequestCode =100;
    /**
     * Set while a scroll-triggered page load is in flight. It blocks a second load and tells the
     * callbacks to roll pageNum back on failure.
     */
    public boolean loadingMore;
    /**
     * infoType "0" lists all messages and "1" the user's own replies, as showActionMenu sets them.
     * orderType "1", "2" and "3" match the earliest, newest and most-liked choices in
     * showSortMenu.
     */
    public String infoType;
    public String orderType;
    /**
     * A fresh list on each loadComments call. It holds that page's top entries and then its normal
     * entries, before they are appended to leaveMessages.
     */
    public List<CommentPage.CommentItem> loadedItems;
    public String[] permissions;
    /**
     * Set by the long-press save dialog. saveBitmap takes its file name from the last path segment
     * of this value.
     */
    public String imageUrl;
    public String screenShotPath;
    public File saveDir;
    public FileOutputStream outputStream;
    public ScreenShotListenManager screenShotManager;
    /**
     * Set when a later page comes back empty. It stops further scroll loads until onRefresh or a
     * page jump clears it.
     */
    public boolean reachedEnd;
    /**
     * Wraps the message adapter and shows a load state (loading, hidden, no more) that this
     * activity sets directly or through handler codes 4 and 5.
     */
    public LoadMoreAdapter wrapperAdapter;
    public boolean webLoaded=false;

    /**
     * Created on the main thread while the activity is constructed, so it runs on the main looper.
     * Codes: 0 hides the progress and the menu overlay, 1 shows report success, 2 closes that
     * dialog, 3 opens the screenshot popup, 6 hides the progress, and 4 and 5 set the list's load
     * state to hidden or no-more.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0 :
                    hideProgressDialog();
                    mViewCaps.setVisibility(View.GONE);
                    break;
                case TWO :
                    hideProgressDialog();
                    showReportSuccess();
                    break;
                case THREE :
                    if (loadingDialog != null){
                        loadingDialog.dismiss();
                    }
                    break;
                case 3:
                    showScreenShotDialog();
                    break;
                case 6:
                    hideProgressDialog();
                    break;
              // Codes 4 and 5 land here and act only once wrapperAdapter exists.
              default:
                  if (wrapperAdapter != null) {
                      switch (msg.what) {
                          case 4:
                              wrapperAdapter.setLoadState(wrapperAdapter.LOADING_HIDDEN);
                              break;
                          case 5:
                              wrapperAdapter.setLoadState(wrapperAdapter.LOADING_NO_MORE);
                              break;
                      }
                  }
                  break;
            }
        }
    };
    /**
     * One page view per image URL for the current big-image popup. It is rebuilt on each
     * showBigImage, and saveCurrentImage reads it at currentImage.
     */
    public List<RelativeLayout> bigImageViews = new ArrayList<>();
    public PopupWindow morePopupWindow;
    /**
     * Index of the visible big image. showBigImage sets it to the starting position and the
     * pager's page listener keeps it current.
     */
    public int currentImage;
    public ScreenshotSharePopup popupWindow;


    @Override
    public int getLayoutId() {
        return R.layout.activity_post_detail;
    }

    @Override
    public void init() {
        // When no url extra is given, postId must be non-null, because the fallback page address
        // and the share link are built from it with String.concat, which throws on null.
        jumpType = getIntent().getStringExtra("jumpType");

        postId = getIntent().getStringExtra("id");
        hideInput = getIntent().getBooleanExtra("visibility", false);
        url = getIntent().getStringExtra("url");

        requestParams = new HashMap<>();

        // Start with earliest-first order and all messages, the same values the sort and filter
        // popups set for those choices.
        orderType = "1";
        infoType = "0";

        // initView runs before loadInitialData, so the adapters and the wrapper exist before any
        // list response arrives.
        initView();
        loadInitialData();
    }

    public final void initView() {
        initToolbar();

        initRecyclerView();

        initScreenShot();

        initWebView();
        setupScrollListener(); // 设置滚动监听器
    }

    /**
     * The detail is fetched again on every start, so fields such as the collect state follow
     * changes made while away, for example a login. Screenshot listening runs only between here
     * and onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        dataLoaded = false;
        loadPostDetail();

        screenShotManager.startListen();
    }

    public final void initScreenShot() {
        screenShotManager = new ScreenShotListenManager(this);

        screenShotManager.setListener(this);

    }

    public final void initToolbar() {
        mToolBar.setTitle("帖子详情");
        mToolBar.setDefaultBackImage();
        mToolBar.hideDivider();
        // Without hideInput, the toolbar gets the menu icon that opens showOptionsPopup. With it,
        // the input bar is hidden and no menu is offered.
        if (!hideInput){
            mToolBar.setRightImg(R.mipmap.icon_menu);
            mToolBar.setRightIvClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //显示右上角的menu
                    showOptionsPopup();
                }
            });
        }else {
            mLayoutInput.setVisibility(View.GONE);
        }
    }

    public final void initRecyclerView() {

        leaveMessages = new ArrayList<>();
        mRecyclerView.setLayoutManager(getLayoutManager(TYPE_VERTICAL, false));

        // The wrapper, not the message adapter, is set on the RecyclerView, so toggleLike's
        // getAdapter() call notifies the wrapper.
        leaveMessageAdapter = new LeaveMessageAdapter(leaveMessages, this);
        leaveMessageAdapter.setLikeListener(this);
        wrapperAdapter = new LoadMoreAdapter(leaveMessageAdapter);
        mRecyclerView.setAdapter(wrapperAdapter);


    }

    public final void initWebView() {

        setWebFeature();

        loadWebContent();
    }

    /**
     * The progress dialog shown here is hidden only by checkLoadingDone, once the page, the detail
     * and the list have all reported.
     */
    public final void loadWebContent() {
        //显示进度条
        showProgressDialog();

        //设置Web视图
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }

        });

        mWebView.setWebViewClient(new WebViewClient() {


            // Network images stay blocked from setWebFeature until this point, so they start
            // loading only after the page itself has finished.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //网页加载完成
                webLoaded = true;
                checkLoadingDone();
                mWebView.getSettings().setBlockNetworkImage(false);
                if (!mWebView.getSettings().getLoadsImagesAutomatically()) {
                    mWebView.getSettings().setLoadsImagesAutomatically(true);
                }
            }

            // A failure also counts as loaded so the progress dialog can close. This callback
            // fires for each failing resource, not only the main page.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                //网页加载失败
                webLoaded = true;
                checkLoadingDone();
            }

            //用于让文章中的url打开新的页面
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link the page tries to open goes to CommonWebActivity with an empty title,
                // and returning true keeps this WebView on the post. The string form serves older
                // systems and the request form below serves newer ones.
                Intent intent = new Intent(PostDetailActivity.this, CommonWebActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("url", url);
                startActivity(intent);
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri url = request.getUrl();
                String urlStr = url.toString();
                Intent intent = new Intent(PostDetailActivity.this, CommonWebActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("url", urlStr);
                startActivity(intent);
                return true;
            }

            //SSL证书校验失败时取消加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops loading the resource whose certificate failed.
                handler.cancel();
            }

        });




        // An intent url is used first. Otherwise the H5 post page for postId is built, the same
        // address sharePost shares. Example: postId "42" gives SERVER plus the route ending in
        // postDetails?id=42.
        if (mWebView != null) {
            //加载网页
            if (!TextUtils.isEmpty(url)) {
                mWebView.loadUrl(url);

            }
            else {
                //加载URL
                mWebView.loadUrl(ApiConfig.SERVER + "unionApp/module/newH5/index.html#/news/postDetails?id=".concat(postId));
            }

        }


    }

    public final void setupScrollListener() {
        // 设置ScrollView的滚动监听器
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Checked only when the finger lifts, so a drag that ends at the bottom can start
                // at most one load per lift.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 检测ScrollView是否滑动到底部
                    if (mScrollView.getChildAt(0).getBottom() - mScrollView.getScrollY() - mScrollView.getHeight() == 0) {
                        // No scroll load while one is running, or before the first page has
                        // produced any messages.
                        if (loadingMore || leaveMessages==null||leaveMessages.size()==0){
                            return false; // 正在加载或没有留言
                        }
                        //如果已经加载到最后一条数据了
                        if (reachedEnd) {
                            return false;// 已经加载到最后一条数据了
                        }
                        // The flag is set before the request so that a second lift at the bottom
                        // returns early; both callbacks clear it.
                        loadingMore = true;
                        wrapperAdapter.setLoadState(wrapperAdapter.LOADING);

                        // Posted to run after the current touch handling, it scrolls 50 dp further
                        // down once the loading state has been set.
                        mScrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                mScrollView.smoothScrollBy(0,ScreenUtils.dp2px(PostDetailActivity.this,50.0f));
                            }
                        });
                        loadNextPage();
                    }
                }
                // Every path returns false, so the ScrollView still handles the touch and scrolls
                // normally.
                return false;
            }
        });
    }
    /**
     * Shows the progress dialog, asks for page 1 of messages and records a view. The detail
     * request comes from onStart instead.
     */
    public final void loadInitialData() {
        //显示进度条
        showProgressDialog();
        loadComments();
        recordView();

    }
    /**
     * pageNum moves first so that loadComments asks for the next page. The failure paths move it
     * back while loadingMore is set. Example: after page 1, pageNum becomes 2, and a failed page 2
     * resets it to 1.
     */
    public final void loadNextPage() {
        pageNum++;
        loadComments();
    }

    //加载帖子详情
    public final void loadPostDetail() {
        Map<String, String> params = new HashMap<>();
        if (GhApplication.isLoggedIn(this)) {
            params.put("login_name", GhApplication.getLoginName(this));
        }
        params.put("post_id", postId);

        new HttpRequest.RequestBuilder()
                .baseUrl(ApiConfig.SERVER_URL)
                .path("AC/AC11")
                .params(params)
                .execute(new HttpCallback<PostDetail>() {
                    @Override
                    public void onError(String errorMessage) {
                        // An error still sets dataLoaded, so the progress dialog can close without
                        // a detail.
                        dataLoaded = true;
                        checkLoadingDone();
                    }

                    @Override
                    public void onSuccess(PostDetail bean) {
                        dataLoaded = true;
                        checkLoadingDone();
                        // Result "0" is treated as success. The detail is kept for the header and
                        // for sharePost, and collect_state "0" maps to collected being true.
                        if (bean.getResult().equals("0")) {
                            postDetail = bean;
                            bindPostDetail();
                            collected = "0".equals(postDetail.getCollect_state());
                        } else {
                            showToast(bean.getMsg());
                        }
                    }
                });
    }

    /**
     * The dialog is built once and reused. Each show schedules handler code THREE one second
     * later, which dismisses it.
     */
    public final void showReportSuccess() {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this, R.style.DialogThemeNoTransport);
            loadingDialog.setContentView(R.layout.dialog_finish);
            TextView textView = loadingDialog.findViewById(R.id.dialog_text);
            textView.setText("举报成功");
            loadingDialog.setCanceledOnTouchOutside(true);
        }
        loadingDialog.show();
        handler.sendEmptyMessageDelayed(THREE, 1000);
    }

    /**
     * Sends the current pageNum with page size 20 and the current infoType and orderType. Results
     * are appended to leaveMessages, so callers that want a fresh list clear it first, as
     * onRefresh and the page jump do.
     */
    public final void loadComments() {
        loadedItems = new ArrayList<>();
        Map<String, String> params = new HashMap<>();

        if (GhApplication.isLoggedIn(this)) {
            params.put("login_name", GhApplication.getLoginName(this));
        }
        params.put("related_id", postId);
        params.put("type", "1");
        params.put("page_size", "20");
        params.put("page_num", String.valueOf(pageNum));
        params.put("info_type", infoType);
        params.put("order_type", orderType);
      /*AC22 留言列表*/
        Logger.d("TAG", params.toString());
        new HttpRequest.RequestBuilder()
                .baseUrl(ApiConfig.SERVER_URL)
                .path("AC/AC22")
                .params(params)
                .execute(new HttpCallback<CommentPage>() {
                    @Override
                    public void onError(String errorMessage) {
                        // A failed scroll load rolls pageNum back and hides the load state, so the
                        // next bottom lift asks for the same page again.
                        listLoaded = true;
                        if (loadingMore) {
                            pageNum--;
                            wrapperAdapter.setLoadState(wrapperAdapter.LOADING_HIDDEN);
                        }
                        loadingMore = false;
                        checkLoadingDone();
                        showToast(errorMessage);
                    }

                    @Override
                    public void onSuccess(CommentPage bean) {
                        listLoaded = true;
                        if (bean.result.equals("0")) {
                            // totalPage is refreshed from every successful reply, so a page jump
                            // checks against the count for the current filter and order.
                            totalPage = bean.total_page;
                            Logger.d("TAG", "个数"+bean.total_count);
                            Logger.d("TAG", "总页数"+totalPage);
                            Logger.d("TAG", "当前页数"+bean.curr_page);
                            if (bean.list != null) {
                                if (bean.list.size() != 0) {
                                    mTvHolder.setVisibility(View.GONE);
                                    //先放置顶留言，再放普通留言
                                    for (Integer integer = 0; integer < bean.top_list.size(); integer = integer + 1) {
                                        loadedItems.add(bean.top_list.get(integer));
                                    }
                                    for (Integer integer = 0; integer < bean.list.size(); integer = integer + 1) {
                                        loadedItems.add(bean.list.get(integer));
                                    }
                                    leaveMessages.addAll(loadedItems);
                                    // The load state is hidden after 1.5 s and the progress dialog
                                    // after 2 s, through handler codes 4 and 6.
                                    handler.sendEmptyMessageDelayed(4, 1500);
                                    handler.sendEmptyMessageDelayed(6, 2000);
                                } else {
                                    // An empty page after earlier messages marks the end: the load
                                    // state turns to no-more after 1.5 s and reachedEnd stops
                                    // scroll loads. Example: 20 messages on page 1, then an empty
                                    // page 2. An empty first page shows the placeholder text
                                    // instead.
                                    if (bean.list.size()==0 && leaveMessages.size()!=0){
                                        //发送一条延时消息
                                        handler.sendEmptyMessageDelayed(5, 1500);
                                        handler.sendEmptyMessageDelayed(6, 2000);
                                        reachedEnd = true;
                                    }else {
                                        mTvHolder.setVisibility(View.VISIBLE);
                                    }


                                }
                            } else {
                                mTvHolder.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A non-zero result during a scroll load rolls pageNum back, the same
                            // as an error does.
                            if (loadingMore) {
                                pageNum--;
                                wrapperAdapter.setLoadState(wrapperAdapter.LOADING_HIDDEN);
                            }
                            showToast(bean.msg);
                        }
                        checkLoadingDone();
                        // Cleared on every success path, so the next bottom lift can load again.
                        loadingMore = false;
                    }
                });

    }
    /**
     * Hides the dialog only when all three flags are set. Each loader sets its own flag and then
     * calls this, so the last one to finish closes it, whatever the order.
     */
    public final void checkLoadingDone() {
        if (listLoaded && dataLoaded && webLoaded) {
            hideProgressDialog();
        }
    }

    @Override
    public void onLikeToggled(boolean isLiked, int position) {
        /*
         * 赞/取消赞
         * */
        toggleLike(isLiked, position);
    }

    @Override
    public void onDeleteClick(int position) {
    }

    /**
     * Sends type "1" when like is true and "0" otherwise, for the message at postion. On a
     * parseable reply the local count and like_state change and the row is redrawn: true lowers
     * num by one and sets like_state "0", false raises it and sets "1". Example: num "12" with
     * like true becomes "11".
     */
    public final void toggleLike(final boolean like, final int postion) {
        requestParams.clear();
        requestParams.put("login_name", GhApplication.getLoginName(this));
        requestParams.put("guestbook_id", leaveMessages.get(postion).guestbook_id);
        requestParams.put("type", like ? "1" : "0");
        new HttpRequest.RequestBuilder()
                .baseUrl(ApiConfig.SERVER_URL)
                .path("AC/AC15")
                .params(requestParams)
                .execute(new HttpCallback<String>() {
                    @Override
                    public void onError(String errorMessage) {
                        showToast(errorMessage);
                    }

                    @Override
                    public void onSuccess(String bean) {
                        try {
                            JSONObject jsonObject = new JSONObject(bean);
                            int num = Integer.parseInt(leaveMessages.get(postion).num);
                            if (like) {
                                num--;
                                leaveMessages.get(postion).like_state = "0";
                            } else {
                                num++;
                                leaveMessages.get(postion).like_state = "1";
                            }
                            leaveMessages.get(postion).num = String.valueOf(num);
                            mRecyclerView.getAdapter().notifyItemChanged(postion);
                            showToast(jsonObject.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });
    }


    /**
     * The date is formatted with DateUtils.formatDate using the pattern yyyy.MM.dd. Glide loads
     * the avatar with full disk caching, a placeholder and a circle transform.
     */
    public final void bindPostDetail() {
        mHeadTvList.get(0).setText(postDetail.getTitle());
        mHeadTvList.get(1).setText(postDetail.getUser_name());
        mHeadTvList.get(2).setText(postDetail.getLevel_name());
        mHeadTvList.get(3).setText(DateUtils.formatDate(postDetail.getDate(), "yyyy.MM.dd"));
        //提供一个默认的图片
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestOptions.placeholder(R.mipmap.icon_user_placeholder);
        requestOptions.transform(new GlideCricleTransform(this));

        Glide.with(this).load(postDetail.getUser_img()).apply(requestOptions).into(mIvPostUserIcon);
    }


    /**
     * ONE posts content as a message, TWO collects the post and THREE uncollects it. The progress
     * dialog is shown first, then hidden on an error or a non-zero result. On success, ONE reloads
     * the message list, while TWO and THREE set collected, which showOptionsPopup reads for its
     * label.
     */
    public final void submitOperation(final int operType, String content) {
        showProgressDialog();
        requestParams.clear();
        requestParams.put("login_name", GhApplication.getLoginName(this));
        requestParams.put("related_id", postId);
        requestParams.put("content_type", "1");// 0评论 1帖子
        switch (operType) {
            case ONE:
                requestParams.put("oper_type", "0");// 0评论 1收藏 2取消收藏
                requestParams.put("content", content);
                break;
            case TWO:
                requestParams.put("oper_type", "1");// 0评论 1收藏 2取消收藏
                break;
            case THREE:
                requestParams.put("oper_type", "2");// 0评论 1收藏 2取消收藏
                break;
        }
        new HttpRequest.RequestBuilder()
                .baseUrl(ApiConfig.SERVER_URL)
                .path("AC/AC08")
                .params(requestParams)
                .execute(new HttpCallback<String>() {
                    @Override
                    public void onError(String errorMessage) {
                        hideProgressDialog();
                        showToast(errorMessage);
                    }

                    @Override
                    public void onSuccess(String bean) {
                        try {
                            JSONObject jsonObject = new JSONObject(bean);
                            if (jsonObject.getString("result").equals("0")) {
                                switch (operType) {
                                    case ONE:
                                        //发送评论成功
                                        mTvHolder.setVisibility(View.GONE);
                                        loadComments();
                                        break;
                                    case TWO:
                                        //收藏成功
                                        collected = true;
                                        break;
                                    // default covers THREE, so any code other than ONE or TWO
                                    // counts as an uncollect once the reply succeeds.
                                    default:
                                        //取消收藏成功
                                        collected = false;
                                        break;
                                }
                            } else {
                                hideProgressDialog();
                                showToast(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    @OnClick({R.id.tool_bar_left_img, R.id.edt_input, R.id.tv_type,R.id.iv_search, R.id.iv_share})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tool_bar_left_img:
                // When the screen was opened with jumpType "advertisement", the toolbar back
                // button starts MainActivity before finishing, matching the back key in onKeyDown.
                if (jumpType!=null && jumpType.equals("advertisement")){
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.tv_type:
                //显示排序弹窗
                showSortMenu();
                break;
            case R.id.edt_input:
                // Logged-in users go to SendCommentsActivity with the post id, waiting for a
                // result. Other users go to LoginActivity.
                if (GhApplication.isLoggedIn(this)) {
                    Intent intent = new Intent(PostDetailActivity.this, SendCommentsActivity.class);
                    intent.putExtra("post_id", postId);
                    startActivityForResult(intent, commentRequestCode);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.iv_search:
                    showActionMenu();
                break;
            case R.id.iv_share:
                sharePost();
                break;

        }
    }

    /**
     * Each choice sets the label and orderType, reloads from page 1 through onRefresh and closes
     * the popup.
     */
    public final void showSortMenu() {

        TypeFilterPopup typeFilterPopup = new TypeFilterPopup(this, typeTv);
        typeFilterPopup.setEarlyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typeTv.setText("最早");

                orderType = "1";
                onRefresh();
                typeFilterPopup.dismiss();
            }
        });
        typeFilterPopup.setNewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typeTv.setText("最新");
                orderType = "2";
                onRefresh();
                typeFilterPopup.dismiss();
            }
        });
        typeFilterPopup.setLikeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typeTv.setText("点赞");
                orderType = "3";
                onRefresh();
                typeFilterPopup.dismiss();
            }
        });



        typeFilterPopup.showAsDropDown(typeTv, 0, 0);
    }

    /**
     * Resets to page 1, clears the end flag and the list, and hides the load state before
     * reloading, so entries from the old order or filter do not mix with the new ones.
     */
    public final void onRefresh() {
        pageNum = 1;
        reachedEnd = false;
        leaveMessages.clear();
        wrapperAdapter.setLoadState(wrapperAdapter.LOADING_HIDDEN);
        loadComments();
    }

    /**
     * Asks the user to join a union before using the feature. Confirming opens
     * CompleteMessageActivity, and both buttons dismiss the dialog.
     */
    public final void showJoinGuildDialog() {
        CommonDialog dialog = new CommonDialog(this, "", "您需要加入工会才能使用本功能，请先加入自己的工会。");
        dialog.hideTitle();
        dialog.setSubmitText("加入工会");
        dialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(PostDetailActivity.this, CompleteMessageActivity.class);
                startActivity(intent);
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * "My replies" sets infoType "1" and "all messages" sets "0"; each reloads from page 1 and
     * renames the list title. The other items open the page jump, the message screen (or login)
     * and sharing.
     */
    public final void showActionMenu() {
        CommentPopupWindow commentPopupWindow = new CommentPopupWindow(this, mToolBar);
        commentPopupWindow.setMyClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                infoType = "1";
                onRefresh();
                commentPopupWindow.dismiss();
                typeTitleTv.setText("我的回复");
            }
        });
        commentPopupWindow.setSearchClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                commentPopupWindow.dismiss();
                showPageJumpDialog();
            }
        });
        commentPopupWindow.setAllClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                infoType = "0";
                onRefresh();
                commentPopupWindow.dismiss();
                typeTitleTv.setText("全部留言");
            }
        });
        commentPopupWindow.setInputClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                commentPopupWindow.dismiss();

                if (GhApplication.isLoggedIn(PostDetailActivity.this)) {
                    Intent intent = new Intent(PostDetailActivity.this, SendCommentsActivity.class);
                    intent.putExtra("post_id", postId);
                    startActivityForResult(intent, commentRequestCode);
                } else {
                    startActivity(new Intent(PostDetailActivity.this, LoginActivity.class));
                }
            }
        });
        commentPopupWindow.setShareClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                commentPopupWindow.dismiss();
                sharePost();
            }
        });
        commentPopupWindow.showDimmed();
    }

    public final void showPageJumpDialog() {
        // An unknown total becomes "0", so the later check compares against zero and refuses any
        // page above it.
        if (TextUtils.isEmpty(totalPage)) {
            totalPage ="0";
        }
        PageSearchPopup pageSearchPopup = new PageSearchPopup(this, mToolBar,totalPage);
        pageSearchPopup.setContentClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                pageSearchPopup.dismiss();
            }
        });
        pageSearchPopup.setSureClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                String pageInput = pageSearchPopup.getPageInput().getText().toString().trim();
                if (TextUtils.isEmpty(totalPage)){
                    showToast("当前状态数据为空，请重新刷选");
                    pageSearchPopup.dismiss();
                }else {
                    // Empty input just closes the popup.
                    if (TextUtils.isEmpty(pageInput)){
                        pageSearchPopup.dismiss();
                        return;
                    }
                    // Pages above the total show a toast and leave the popup open. Example: with
                    // totalPage "5", input "7" is refused, while "3" loads page 3 alone into a
                    // cleared list, and later scroll loads continue from page 4.
                    if (Integer.valueOf(pageInput)>Integer.valueOf(totalPage)){
                        showToast("当前输入页超出总页数");
                        return;
                    }
                    pageNum = Integer.valueOf(pageInput);
                    reachedEnd = false;
                    leaveMessages.clear();
                    wrapperAdapter.setLoadState(wrapperAdapter.LOADING_HIDDEN);
                    loadComments();
                }
                pageSearchPopup.dismiss();
            }
        });
        pageSearchPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Window opacity goes back to full whenever this popup closes, by whatever route.
                setWindowAlpha(1.0f);
                Logger.d("TAG","执行了");
            }
        });


        pageSearchPopup.showAtBottom();

    }

    /**
     * Does nothing until the detail has loaded. A missing title or content falls back to string
     * resources, and HTML content is flattened to plain text. For logged-in users, both a
     * completed and a cancelled share ask for the share points (TYPE_8); the result comes back
     * through addIntegratedSuccess or addIntegratedFail.
     */
    public final void sharePost() {
        Logger.d("TAG","分享链接："+ApiConfig.SERVER + "unionApp/module/newH5/index.html#/news/postDetails?id=".concat(postId));
        MobclickAgent.onEvent(PostDetailActivity.this, GhKeys.ghKey43);
        if (postDetail != null) {
            String title = postDetail.getTitle();
            String content = postDetail.getContent();

            if (StringUtils.isEmpty(title)){
                title = getResources().getString(R.string.share_title);
            }
            if (StringUtils.isEmpty(content)){
                content = getResources().getString(R.string.share_content);
            }else {
                content = Html.fromHtml(content).toString();
            }

            ShareHelper.shareWebWithBoard(null, PostDetailActivity.this, ApiConfig.SERVER + "unionApp/module/newH5/index.html#/news/postDetails?id=".concat(postId)
                    , new UMImage(PostDetailActivity.this, R.mipmap.icon_share_logo), title,
                    content, getResources
                            ().getString(R.string.share_content), new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            Logger.d("TAG","onresult"+share_media.toString());
                            if (GhApplication.isLoggedIn(PostDetailActivity.this)) {
                                showProgressDialog();
                                AddIntegratedPresenter.getInstance(PostDetailActivity.this)
                                        .addIntegrated(GhApplication.getLoginName(PostDetailActivity.this),
                                                GhApplication.getSesId(PostDetailActivity.this),
                                                AddIntegratedPresenter.TYPE_8, PostDetailActivity.this);
                            }
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            ToastUtils.showWithContext(PostDetailActivity.this,throwable.getMessage());
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            Logger.d("TAG","onCancel"+share_media.toString());
                            if (GhApplication.isLoggedIn(PostDetailActivity.this)) {
                                showProgressDialog();
                                AddIntegratedPresenter.getInstance(PostDetailActivity.this)
                                        .addIntegrated(GhApplication.getLoginName(PostDetailActivity.this),
                                                GhApplication.getSesId(PostDetailActivity.this),
                                                AddIntegratedPresenter.TYPE_8, PostDetailActivity.this);
                            }
                        }
                    });
        }
    }


    @Override
    public void addIntegratedFail(String errorMessage) {
        hideProgressDialog();
        showToast(errorMessage);
    }


    /**
     * The reward time is stored first, and an empty interal_list only shows the message.
     * Otherwise, a stored level of 0 just updates the user and shows the points. A non-zero stored
     * level is compared with the new one first; notifyUserBean must run after that comparison
     * because it overwrites level_id. Example: stored level 2 and reply level 3 give the level
     * popup, while reply level 2 gives the points popup.
     */
    @Override
    public void addIntegratedSuccess(IntegratedAddBean addBean) {
        hideProgressDialog();
        if (addBean != null) {
            //缓存最近加积分的时间
            UserSession.putLong(this, ApiConfig.PrefKeys.LAST_INTEGRATED_TIME, System.currentTimeMillis());
            if (addBean.interal_list == null || addBean.interal_list.size() == 0) {
                showToast(addBean.msg);
            } else {
                final UserBean userBean = UserSession.getUser(this);
                if (userBean.level_id != 0) {
                    //会员等级变化
                    if (addBean.level_id > userBean.level_id) {
                        showLevelChangePopup(addBean.level_name);
                    } else {
                        //显示积分内容
                        showIntegratedPopup(addBean.interal_list);
                    }
                    //修改用户等级
                    notifyUserBean(userBean, addBean);

                } else {
                    //修改用户等级
                    notifyUserBean(userBean, addBean);
                    showIntegratedPopup(addBean.interal_list);
                }
            }
        }
    }

    /**
     * Copies the level, totals, experience and remaining points from the reply into the stored
     * user, then saves it.
     */
    public final void notifyUserBean(UserBean userBean, IntegratedAddBean addBean) {
        userBean.level_id = addBean.level_id;
        userBean.level_name = addBean.level_name;
        userBean.total_integral = addBean.total_integral;
        userBean.totle_exper = addBean.totle_exper;
        userBean.remain_integral = addBean.remain_integral;
        //更新用户信息
        UserSession.saveUser(this, userBean);
    }

    /**
     * 会员等级变化弹窗
     */
    public final void showLevelChangePopup(String levelChange) {
        LevelChangePopup levelChangePopup = new LevelChangePopup(this, mToolBar);
        levelChangePopup.showLevel(levelChange);
        levelChangePopup.show();

    }

    /**
     * 展示积分变更弹窗
     */
    public final void showIntegratedPopup(List<IntegratedDetail> intergratedDetailList) {
        IntegralPopup integratedPopup = new IntegralPopup(this, mToolBar);
        integratedPopup.showReward(intergratedDetailList);
        integratedPopup.showPopup();
    }


    @Override
    public void onStop() {
        super.onStop();
        // Pairs with startListen in onStart, so no screenshots are reported while the screen is
        // stopped.
        screenShotManager.stopListen();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return from SendCommentsActivity hides the placeholder and reloads page 1.
        // Every other result goes to UMShareAPI so that share callbacks can complete.
        if (resultCode == RESULT_OK && requestCode == commentRequestCode) {
            mTvHolder.setVisibility(View.GONE);
            showProgressDialog(false);
            onRefresh();
        }
        else{
    //传递消息过去
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the three items of the top-right menu register this listener, so menuPopup is
        // already set when it runs; it is dismissed before acting.
        menuPopup.dismiss();
        switch (v.getId()) {
            case R.id.tv_share://分享
                sharePost();
                break;
            case R.id.tv_store://收藏
                if (GhApplication.isLoggedIn(this)) {
                    if (collected) {
                        submitOperation(THREE, "");
                    } else {
                        MobclickAgent.onEvent(PostDetailActivity.this, GhKeys.ghKey42);//收藏埋点
                        submitOperation(TWO, "");
                    }
                } else {
                    startActivity(new Intent(PostDetailActivity.this, LoginActivity.class));
                }
                break;
            case R.id.tv_warn://举报
                if (GhApplication.isLoggedIn(this)) {
                    // The report shows a submitting dialog. Handler code 1, two seconds later,
                    // hides it and shows the success dialog.
                    showProgressDialog("正在提交..");
                    handler.sendEmptyMessageDelayed(1, 2000);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }

    }

    @Override
    public void onDestroy() {
        // Pending handler messages, some delayed by up to two seconds, are dropped before teardown
        // so none reach views afterwards. The WebView is cleared and destroyed last.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (mWebView != null) {
            mWebView.clearCache(true);
            mWebView.clearHistory();
            mWebView.destroy();
        }
    }


    @Override
    public void onShot(String imagePath) {
        //保证只弹一个弹窗
        if (popupWindow != null && popupWindow.isShowing()) return;
        showProgressDialog();
        progressDialog.setCancelable(false);
        screenShotPath = imagePath;
        handler.sendEmptyMessageDelayed(3, 1000);


    }

    public final void showScreenShotDialog() {
        hideProgressDialog();
        if (screenShotPath != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(screenShotPath);
            BitmapUtils.compressImage(bitmap, 800);
            if (bitmap != null) {
                // The popup is created once and reused with each new bitmap. A path that fails to
                // decode shows nothing.
                if (popupWindow == null) {
                    popupWindow = new ScreenshotSharePopup(this, mToolBar);
                }
                popupWindow.setShareBitmap(bitmap);
                popupWindow.showDimmed();
            }
        }
    }

    public void saveImageFromUrl(String imageUrl) {

        // Asks for storage read and write permission with request code 1. Once granted, a worker
        // thread fetches the bitmap, inserts it into the image store and asks the media scanner to
        // scan the external storage root. A denial shows a hint to open settings.
        PermissionHelper.getInstance().requestPermissions(this, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap = BitmapUtils.getBitmapFromUrl(imageUrl);
                                if (bitmap == null) {
                                    showToast("保存失败");
                                    return;
                                }
                                MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                                showToast("保存成功，请前往系统相册查看");
                            }
                        }).start();
                    }

                    @Override
                    public void onDenied() {
                        showToast("请前往设置中打开及存储权限");
                    }
                }, 1);
    }

    /**
     * Fetches and decodes the image on the calling thread, then hands it to saveBitmap. Any
     * exception ends in a failure toast posted to the UI thread.
     */
    public void downloadImage(final String imageUrl){
        try {
            //构造URL
            URL url = new URL(imageUrl);
            //打开连接
            URLConnection con = url.openConnection();
            //获得文件的长度
            int contentLength = ((HttpURLConnection) con).getContentLength();

            //建立连接
            con.connect();
            //输入流
            InputStream is = con.getInputStream();
            // The content length sizes the buffer. A length of zero or less, which is what an
            // unknown length gives, makes the constructor throw, and the catch below handles it.
            BufferedInputStream bis = new BufferedInputStream(is,contentLength);

            Bitmap bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
            if (bitmap != null) {
                saveBitmap(bitmap);
            }

        }catch (Exception e){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(PostDetailActivity.this,"保存失败",Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();

        }

    }
    public final void saveBitmap(Bitmap bitmap) {
        permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // From M on, saveDir is set to a folder under external storage only when write permission
        // is already held. Otherwise a request with code 111 is made, and saving continues only if
        // saveDir was set earlier. Below M, SD_PATH is used.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(PostDetailActivity.this, permissions[0])
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(PostDetailActivity.this,
                        new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                        111);
            } else {
                saveDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "kuaizai");
                if (!saveDir.exists()) {
                    saveDir.mkdirs();
                }
            }
        } else {
            File path = new File(SD_PATH);
            if (!path.exists()) {
                path.mkdirs();
            }
            saveDir = path;
        }
        // The file name is the last path segment of the imageUrl field, not anything taken from
        // the bitmap. Example: ".../img/a.png" gives "a.png".
        String[] split = imageUrl.split("/");
        String name = split[split.length-1];
        if (saveDir !=null) {
            File file = new File(saveDir, name);
            try {
                outputStream = new FileOutputStream(file);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                }
                // Written as JPEG at quality 100, whatever the source format was.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
                scanImageFile(file);
            } catch (IOException e) {
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        Toast.makeText(PostDetailActivity.this,"保存失败"+e.toString(),Toast.LENGTH_SHORT)
                                .show();
                        Logger.d("保存失败:",e.toString());
                    }
                });
                e.printStackTrace();
            }
        }else {

            Toast.makeText(PostDetailActivity.this,"授权失败！",Toast.LENGTH_SHORT).show();

        }


    }
    /**
     * Runs on the UI thread. It inserts the file into the image store, adds a row with its path
     * and JPEG type, broadcasts a scan for the file and shows a success toast.
     */
    public final void scanImageFile(final File file){
        runOnUiThread(new Runnable() {
            @Override public void run() {
                try {
                    MediaStore.Images.Media.insertImage(getContentResolver(),
                            file.getAbsolutePath(), file.getName(), null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values);
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(file)));
                Toast.makeText(PostDetailActivity.this,"保存成功",Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Built fresh on each open, with this activity as the click listener for share, collect and
     * report; the collect label and icon follow collected. The overlay view appears now and hides
     * 0.5 s after dismissal through handler code 0.
     */
    public final void showOptionsPopup() {
        menuPopup = new PopupWindow(this);
        View view = LayoutInflater.from(this).inflate(R.layout.popup_menu, null);
        menuPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        menuPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        menuPopup.setContentView(view);
        menuPopup.setBackgroundDrawable(new ColorDrawable());
        menuPopup.setOutsideTouchable(true);
        menuPopup.setFocusable(true);
        mViewCaps.setVisibility(View.VISIBLE);
        TextView tvShare = view.findViewById(R.id.tv_share);
        tvStore = view.findViewById(R.id.tv_store);
        TextView tvWarn = view.findViewById(R.id.tv_warn);

        Drawable drawable;
        if (collected) {
            tvStore.setText("已收藏");
            drawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_store, null);
        } else {
            tvStore.setText("收藏");
            drawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_store_normal, null);
        }

        tvStore.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        tvStore.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvWarn.setOnClickListener(this);

        menuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override public void onDismiss() {
                handler.sendEmptyMessageDelayed(0, 500);
            }
        });
        menuPopup.setAnimationStyle(R.style.PopupRightAnim);//动画，弹窗弹出的方式
        menuPopup.showAsDropDown(mToolBar.rightImage);//相对于这个view的相对位置弹出
    }

    /**
     * 显示大图
     *
     * @param urls      图片地址
     * @param canSave   是否可以保存
     * @param imagePos  当前应该显示的图片
     */
    public final void showBigImage(List<String> urls, boolean canSave, int imagePos) {
        // Replaces the page views and opens a full-screen pager at imagePos. currentImage follows
        // page changes so that the save button saves the visible image. Tapping an image or the
        // close button dismisses the popup.
        currentImage = imagePos; //记录当前位置
        bigImageViews.clear();

        //初始化popupwindow
        morePopupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_window_big_image, null);
        TextView tv_save_image = contentView.findViewById(R.id.tv_save);// 保存图片
        TextView tv_close_popup = contentView.findViewById(R.id.tv_close);// 关闭
        ViewPager viewPager = contentView.findViewById(R.id.popup_vp);
        //设置VeiwPager的adapter
        initViewPager(viewPager, urls);
        // Set after initViewPager, so the adapter already holds every page.
        viewPager.setCurrentItem(imagePos);
        //初始化点击事件
        viewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (morePopupWindow != null && morePopupWindow.isShowing()) {
                    morePopupWindow.dismiss();
                }
            }
        });
        tv_save_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//保存当前图片
                showProgressDialog("正在保存...");
                saveCurrentImage();//保存当前的图片
            }
        });
        tv_close_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {  // 关闭
                morePopupWindow.dismiss();
            }
        });

        // 设置PopupWindow的背景颜色
        morePopupWindow.setBackgroundDrawable(new ColorDrawable());
        morePopupWindow.setContentView(contentView);
        // 设置PopupWindow获取焦点
        morePopupWindow.setFocusable(true);
        // 设置PopupWindow外部可触摸
        morePopupWindow.setOutsideTouchable(true);
        morePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        morePopupWindow.setAnimationStyle(R.style.PopupImageScale);//设置动画，弹窗弹出的方式
        morePopupWindow.showAtLocation(mToolBar, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 保存当前的图片
     */
    public final void saveCurrentImage() {
        // Returns with the dialog hidden if no page exists at currentImage. Example: with three
        // images, currentImage 3 fails the size check.
        if (bigImageViews == null || bigImageViews.size() == 0 || currentImage >= bigImageViews.size()) {
            hideProgressDialog();
            return;
        }
        // Child 0 of each page is the PhotoView built in createImageView. Its drawing cache is
        // enabled only for the save and turned off afterwards.
        ImageView imageView = (ImageView) (bigImageViews.get(currentImage)).getChildAt(0);///获得当前的图片
        imageView.setDrawingCacheEnabled(true);
        if (BitmapUtils.saveToGallery(this,imageView.getDrawingCache())) {
            hideProgressDialog();
            showToast("保存成功");
        } else {
            hideProgressDialog();
            showToast("保存失败");
        }
        imageView.setDrawingCacheEnabled(false);
    }

    /**
     * 设置PagerAdapter
     */
    public final void initViewPager(ViewPager viewPager, List<String> urls) {
        // All page views are built up front, one per URL. The adapter adds and removes these same
        // instances, so a page coming back into view reuses its view and its loaded image.
        for (int index = 0; index < urls.size(); index++) {
            bigImageViews.add(createImageView(urls.get(index)));
        }

        //给ViewPager设置适配器
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(bigImageViews.get(position));
                return bigImageViews.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(bigImageViews.get(position));
            }

            @Override
            public int getCount() {
                return bigImageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });

        //给ViewPager设置监听事件，监听当前的图片
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) { //position记录当前图片
                currentImage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
/*返回键监听
* */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回销毁弹窗
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The back key first closes the big-image popup and consumes the event. Otherwise, on
            // the first key-down of an advertisement launch, MainActivity is started and the event
            // still goes to the superclass.
            if (morePopupWindow != null && morePopupWindow.isShowing()) {
                morePopupWindow.dismiss();
                return true;
            }
            if (event.getRepeatCount() == 0 && jumpType!=null && jumpType.equals("advertisement")){
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * 创建展示大图的ImageView
     */
    public final RelativeLayout createImageView(String bitmap) {
        // Each page is a full-size RelativeLayout with a centred PhotoView whose image Glide
        // loads. Tapping the page closes the popup.
        RelativeLayout relativeLayout = new RelativeLayout(this);
        //设置布局参数
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(layoutParams);

        PhotoView bigImageView = new PhotoView(this);
        //设置布局参数
        RelativeLayout.LayoutParams layoutParams_bigImageView = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams_bigImageView.addRule(RelativeLayout.CENTER_IN_PARENT);
        bigImageView.setLayoutParams(layoutParams_bigImageView);

        relativeLayout.addView(bigImageView);
        //设置图片
        Glide.with(this).load(bitmap).into(bigImageView);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (morePopupWindow != null && morePopupWindow.isShowing()) {
                    morePopupWindow.dismiss();
                }
            }
        });
        return relativeLayout;
    }

    @Override
    public void onPictureClick(List<String> imageUrls, boolean isSavePossible, int position) {
        // A null or empty URL list opens nothing.
        if (imageUrls == null || imageUrls.size() == 0) {
            return;
        }
        showBigImage(imageUrls, isSavePossible, position);
    }
    /**
     * 设置WebView的属性
     */
    public final void setWebFeature() {

        WebSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);//支持Javascript
        webSetting.setSupportZoom(true);//支持缩放
        webSetting.setUseWideViewPort(true);// 设置此属性，可任意比例缩放。大视图模式
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSetting.setLoadWithOverviewMode(true);//概览模式加载页面
        webSetting.setGeolocationEnabled(true);//启用地理定位
        webSetting.setDomStorageEnabled(true);//设置可以使用localStorage
        webSetting.setAppCacheEnabled(true);//应用可以有缓存
        // Network images start blocked; onPageFinished lifts the block.
        webSetting.setBlockNetworkImage(true);
        webSetting.setDefaultTextEncodingName("utf-8");//设置编码格式
        webSetting.setSupportMultipleWindows(true);//新窗口的设置
        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Downloads are handed to whichever app handles ACTION_VIEW for the URL. If none is
        // installed, the exception is caught and nothing happens.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri=Uri.parse(url);
                Intent intent=new Intent(Intent.ACTION_VIEW,uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        //以下是针对长按图片保存到本地的处理
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Only image hits get the save dialog and return true. Any other long press
                // returns false, so the WebView handles it as usual.
                WebView.HitTestResult result =mWebView.getHitTestResult();
                //如果是图片类型或者是带有图片链接的类型
                if (result.getType() ==  WebView.HitTestResult.IMAGE_TYPE ||
                        result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    // 弹出保存图片的对话框
                    AlertDialog.Builder builder = new AlertDialog.Builder(PostDetailActivity.this, R.style.AleretDiaog);
                    builder.setTitle("提示");
                    builder.setMessage("保存图片到本地");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //获取图片的url
                            imageUrl = result.getExtra();
                            Logger.d("TAG", imageUrl);
                            //开启一个线程保存图片
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    saveImageFromUrl(imageUrl);
                                }
                            }).start();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.create().show();
                    return true;
                }
                return false;
            }
        });


    }

    /**
     * Reports a view of the post; both the success and the error reply are ignored.
     */
    public final void recordView() {
        Map<String, String> params =new HashMap<>();
        params.put("post_id",postId);
        new HttpRequest.RequestBuilder()
                .baseUrl(ApiConfig.SERVER_URL)
                .path("AC/AC16")
                .params(params)
                .execute(new HttpCallback<ResponseBase>() {
                    @Override
                    public void onError(String errorMessage) {

                    }

                    @Override
                    public void onSuccess(ResponseBase bean) {

                    }
                });
    }

    /**
     * Applies the alpha to the whole window and adds the dim-behind flag. showPageJumpDialog calls
     * it with 1.0 to restore opacity when its popup closes.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
