/*
 * Hosts three tabs on one ViewPager: two PersonServiceFragment menus and a service-record list.
 * Two tab indicators, one inside the scrolling content and one in the top bar, are bound to the
 * same pager and adapter, and both react to clicks with the same logic. Opening tab 2 requires a
 * logged-in user; without one, the pager falls back to tab 0 or 1 and LoginActivity starts.
 * Pull-to-refresh and load-more are enabled only on tab 2 and only post EventBus messages to the
 * child lists. Scrolling fades the header image and swaps which indicator is shown. The EventBus
 * registration made in initData is undone in onDestroyView.
 */
package com.velvoza.hanggongefamily.newpro.businessservice.fagment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.newpro.widget.MyViewPager;
import com.velvoza.hanggongefamily.user.activity.LoginActivity;

import androidx.annotation.RequiresApi;

import app.family.model.EventMessage;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import lifecycle.LifecycleListener;

import app.mvp.BaseFragment;

import app.menu.FragmentTabAdapter;

/**
 * The API 23 requirement matches View.setOnScrollChangeListener, which initData calls on
 * scrollView and which needs that level.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class BusinessServiceFragment extends BaseFragment implements View.OnScrollChangeListener {

    @BindView(R.id.easy_indicator)
    EasyIndicator easyIndicator;
    @BindView(R.id.easy_indicator_top)
    EasyIndicator easyIndicatorTop;
    @BindView(R.id.iv_home_bg)
    ImageView ivHomeBg;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.view_pager)
    MyViewPager viewPager;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.refresh)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * One adapter is shared by both indicators, so either indicator switches the same pages.
     */
    public FragmentTabAdapter pagerAdapter;
    /**
     * The index order must match the titles array: 0 is icon type "1", 1 is icon type "2", and 2
     * is the service-record list.
     */
    public List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Tracks the selected tab, so a click that is refused for lack of login can restore the
     * previous tab.
     */
    public int currentTab = 0;


    @Override
    public void initData(Bundle savedInstanceState) {
        // Registration is needed for jumpFragment to receive events, and it is paired with the
        // unregister call in onDestroyView.
        EventBus.getDefault().register(this);
        final String[] titles = new String[]{"个人办事", "基层工会办事", "办事服务记录"};
        easyIndicator.setTabTitles(titles);
        easyIndicatorTop.setTabTitles(titles);
        easyIndicator.setOnTabClickListener(new EasyIndicator.onTabClickListener() {
            @Override
            public void onTabClick(String title, int position) {
                // Tabs 0 and 1 pass false to setEnableRefresh and setEnableLoadMore, and only tab 2
                // passes true. initData starts with false to match tab 0.
                int previousTab = currentTab;
                // previousTab keeps the tab that was active before this click, for the login
                // fallback below.
                currentTab = position;
                if(currentTab == 0 || currentTab == 1){
                    mSmartRefreshLayout.setEnableRefresh(false);
                    mSmartRefreshLayout.setEnableLoadMore(false);
                }else{
                    mSmartRefreshLayout.setEnableRefresh(true);
                    mSmartRefreshLayout.setEnableLoadMore(true);
                }
               if (position == 2) { //点击办事服务记录tab
                   if (GhApplication.isLoggedIn(BusinessServiceFragment.this.getContext())) {
                       viewPager.setCurrentItem(position);
                   }else{
                       // Fallback: if the previous tab was 1, stay on 1; if it was 0 or 2, go to
                       // 0. Refresh is turned off again because the fallback is never tab 2.
                       currentTab = previousTab == 1 ? 1 : 0;
                       mSmartRefreshLayout.setEnableRefresh(false);
                       mSmartRefreshLayout.setEnableLoadMore(false);
                       if(currentTab == 1){
                           viewPager.setCurrentItem(1);
                       }else {
                           viewPager.setCurrentItem(0);
                       }
                       // The pager is already reset when LoginActivity starts, so after logging in
                       // the user must tap the records tab again.
                       Intent intent = new Intent(BusinessServiceFragment.this.getContext(), LoginActivity.class);
                       startActivity(intent);
                   }
               } else {
                   viewPager.setCurrentItem(position);
               }
            }
        });

        // Mirrors the listener above for the top-bar indicator, with the login check negated. Both
        // listeners must be changed together to keep the two indicators consistent.
        easyIndicatorTop.setOnTabClickListener(new EasyIndicator.onTabClickListener() {
            @Override
            public void onTabClick(String title, int position) {
                int previousTab = currentTab;
                currentTab = position;
                if(currentTab == 0 || currentTab == 1){
                    mSmartRefreshLayout.setEnableRefresh(false);
                    mSmartRefreshLayout.setEnableLoadMore(false);
                }else{
                    mSmartRefreshLayout.setEnableRefresh(true);
                    mSmartRefreshLayout.setEnableLoadMore(true);
                }
                if (position == 2) {
                    if (!GhApplication.isLoggedIn(BusinessServiceFragment.this.getContext())) {
                        currentTab = previousTab == 1 ? 1 : 0;
                        mSmartRefreshLayout.setEnableRefresh(false);
                        mSmartRefreshLayout.setEnableLoadMore(false);
                        if(currentTab == 1){
                            viewPager.setCurrentItem(1);
                        }else {
                            viewPager.setCurrentItem(0);
                        }
                        Intent intent = new Intent(BusinessServiceFragment.this.getContext(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        viewPager.setCurrentItem(position);
                    }
                } else {
                    viewPager.setCurrentItem(position);
                }
            }
        });

        // Each PersonServiceFragment is given an icon type string. The record fragment is given
        // the outer scrollView.
        fragments.add(PersonServiceFragment.newInstance("1"));
        fragments.add(PersonServiceFragment.newInstance("2"));
        fragments.add(ServiceRecordFragment.newInstance(scrollView));
        pagerAdapter = new FragmentTabAdapter(getChildFragmentManager(), fragments);
        // Both indicators get the same pager and adapter, so switching pages through either one
        // moves the shared viewPager.
        easyIndicator.setViewPager(viewPager, pagerAdapter);
        easyIndicatorTop.setViewPager(viewPager, pagerAdapter);

        scrollView.setOnScrollChangeListener(this);

        // The initial state matches tab 0, which has refresh and load-more off.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // This only posts EventMessage 2000 for the lists to handle. The layout callback
                // runs right after posting, not when data arrives.
                EventBus.getDefault().post(new EventMessage(2000,"办事列表刷新"));
                // The spinner is closed right away, before any list has reloaded.
                refreshLayout.finishRefresh();
            }
        }).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The same pattern applies to load-more, posted as EventMessage 3000.
                EventBus.getDefault().post(new EventMessage(3000,"办事列表加载更多"));
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Type 3 moves the pager straight to the records page. This path does not go through the tab
     * listeners, so currentTab and the refresh switches are not updated here.
     */
    @Subscribe
    public void jumpFragment(EventMessage eventMessage) {
       if (null == eventMessage) {
           return;
       }
       if (eventMessage.getType() == 3) {
           viewPager.setCurrentItem(2);
       }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here matches the register call in initData, so events stop reaching this
        // fragment once its views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public Object getPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_business_service;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void loadData() {
        // Switches the status bar to dark icons whenever the base class calls loadData.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    public LifecycleListener createLifecycleListener() {
        return new LifecycleListener(this);
    }

    /**
     * Example with an image height of 400: scrollY 100 gives alpha 0.75, so the status bar is
     * transparent and the inner indicator shows. scrollY 200 gives alpha 0.5, so the top bar with
     * a white status bar replaces the inner indicator.
     */
    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        /**
         * 注意ivHomeBg的高必须大于或者等于要渐变的view的高度
         */
        int viewHeight = ivHomeBg.getHeight();
        if (scrollY <= viewHeight) {
            float scale = (float) scrollY / viewHeight;
            float alpha = (1 - scale);
            if (alpha <= 0.5) {
                ImmersionBar.with(activity).statusBarDarkFont(true).titleBar(rlTop).statusBarColor(R.color.white).init();
                rlTop.setVisibility(View.VISIBLE);
                easyIndicator.setVisibility(View.GONE);
            } else {

                ImmersionBar.with(activity).statusBarDarkFont(true).transparentStatusBar().init();
                rlTop.setVisibility(View.GONE);
                easyIndicator.setVisibility(View.VISIBLE);
            }
            ivHomeBg.setAlpha(alpha);

        } else {
            // Past the image height only the alpha is set; rlTop and easyIndicator keep the
            // visibility from the last in-range scroll event.
            ivHomeBg.setAlpha(0f);
        }
    }
}
