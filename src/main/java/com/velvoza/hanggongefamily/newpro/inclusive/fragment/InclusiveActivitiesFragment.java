/*
 * Shows a screen of eight icon shortcuts, an auto-playing banner with dot indicators and a list of
 * posts, all filled from one HomeData object by showData. The data comes from a copy stored in
 * UserSession or from a presenter request made by loadData2. When showData is told the data is
 * fresh, it writes it back to the cache with a timestamp. initData must build the RecyclerView
 * before the first refreshData, because showData hands posts to postAdapter. Scrolling fades the
 * banner and switches the search bar style. Taps lead through JumpUtils, the search and
 * more-activities screens, or post detail, while checkPermission, handleResponse and
 * checkAndShowTip gate actions on login, enterprise and real-name state.
 */
package com.velvoza.hanggongefamily.newpro.inclusive.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.home.activity.CommonWebActivity;
import com.velvoza.hanggongefamily.home.activity.PostDetailActivity;
import com.velvoza.hanggongefamily.newpro.home.activity.CommentSearchActivity;
import com.velvoza.hanggongefamily.newpro.inclusive.activity.MoreActivitiesActivity;
import com.velvoza.hanggongefamily.newpro.utils.JumpUtils;
import com.velvoza.hanggongefamily.user.activity.LoginActivity;
import com.velvoza.hanggongefamily.utils.DBManager;
import com.velvoza.hanggongefamily.widget.CommonDialog;

