/*
 * Drives the home tab of the app: a pull-to-refresh scroll page with a paged icon menu, an image
 * carousel, six fixed shortcut tiles, a notice bar, rotating search hints, a large article
 * carousel and a news list. Page data arrives as a HomePage bean, either restored through
 * UserSession or loaded by HomePresent, and applyHomeBean fans it out to the widgets and, on a
 * first network load, writes it back to CacheManager. The header's colours and the status bar
 * style follow the scroll position. On the first completed load, in-app card messages appear and
 * any promotion dialogs passed in the fragment arguments are shown. Those dialogs are filtered by
 * time window, per-day and total view counters kept in UserSession, and user type. Clicks go to
 * login, web pages or feature screens through JumpUtils or direct intents.
 */
package com.velvoza.hanggongefamily.newpro.home.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.inapp.IUmengInAppMsgCloseCallback;
import com.umeng.message.inapp.InAppMessageManager;
import com.xuexiang.xui.widget.banner.recycler.BannerLayout;
import com.youth.banner.Banner;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.activityextra.activity.WebActivity;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.entity.resp.NewsBean;
import com.velvoza.hanggongefamily.home.activity.CommonWebActivity;
import com.velvoza.hanggongefamily.home.activity.DiscountOfWeekActivity;
import com.velvoza.hanggongefamily.home.activity.IntegralMallWebActivity;
import com.velvoza.hanggongefamily.home.activity.PostDetailActivity;
import com.velvoza.hanggongefamily.lifeservice.activity.UnionWebActivity;
import com.velvoza.hanggongefamily.newpro.home.activity.ConnectServerActivity;
import com.velvoza.hanggongefamily.newpro.home.activity.MessageActivity;
import com.velvoza.hanggongefamily.newpro.home.activity.NewsActivity;
import com.velvoza.hanggongefamily.newpro.home.activity.SearchFunActivity;
import com.velvoza.hanggongefamily.newpro.home.activity.SearchFunResultActivity;
import com.velvoza.hanggongefamily.newpro.home.present.HomePresent;
import com.velvoza.hanggongefamily.newpro.mine.activity.CaptureActivity;
import com.velvoza.hanggongefamily.newpro.utils.JumpUtils;
import com.velvoza.hanggongefamily.newpro.widget.HorizontalPageLayoutManager;
import com.velvoza.hanggongefamily.user.activity.CompleteMessageActivity;
import com.velvoza.hanggongefamily.user.activity.LoginActivity;
import com.velvoza.hanggongefamily.user.activity.X5WebActivity;
import com.velvoza.hanggongefamily.widget.AdvertisementDialog;
import com.velvoza.hanggongefamily.widget.CommonDialog;

import app.map.GhKeys;
import app.mvp.BaseFragment;
import app.model.PagedResponse;
import app.family.model.IconGroup;
import app.family.model.PromotionBean;
import app.family.model.PromotionListBean;
import app.data.NumInfo;
import app.data.SessionStore;
import app.data.UserBean;
import app.util.ToastUtils;
import app.util2.CacheManager;
import app.util2.DateUtils;
import app.util2.ScreenUtils;
import app.util2.StringUtils;
import app.util2.UserSession;
import com.youth.banner.listener.OnBannerListener;
import app.popup.AreaPopupWindow;
import app.popup.GridDividerDecoration;
import app.popup.NoticeDialog;
import listadapters.CoverTitleAdapter;
import listadapters.IconAdapter;
import listadapters.NewsAdapter2;
import listadapters.SearchAdapter;
import image.ImageLoader;
import paging.PageHelper;
import androidx.annotation.RequiresApi;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import lifecycle.LifecycleListener;
import vip.VipInfo;
import io.reactivex.functions.Consumer;
import te.HomePage;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tbruyelle.rxpermissions2.Permission;
import util.ColorUtils;
import helper.ActivityHelper;
import com.blankj.utilcode.util.TimeUtils;
import log.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.library.view.BulletinView;

