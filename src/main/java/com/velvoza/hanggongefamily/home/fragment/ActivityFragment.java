/*
 * Runs the activities tab, which shows a banner, a rotating line of notices, four filter tabs and
 * a paged list of activities. initViews sets up the list and then starts four loads: filter
 * options (AC/AC01), the activity list (AC/AC03), notices (AC/AC02) and the location/banner step
 * whose result arrives in onBannersLoaded or onRequestError. Each load sets its own flag when it
 * finishes and then calls stopLoadingAnimations, which clears the loading dialog and swipe
 * indicators only once all four flags are true. A filter tab fills the shared filterOptions list
 * from its option list and shows it in a popup; onSelect stores the chosen id and reloads from
 * page 1. A background thread wakes every 3 s and posts to a main-thread Handler, which shows the
 * next notice.
 */
package com.velvoza.hanggongefamily.home.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.activityextra.activity.SearchActActivity;
import com.velvoza.hanggongefamily.activityextra.activity.WebShareActivity;
import com.velvoza.hanggongefamily.activityextra.adapter.ActRvAdapter;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.home.activity.DiscountOfWeekActivity;
import com.velvoza.hanggongefamily.home.activity.IntegralMallWebActivity;
import com.velvoza.hanggongefamily.home.activity.PostDetailActivity;
import com.velvoza.hanggongefamily.lifeservice.activity.UnionWebActivity;
import com.velvoza.hanggongefamily.newpro.mine.activity.CaptureActivity;
import com.velvoza.hanggongefamily.user.activity.CompleteMessageActivity;
import com.velvoza.hanggongefamily.user.activity.LoginActivity;
import com.velvoza.hanggongefamily.newpro.home.activity.MessageActivity;
import com.velvoza.hanggongefamily.utils.RecyclerViewDivider;
import com.velvoza.hanggongefamily.widget.AutoVerticalScrollTextView;
import com.velvoza.hanggongefamily.widget.CommonDialog;

import app.adapter2.SelectAdapter;
import app.map.BaseFragment;
import app.map.GhKeys;
import app.util.Logger;
import app.family.model.ActivityBean;
import app.family.model.SelectableItem;
import app.family.model.UrlBean;
import app.model.ArticleItem;
import model.FilterOptionsResp;
import app.model.PagedResponse;
import app.model.UserActivity;
import com.youth.banner.listener.OnBannerListener;
import app.data.UserBean;
import app.net.HttpCallback;
import app.net.request.HttpRequest;
import app.util2.AnimationFactory;
import app.util2.BannerTransformer;
import app.util2.ScreenUtils;
import app.util2.StatusBarUtils;
import app.util2.UserSession;

import okhttp3.Request;

import manager.LocationManager2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.ColorUtils;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;

import listener.ErrorListener;
import listener.ItemClickListener;

/**
 * Serves as its own listener for several callbacks: item clicks from ActRvAdapter, pull-to-refresh
 * and load-more from the SwipeToLoadLayout, the location/banner result and error, and row choices
 * from the filter popup's SelectAdapter.
 */
