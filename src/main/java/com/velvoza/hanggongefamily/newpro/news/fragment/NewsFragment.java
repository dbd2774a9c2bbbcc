/*
 * Shows the news screen as four swipeable pages under a fixed tab bar, with a search bar at the
 * top that opens the search screen. initData adds one tab and one child fragment for each entry of
 * titles, taking the matching category id from typeIds by index. It then gives the pages to the
 * ViewPager and links the tab bar to it. loadData styles the status bar around the search bar.
 */
package com.velvoza.hanggongefamily.newpro.news.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.xuexiang.xui.widget.tabbar.TabSegment;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.newpro.home.activity.CommentSearchActivity;

import app.mvp.BaseFragment;

import com.xuexiang.xui.adapter.FragmentAdapter;

import com.gyf.immersionbar.components.SimpleImmersionProxy;

import helper.ActivityHelper;

/**
 * @说明:新闻
 */
public class NewsFragment extends BaseFragment {



    public String[] titles = {"工会头条", "区县新闻", "产业新闻", "惠民政策"};

    /**
     * Parallel to titles: entry i is the category id passed to the page for titles[i], so both
     * arrays must keep the same length and order.
     */
    public String []typeIds  = {"8","10","11","9"};
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.tabSegment)
    TabSegment tabSegment;
    @BindView(R.id.vp_news)
    ViewPager vpNews;

    @Override
    public void initData(Bundle savedInstanceState) {
        FragmentAdapter mAdapter = new FragmentAdapter(getChildFragmentManager());
        for (int i = 0; i < titles.length; i++) {
            tabSegment.addTab(new TabSegment.Tab(titles[i]));
            // Only the first tab gets NewsChildFirstFragment; every other tab uses
            // NewsChildFragment.
            if(i==0){
                mAdapter.addFragment(NewsChildFirstFragment.newInstance(typeIds[i]), titles[i]);
            }else {
                mAdapter.addFragment(NewsChildFragment.newInstance(typeIds[i]), titles[i]);
            }

        }
        vpNews.setAdapter(mAdapter);
        vpNews.setCurrentItem(0,false);
        // A limit of 8 is more than the four pages, so each page stays alive once created rather
        // than being rebuilt on swipe.
        vpNews.setOffscreenPageLimit(8);
        tabSegment.setupWithViewPager(vpNews, false);
        tabSegment.setMode(TabSegment.MODE_FIXED);

    }

    @Override
    public SimpleImmersionProxy createLifecycleListener() {
        return new SimpleImmersionProxy(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void loadData() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(rlSearch)
                .init();
    }

    @Override
    public Object getPresenter() {
        return null;
    }

    @OnClick(R.id.rl_search)
    public void onClick() {
        ActivityHelper.startActivity(new Intent(activity, CommentSearchActivity.class).putExtra("searchType","2"));
    }
}