/**
 * Marked for API 23 and up because initData attaches a View.OnScrollChangeListener, which that
 * level introduced. The class binds its views with ButterKnife and registers as the PageHelper
 * listener so the menu's indicator dots track the page.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class HomeFragment extends BaseFragment<HomePresent> implements PageHelper.PageListener {
    @BindView(R.id.rv_menu)
    RecyclerView rvMenu;
    @BindView(R.id.indicator_layout)
    LinearLayout indicatorLayout;

    @BindView(R.id.banner1)
    Banner banner1;
    @BindView(R.id.banner_indicator_layout)
    LinearLayout bannerIndicatorLayout;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.iv5)
    ImageView iv5;
    @BindView(R.id.iv6)
    ImageView iv6;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(R.id.rl3)
    RelativeLayout rl3;
    @BindView(R.id.rv_news)
    RecyclerView rvNews;
    @BindView(R.id.banner2)
    BannerLayout banner2;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.bulletin_view)
    BulletinView bulletinView;
    @BindView(R.id.iv_home_bg)
    ImageView ivHomeBg;
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_vip_state)
    TextView tvVipState;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.area_name)
    TextView areaName;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.ll_top)
    RelativeLayout llTop;
    @BindView(R.id.rl_notice)
    RelativeLayout rlNotice;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.rl_user_info)
    RelativeLayout rlUserInfo;
    @BindView(R.id.home_arrow)
    ImageView homeArrow;

    @BindView(R.id.rl_auth)
    RelativeLayout rlAuth;
    @BindView(R.id.iv_tips)
    ImageView ivTips;

    /**
     * Top carousel entries from the current HomePage; setupBanner reads their photo URLs in list
     * order, and a click at a position uses the entry at that same position.
     */
    public List<HomePage.Banner2> bannerList;
    /**
     * Shortcut tiles. applyHomeBean and onClick both use fixed indexes 0 to 5, so a non-empty list
     * must hold at least six entries.
     */
    public List<HomePage.CentreIcon> centreIconList;

    /**
     * Menu icons; setupMenu derives the page count from this list's size at 10 icons per page.
     */
    public List<HomePage.IconItem> menuItems;
    /**
     * Notices from the HomePage; only the first entry is shown in the notice bar and opened from
     * it.
     */
    public List<HomePage.Article> newsList;
    /**
     * Rows backing newsAdapter; replaced on a first-page load and appended to when currentPage is
     * above 1.
     */
    public List<HomePage.Article> listItems;


    /**
     * Last HomePage applied, either restored through UserSession or delivered to applyHomeBean.
     */
    public HomePage homeBean;

    public ImageView[] indicatorViews; // 存放指示器图标
    public ImageView[] bannerIndicatorViews; // 存放指示器图标
    // 记录当前的页数
    public int currentPage = 1;

    // 菜单总页数
    public int menuPageCount;

    /**
     * True until onDataLoaded has run once, so in-app messages and promotion dialogs appear only
     * after the first load, not on every refresh.
     */
    public boolean firstLoad = true;

    public NewsAdapter2 newsAdapter;
    public CoverTitleAdapter bannerAdapter;

    /**
     * Articles for the large carousel; a click opens the article at the same position.
     */
    public List<HomePage.Article> bigList;

    /**
     * Main-thread handler used to delay the reload that setUserVisibleHint schedules.
     */
    public Handler handler = new Handler();


    /**
     * Background image URL for this page and an image URL passed on to photoUrlCallback, both
     * taken from the last page-one HomePage.
     */
    public String homePhotoUrl, myPhotoUrl;

    /**
     * Search hints shown in the bulletin view; only recommend entries with search type "0" are
     * kept, so indexes here match the bulletin adapter's positions.
     */
    public List<String> searchKeywords;

    /**
     * Receives my_photo_url after page one is applied; it is skipped when null or when the URL is
     * empty.
     */
    public PhotoUrlCallback photoUrlCallback;

    /**
     * Cleared whenever the fragment becomes hidden; no shown code sets it to true.
     */
    public boolean isVisibleLoaded;

    /**
     * Callback type used by the host to learn the image URL delivered with each page-one HomePage.
     */
    public interface PhotoUrlCallback {
        void onPhotoUrlChanged(String photoUrl);
    }

    public void setPhotoUrlCallback(PhotoUrlCallback callback) {
        this.photoUrlCallback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_home;
    }

    /**
     * Builds the fragment with the promotion list stored under the "bean" argument key;
     * onDataLoaded reads it back on the first load.
     */
    public static HomeFragment newInstance(PromotionListBean promotionListBean) {
        Bundle args = new Bundle();
        args.putSerializable("bean", promotionListBean);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows a dialog for each promotion that passes shouldShowAd, so several can open in one call.
     * Each shown ad bumps its per-day and total counters right after show(). A null bean is
     * ignored.
     */
    public final void showAdvertisements(PromotionListBean promotionListBean) {
        if (promotionListBean == null) return;
        // Reverses the caller's list in place before iterating, so the last entry is shown first
        // and the bean keeps the reversed order afterwards.
        Collections.reverse(promotionListBean.getList());
        for (int i = 0; i < promotionListBean.getList().size(); i++) {
            PromotionBean bean = promotionListBean.getList().get(i);
            // The filter runs per ad, before the counters below change, so each ad is judged on
            // its own stored history.
            if (shouldShowAd(bean)) {
                AdvertisementDialog dialog = new AdvertisementDialog(getContext(), R.style.DialogTheme, bean);
                // A click only counts and navigates when the ad has a link URL; cancel always logs
                // its event and closes the dialog.
                dialog.setListener(new AdvertisementDialog.AdvertisementListener() {
                    @Override
                    public void onAdvertisementClick(PromotionBean promotionBean) {
                        if (promotionBean != null && !TextUtils.isEmpty(promotionBean.getLink_url())) {
                            MobclickAgent.onEvent(getContext(), GhKeys.HOME_AD_CLICK);
                            dialog.dismiss();
                            jumpToAdLink(promotionBean);
                        }
                    }

                    @Override
                    public void cancel() {
                        MobclickAgent.onEvent(getContext(), GhKeys.HOME_AD_CANCEL);
                        dialog.dismiss();
                    }
                });
                dialog.show();
                String todayTimes = ApiConfig.PrefKeys.AD_DAY_COUNT + String.valueOf(bean.getId());
                String totalTimes = ApiConfig.PrefKeys.AD_TOTAL_COUNT + String.valueOf(bean.getId());
                // Today's count is read and incremented in advance; it is stored only when the
                // saved date is still today.
                int maxTimes = UserSession.getInt(getContext(), todayTimes);
                maxTimes += 1;
                String savedDate = UserSession.getString(getContext(), "home_ad_count" + String.valueOf(bean.getId()));
                String currentDate = DateUtils.today();
                // On a new day, or when no date is saved yet, the daily count restarts at 1 and
                // today's date is stored. Example: stored date yesterday and count 3 gives count 1
                // and today's date; stored date today and count 1 gives count 2.
                if (TextUtils.isEmpty(savedDate) || !currentDate.equals(savedDate)) {
                    UserSession.putInt(getContext(), todayTimes, 1);
                    UserSession.putString(getContext(), "home_ad_count" + String.valueOf(bean.getId()), currentDate);
                } else {
                    UserSession.putInt(getContext(), todayTimes, maxTimes);
                }
                // The lifetime count grows by one on every showing regardless of date;
                // shouldShowAd compares it with the ad's act_num.
                int totalAdCount = UserSession.getInt(getContext(), totalTimes);
                totalAdCount += 1;
                UserSession.putInt(getContext(), totalTimes, totalAdCount);
            }
        }
    }


    /**
     * Always reports ready, with no condition on view or data state.
     */
    @Override
    public boolean isReady() {
        return true;
    }

    /**
     * Only adjusts the title bar's top padding for the status bar; the page data itself is loaded
     * from initData and setUserVisibleHint.
     */
    @Override
    public void loadData() {
        ImmersionBar.with(this).titleBar(llTop).init();
    }

    /**
     * Requests two card messages, for the "main2" and "main" labels, with debug mode off; the
     * close callbacks do nothing.
     */
    public final void showInAppMessages() {
        InAppMessageManager.getInstance(getContext()).setInAppMsgDebugMode(false);
        InAppMessageManager.getInstance(getContext()).showCardMessage(getActivity(), "main2", new IUmengInAppMsgCloseCallback() {
            @Override
            public void onClose() {

            }
        });
        InAppMessageManager.getInstance(getContext()).showCardMessage(getActivity(), "main", new IUmengInAppMsgCloseCallback() {
            @Override
            public void onClose() {

            }
        });
    }

    /**
     * Prompt shown when a feature needs union membership. Submitting closes it and opens
     * CompleteMessageActivity; cancelling or touching outside only closes it.
     */
    @Override
    public void showJoinUnionDialog() {
        CommonDialog dialog = new CommonDialog(getContext(), "", "您需要加入工会才能使用本功能，请先加入自己的工会。");
        dialog.hideTitle();
        dialog.setSubmitText("加入工会");
        dialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(getContext(), CompleteMessageActivity.class));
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
     * Runs after every applyHomeBean call. The first time, it also shows in-app messages and the
     * promotion dialogs from the arguments.
     */
    public final void onDataLoaded() {
        dismissLoading();
        if (firstLoad) {
            showInAppMessages();
            try {
                // Any failure while reading the arguments, including missing arguments, is
                // swallowed, so the page still loads without ads; firstLoad is cleared either way.
                PromotionListBean bean = (PromotionListBean) getArguments().getSerializable("bean");
                showAdvertisements(bean);
            } catch (Exception e) {

            }
            firstLoad = false;
        }

    }

    /**
     * Wires the scroll-driven header, pull-to-refresh and the news list, then shows cached or
     * fresh page data.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The background image's height is the fade distance: alpha falls linearly from 1
                // at the top to 0 once the page has scrolled that far.
                int fadingHeight = ivHomeBg.getHeight();
                // The back-to-top button appears once the previous scroll offset reaches 1600
                // pixels.
                if (oldScrollY >= (800 * 2)) {
                    ivTop.setVisibility(View.VISIBLE);
                } else {
                    ivTop.setVisibility(View.GONE);
                }

                if (scrollY <= fadingHeight) {
                    // Example: with a 600 px background and scrollY 300, alpha is 1 - 300/600 =
                    // 0.5. That takes the branch below, giving dark text and icons on a white bar
                    // with a dark status bar font.
                    float alpha = 1 - (float) scrollY / fadingHeight;
                    LogUtil.debug("onScrollChange---" + alpha);
                    if (alpha <= 0.5) {
                        tvUserName.setTextColor(getResources().getColor(R.color.color_333333));
                        tvVipState.setTextColor(getResources().getColor(R.color.color_333333));
                        areaName.setTextColor(getResources().getColor(R.color.color_333333));
                        ivScan.setImageResource(R.mipmap.icon_scan_black);
                        ivMessage.setImageResource(R.mipmap.icon_message_balck);
                        ImmersionBar.with(activity)
                                .statusBarDarkFont(true)
                                .titleBar(llTop)
                                .statusBarColor(R.color.white)
                                .init();
                        llTop.setBackgroundColor(getResources().getColor(R.color.white));
                    } else {
                        areaName.setTextColor(getResources().getColor(R.color.white));
                        tvUserName.setTextColor(getResources().getColor(R.color.white));
                        tvVipState.setTextColor(getResources().getColor(R.color.white));
                        ivScan.setImageResource(R.mipmap.icon_scan_white);
                        ivMessage.setImageResource(R.mipmap.icon_message_white);
                        ImmersionBar
                                .with(activity)
                                .statusBarDarkFont(false)
                                .transparentStatusBar()
                                .titleBar(llTop)
                                .init();
                        llTop.setBackgroundColor(getResources().getColor(R.color.transparent));
                    }
                    ivHomeBg.setAlpha(alpha);
                } else {
                    // Past the fade distance the header style is left as it was and only the
                    // background stays fully transparent.
                    ivHomeBg.setAlpha(0f);
                }
            }
        });
        // A pull resets paging to page one. When a home_bean cache file exists, a network load is
        // requested. Otherwise the HomePage restored through UserSession is shown if present, or
        // the network is tried.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                if (CacheManager.exists(activity, "home_bean")) {
                    loadFirstPage(true);
                } else {
                    homeBean = UserSession.getHomePage(activity);
                    if (homeBean != null) {
                        applyHomeBean(homeBean, false);
                    } else {
                        loadFirstPage(true);
                    }
                }
                // The spinner is closed after 3 seconds whatever the load outcome, because nothing
                // else in this fragment finishes the refresh.
                refreshLayout.finishRefresh(3000);
            }
        });
        // Only pull-down is enabled; loadNextPage is not triggered by the refresh layout.
        refresh.setEnableLoadMore(false);
        setupNews();
        // setupNews must run first so newsAdapter exists when applyHomeBean fills the list.
        loadHomeData();
    }

    /**
     * Handles every bound click. The whole body is inside a try block, so an exception such as an
     * out-of-range tile index is printed and the tap does nothing.
     */
    @OnClick({R.id.area_name, R.id.rl_notice, R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv_message, R.id.iv_scan, R.id.iv_server, R.id.rl1, R.id.rl2, R.id.rl3, R.id.realtive_search, R.id.search, R.id.news_more, R.id.new_top, R.id.iv_top, R.id.rl_user_info})
    public void onClick(View view) {
        try {
            HomePage homePage;
            switch (view.getId()) {
                case R.id.area_name:
                    homePage = UserSession.getHomePage(activity);
                    // The area picker opens only when the HomePage restored through UserSession
                    // has at least one area.
                    if (homePage == null || homePage.getArea_List() == null || homePage.getArea_List().size() <= 0)
                        return;
                    AreaPopupWindow areaPopupWindow = new AreaPopupWindow(activity, areaName, homePage.getArea_List(), new AreaPopupWindow.AreaSelectListener() {
                        @Override
                        public void onAreaSelected(int position) {
                            UserSession.saveArea(activity, homePage.getArea_List().get(position));
                            areaName.setText(homePage.getArea_List().get(position).getAreaName());
                            ToastUtils.showWithContext(activity, "已为您切换至" + homePage.getArea_List().get(position).getAreaName() + "工会首页");
                            // Picking an area saves it, updates the label and toasts, then
                            // triggers the refresh listener so the page reloads as a first-page
                            // load.
                            refresh.autoRefresh();
                        }
                    });
                    areaPopupWindow.show();
                    break;
                case R.id.iv_message:
                    // Guests are sent to login instead of messages.
                    if (!GhApplication.isLoggedIn(getContext())) {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    } else {
                        ActivityHelper.start(MessageActivity.class);
                    }
                    break;
                case R.id.iv_scan:
                    if (!GhApplication.isLoggedIn(getContext())) {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                        return;
                    }
                    // Explains the camera use before asking the system. The cancel button is
                    // labelled as consent and its listener requests the permission, while the
                    // submit button is labelled as refusal and only dismisses.
                    CommonDialog dialog = new CommonDialog(activity, "温馨提示", "使用扫码功能需要获取您的相机权限，您是否同意？同意将继续操作，不同意则无法使用该功能。");
                    dialog.setCancelText("同意");
                    dialog.setSubmitText("不同意");
                    dialog.setSubmitClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setCancelClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            try {
                                (new RxPermissions(activity)).requestEach(Manifest.permission.CAMERA).subscribe(new Consumer<Permission>() {
                                    @Override
                                    public void accept(Permission permission) throws Exception {
                                        if (permission.granted) {
                                            startActivity(new Intent(getContext(), CaptureActivity.class));
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // With the camera already granted the scanner opens at once and the
                    // explanation dialog is never shown.
                    if (hasPermission(Manifest.permission.CAMERA)) {
                        startActivity(new Intent(getContext(), CaptureActivity.class));
                    } else {
                        dialog.show();
                    }
                    break;
                case R.id.iv_server:
                    startActivity(new Intent(getActivity(), ConnectServerActivity.class));
                    break;
                case R.id.iv1:
                    // The tiles pass their fixed index into centreIconList along with the source
                    // code "7" to JumpUtils.
                    new JumpUtils(activity).handleItemClick(centreIconList.get(0), "7");
                    break;
                case R.id.iv2:
                    new JumpUtils(activity).handleItemClick(centreIconList.get(1), "7");
                    break;
                case R.id.iv3:
                    new JumpUtils(activity).handleItemClick(centreIconList.get(2), "7");
                    break;
                case R.id.rl1:
                    new JumpUtils(activity).handleItemClick(centreIconList.get(3), "7");
                    break;
                case R.id.rl2:
                    new JumpUtils(activity).handleItemClick(centreIconList.get(4), "7");
                    break;
                case R.id.rl3:
                    new JumpUtils(activity).handleItemClick(centreIconList.get(5), "7");
                    break;
                case R.id.realtive_search:
                    startActivity(new Intent(getContext(), SearchFunActivity.class));
                    break;
                case R.id.new_top:
                case R.id.news_more:
                    startActivity(new Intent(getContext(), NewsActivity.class));
                    break;
                case R.id.search:
                    try {
                        // The bulletin's visible item carries its position as a tag, which selects
                        // the keyword. If no icon groups are cached under "more_bean", the
                        // presenter is asked to load them and the search screen is not opened on
                        // this tap.
                        int index = (Integer) bulletinView.getCurrentView().getTag();
                        if (searchKeywords != null && searchKeywords.size() > 0) {
                            String key = searchKeywords.get(index);
                            PagedResponse<IconGroup> groupBean = new CacheManager<PagedResponse<IconGroup>>().get(activity, "more_bean");
                            if (groupBean == null) {
                                getOrCreatePresenter().loadIconGroups();
                            } else {
                                startActivity(new Intent(activity, SearchFunResultActivity.class).putExtra("key", key));
                            }
                        }
                    } catch (Exception e) {

                    }
                    break;
                case R.id.iv_top:
                    scrollView.smoothScrollTo(0, 0);
                    break;
                case R.id.rl_notice:
                    // Opens the first notice: html_url is preferred, then link_url, in a
                    // non-shareable web page. A notice with neither URL is shown in NoticeDialog
                    // instead.
                    if (newsList != null && newsList.size() > 0) {
                        if (!TextUtils.isEmpty(newsList.get(0).getHtml_url()) || !TextUtils.isEmpty(newsList.get(0).getLink_url())) {
                            String url = "";
                            if (!TextUtils.isEmpty(newsList.get(0).getHtml_url())) {
                                url = newsList.get(0).getHtml_url();
                            } else if (!TextUtils.isEmpty(newsList.get(0).getLink_url())) {
                                url = newsList.get(0).getLink_url();
                            }
                            if (!TextUtils.isEmpty(url)) {
                                Intent noticeIntent = new Intent(activity, CommonWebActivity.class);
                                noticeIntent.putExtra("isShare", false);
                                noticeIntent.putExtra("title", "公告详情");
                                noticeIntent.putExtra("url", url);
                                startActivity(noticeIntent);
                            }
                        } else {
                            new NoticeDialog(getContext(), newsList.get(0)).show();
                        }
                    }
                    break;
                case R.id.rl_user_info:
                    // Only guests react to this tap, by going to login; logged-in users see
                    // nothing happen.
                    if (!GhApplication.isLoggedIn(getContext())) {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Marks exactly one menu dot selected for the page PageHelper reports, with all others plain.
     * The indicator array must already hold one view per page.
     */
    @Override
    public void onPageChanged(final int position) {
        for (int index = 0; index < indicatorViews.length; index++) {
            if (position == index) {
                indicatorViews[index].setSelected(true);
                indicatorViews[index].setImageResource(R.drawable.shape_sel_circle);
            } else {
                indicatorViews[index].setSelected(false);
                indicatorViews[index].setImageResource(R.drawable.shape_circle);
            }
        }
    }

    /**
     * Loads the carousel from bannerList, with rounded corners, auto-play every 3 seconds and one
     * dot per image, then tracks the selected page on the dots.
     */
    public final void setupBanner() {
        List urlList = new ArrayList<>();
        for (int i = 0; i < bannerList.size(); i++) {
            urlList.add(bannerList.get(i).getPhoto_url());
        }
        banner1.setBannerStyle(0);
        banner1.setImageLoader(new com.youth.banner.loader.ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The banner hands back the objects from urlList, so each path is the string photo
                // URL added above.
                ImageLoader.loadRoundedUrl(context, imageView, (String) path, 5);
            }
        });
        //设置图片集合
        banner1.setImages(urlList);

        banner1.isAutoPlay(true);
        //设置轮播时间
        banner1.setDelayTime(3000);
        // 初始化指示器图标
        setupBannerIndicators(urlList.size());
        //设置点击事件
        banner1.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                try {
                    JumpUtils jumpUtils = new JumpUtils(activity);
                    // The click position indexes bannerList directly and is tagged with source "2"
                    // for JumpUtils.
                    jumpUtils.handleLinkClick(bannerList.get(position), "2");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        banner1.start();
        banner1.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i){
                // The selected index is shifted down by one before matching dots, so page 1 lights
                // dot 0; a page whose shifted index matches no dot clears every dot.
                int pos = i - 1;
                for (int index = 0; index < bannerIndicatorViews.length; index++) {
                    if (pos == index) {
                        bannerIndicatorViews[index].setSelected(true);
                        bannerIndicatorViews[index].setImageResource(R.drawable.shape_sel_circle);
                    } else {
                        bannerIndicatorViews[index].setSelected(false);
                        bannerIndicatorViews[index].setImageResource(R.drawable.shape_circle);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Creates a new adapter on every call and binds bigList to the auto-playing large carousel.
     */
    public final void setupBigBanner() {
        bannerAdapter = new CoverTitleAdapter(activity, R.layout.item_banner);
        bannerAdapter.setNewData(bigList);
        banner2.setAutoPlaying(true);
        banner2.setAdapter(bannerAdapter);
        bannerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    openNews(bigList.get(position));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Copies the article fields into a NewsBean and opens it in WebActivity, with flags for
     * reading-count and integral updates and share type "1".
     */
    public final void openNews(HomePage.Article entity) {
        NewsBean bean = new NewsBean();
        bean.link_url = entity.getLink_url();
        bean.title = entity.getTitle();
        bean.html_url = entity.getHtml_url();
        bean.id = entity.getId();
        bean.cover_photo_url = entity.getCover_photo_url();
        bean.contents = entity.getContents();
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("add_integrated", true);
        intent.putExtra("add_read_num", true);
        intent.putExtra("bean", bean);
        intent.putExtra("shareType","1");
        activity.startActivity(intent);
    }

    /**
     * Lays out the menu as a paged horizontal grid with two rows of five icons, binds menuItems,
     * and builds one indicator dot per page.
     */
    public final void setupMenu() {
        final PageHelper pageHelper = new PageHelper();
        HorizontalPageLayoutManager manager = new HorizontalPageLayoutManager(2, 5);
        pageHelper.setUpRecyclerView(rvMenu);//绑定RecyclerView
        pageHelper.setPageListener(this);//分页监听器
        rvMenu.setLayoutManager(manager);
        pageHelper.updateLayoutManager();
        // PageHelper must be attached and its listener set before the layout manager is swapped in
        // and updateLayoutManager is called, so it starts from page 0 with the new geometry.
        pageHelper.scrollToPage(0);//滑动到指定页数
        rvMenu.setHorizontalScrollBarEnabled(true);
        BaseQuickAdapter<HomePage.IconItem, BaseViewHolder> adapter = new IconAdapter(activity, R.layout.item_menu2);
        adapter.setNewData(menuItems);
        rvMenu.setAdapter(adapter);
        // Ten icons fit on a page. Example: 23 icons gives 23 % 10 = 3, so ceil(2.3) = 3 pages; 20
        // icons gives exactly 2. applyHomeBean skips this method for an empty list.
        if (menuItems.size() % 10 > 0) {
            menuPageCount = (int) Math.ceil(menuItems.size() * 1.0 / 10);
        } else if (menuItems.size() % 10 == 0) {
            menuPageCount = menuItems.size() / 10;
        }
        // 初始化菜单指示器图标
        setupMenuIndicators(menuPageCount);

        // 添加点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    JumpUtils jumpUtils = new JumpUtils(activity);
                    // The icon id must parse as an integer. A parse failure is printed and the tap
                    // is ignored.
                    jumpUtils.jump(Integer.parseInt(menuItems.get(position).getId()), menuItems.get(position).getLink_url(), menuItems.get(position).getIcon_name(), menuItems.get(position).getValid(), menuItems.get(position).getIs_use(), menuItems.get(position).getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Creates the vertical news list with 10 dp transparent gaps. Clicks open the article and bump
     * its shown reading count locally by one.
     */
    public final void setupNews() {
        newsAdapter = new NewsAdapter2(activity, R.layout.item_news);
        rvNews.setLayoutManager(createLinearLayoutManager(verticalOrientation, false));
        rvNews.addItemDecoration(GridDividerDecoration.builder()
                .setDividerColor(getResources().getColor(R.color.color_00ffffff))
                .setDividerWidth(ScreenUtils.dpToPx(activity, 10.0F))
                .setFooterCount(0)
                .build());
        rvNews.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openNews(listItems.get(position));
                // The count is raised only in memory and in the row, after the article is opened.
                // A reading_quantity that is not an integer throws here, which this handler does
                // not catch.
                String readNum = listItems.get(position).getReading_quantity();
                int no = Integer.parseInt(readNum);
                listItems.get(position).setReading_quantity(String.valueOf(no + 1));
                newsAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * 初始化banner指示器.
     */
    public final void setupBannerIndicators(int count) {
        // Rebuilds the carousel dots from scratch: each call removes the old dots, and dot 0
        // starts selected with the filled shape. A count of zero leaves the layout empty.
        bannerIndicatorLayout.removeAllViews();
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 0, 10, 0);
        // 装载底部的圆点
        bannerIndicatorViews = new ImageView[count];
        for (int index = 0; index < count; index++) {
            ImageView imageView = new ImageView(activity);
            // 设置ImageView的宽高
            imageView.setLayoutParams(params);

            imageView.setImageResource(R.drawable.shape_circle);

            if (index == 0) {
                imageView.setSelected(true);
            } else {
                imageView.setSelected(false);
            }
            bannerIndicatorViews[index] = imageView;

            bannerIndicatorViews[0].setImageResource(R.drawable.shape_sel_circle);
            bannerIndicatorLayout.addView(imageView);
        }
    }

    /**
     * 初始化菜单指示器.
     */
    public final void setupMenuIndicators(int count) {
        // Same construction as the carousel dots but for menu pages. onPageChanged later relies on
        // indicatorViews having exactly count entries.
        indicatorLayout.removeAllViews();
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 0, 10, 0);
        // 装载底部的圆点
        indicatorViews = new ImageView[count];
        for (int index = 0; index < count; index++) {
            ImageView imageView = new ImageView(activity);
            // 设置ImageView的宽高
            imageView.setLayoutParams(params);

            imageView.setImageResource(R.drawable.shape_circle);

            if (index == 0) {
                imageView.setSelected(true);
            } else {
                imageView.setSelected(false);
            }
            indicatorViews[index] = imageView;

            indicatorViews[0].setImageResource(R.drawable.shape_sel_circle);
            indicatorLayout.addView(imageView);
        }
    }

    /**
     * Each call returns a new HomePresent bound to the host activity.
     */
    @Override
    public HomePresent getPresenter() {
        return new HomePresent(activity);
    }

    @Override
    public LifecycleListener createLifecycleListener() {
        return new LifecycleListener(this);
    }

    /**
     * Refreshed on every resume. Guests get placeholder name, avatar and no badges; logged-in
     * users get their profile and a new unread message count.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!GhApplication.isLoggedIn(getContext())) {
            rlAuth.setVisibility(View.GONE);
            tvUserName.setText("未登录");
            ivUserIcon.setImageResource(R.mipmap.icon_user_ph);
            ivTips.setVisibility(View.GONE);
        } else {
            rlAuth.setVisibility(View.VISIBLE);
            refreshUserInfo();
        }
    }

    /**
     * Fills name, avatar and membership label from the saved user. A customer_type other than "0",
     * "2" or "3" leaves the label as it was. Without a session, the unread message count request
     * is skipped.
     */
    public final void refreshUserInfo() {
        UserBean bean = UserSession.getUserBean(activity);
        if (null != bean) {
            tvUserName.setText(bean.sensitive_name);
            if (TextUtils.equals("3", bean.customer_type)) {
                tvVipState.setText("实名用户");
                Drawable startIcon = ColorUtils.getDrawable(getContext(), R.mipmap.user_vip2);
                tvVipState.setCompoundDrawablesWithIntrinsicBounds(startIcon, null, null, null);
            } else if (TextUtils.equals("2", bean.customer_type)) {
                tvVipState.setText("认证会员");
                Drawable startIcon = ColorUtils.getDrawable(getContext(), R.mipmap.user_vip3);
                tvVipState.setCompoundDrawablesWithIntrinsicBounds(startIcon, null, null, null);
            } else if (TextUtils.equals("0", bean.customer_type)) {
                tvVipState.setText("注册用户");
                Drawable startIcon = ColorUtils.getDrawable(getContext(), R.mipmap.user_vip1);
                tvVipState.setCompoundDrawablesWithIntrinsicBounds(startIcon, null, null, null);
            }
            ImageLoader.loadCircleAvatar(activity, ivUserIcon, bean.pic_url);
            if (UserSession.getSession(getContext()) == null) {
                return;
            }
            String loginName = SessionStore.getSharePLoginName(getContext());
            String sesId = SessionStore.getSharePSesId(getContext());
            Map<String, String> param = new HashMap<>();
            param.put("login_name", loginName);
            param.put("ses_id", sesId);
            getOrCreatePresenter().loadMessageCount(param);
        }

    }

    /**
     * Stores the icon groups under "more_bean", the key the search click reads to decide whether
     * it may open search results.
     */
    public void cacheMoreBean(PagedResponse<IconGroup> bean) {
        CacheManager<PagedResponse<IconGroup>> mCacheManager = new CacheManager<>();
        mCacheManager.put(activity, bean, "more_bean");
    }

    /**
     * Applies a HomePage to the screen. Page one replaces every section, while a later page only
     * extends the news list. isFirstOpen also saves the bean, its refresh interval and the save
     * time to storage.
     */
    public void applyHomeBean(HomePage bean, boolean isFirstOpen) {
        if (currentPage == 1) {
            homeBean = bean;
            menuItems = bean.getIcon_list();
            bannerList = bean.getBanner_list();
            centreIconList = bean.getIcon_centre_list();
            bigList = bean.getBig_list();
            newsList = bean.getNews_list();
            // 判断是否有菜单数据
            if (null != menuItems && menuItems.size() > 0) {
                // Each section is rebuilt only when its list is non-empty, so an empty or missing
                // list leaves that section as the previous data left it.
                setupMenu();
            }
            // An empty notice list hides the notice bar rather than keeping an old title.
            if (null != newsList && newsList.size() > 0) {
                tvNotice.setText(newsList.get(0).getTitle());
                rlNotice.setVisibility(View.VISIBLE);
            } else {
                rlNotice.setVisibility(View.GONE);
            }

            // 判断是否有广告数据
            if (null != bannerList && bannerList.size() > 0) {
                setupBanner();
            }
            // Fills six fixed tiles from indexes 0 to 5, so any non-empty list must have at least
            // six entries.
            if (null != centreIconList && centreIconList.size() > 0) {
                ImageLoader.loadTransformedUrl(activity, iv1, centreIconList.get(0).getIcon_url(), 8);
                ImageLoader.loadTransformedUrl(activity, iv2, centreIconList.get(1).getIcon_url(), 8);
                ImageLoader.loadTransformedUrl(activity, iv3, centreIconList.get(2).getIcon_url(), 8);
                ImageLoader.loadTransformedUrl(activity, iv4, centreIconList.get(3).getIcon_url(), 8);
                ImageLoader.loadTransformedUrl(activity, iv5, centreIconList.get(4).getIcon_url(), 8);
                ImageLoader.loadTransformedUrl(activity, iv6, centreIconList.get(5).getIcon_url(), 8);
                tv1.setText(centreIconList.get(0).getIcon_name());
                tv2.setText(centreIconList.get(1).getIcon_name());
                tv3.setText(centreIconList.get(2).getIcon_name());
                tv4.setText(centreIconList.get(3).getIcon_name());
                tv5.setText(centreIconList.get(4).getIcon_name());
                tv6.setText(centreIconList.get(5).getIcon_name());
            }

            if (null != bigList && bigList.size() > 0) {
                setupBigBanner();
            }
            homePhotoUrl = bean.getHome_photo_url();
            myPhotoUrl = bean.getMy_photo_url();
            if (!TextUtils.isEmpty(homePhotoUrl)) {
                ImageLoader.loadBitmapUrl(activity, ivHomeBg, homePhotoUrl);
            }
            if (!TextUtils.isEmpty(myPhotoUrl) && photoUrlCallback != null) {
                photoUrlCallback.onPhotoUrlChanged(myPhotoUrl);
            }

            // Search hints keep only entries whose search_type is "0", in server order, and a hint
            // tap opens the search screen with that keyword.
            if (bean.getIcon_recommend_list() != null && bean.getIcon_recommend_list().size() > 0) {
                searchKeywords = new ArrayList<>();
                for (int a = 0; a < bean.getIcon_recommend_list().size(); a++) {
                    if ("0".equals(bean.getIcon_recommend_list().get(a).getSearch_type())) {
                        searchKeywords.add(bean.getIcon_recommend_list().get(a).getIcon_name());
                    }
                }
                SearchAdapter adapter = new SearchAdapter(activity, searchKeywords);
                bulletinView.setAdapter(adapter);
                bulletinView.setOnBulletinItemClickListener(new BulletinView.OnBulletinItemClickListener() {
                    @Override
                    public void onBulletinItemClick(int position) {
                        String key = searchKeywords.get(position);
                        startActivity(new Intent(activity, SearchFunActivity.class).putExtra("key", key));
                    }
                });
            }
            // The previous cache entry is removed before writing the new one, and the save time in
            // milliseconds is stored under the same "home_bean" key as the cache.
            if (isFirstOpen) {
                CacheManager.remove(activity, "home_bean");
                new CacheManager<HomePage>().put(activity, bean, "home_bean");
                UserSession.putString(activity, "refresh_time_interval", bean.getRefresh_time_interval());
                UserSession.putLong(activity, "home_bean", System.currentTimeMillis());
            }
        }

        // Called for every page, so loading dismissal and first-load work happen even when the
        // news list is unchanged.
        onDataLoaded();
        // A later page appends its list, or toasts that there is no more data when it is empty. A
        // first page replaces listItems only when it has rows, so an empty first page keeps the
        // old news.
        if (currentPage > 1) {
            if (bean.getList() != null && bean.getList().size() > 0) {
                listItems.addAll(bean.getList());
                if (newsAdapter != null) {
                    newsAdapter.setNewData(listItems);
                }
            } else {
                ToastUtils.showWithContext(activity, "没有更多数据了...");
            }
        } else {
            List<HomePage.Article> list = bean.getList();
            if (list != null && list.size() > 0) {
                listItems = list;
                if (newsAdapter != null) {
                    newsAdapter.setNewData(listItems);
                }
            }
        }

        try {
            // With no saved area, each listed area whose id is "1" is saved and named in the
            // header; otherwise the saved area's name is shown. Any failure here is swallowed.
            if (bean != null && bean.getArea_List() != null && bean.getArea_List().size() > 0) {
                HomePage.Area area = UserSession.getSavedArea(activity);
                if (area == null) {
                    for (int i = 0; i < bean.getArea_List().size(); i++) {
                        if ("1".equals(bean.getArea_List().get(i).getAreaId())) {
                            UserSession.saveArea(activity, bean.getArea_List().get(i));
                            areaName.setText(bean.getArea_List().get(i).getAreaName());
                        }
                    }
                } else {
                    areaName.setText(area.getAreaName());
                }
            }
        } catch (Exception e) {

        }

    }

    public void onHomeBeanChanged(HomePage bean) {

    }

    /**
     * The unread badge shows only when the result code is "0" and the count is not "0"; otherwise
     * it becomes invisible but keeps its space.
     */
    public void updateMessageTips(NumInfo info) {
        if (info.result.equals("0") && !info.getNum().equals("0")) {
            ivTips.setVisibility(View.VISIBLE);
        } else {
            ivTips.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * When the returned name contains "萧山", a flag and the response message are stored in
     * UserSession; any other or empty name stores nothing.
     */
    public void handleXiaoShanVip(VipInfo bean) {
        if (bean != null) {
            String vipName = bean.getGhmc();
            if (!TextUtils.isEmpty(vipName)){
                if (vipName.contains("萧山")) {
                    UserSession.putBoolean(activity, "isXSVIP", true);
                    UserSession.putString(activity, "XIAO_SHAN_MSG", bean.msg);
                }
            }

        }
    }

    /**
     * Decides whether one promotion may be shown now. It must lie within its begin and end time in
     * "yyyy-MM-dd HH:mm" form, be below both its daily (date_num) and lifetime (act_num) limits,
     * and match its user_type rule.
     */
    public final boolean shouldShowAd(PromotionBean bean) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Long startTime = TimeUtils.string2Millis(bean.getBegin_time(), df);
        Long endTime = TimeUtils.string2Millis(bean.getEnd_time(), df);
        if (System.currentTimeMillis() < startTime || System.currentTimeMillis() > endTime) {
            return false;
        }

        String todayTimes = ApiConfig.PrefKeys.AD_DAY_COUNT + String.valueOf(bean.getId());
        String totalTimes = ApiConfig.PrefKeys.AD_TOTAL_COUNT + String.valueOf(bean.getId());

        String currentDate = DateUtils.today();
        String savedDate = UserSession.getString(getContext(), "home_ad_count" + String.valueOf(bean.getId()));
        // 日期变化时清零当天的展示次数
        if (!TextUtils.isEmpty(savedDate)) {
            // A stored date other than today resets the daily count to 0 and stores today, so
            // yesterday's views do not count against today's limit.
            if (!currentDate.equals(savedDate)) {
                UserSession.putInt(getContext(), todayTimes, 0);
                UserSession.putString(getContext(), "home_ad_count" + String.valueOf(bean.getId()), currentDate);
            }
        }
        int todayCount = UserSession.getInt(getContext(), todayTimes);
        int totalCount = UserSession.getInt(getContext(), totalTimes);
        String savedDate2 = UserSession.getString(getContext(), "home_ad_count" + String.valueOf(bean.getId()));
        // Example: date_num 2, act_num 5, with 1 view today and 4 in total, passes to the audience
        // check; a second view today or a fifth in total fails.
        if ((savedDate2 == null || currentDate.equals(savedDate2)) && todayCount < bean.getDate_num() && totalCount < bean.getAct_num()) {
            UserBean userBean = UserSession.getUserBean(activity);
            // user_type "0" means everyone, "1" logged in, "2" certified and "3" enterprise
            // account, each checked through GhApplication.
            if (bean.getUser_type().equals("0")) {
                return true;
            } else if (bean.getUser_type().equals("1") && GhApplication.isLoggedIn(activity)) {
                return true;
            } else if (bean.getUser_type().equals("2") && GhApplication.isCertified(activity)) {
                return true;
            } else if (bean.getUser_type().equals("3") && GhApplication.isEnterpriseAccount(activity)) {
                return true;
            } else if (bean.getUser_type().equals("4")) {
                String birthday = null;
                // The current month is formatted as two digits, so March becomes "03".
                int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
                String month = "";
                if (currentMonth < 10) {
                    month = "0" + currentMonth;
                } else {
                    month += currentMonth;
                }
                if (userBean != null && !TextUtils.isEmpty(userBean.cert_no) && userBean.cert_no.length() >= 15) {
                    // With at least 15 characters, a 15-character cert_no is compared at positions
                    // 8 and 9 and any longer one at positions 10 and 11 against the month string.
                    // A missing user or a shorter number falls through to false.
                    birthday = userBean.cert_no.length() == 15 ? userBean.cert_no.substring(8, 10) : userBean.cert_no.substring(10, 12);
                    return !TextUtils.isEmpty(userBean.cert_no) && birthday.equals(month);
                }
            } else if (bean.getUser_type().equals("5")) {
                // Type "5" needs the user's mobile to match a white-list phone whose related id
                // equals this promotion's id; an empty list or a missing user gives false.
                if (bean.getWhite_list() == null || bean.getWhite_list().size() <= 0) return false;
                boolean in = false;
                for (int i = 0; i < bean.getWhite_list().size(); i++) {
                    if (userBean != null && userBean.mobile.equals(bean.getWhite_list().get(i).getUserPhone()) && bean.getId() == bean.getWhite_list().get(i).getRelatedId()) {
                        in = true;
                    }
                }
                if (in) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Routes an ad click by link_type. An empty type or "1" opens the URL in a web page; "2" to
     * "9" require login and union membership; "10" and "15" open screens directly; other types do
     * nothing.
     */
    public final void jumpToAdLink(PromotionBean promotionBean) {
        if (StringUtils.isEmpty(promotionBean.getLink_type())) {
            Intent intent = new Intent(getContext(), CommonWebActivity.class);
            intent.putExtra("url", promotionBean.getLink_url());
            startActivity(intent);
        } else {
            if (promotionBean.getLink_type().equals("1")) {
                Intent intent = new Intent(getContext(), CommonWebActivity.class);
                intent.putExtra("url", promotionBean.getLink_url());
                startActivity(intent);
            } else if (promotionBean.getLink_type().equals("2")) {//杭工学堂
                if (!GhApplication.isLoggedIn(getContext())) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    if (!GhApplication.isEnterpriseUser(getContext())) {
                        showJoinUnionDialog();
                    } else {
                        UserBean bean = UserSession.getUserBean(getContext());
                        // Appends the user's cert_no, name and mobile as the sfz, xm and sjh query
                        // parameters after a "?" added to the link.
                        String params = "sfz=".concat(bean.cert_no).concat("&xm=").concat(bean.name).concat("&sjh=").concat(bean.mobile);
                        Intent intent = new Intent(getContext(), UnionWebActivity.class);
                        intent.putExtra("title", "杭工学堂");
                        intent.putExtra("head_url", promotionBean.getLink_url().concat("?").concat(params));
                        intent.putExtra("isFixedUrl", true);
                        intent.putExtra("is_share", true);
                        startActivity(intent);
                    }
                }
            } else if (promotionBean.getLink_type().equals("3")) {//杭工e联盟
                if (!GhApplication.isLoggedIn(getContext())) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    if (!GhApplication.isEnterpriseUser(getContext())) {
                        showJoinUnionDialog();
                    } else {
                        Intent intent = new Intent(getContext(), UnionWebActivity.class);
                        intent.putExtra("title", "杭工e联盟");
                        intent.putExtra("head_url", promotionBean.getLink_url().concat("?"));
                        intent.putExtra("is_share", true);
                        intent.putExtra("sign", "SIGN_KEY_PLACEHOLDER_1");
                        startActivity(intent);
                    }
                }
            } else if (promotionBean.getLink_type().equals("4")) {//产业联盟
                if (!GhApplication.isLoggedIn(getContext())) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    if (!GhApplication.isEnterpriseUser(getContext())) {
                        showJoinUnionDialog();
                    } else {
                        Intent intent = new Intent(getContext(), UnionWebActivity.class);
                        intent.putExtra("title", "产业联盟");
                        intent.putExtra("head_url", promotionBean.getLink_url().concat("?"));
                        intent.putExtra("is_share", true);
                        intent.putExtra("sign", "SIGN_KEY_PLACEHOLDER_2");
                        startActivity(intent);
                    }
                }
            } else if (promotionBean.getLink_type().equals("5")) {//区县联盟
                if (!GhApplication.isLoggedIn(getContext())) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    if (!GhApplication.isEnterpriseUser(getContext())) {//未加入工会
                        showJoinUnionDialog();
                    } else {
                        Intent intent = new Intent(getContext(), UnionWebActivity.class);
                        intent.putExtra("title", "区县联盟");
                        intent.putExtra("head_url", promotionBean.getLink_url().concat("?"));
                        intent.putExtra("is_share", true);
                        intent.putExtra("sign", "SIGN_KEY_PLACEHOLDER_3");
                        startActivity(intent);
                    }
                }
            } else if (promotionBean.getLink_type().equals("6")) {//微课堂
                if (!GhApplication.isLoggedIn(getContext())) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    if (!GhApplication.isEnterpriseUser(getContext())) {
                        showJoinUnionDialog();
                    } else {
                        Intent intent = new Intent(getContext(), UnionWebActivity.class);
                        intent.putExtra("title", "微课堂");
                        intent.putExtra("head_url", promotionBean.getLink_url().concat("?"));
                        intent.putExtra("is_share", true);
                        intent.putExtra("sign", "SIGN_KEY_PLACEHOLDER_4");
                        startActivity(intent);
                    }
                }
            } else if (promotionBean.getLink_type().equals("7")) {//业余大学
                if (!GhApplication.isLoggedIn(getContext())) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    if (!GhApplication.isEnterpriseUser(getContext())) {
                        showJoinUnionDialog();
                    } else {
                        Intent intent = new Intent(getContext(), UnionWebActivity.class);
                        intent.putExtra("title", "业余大学");
                        intent.putExtra("head_url", promotionBean.getLink_url().concat("?"));
                        intent.putExtra("is_share", true);
                        intent.putExtra("sign", "SIGN_KEY_PLACEHOLDER_5");
                        startActivity(intent);
                    }
                }
            } else if (promotionBean.getLink_type().equals("8")) {//普惠活动
                if (!GhApplication.isLoggedIn(getContext())) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    if (GhApplication.isEnterpriseUser(getContext())) {
                        // Takes the path segment before the last slash as the activity id.
                        // Example: "a/b/123/x" is cut to "a/b/123", then to "123".
                        String activityUrl = promotionBean.getLink_url().substring(0, promotionBean.getLink_url().lastIndexOf("/"));
                        activityUrl = activityUrl.substring(activityUrl.lastIndexOf("/") + 1);
                        Intent intent = new Intent(getContext(), IntegralMallWebActivity.class);
                        intent.putExtra("title", "普惠活动");
                        intent.putExtra("url", "");
                        intent.putExtra("type", "3");
                        intent.putExtra("activityId", activityUrl);
                        startActivity(intent);
                    } else {
                        showJoinUnionDialog();
                    }
                }
            } else if (promotionBean.getLink_type().equals("9")) {
                if (!GhApplication.isLoggedIn(getContext())) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    if (GhApplication.isEnterpriseUser(getContext())) {
                        startActivity(new Intent(getContext(), DiscountOfWeekActivity.class));
                    } else {
                        showJoinUnionDialog();
                    }
                }
            } else if (promotionBean.getLink_type().equals("10")) {
                // The id starts four characters after the last "?", skipping "?" and a
                // three-character prefix. Example: "...?id=42" gives "42".
                String value = promotionBean.getLink_url().substring(promotionBean.getLink_url().lastIndexOf("?") + 4);
                Intent intent = new Intent(getContext(), PostDetailActivity.class);
                intent.putExtra("id", value);
                startActivity(intent);
            } else if (promotionBean.getLink_type().equals("15")) {//普惠商城
                // Opens a fixed page type "11"; the ad's link URL is not used.
                Intent intent = new Intent(getContext(), X5WebActivity.class);
                intent.putExtra("title", "普惠商城");
                intent.putExtra("type", "11");
                startActivity(intent);
            }
        }
    }

    /**
     * Shows the HomePage restored through UserSession at once, then asks the network for page one
     * when a home_bean cache file exists. With nothing restored, the network is asked directly.
     * With a restored page but no cache file, no request is made.
     */
    public void loadHomeData() {
        homeBean = UserSession.getHomePage(activity);
        if (null != homeBean) {
            applyHomeBean(homeBean, false);
            if (CacheManager.exists(activity, "home_bean")) {
                loadFirstPage(true);
            }
        } else {
            loadFirstPage(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Each time the tab becomes visible, the page reloads after one second; repeated
            // visibility changes queue repeated reloads.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadHomeData();
                }
            }, 1000);
        } else {
            isVisibleLoaded = false;
        }
    }

    /**
     * Requests the page held in currentPage, 20 rows per page; applyHomeBean appends the result
     * when that page is above 1.
     */
    public final void loadNextPage(boolean isPullUp) {
        Map<String, String> params = new HashMap<>();
        params.put("page_num", String.valueOf(currentPage));
        params.put("page_size", "20");
        getOrCreatePresenter().loadHomePage(params, isPullUp);
    }

    /**
     * Always requests page 1 with 20 rows, whatever currentPage holds, so the response takes the
     * full rebuild path only when currentPage is 1.
     */
    public final void loadFirstPage(boolean isPullUp) {
        Map<String, String> params = new HashMap<>();
        params.put("page_num", String.valueOf(1));
        params.put("page_size", "20");
        getOrCreatePresenter().loadHomePage(params, isPullUp);
    }
}