public class ActivityFragment extends BaseFragment implements ItemClickListener<ActivityBean.ActivityItem>, OnRefreshListener,
        OnLoadMoreListener, ErrorListener, SelectAdapter.OnSelectListener {

    /**
     * Filter tab labels: this one is the type tab, txtClassifyPosition is location,
     * txtClassifyPrice is price and txtClassifyTimer is date, as updateFilterArrow maps them. Each
     * shows the chosen option's name and an arrow icon.
     */
    @BindView(R.id.txt_classify)
    TextView txtClassify;
    @BindView(R.id.txt_classify_position)
    TextView txtClassifyPosition;
    @BindView(R.id.txt_classify_price)
    TextView txtClassifyPrice;
    @BindView(R.id.txt_classify_timer)
    TextView txtClassifyTimer;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.swipe_layout)
    SwipeToLoadLayout mLoadLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.home_tv_tips)
    AutoVerticalScrollTextView homeTvTips;
    @BindView(R.id.home_tv_more)
    TextView homeTvMore;
    @BindView(R.id.tv_place_holder)
    TextView tvPlaceHolder;
    @BindView(R.id.ll_selector)
    LinearLayout mLayoutSelector;
    @BindView(R.id.ll_top_bar)
    LinearLayout mToolbar;

    /**
     * Option lists for the four tabs, filled by loadFilterOptions. The isSelect flag on each entry
     * holds the current choice from one popup to the next.
     */
    private List<FilterOptionsResp.PriceOption> priceItems;
    private List<FilterOptionsResp.DateOption> dateItems;
    private List<FilterOptionsResp.TypeOption> typeItems;
    private List<FilterOptionsResp.AddOption> addressItems;

    /**
     * Load-done flags read by canShowData. listLoaded and tipsLoaded are set false when their
     * requests start and locationReady in startLocationUpdates. filtersLoaded is only ever set
     * true.
     */
    private boolean listLoaded; // 列表数据；
    private boolean filtersLoaded; // 筛选项目（时间、地址、类型、价格）；
    private boolean tipsLoaded; // 公告数据（上下滚动的那个）；
    private boolean locationReady;
    /**
     * Set once a non-empty banner list has been shown. While it stays false, onRefresh repeats the
     * location/banner request.
     */
    private boolean hasBanners; // 是否有数据；

    /**
     * Chosen filter ids, sent with every AC/AC03 request. They are set by applyFilterSelection and
     * reset by onRefresh.
     */
    private String typeId = "";
    private String locationId = "";
    private String priceId = "";
    private String dateId = "";
    /**
     * 1-based page number sent as page_num. onLoadMore raises it, a failed later page lowers it
     * again, and onRefresh and onSelect set it back to 1.
     */
    private int pageNum = 1;
    private int pageSize = 100;
    /**
     * -1 while no filter popup is open; otherwise it holds one of the TYPE_ constants below. The
     * popup's dismiss listener sets it back to -1.
     */
    private int selectedFilter = -1;
    /**
     * Tab indexes, used by buildFilterOptions, updateFilterArrow and applyFilterSelection to pick
     * the option list and the label.
     */
    private final int TYPE_CLASSIFY = 0;
    private final int TYPE_PRICE = 1;
    private final int TYPE_LOCATION = 2;
    private final int TYPE_DATE = 3;
    /**
     * initView hands this same instance to ActRvAdapter. The code clears it and appends pages to
     * it in place, then calls notifyDataSetChanged, rather than assigning a new list.
     */
    private List<ActivityBean.ActivityItem> activities = new ArrayList<>();
    private PopupWindow selectorPopup;
    /**
     * Notices shown in homeTvTips. loadTips appends to this list and tipHandler cycles through it
     * by tipIndex.
     */
    private List<UserActivity> tips = new ArrayList<>();
    private String tag = ActivityFragment.class.getSimpleName();

    /**
     * Background loop. While isStarted is true it sleeps 3000 ms and then posts message 100 to
     * tipHandler, which ignores the message code and advances the notice. A Java Thread can be
     * started only once, which is why startTips checks isStarted before calling start.
     */
    private Thread tipThread = new Thread() {
        @Override
        public void run() {
            super.run();
            while (isStarted) {
                SystemClock.sleep(3000);
                tipHandler.sendEmptyMessage(100);
            }
        }
    };
    /**
     * volatile, so the loop on tipThread sees the false written by onDestroy on the main thread.
     */
    private volatile boolean isStarted;
    /**
     * Index of the notice on screen. It starts at 0 because startTips shows tips.get(0) directly.
     */
    private int tipIndex;
    /**
     * The no-argument Handler is bound to the Looper of the thread that builds the fragment, so
     * handleMessage can touch homeTvTips. It advances and wraps the index: with 3 notices, index 2
     * becomes 3, which resets to 0. It then builds the text from whichever of user_name and
     * act_name is non-null.
     */
    private Handler tipHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            homeTvTips.resetAnimations();
            tipIndex++;
            if (tipIndex == tips.size()) tipIndex = 0;

            // An entry with both names null leaves the previous text on screen, but the index has
            // already moved past it.
            if (tips.get(tipIndex).user_name == null && tips.get(tipIndex).act_name == null) return;

            String content;
            if (tips.get(tipIndex).user_name == null) {
                content = "".concat(tips.get(tipIndex).act_name);
            } else if (tips.get(tipIndex).act_name == null) {
                content = tips.get(tipIndex).user_name.concat("");
            } else {
                content = tips.get(tipIndex).user_name.concat("").concat(tips.get(tipIndex).act_name);
            }

            homeTvTips.setText(content);
        }
    };
    /**
     * Set by showFilterPopup. refreshFilterPopup uses it to refresh the popup that is already
     * open.
     */
    private RecyclerView popupRecyclerView;

    /**
     * Returns a fragment with an empty arguments bundle; nothing reads any arguments.
     */
    public static ActivityFragment newInstance() {
        Bundle args = new Bundle();
        ActivityFragment fragment = new ActivityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Rows shown by the popup's SelectAdapter, which receives this same instance.
     * buildFilterOptions refills it for the current tab and the dismiss listener clears it.
     */
    public List<SelectableItem> filterOptions = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_activity;
    }

    /**
     * The RecyclerView and its adapter are set up before the loads start, because the load
     * callbacks call mRecyclerView.getAdapter(). The refresh listeners are bound last.
     */
    @Override
    public void initViews() {
        initView();
        loadInitialData();
        bindRefreshListeners();
    }

    /**
     * The four lists are created before loadFilterOptions runs, because its onSuccess appends into
     * them. showLoading runs first so that stopLoadingAnimations has a dialog to dismiss when the
     * last load finishes.
     */
    private void loadInitialData() {
        addressItems = new ArrayList<>();
        typeItems = new ArrayList<>();
        dateItems = new ArrayList<>();
        priceItems = new ArrayList<>();

        showLoading();
        loadFilterOptions();
        loadActivities();
        loadTips();
        startLocationUpdates();
    }

    private void bindRefreshListeners() {
        mLoadLayout.setOnRefreshListener(this);
        mLoadLayout.setOnLoadMoreListener(this);
    }

    /**
     * Ends the analytics page view that onResume started, so each visible period is counted.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ActivityFragment");
    }

    /**
     * If no filter options ever arrived, refresh asks for them again. Otherwise it clears the four
     * ids and every isSelect flag, so the reloaded list is unfiltered. It then empties the list,
     * notifies the adapter at once so no stale rows remain, and reloads notices and page 1.
     */
    @Override
    public void onRefresh() {
        boolean isEmpty = filtersEmpty();
        if (isEmpty) {
            loadFilterOptions();
        } else {
            typeId = "";
            priceId = "";
            dateId = "";
            locationId = "";
            clearFilterSelections();
        }

        // Banners are requested again only while none have been shown. When they are,
        // locationReady keeps its true value and does not hold back the indicators.
        if (!hasBanners) {
            startLocationUpdates();
        }
        clearFilterTexts();
        pageNum = 1;
        activities.clear();
        mRecyclerView.getAdapter().notifyDataSetChanged();
        loadTips();
        loadActivities();
    }

    /**
     * Starts the analytics page view that onPause ends.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ActivityFragment");
    }

    /**
     * Clearing isStarted ends tipThread's loop after its current sleep. Removing all pending
     * messages keeps queued notice updates from running after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isStarted = false;
        tipHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The four filter tabs go to onFilterTabClick. Search and scan first check for an open filter
     * popup: if there is one, the tap only closes it and restores the arrows. The union icon opens
     * UnionWebActivity for enterprise users, the join dialog for other logged-in users, and login
     * otherwise. Scan and messages need a login.
     */
    @OnClick({R.id.ll_classify, R.id.ll_date, R.id.ll_price, R.id.ll_location, R.id.iv_quan, R.id.iv_scan_code, R.id.edt_content, R.id.iv_message})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_classify: {
                onFilterTabClick(TYPE_CLASSIFY);
                break;
            }
            case R.id.ll_price: {
                onFilterTabClick(TYPE_PRICE);
                break;
            }
            case R.id.ll_location: {
                onFilterTabClick(TYPE_LOCATION);
                break;
            }
            case R.id.ll_date: {
                onFilterTabClick(TYPE_DATE);
                break;
            }
            case R.id.edt_content: {
                if (selectorPopup != null && selectorPopup.isShowing()) {
                    resetFilterArrows();
                    selectorPopup.dismiss();
                    return;
                }

                Intent intent = new Intent(getContext(), SearchActActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.iv_quan: {
                if (GhApplication.isEnterpriseUser(getContext())) {
                    MobclickAgent.onEvent(getContext(), GhKeys.EVENT_QUAN);
                    Intent intent = new Intent(getContext(), UnionWebActivity.class);
                    intent.putExtra("title", "");
                    intent.putExtra("head_url", "");
                    startActivity(intent);
                } else {
                    if (GhApplication.isLoggedIn(getContext())) {
                        showJoinGuildDialog();
                    } else {
                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        startActivity(intent);
                    }
                }

                break;
            }
            case R.id.iv_scan_code: {
                if (selectorPopup != null && selectorPopup.isShowing()) {
                    resetFilterArrows();
                    selectorPopup.dismiss();
                    return;
                }

                if (GhApplication.isLoggedIn(getContext())) {
                    MobclickAgent.onEvent(getContext(), GhKeys.EVENT_SCAN_CODE);
                    openScanCapture();
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            }
            case R.id.iv_message: {
                if (GhApplication.isLoggedIn(getContext())) {
                    Intent intent = new Intent(getContext(), MessageActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            }
        }
    }

    /**
     * Three cases. With no popup open, it builds the options, turns this tab's arrow up and
     * creates the popup. Tapping the open tab again dismisses the popup, and the dismiss listener
     * resets selectedFilter. Tapping another tab, for example location while price is open,
     * refills filterOptions with address names and refreshes the same popup.
     */
    private void onFilterTabClick(int index) {
        if (selectedFilter == -1) {
            selectedFilter = index;
            buildFilterOptions();
            updateFilterArrow();
            showFilterPopup();
        } else if (selectedFilter == index) {
            resetFilterArrows();
            selectorPopup.dismiss();
        } else {
            selectedFilter = index;
            buildFilterOptions();
            resetFilterArrows();
            updateFilterArrow();
            refreshFilterPopup();
        }
    }

    /**
     * Enterprise users open the item's link_url with "?" appended in UnionWebActivity, with
     * sign_mode "3" and sharing on. Other users get the join dialog if logged in, or the login
     * screen if not. position is not used.
     */
    @Override
    public void onItemClick(final ActivityBean.ActivityItem item, int position) {
        if (GhApplication.isEnterpriseUser(getContext())) {
            Intent intent = new Intent(getContext(), UnionWebActivity.class);
            intent.putExtra("title", "");
            intent.putExtra("head_url", item.link_url.concat("?"));
            intent.putExtra("sign", "");
            intent.putExtra("sign_mode", "3");
            intent.putExtra("is_share", true);
            startActivity(intent);
        } else {
            if (GhApplication.isLoggedIn(getContext())) {
                showJoinGuildDialog();
            } else {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Every banner tap is reported through submitActivityClick before any login check. The target
     * is then chosen by the string link_type "1" to "10", and any other value opens nothing. Type
     * "1" opens WebShareActivity with no login check. Types "2" to "10" send users who are not
     * logged in to login and users who are not enterprise users to the join dialog.
     */
    private void onBannerClick(final ArticleItem item) {
        submitActivityClick(item.id);
        if (item.link_type.equals("1")) {
            Intent intent = new Intent(getContext(), WebShareActivity.class);
            intent.putExtra("url", item.lj_url);
            startActivity(intent);
        } else if (item.link_type.equals("2")) {
            if (!GhApplication.isLoggedIn(getContext())) {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
            } else if (!GhApplication.isEnterpriseUser(getContext())) {
                showJoinGuildDialog();
            } else {
                UserBean user = UserSession.getUser(getContext());
                // Appends the user's cert_no, name and mobile as query fields. For lj_url "page"
                // the head_url becomes "page?sfz=<cert_no>&xm=<name>&sjh=<mobile>&".
                String param = "sfz=".concat(user.cert_no).concat("&xm=").concat(user.name).concat("&sjh=").concat(user.mobile).concat("&");

                Intent intent = new Intent(getContext(), UnionWebActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("head_url", item.lj_url.concat("?").concat(param));
                intent.putExtra("isFixedUrl", false);
                intent.putExtra("is_share", true);
                startActivity(intent);
            }
        } else if (item.link_type.equals("3")) {
            if (!GhApplication.isLoggedIn(getContext())) {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
            } else if (!GhApplication.isEnterpriseUser(getContext())) {
                showJoinGuildDialog();
            } else {
                Intent intent = new Intent(getContext(), UnionWebActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("head_url", item.lj_url.concat("?"));
                intent.putExtra("sign", "");
                // 分享
                intent.putExtra("is_share", true);
                startActivity(intent);
            }
        } else if (item.link_type.equals("4")) {
            if (!GhApplication.isLoggedIn(getContext())) {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
            } else if (!GhApplication.isEnterpriseUser(getContext())) {
                showJoinGuildDialog();
            } else {
                Intent intent = new Intent(getContext(), UnionWebActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("head_url", item.lj_url.concat("?"));
                intent.putExtra("sign", "");
                intent.putExtra("is_share", true);
                startActivity(intent);
            }
        } else if (item.link_type.equals("5")) {
            if (!GhApplication.isLoggedIn(getContext())) {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
            } else if (!GhApplication.isEnterpriseUser(getContext())) {
                showJoinGuildDialog();
            } else {
                Intent intent = new Intent(getContext(), UnionWebActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("head_url", item.lj_url.concat("?"));
                intent.putExtra("is_share", true);
                intent.putExtra("sign", "");
                startActivity(intent);
            }
        } else if (item.link_type.equals("6")) {
            if (!GhApplication.isLoggedIn(getContext())) {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
            } else if (!GhApplication.isEnterpriseUser(getContext())) {
                showJoinGuildDialog();
            } else {
                Intent intent = new Intent(getContext(), UnionWebActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("head_url", item.lj_url.concat("?"));
                intent.putExtra("is_share", true);
                intent.putExtra("sign", "");
                // 视频页面
                intent.putExtra("video", true);
                startActivity(intent);
            }
        } else if (item.link_type.equals("7")) {
            if (!GhApplication.isLoggedIn(getContext())) {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
            } else if (!GhApplication.isEnterpriseUser(getContext())) {
                showJoinGuildDialog();
            } else {
                Intent intent = new Intent(getContext(), UnionWebActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("head_url", item.lj_url.concat("?"));
                intent.putExtra("is_share", true);
                intent.putExtra("sign", "");
                startActivity(intent);
            }
        } else if (item.link_type.equals("8")) {
            if (!GhApplication.isLoggedIn(getContext())) {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
            } else if (GhApplication.isEnterpriseUser(getContext())) {
                // 积分兑换活动页面
                String urlDir = item.lj_url.substring(0, item.lj_url.lastIndexOf("/"));
                // The id is the second-to-last path segment. For "a/act/42/index", urlDir is
                // "a/act/42" and activityId is "42".
                String activityId = urlDir.substring(urlDir.lastIndexOf("/") + 1);
                Intent intent = new Intent(getContext(), IntegralMallWebActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("url", "");
                intent.putExtra("type", "3");
                intent.putExtra("activityId", activityId);
                startActivity(intent);
            } else {
                showJoinGuildDialog();
            }
        } else if (item.link_type.equals("9")) {
            if (!GhApplication.isLoggedIn(getContext())) {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
            } else if (GhApplication.isEnterpriseUser(getContext())) {
                // 每周特惠活动页面
                Intent intent = new Intent(getContext(), DiscountOfWeekActivity.class);
                startActivity(intent);
            } else {
                showJoinGuildDialog();
            }
        } else if (item.link_type.equals("10")) {
            if (!GhApplication.isLoggedIn(getContext())) {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
            } else if (GhApplication.isEnterpriseUser(getContext())) {
                // Skips "?" and the three characters after it, which assumes a three-character key
                // such as "id=". For "post?id=77", lastIndexOf("?") is 4 and substring(8) gives
                // "77".
                String id = item.lj_url.substring(item.lj_url.lastIndexOf("?") + 4);
                Intent intent = new Intent(getContext(), PostDetailActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            } else {
                showJoinGuildDialog();
            }
        }
    }

    /**
     * pageNum is raised before the check. With no activities loaded there is no page to follow, so
     * only the indicator is stopped and pageNum stays raised until the next refresh or filter
     * choice sets it to 1.
     */
    @Override
    public void onLoadMore() {
        pageNum++;
        if (activities.size() != 0) {
            loadActivities();
        } else {
            stopLoading(mLoadLayout);
        }
    }

    /**
     * applyFilterSelection must run before dismiss. The dismiss listener sets selectedFilter to -1
     * and clears filterOptions, and applyFilterSelection switches on selectedFilter. After that
     * the list restarts at page 1 behind the loading dialog.
     */
    @Override
    public void onSelect(int position) {
        applyFilterSelection(position);
        resetFilterArrows();
        selectorPopup.dismiss();
        showLoading();
        pageNum = 1;
        activities.clear();
        mRecyclerView.getAdapter().notifyDataSetChanged();
        loadActivities();
    }

    /**
     * Marks the location/banner step done even when the list is empty. Only a non-empty list sets
     * hasBanners and fills the banner, so an empty result lets the next refresh ask again.
     */
    @Override
    public void onBannersLoaded(PagedResponse<ArticleItem> resp) {
        locationReady = true;
        if (resp.list.size() != 0) {
            hasBanners = true;
            showBanners(resp.list);
        }
        stopLoadingAnimations();
    }

    /**
     * Also marks the location/banner step done, so a failed step does not keep the loading dialog
     * and swipe indicators up.
     */
    @Override
    public void onRequestError(String msg) {
        locationReady = true;
        stopLoadingAnimations();
        showToast(msg);
    }

    /**
     * True only when all four loads have finished. Until then stopLoadingAnimations does nothing,
     * so the first load to finish cannot close the indicators while others are still running.
     */
    private boolean canShowData() {
        return locationReady && tipsLoaded && listLoaded && filtersLoaded;
    }

    /**
     * Sends no parameters. A result of "0" appends each option list. It is called only at start
     * and from onRefresh when all four lists are empty, so the appends cannot duplicate entries.
     */
    private void loadFilterOptions() {
        Map<String, String> params = new HashMap<>();
        new HttpRequest.RequestBuilder().url(ApiConfig.baseUrl).tag("AC/AC01").params(params).enqueue(new HttpCallback<FilterOptionsResp>() {
            @Override
            public void onError(String err) {
                showToast(err);
            }

            @Override
            public void onSuccess(FilterOptionsResp resp) {
                if (resp.result.equals("0")) {
                    addressItems.addAll(resp.list_add);
                    dateItems.addAll(resp.list_date);
                    priceItems.addAll(resp.list_price);
                    typeItems.addAll(resp.list_type);
                } else {
                    showToast(resp.msg);
                }
            }

            @Override
            public void onFinish(Request request) {
                super.onFinish(request);
                // The last of the four loads to reach its finish step is the one that actually
                // clears the indicators.
                filtersLoaded = true;
                stopLoadingAnimations();
            }
        });
    }

    /**
     * Shows the list again, in case a placeholder replaced it, and clears listLoaded so the
     * indicators wait for this request. Pages are fixed at 10 items, and login_name is sent only
     * for a logged-in user.
     */
    private void loadActivities() {
        showRecyclerView();
        listLoaded = false;

        Map<String, String> params = new HashMap<>();
        if (GhApplication.isLoggedIn(getContext())) {
            params.put("login_name", GhApplication.getLoginName(getActivity()));
        }
        params.put("page_size", "10");
        params.put("page_num", String.valueOf(pageNum));
        params.put("type_id", typeId);
        params.put("date_id", dateId);
        params.put("add_id", locationId);
        params.put("price_id", priceId);
        params.put("start_date", "");
        params.put("end_date", "");

        new HttpRequest.RequestBuilder().url(ApiConfig.baseUrl).tag("AC/AC03").params(params).enqueue(new HttpCallback<ActivityBean>() {
            @Override
            public void onError(String err) {
                if (activities.size() == 0) {
                    showPlaceholder("");
                } else {
                    // a further page failed: the activities shown stay, and the next load asks for that page again
                    pageNum--;
                    showToast(err);
                }
            }

            @Override
            public void onSuccess(ActivityBean resp) {
                if (resp.result.equals("0")) {
                    // A non-empty page is appended. For an empty page, if the loaded count equals
                    // total_count and is not 0, the code toasts; for example, 20 loaded with
                    // total_count "20" while page 3 comes back empty. Otherwise the list is
                    // swapped for the placeholder, as when page 1 is empty with total_count "0".
                    if (resp.list.size() != 0) {
                        activities.addAll(resp.list);
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                    } else {
                        if (activities.size() == Integer.parseInt(resp.total_count) && activities.size() != 0) {
                            showToast("");
                        } else {
                            showPlaceholder("");
                        }
                    }
                } else {
                    showToast(resp.msg);
                }
            }

            @Override
            public void onFinish(Request request) {
                super.onFinish(request);
                listLoaded = true;
                stopLoadingAnimations();
            }
        });
    }

    /**
     * Asks for the first 10 notices. onError is empty, so a failed notice load shows no message,
     * and the rotation starts only when at least one notice exists.
     */
    private void loadTips() {
        tipsLoaded = false;
        Map<String, String> params = new HashMap<>();
        params.put("page_size", "10");
        params.put("page_num", "1");

        new HttpRequest.RequestBuilder().url(ApiConfig.baseUrl).tag("AC/AC02").params(params).enqueue(new HttpCallback<PagedResponse<UserActivity>>() {
            @Override
            public void onError(String err) {

            }

            @Override
            public void onSuccess(PagedResponse<UserActivity> resp) {
                if (resp.result.equals("0")) {
                    tips.addAll(resp.list);
                    if (tips.size() != 0) startTips();
                } else {
                    showToast(resp.msg);
                }
            }

            @Override
            public void onFinish(Request request) {
                super.onFinish(request);
                tipsLoaded = true;
                stopLoadingAnimations();
            }
        });
    }

    /**
     * locationReady stays false until onBannersLoaded or onRequestError sets it. Until then
     * canShowData keeps the indicators showing.
     */
    private void startLocationUpdates() {
        locationReady = false;
        LocationManager2.getInstance().request(this);
    }

    /**
     * The "more" link is hidden. Rows get a 16-high transparent divider, and the adapter receives
     * the shared activities list with this fragment as its click listener.
     */
    private void initView() {
        homeTvMore.setVisibility(View.GONE);
        RecyclerView.LayoutManager layoutManager = createLinearLayoutManager(defaultLayoutType, false);
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerViewDivider divider = new RecyclerViewDivider(getContext());
        divider.setDividerHeight(16);
        divider.setDividerColor(R.color.transport);
        mRecyclerView.addItemDecoration(divider);
        RecyclerView.Adapter adapter = new ActRvAdapter(activities, this);
        mRecyclerView.setAdapter(adapter);
    }

    private void clearPending() {

    }

    /**
     * Called at the end of every load. It returns early until canShowData is true, then dismisses
     * the dialog and stops whichever of refresh or load-more the swipe layout is running.
     * mLoadLayout is checked for null before use.
     */
    private void stopLoadingAnimations() {
        if (!canShowData()) return;
        dismissLoadingDialog();
        if (mLoadLayout != null) {
            if (mLoadLayout.isRefreshing()) {
                mLoadLayout.setRefreshing(false);
            }

            if (mLoadLayout.isLoadingMore()) {
                mLoadLayout.setLoadingMore(false);
            }
        }
    }

    /**
     * The placeholder and the list are never visible at the same time; showRecyclerView switches
     * back.
     */
    private void showPlaceholder(String msg) {
        mRecyclerView.setVisibility(View.GONE);
        tvPlaceHolder.setVisibility(View.VISIBLE);
        tvPlaceHolder.setText(msg);
    }

    private void showRecyclerView() {
        mRecyclerView.setVisibility(View.VISIBLE);
        tvPlaceHolder.setVisibility(View.GONE);
    }

    /**
     * The first notice is shown here, because the thread's first message arrives after 3 s and
     * advances straight to index 1. With notices A, B and C, A shows at once, B after 3 s and C
     * after 6 s.
     */
    private void startTips() {
        // not again once the page is gone: onDestroy stopped the thread, which can't be started twice
        if (!isStarted && isAdded()) {
            isStarted = true;
            tipThread.start();
            if (tips.get(0).user_name == null && tips.get(0).act_name == null)
                return;

            if (tips.get(0).user_name == null) {
                String content = "".concat(tips.get(0).act_name);
                homeTvTips.setText(content);
            } else if (tips.get(0).act_name == null) {
                String content = tips.get(0).user_name.concat("");
                homeTvTips.setText(content);
            } else {
                String content = tips.get(0).user_name.concat("").concat(tips.get(0).act_name);
                homeTvTips.setText(content);
            }
        }
    }

    /**
     * Reports a banner click to OP/OP31 with the login name and the banner id. Success is only
     * logged, and a non-"0" result or an error shows a toast.
     */
    private void submitActivityClick(String mTag) {
        String loginName = GhApplication.getLoginName(getActivity());
        Map<String, String> params = new HashMap<>();
        params.put("user_id", loginName);
        params.put("id", mTag);
        new HttpRequest.RequestBuilder().url(ApiConfig.baseUrl).tag("OP/OP31").params(params).enqueue(new HttpCallback<UrlBean>() {
            @Override
            public void onError(String err) {
                dismissLoadingDialog();
                showToast(err);
            }

            @Override
            public void onSuccess(UrlBean resp) {
                dismissLoadingDialog();
                if (resp.result.equals("0")) {
                    Logger.log("", resp.msg);
                } else {
                    showToast(resp.msg);
                }
            }
        });
    }

    /**
     * Image i comes from list.get(i), so the position the banner passes back to OnBannerClick
     * selects the matching ArticleItem. The banner auto-plays every 2000 ms and start is called
     * after all the settings are in place.
     */
    private void showBanners(final List<ArticleItem> list) {
        List<Object> images = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            images.add(list.get(i).photo_url);
        }

        mBanner.setBannerStyle(1);
        mBanner.setImageLoader(new BannerTransformer());
        mBanner.setImages(images);
        mBanner.isAutoPlay(true);
        mBanner.setDelayTime(2000);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                onBannerClick(list.get(position));
            }
        });
        mBanner.start();
    }

    /**
     * A new PopupWindow is built on each first tab tap; buildFilterOptions must already have run
     * so the row count is known. The height fills the screen below the filter row; for example,
     * 1920 - 60 status bar - 150 toolbar - 120 selector = 1590.
     */
    private void showFilterPopup() {
        selectorPopup = new PopupWindow(getContext());
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popup_act_select, null);
        selectorPopup.setContentView(contentView);
        selectorPopup.setWidth(ScreenUtils.getScreenWidth(getContext()));
        selectorPopup.setHeight(ScreenUtils.getScreenHeight(getContext()) - StatusBarUtils.getStatusBarHeight(getContext()) - mToolbar.getHeight() - mLayoutSelector.getHeight());
        selectorPopup.setBackgroundDrawable(new ColorDrawable(ColorUtils.getColor(getContext(), R.color.half_transport)));


        popupRecyclerView = contentView.findViewById(R.id.recycler_view_popup);
        popupRecyclerView.setLayoutManager(createLayoutManager());
        popupRecyclerView.setAnimation(AnimationFactory.getInstance().createSlideDown());
        selectorPopup.setAnimationStyle(R.style.PopupTopAnim);

        selectorPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                selectedFilter = -1;
                filterOptions.clear();
            }
        });

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The option list is capped at 400 px when there are more than 5 rows, so longer lists
        // scroll; shorter lists wrap their content.
        if (filterOptions.size() > 5) {
            params.height = 400;
        } else {
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        popupRecyclerView.setLayoutParams(params);

        popupRecyclerView.addItemDecoration(new RecyclerViewDivider(getContext()));
        popupRecyclerView.setAdapter(new SelectAdapter(filterOptions, this));
        selectorPopup.showAsDropDown(mLayoutSelector);
    }

    /**
     * Copies each option's name and isSelect flag for the current tab, so the earlier choice shows
     * as ticked. Row i matches entry i of the source list, which applyFilterSelection relies on.
     * With selectedFilter at -1 the list is left empty.
     */
    private void buildFilterOptions() {
        filterOptions.clear();
        switch (selectedFilter) {
            case TYPE_CLASSIFY: {
                for (int i = 0; i < typeItems.size(); i++) {
                    FilterOptionsResp.TypeOption typeOption = typeItems.get(i);
                    filterOptions.add(new SelectableItem(typeOption.type_name, typeOption.isSelect));
                }
                break;
            }
            case TYPE_PRICE: {
                for (int i = 0; i < priceItems.size(); i++) {
                    FilterOptionsResp.PriceOption priceOption = priceItems.get(i);
                    filterOptions.add(new SelectableItem(priceOption.price_name, priceOption.isSelect));
                }
                break;
            }
            case TYPE_LOCATION: {
                for (int i = 0; i < addressItems.size(); i++) {
                    FilterOptionsResp.AddOption addressOption = addressItems.get(i);
                    filterOptions.add(new SelectableItem(addressOption.add_name, addressOption.isSelect));
                }
                break;
            }
            case TYPE_DATE: {
                for (int i = 0; i < dateItems.size(); i++) {
                    FilterOptionsResp.DateOption dateOption = dateItems.get(i);
                    filterOptions.add(new SelectableItem(dateOption.date_name, dateOption.isSelect));
                }
                break;
            }
        }
    }

    /**
     * Requires an open popup, since popupRecyclerView comes from showFilterPopup and its adapter
     * holds filterOptions.
     */
    private void refreshFilterPopup() {
        buildFilterOptions();
        popupRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Puts the closed-state icon back on all four tabs before one is marked as open.
     */
    private void resetFilterArrows() {
        setFilterArrow(txtClassify, true);
        setFilterArrow(txtClassifyPosition, true);
        setFilterArrow(txtClassifyPrice, true);
        setFilterArrow(txtClassifyTimer, true);
    }

    /**
     * Marks the tab for selectedFilter with the up icon. A value of -1 matches no case and changes
     * nothing.
     */
    private void updateFilterArrow() {
        switch (selectedFilter) {
            case TYPE_CLASSIFY: {
                setFilterArrow(txtClassify, false);
                break;
            }
            case TYPE_PRICE: {
                setFilterArrow(txtClassifyPrice, false);
                break;
            }
            case TYPE_LOCATION: {
                setFilterArrow(txtClassifyPosition, false);
                break;
            }
            case TYPE_DATE: {
                setFilterArrow(txtClassifyTimer, false);
                break;
            }
        }
    }

    private void clearFilterTexts() {
        txtClassify.setText("");
        txtClassifyPrice.setText("");
        txtClassifyTimer.setText("");
        txtClassifyPosition.setText("");
    }

    /**
     * Clears every isSelect flag so the next popup shows no row ticked; the ids are cleared
     * separately in onRefresh.
     */
    private void clearFilterSelections() {
        for (int i = 0; i < addressItems.size(); i++) {
            addressItems.get(i).isSelect = false;
        }
        for (int i = 0; i < typeItems.size(); i++) {
            typeItems.get(i).isSelect = false;
        }
        for (int i = 0; i < priceItems.size(); i++) {
            priceItems.get(i).isSelect = false;
        }
        for (int i = 0; i < dateItems.size(); i++) {
            dateItems.get(i).isSelect = false;
        }
    }

    /**
     * position is the tapped row, and it indexes the same list that buildFilterOptions read. Only
     * that entry keeps isSelect true, its id goes into the request field and its name onto the
     * tab. For example, position 1 in a 3-entry price list sets priceId to entry 1's price_id.
     */
    private void applyFilterSelection(int position) {
        switch (selectedFilter) {
            case TYPE_CLASSIFY: {
                for (int i = 0; i < typeItems.size(); i++) {
                    FilterOptionsResp.TypeOption typeOption = typeItems.get(i);
                    if (i == position) {
                        typeId = typeOption.type_id;
                        typeOption.isSelect = true;
                    } else {
                        typeOption.isSelect = false;
                    }
                }
                txtClassify.setText(typeItems.get(position).type_name);
                break;
            }
            case TYPE_PRICE: {
                for (int i = 0; i < priceItems.size(); i++) {
                    FilterOptionsResp.PriceOption priceOption = priceItems.get(i);
                    if (i == position) {
                        priceId = priceOption.price_id;
                        priceOption.isSelect = true;
                    } else {
                        priceOption.isSelect = false;
                    }
                }
                txtClassifyPrice.setText(priceItems.get(position).price_name);
                break;
            }
            case TYPE_LOCATION: {
                for (int i = 0; i < addressItems.size(); i++) {
                    FilterOptionsResp.AddOption addressOption = addressItems.get(i);
                    if (i == position) {
                        locationId = addressOption.add_id;
                        addressOption.isSelect = true;
                    } else {
                        addressOption.isSelect = false;
                    }
                }
                txtClassifyPosition.setText(addressItems.get(position).add_name);
                break;
            }
            case TYPE_DATE: {
                for (int i = 0; i < dateItems.size(); i++) {
                    FilterOptionsResp.DateOption dateOption = dateItems.get(i);
                    if (i == position) {
                        dateId = dateOption.date_id;
                        dateOption.isSelect = true;
                    } else {
                        dateOption.isSelect = false;
                    }
                }
                txtClassifyTimer.setText(dateItems.get(position).date_name);
                break;
            }
        }
    }

    /**
     * false shows icon_selector_up, the open state; true shows icon_selector_drit.
     */
    private void setFilterArrow(TextView tv, boolean upOrDown) {
        if (!upOrDown) {
            Drawable d = getResources().getDrawable(R.mipmap.icon_selector_up);
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
        } else {
            Drawable d = getResources().getDrawable(R.mipmap.icon_selector_drit);
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
        }
    }

    /**
     * True only when all four option lists are empty, meaning no filter options have arrived yet.
     */
    private boolean filtersEmpty() {
        return typeItems.size() == 0 && addressItems.size() == 0 && priceItems.size() == 0 && dateItems.size() == 0;
    }

    /**
     * Shown to users who must join a union before using a feature. Submit closes the dialog and
     * opens CompleteMessageActivity; cancel or a tap outside only closes it.
     */
    @Override
    public void showJoinGuildDialog() {
        final CommonDialog dialog = new CommonDialog(getContext(), "", "您需要加入工会才能使用本功能，请先加入自己的工会。");
        dialog.hideTitle();
        dialog.setSubmitText("");
        dialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Intent intent = new Intent(getContext(), CompleteMessageActivity.class);
                startActivity(intent);
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Records the scan event, then opens CaptureActivity.
     */
    private void openScanCapture() {
        MobclickAgent.onEvent(getContext(), GhKeys.EVENT_SCAN_CODE);
        Intent intent = new Intent(getContext(), CaptureActivity.class);
        startActivity(intent);
    }
}