import adapter.PostAdapter;
import app.mvp.BaseFragment;
import app.model.ArticleItem;
import app.model3.HomeData;
import app.model3.PagedResult;
import app.popup.GridDividerDecoration;
import app.presenter.InclusiveActivitiesPresenter;
import app.util.ToastUtils;
import app.util2.CacheManager;
import app.util2.ScreenUtils;
import app.util2.UserSession;
import te.HomePage;
import te.MallItem;
import helper.ActivityHelper;
import log.LogUtil;
import image.ImageLoader;
import lifecycle.LifecycleListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * View.OnScrollChangeListener, which this class implements for the ScrollView, exists only from
 * API 23 (M), hence the annotation on the whole fragment.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class InclusiveActivitiesFragment extends BaseFragment<InclusiveActivitiesPresenter> implements View.OnScrollChangeListener {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.banner_indicator_layout)
    LinearLayout bannerIndicatorLayout;
    @BindView(R.id.fl_banner)
    FrameLayout flBanner;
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
    @BindView(R.id.iv7)
    ImageView iv7;
    @BindView(R.id.iv8)
    ImageView iv8;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rl_activity)
    RelativeLayout rlActivity;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.rl_search_bg)
    RelativeLayout rlSearchBg;
    @BindView(R.id.rv_news)
    RecyclerView rvNews;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.tv_activity_name)
    TextView tvActivityName;
    @BindView(R.id.tv_activity_tips)
    TextView tvActivityTips;
    /**
     * Last HomeData shown, whether from the cache or from a response; showData writes it to the
     * cache when isRefresh is true.
     */
    public HomeData activityBean;
    // 广告数据
    public List<ArticleItem> bannerList;
    /**
     * Image URLs built in the same order as bannerList, so a banner position indexes both lists
     * alike.
     */
    public List<String> bannerUrls;
    // Adapter
    public PostAdapter postAdapter;

    /**
     * Backs postAdapter and is read by its click listener by position; showData swaps in a new
     * list only when the response has posts.
     */
    public List<PagedResult.PostItem> postList = new ArrayList<>();
    /**
     * Icon entries in screen order, where iv1 to iv8 map to indexes 0 to 7; also used by
     * handleResponse for the web page title.
     */
    public List<HomePage.CentreIcon> iconList;
    /**
     * One dot per banner image, rebuilt by initIndicators each time the banner is set up.
     */
    public ImageView[] iconIndicators;
    public int page = 1;
    public boolean dataLoaded;
    /**
     * Posts the delayed refresh scheduled when the fragment becomes visible.
     */
    public Handler handler = new Handler();


    @Override
    public void loadData() {
        // Pads the title bar area rlSearchBg for the status bar and starts with light status bar
        // text over the banner.
        ImmersionBar.with(this).titleBar(rlSearchBg).statusBarDarkFont(false).init();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must run first, because refreshData below may call showData, which uses postAdapter.
        initRecyclerView();
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh always re-requests. The spinner is finished at once rather than
                // when the response arrives.
                loadData2();
                // Because finishRefresh runs right after the request is sent, the spinner stops
                // before any data arrives.
                refresh.finishRefresh();
            }
        }).setEnableLoadMore(false);
        // Drives the banner fade and search bar restyle in onScrollChange.
        scrollView.setOnScrollChangeListener(this);
        refreshData();
    }

    // 按类型校验登录及权限，未通过时返回false
    public final boolean checkPermission(String typeId) {
        boolean result = true;
        switch (typeId) {
            case "1":
                if ( !GhApplication.isLoggedIn(activity)) {
                    result=false;
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                } else{
                    if (!GhApplication.isEnterpriseUser(activity)) {
                        result = false;
                        showAlert("该功能仅对企业用户开放");
                    }
                    else if (!GhApplication.isEnterpriseAccount(activity)) {
                        result = false;
                        ToastUtils.showWithContext(activity, "请等待认证通过后发起");
                    }
                }
                break;
            case "2":
                if ( !GhApplication.isLoggedIn(activity)) {
                    result=false;
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                }else if (!GhApplication.isEnterpriseUser(activity)) {
                    result = false;
                }
                break;
            case "3":
                if ( !GhApplication.isLoggedIn(activity)) {
                    result=false;
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case "5":
                if ( !GhApplication.isLoggedIn(activity)) {
                    result=false;
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                }else if (!BaseFragment.isRealNameVerified(activity)) {
                    result = false;
                    showRealNameDialog();
                }
                break;
            default:
                result = true;
                break;
        }
        return result;
    }

    /**
     * Chooses one path by checking in order. Result "999996" shows the message and opens login;
     * "999990" shows the login dialog; non-empty content shows a notice dialog; otherwise a
     * non-empty mall URL opens directly in CommonWebActivity. When none of these match, nothing
     * happens. The page title always comes from the second icon, so iconList must hold at least
     * two entries.
     */
    public void handleResponse(MallItem authBaseRepose) {
        if (authBaseRepose != null) {
            // TextUtils.equals tolerates a null result here, unlike the equals call in the next
            // branch.
            if (TextUtils.equals("999996",authBaseRepose.result)) {
                ToastUtils.showWithContext(activity, authBaseRepose.msg);
                ActivityHelper.startActivityClass(LoginActivity.class);
            }  else if (authBaseRepose.result.equals("999990")) {
                showLoginDialog(activity, authBaseRepose.msg);
            } else if (!TextUtils.isEmpty(authBaseRepose.getContent())) {
                CommonDialog dialog = new CommonDialog(activity, "温馨提示", authBaseRepose.getContent());
                dialog.setSubmitText("关闭");
                // The cancel-slot button is the one labelled to confirm, and its listener below
                // opens the mall page; the submit-slot button only closes the dialog.
                dialog.setCancelText("确认");
                dialog.setCancelTextColor(getResources().getColor(R.color.theme_color));
                dialog.setSubmitClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With an empty mall URL this button does nothing and the dialog stays
                        // open.
                        if (!TextUtils.isEmpty(authBaseRepose.getJt_mall_url())) {
                            dialog.dismiss();
                            Intent intent = new Intent(activity, CommonWebActivity.class);
                            intent.putExtra("url", authBaseRepose.getJt_mall_url());
                            intent.putExtra("title", iconList.get(1).getIcon_name());
                            activity.startActivity(intent);
                        }
                    }
                });
                dialog.show();

            } else if (!TextUtils.isEmpty(authBaseRepose.getJt_mall_url())) {
                Intent intent = new Intent(activity, CommonWebActivity.class);
                intent.putExtra("url", authBaseRepose.getJt_mall_url());
                intent.putExtra("title", iconList.get(1).getIcon_name());
                activity.startActivity(intent);
            }
        }
    }

    public void showData(HomeData homeData, boolean isRefresh) {
        activityBean = homeData;
        // 配置图标菜单
        iconList = homeData.getIconlist();
        if (iconList != null && iconList.size()>0) {
            // Indexes 0 to 7 are read in order. With fewer than eight icons, the first missing
            // index throws IndexOutOfBoundsException, which is caught here. For example, with five
            // icons, iv1 to iv5 load, iv6 to iv8 keep their old images and a toast appears.
            try {
                ImageLoader.loadRoundedUrlWithError(activity, iv1, iconList.get(0).getIcon_url(), 8, R.drawable.shape_error_bg, R.drawable.shape_error_bg);
                ImageLoader.loadRoundedUrlWithError(activity, iv2, iconList.get(1).getIcon_url(), 8, R.drawable.shape_error_bg, R.drawable.shape_error_bg);
                ImageLoader.loadRoundedUrlWithError(activity, iv3, iconList.get(2).getIcon_url(), 8, R.drawable.shape_error_bg, R.drawable.shape_error_bg);
                ImageLoader.loadRoundedUrlWithError(activity, iv4, iconList.get(3).getIcon_url(), 8, R.drawable.shape_error_bg, R.drawable.shape_error_bg);

                ImageLoader.loadRoundedUrlWithError(activity, iv5, iconList.get(4).getIcon_url(), 8, R.drawable.shape_error_bg, R.drawable.shape_error_bg);
                ImageLoader.loadRoundedUrlWithError(activity, iv6, iconList.get(5).getIcon_url(), 8, R.drawable.shape_error_bg, R.drawable.shape_error_bg);
                ImageLoader.loadRoundedUrlWithError(activity, iv7, iconList.get(6).getIcon_url(), 8, R.drawable.shape_error_bg, R.drawable.shape_error_bg);
                ImageLoader.loadRoundedUrlWithError(activity, iv8, iconList.get(7).getIcon_url(), 8, R.drawable.shape_error_bg, R.drawable.shape_error_bg);
            } catch (Exception e) {
                showToast("部分图片加载失败");
            }
        }

        // 新闻列表
        List<PagedResult.PostItem> newPostList = homeData.getPostList();
        if (newPostList != null && newPostList.size()>0) {
            // An empty or null post list leaves the previous posts on screen instead of clearing
            // them.
            postList = newPostList;
            postAdapter.setNewData(postList);
            // Reattaches the adapter every time posts arrive; the listener set in initRecyclerView
            // still reads the postList field, which now points at the new list.
            rvNews.setAdapter(postAdapter);
        }

        bannerList = homeData.getLbtList();
        // An empty banner list leaves the old banner and indicators untouched, so initBanner only
        // ever runs with at least one URL.
        if (bannerList != null && bannerList.size()>0) {
            bannerUrls = new ArrayList<>();
            for (int i = 0; i < bannerList.size(); i++) {
                bannerUrls.add(bannerList.get(i).photo_url);
            }
            initBanner();
        }
        // Only fresh data is cached; a call from refreshData passes false so that replaying the
        // cache does not reset its timestamp. The key "active_bean" names both the CacheManager
        // entry and the UserSession time in milliseconds.
        if (isRefresh) {
            CacheManager.remove(activity, "active_bean");
            CacheManager<HomeData> cacheManager = new CacheManager<>();
            cacheManager.put(activity, activityBean, "active_bean");
            UserSession.putString(activity, "refresh_time_interval_active", activityBean.getRefresh_time_interval());
            UserSession.putLong(activity, "active_bean", System.currentTimeMillis());
        }
    }

    /**
     * Needs bannerUrls and bannerList filled by showData, and must be called again whenever they
     * change, since the click listener indexes bannerList directly.
     */
    public final void initBanner() {

        // Clears dots from any earlier call, so repeated showData calls do not stack extra
        // indicators.
        bannerIndicatorLayout.removeAllViews();
        banner.setBannerStyle(0);
        banner.setImageLoader(new com.youth.banner.loader.ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Paths are the String URLs from bannerUrls, so the cast holds for every image set
                // here.
                ImageLoader.loadBitmapUrl(context, imageView, (String) path);
            }
        });
        banner.setImages(bannerUrls);
        banner.isAutoPlay(true);
        // Auto-play advances every 3000 ms, 3 seconds per slide.
        banner.setDelayTime(3000);
        initIndicators(bannerUrls.size());
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Copies the clicked ArticleItem field by field into a HomePage.Banner2, the type
                // JumpUtils.handleLinkClick takes.
                HomePage.Banner2 banner2 = new HomePage.Banner2();
                banner2.setId(bannerList.get(position).id);
                banner2.setLink_type(bannerList.get(position).link_type);
                banner2.setLj_url(bannerList.get(position).lj_url);
                banner2.setPhoto_url(bannerList.get(position).photo_url);
                banner2.setTitle(bannerList.get(position).title);
                banner2.setPub_date(bannerList.get(position).pub_date);
                banner2.setValid(bannerList.get(position).valid);
                banner2.setBury_point(bannerList.get(position).bury_point);
                JumpUtils jumpUtils = new JumpUtils(activity);
                jumpUtils.handleLinkClick(banner2, "4");
            }
        });
        banner.start();

        //页面滚动事件
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Pager page i is treated as image i - 1. For example, page 1 lights dot 0 and
                // page 3 lights dot 2; a page outside 1 to count lights no dot.
                int position = i - 1;
                for (int j = 0; j < iconIndicators.length; j++) {
                    if (position == j) {
                        iconIndicators[j].setSelected(true);
                        iconIndicators[j].setImageResource(R.drawable.shape_sel_circle);
                    } else {
                        iconIndicators[j].setSelected(false);
                        iconIndicators[j].setImageResource(R.drawable.shape_circle);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public final void initRecyclerView() {
        // verticalOrientation and createLinearLayoutManager come from BaseFragment; this gives a
        // vertical list with 1 dp dividers.
        rvNews.setLayoutManager(createLinearLayoutManager(verticalOrientation, false));
        rvNews.addItemDecoration(GridDividerDecoration.builder()
                .setDividerColor(getResources().getColor(R.color.color_f5f5f5))
                .setDividerHeight(ScreenUtils.dp2px(activity, 1.0F))
                .setHeaderCount(0)
                .build());
        // The adapter starts on the empty postList; showData later feeds it with setNewData.
        postAdapter = new PostAdapter(postList);
        postAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Records history with category "6" for posts of type "1" and "5" for all others.
                // The post id must parse as an integer, or Integer.valueOf throws
                // NumberFormatException before any navigation.
                if ("1".equals(postList.get(position).getType())) {
                    DBManager.getInstance(activity).addHistory(Integer.valueOf(postList.get(position).getPost_id()), "6", postList.get(position).getTitle());
                } else {
                    DBManager.getInstance(activity).addHistory(Integer.valueOf(postList.get(position).getPost_id()), "5", postList.get(position).getTitle());
                }
                // A post with a link URL opens through JumpUtils.openSupportFile; without one,
                // PostDetailActivity gets the post id.
                if (!TextUtils.isEmpty(postList.get(position).getLink_url())) {
                    JumpUtils jumpUtils = new JumpUtils(activity);
                    jumpUtils.openSupportFile(postList.get(position).getTitle(), postList.get(position).getLink_url());
                } else {
                    Intent intent = new Intent(activity, PostDetailActivity.class);
                    intent.putExtra("id", postList.get(position).getPost_id());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Sends the request with an empty parameter map; the result reaches this screen through the
     * presenter, not through a return value.
     */
    public final void loadData2() {
        HashMap<String, String> params = new HashMap<>();
        getOrCreatePresenter().requestOperationList(params);
    }

    public final void initIndicators(int count) {
        // 创建 LayoutParams 并设置 margins
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Margins are in pixels, 10 on each side of every dot.
        layoutParams.setMargins(10, 0, 10, 0);
        // 创建指示器数组
        iconIndicators = new ImageView[count];
        // 动态生成指示器
        for (int i = 0; i < count; i++) {
            // 创建指示器视图
            ImageView indicator = new ImageView(activity);
            indicator.setLayoutParams(layoutParams);
            indicator.setImageResource(R.drawable.shape_circle);
            // Only the first dot starts selected, matching the banner's first image before any
            // page change fires.
            if (i == 0) {
                indicator.setSelected(true);
            } else {
                indicator.setSelected(false);
            }

            // 添加到指示器数组
            iconIndicators[i] = indicator;
            // Runs on every pass but always targets index 0, so dot 0 gets the selected drawable
            // and the rest keep the plain circle.
            iconIndicators[0].setImageResource(R.drawable.shape_sel_circle);
            // 添加到容器视图
            bannerIndicatorLayout.addView(indicator);
        }
    }

    /**
     * Returns false after showing link as an alert when link_type is "1"; a null, empty or any
     * other type returns true with no UI.
     */
    public final boolean checkAndShowTip(String link_type, String link) {
        // 链接跳转逻辑：
        if (!TextUtils.isEmpty(link_type) && link_type.equals("1")) {
            showAlert(link);
            return false;
        } else {
            return true;
        }
    }

    public void refreshData() {
        // Shows the cached copy at once when there is one. The network request is then sent only
        // if CacheManager still holds "active_bean"; with no cached copy at all, the request is
        // always sent.
        activityBean = UserSession.getHomeData(activity);
        if (activityBean != null) {
            showData(activityBean, false);
            if (CacheManager.exists(activity, "active_bean")){
                loadData2();
            }
        }else {
            loadData2();
        }
    }

    /**
     * Each icon view passes its matching iconList entry to JumpUtils.handleItemClick with "8", so
     * a tap before showData has set iconList cannot be served.
     */
    @OnClick({R.id.rl_search, R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4, R.id.iv5, R.id.iv6, R.id.iv7, R.id.iv8, R.id.rl_activity})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_search:
                ActivityHelper.startActivityIntent(new Intent(activity, CommentSearchActivity.class).putExtra("searchType", "3"));
                break;
            case R.id.rl_activity:
                ActivityHelper.startActivityClass(MoreActivitiesActivity.class);
            break;
            case R.id.iv1:
                new JumpUtils(activity).handleItemClick(iconList.get(0), "8");
                break;
            case R.id.iv2:
                new JumpUtils(activity).handleItemClick(iconList.get(1), "8");
                break;
            case R.id.iv3:
                new JumpUtils(activity).handleItemClick(iconList.get(2), "8");
                break;
            case R.id.iv4:
                new JumpUtils(activity).handleItemClick(iconList.get(3), "8");
                break;
            case R.id.iv5:
                new JumpUtils(activity).handleItemClick(iconList.get(4), "8");
                break;
            case R.id.iv6:
                new JumpUtils(activity).handleItemClick(iconList.get(5), "8");
                break;
            case R.id.iv7:
                new JumpUtils(activity).handleItemClick(iconList.get(6), "8");
                break;
            case R.id.iv8:
                new JumpUtils(activity).handleItemClick(iconList.get(7), "8");
                break;
        }
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // 获取头布局的总高度
        int headerHeight = banner.getHeight();
        // 计算当前滚动位置占头布局高度的比例
        if (scrollY <= headerHeight) {
            // Fades the banner in step with scroll. With a 400 px banner, scrollY 100 gives alpha
            // 0.75, keeping the transparent bar, while scrollY 200 gives 0.5, switching to the
            // white bar.
            float alpha = 1 - (float) scrollY / headerHeight;
            banner.setAlpha(alpha);
            LogUtil.debug("onScrollChange---" + alpha);
            if (alpha <= 0.50) {
                // Under half opacity, the status bar gets dark text on white and the search box
                // turns grey so it stays visible.
                ImmersionBar.with(activity).statusBarDarkFont(true).titleBar(rlSearchBg).statusBarColor(R.color.white).init();
                rlSearchBg.setBackgroundColor(getResources().getColor(R.color.white));
                rlSearch.setBackgroundResource(R.drawable.shape_colorf5f5f5_corner100);
            } else {
                ImmersionBar.with(activity).statusBarDarkFont(false).transparentStatusBar().titleBar(rlSearchBg).init();
                rlSearchBg.setBackgroundColor(getResources().getColor(R.color.transparent));
                rlSearch.setBackgroundResource(R.drawable.shape_colorffffff_corner100);
            }
        } else {
            // Past the banner height, alpha is reset to 1; the bar styling keeps whatever was last
            // applied.
            banner.setAlpha(1);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Each time the fragment becomes visible, refreshData runs one second later, replaying
            // the cached copy and maybe requesting again.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshData();
                }
            }, 1000); // 延迟1秒执行
        } else {
            // Cleared whenever the fragment is hidden.
            dataLoaded = false;
        }
    }

    @Override
    public InclusiveActivitiesPresenter getPresenter() {
        // Builds a new presenter on each call.
        return new InclusiveActivitiesPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_inclusive_activities;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean isReady() {
        // Always reports ready, whatever the data state.
        return true;
    }

    @Override
    public LifecycleListener createLifecycleListener() {
        return new LifecycleListener(this);
    }
}
