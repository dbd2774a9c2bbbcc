/*
 * Shows one news channel, picked by newsType, as a refreshable list that loads more pages and can
 * have a banner row on top. Each time the fragment becomes visible, loadData4 shows any cached
 * NewsResponse and then asks the presenter for page 1. onDataLoaded turns big_list into a single
 * banner row and list into article rows in mDatas, which infoAdapter displays. allList holds the
 * raw articles in row order, so a tap can be traced back to one article and opened in WebActivity.
 * pageNum, shared by the refresh, load-more and response paths, decides whether a response
 * replaces the list or extends it.
 */
package com.velvoza.hanggongefamily.newpro.news.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.banner.HomeBannerAdapter;
import app.mvp.BaseFragment;
import app.popup.GridDividerDecoration;
import app.util2.CacheManager;
import app.util2.ScreenUtils;
import app.util2.UserSession;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.activityextra.activity.WebActivity;
import com.velvoza.hanggongefamily.entity.resp.NewsBean;

import lifecycle.LifecycleListener;

import news.HomeNews;
import model.NewsResponse;

import presenter.NewsChildPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsChildFragment extends BaseFragment<NewsChildPresenter> {

    @BindView(R.id.rv_news)
    RecyclerView rvNews;
    /**
     * Backing rows of infoAdapter; initRecyclerView hands this same list object to the adapter.
     */
    public List<HomeNews> mDatas = new ArrayList<>();
    /**
     * Articles for the single banner row, rebuilt from big_list on every page-1 response.
     */
    public List<HomeNews.NewsArticle> bannerLists = new ArrayList<>();
    public HomeBannerAdapter infoAdapter;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    public NewsResponse response;
    public boolean userVisible;
    public String newsType;
    /**
     * Last page asked for; onDataLoaded replaces the rows when this is 1 and appends otherwise.
     */
    public int pageNum = 1;
    public HomeNews homeNews;
    public List<NewsResponse.NewsItem> newsList;
    public List<NewsResponse.BigNewsItem> newsBigList;
    /**
     * Raw articles in row order, banner excluded, so a tap position can be mapped back to an
     * article.
     */
    public List<NewsResponse.NewsItem> allList = new ArrayList<>();
    @BindView(R.id.iv_top)
    ImageView ivTop;

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_child;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always resets and asks for page 1.
                // pageNum must be 1 before the request, so onDataLoaded replaces the list
                // rather than appending.
                pageNum = 1;
                mDatas.clear();
                infoAdapter.notifyDataSetChanged();
                allList.clear();
                if (newsList != null) {
                    newsList.clear();
                }
                if (newsBigList != null) {
                    newsBigList.clear();
                }
                requestNewsPage();

                // The refresh indicator is closed as soon as the request is sent, not when
                // onDataLoaded runs.
                refresh.finishRefresh();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override

            public void onLoadMore(RefreshLayout refreshLayout) {
                // Counted up first so requestNews sends the next page, e.g. page_num 2 after the
                // first page.
                pageNum++;
                requestNews();
                refresh.finishLoadMore();
            }
        });
        initRecyclerView();
    }

    /**
     * Turns a response into rows; tag false, as loadData4 passes for cached data, means nothing is
     * cached and no end-of-pages toast appears.
     */
    public void onDataLoaded(NewsResponse newsResponse, boolean tag) {
        response = newsResponse;
        dismissLoading();
        if (pageNum == 1) {
            mDatas.clear();
            allList.clear();
            bannerLists.clear();
            // newsList and allList hold the same list object when it is not null, so clearing
            // either empties both.
            newsList = newsResponse.getList();
            allList = newsResponse.getList() != null ? newsResponse.getList() : new ArrayList<NewsResponse.NewsItem>();
            newsBigList = newsResponse.getBig_list();
            // Every pass creates a HomeNews(1) that points at the shared bannerLists, yet only the
            // last one is added, so two big_list items make one banner row holding both articles.
            if (newsBigList != null && newsBigList.size() > 0) {
                for (int i = 0; i < newsBigList.size(); i++) {
                    homeNews = new HomeNews(1);
                    HomeNews.NewsArticle bean = new HomeNews.NewsArticle(newsBigList.get(i).getTitle(), newsBigList.get(i).getReading_quantity(),
                            newsBigList.get(i).getHtml_url(), newsBigList.get(i).getSsgh(), newsBigList.get(i).getCover_photo_url(), newsBigList.get(i).getLink_url(),
                            newsBigList.get(i).getPub_date(), newsBigList.get(i).getCreate_date(), newsBigList.get(i).getId());
                    bannerLists.add(bean);
                    homeNews.setLunBoBeanList(bannerLists);
                }
                mDatas.add(homeNews);
            }
            if (newsList != null && newsList.size() > 0) {
                for (int i = 0; i < newsList.size(); i++) {
                    // Channel "9" gets row type 3; all other channels get type 2.
                    if (TextUtils.equals("9", newsType)) {
                        homeNews = new HomeNews(3);
                    } else
                        homeNews = new HomeNews(2);

                    homeNews.setContents(newsList.get(i).getContents());
                    homeNews.setPub_date(newsList.get(i).getPub_date());
                    homeNews.setReading_quantity(newsList.get(i).getReading_quantity());
                    homeNews.setHtml_url(newsList.get(i).getHtml_url());
                    homeNews.setSsgh(newsList.get(i).getSsgh());
                    homeNews.setCover_photo_url(newsList.get(i).getCover_photo_url());
                    homeNews.setLink_url(newsList.get(i).getLink_url());
                    homeNews.setId(newsList.get(i).getId());
                    homeNews.setTitle(newsList.get(i).getTitle());
                    homeNews.setCreate_date(newsList.get(i).getCreate_date());
                    mDatas.add(homeNews);

                }
            }
            infoAdapter.setNewData(mDatas);
            rvNews.setAdapter(infoAdapter);
            if (tag) {
                try {
                    // A fresh page-1 response overwrites the entry under "NEWS_" plus newsType and
                    // stores the time; exceptions are swallowed so the displayed rows are
                    // unaffected.
                    String key = "NEWS_" + newsType;
                    CacheManager.remove(activity, key);
                    CacheManager<NewsResponse> cacheManager = new CacheManager<>();
                    cacheManager.save(activity, newsResponse, key);
                    UserSession.setCacheTime(activity, key, System.currentTimeMillis());
                } catch (Exception e) {

                }
            }
        } else {
            // Past the last page with tag true, only a toast is shown: total_page 2 with pageNum 3
            // appends nothing.
            if (pageNum > newsResponse.getTotal_page() && tag) {
                showToast("没有更多数据了...");
            } else {
                newsList = newsResponse.getList();
                // Kept in step with the rows added below, so row positions still map onto allList.
                allList.addAll(newsResponse.getList());
                for (int i = 0; i < newsList.size(); i++) {
                    if (TextUtils.equals("9", newsType)) {
                        homeNews = new HomeNews(3);
                    } else
                        homeNews = new HomeNews(2);

                    homeNews.setContents(newsList.get(i).getContents());
                    homeNews.setPub_date(newsList.get(i).getPub_date());
                    homeNews.setReading_quantity(newsList.get(i).getReading_quantity());
                    homeNews.setHtml_url(newsList.get(i).getHtml_url());
                    homeNews.setSsgh(newsList.get(i).getSsgh());
                    homeNews.setCover_photo_url(newsList.get(i).getCover_photo_url());
                    homeNews.setLink_url(newsList.get(i).getLink_url());
                    homeNews.setId(newsList.get(i).getId());
                    homeNews.setTitle(newsList.get(i).getTitle());
                    homeNews.setCreate_date(newsList.get(i).getCreate_date());
                    mDatas.add(homeNews);

                }

            }
            infoAdapter.setNewData(mDatas);
        }

    }

    /**
     * Builds the adapter over mDatas with a vertical layout, 1 dp dividers and a tap handler;
     * called from initData, and onDataLoaded relies on infoAdapter existing.
     */
    public final void initRecyclerView() {
        infoAdapter = new HomeBannerAdapter(mDatas);
        rvNews.setLayoutManager(createLinearLayoutManager(verticalOrientation, true));
        rvNews.addItemDecoration(GridDividerDecoration.builder()
                .setDividerColor(getResources().getColor(R.color.color_f5f5f5))
                .setDividerWidth(ScreenUtils.dpToPx(activity, 1.0F))
                .setHeaderCount(0)
                .build());
        rvNews.setAdapter(infoAdapter);
        infoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // When there is a banner, row 2 opens allList.get(1), and a tap on the banner row
                // asks for index -1; that throws and is caught, so nothing happens.
                try {
                    // the banner row takes position 0 when there is a banner
                    if (newsBigList != null && newsBigList.size() > 0) {

                        openNewsDetail(allList.get(position - 1));
                    } else {
                        openNewsDetail(allList.get(position));
                    }

                } catch (Exception e) {

                }
            }
        });

    }

    /**
     * Copies link, title, html url and id into a NewsBean for WebActivity; news_type becomes "04",
     * "05" or "06" for channels "9", "10" and "11", and is not set for other channels.
     */
    public final void openNewsDetail(NewsResponse.NewsItem bean) {
        NewsBean newsBean = new NewsBean();
        newsBean.link_url = bean.getLink_url();
        newsBean.title = bean.getTitle();
        newsBean.html_url = bean.getHtml_url();
        newsBean.id = String.valueOf(bean.getId());

        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("add_read_num", true);
        intent.putExtra("bean", newsBean);
        intent.putExtra("shareType", "1");
        intent.putExtra("add_integrated", true);
        if (TextUtils.equals("9", newsType)) {
            intent.putExtra("news_type", "04");
        } else if (TextUtils.equals("10", newsType)) {
            intent.putExtra("news_type", "05");
        }
        if (TextUtils.equals("11", newsType)) {
            intent.putExtra("news_type", "06");
        }
        activity.startActivity(intent);
    }

    @Override
    public NewsChildPresenter getPresenter() {
        return new NewsChildPresenter();
    }

    /**
     * 根据 newsType 获取对应的 news
     **/
    public final void requestNews() {
        // Requests 20 articles of page pageNum for this channel, adding top_type "8" for channel
        // "8".
        Map<String, String> param = new HashMap<>();
        param.put("type", newsType);
        if (TextUtils.equals("8", newsType)) {
            param.put("top_type", "8");
        }
        param.put("page_num", String.valueOf(pageNum));
        param.put("page_size", "20");

        getOrCreatePresenter().loadNews(param);
    }

    public final void requestNewsPage() {
        // Same parameters as requestNews; called for page-1 loads from refresh and loadData4.
        Map<String, String> param = new HashMap<>();
        param.put("type", newsType);
        param.put("page_num", String.valueOf(pageNum));
        param.put("page_size", "20");
        if (TextUtils.equals("8", newsType)) {
            param.put("top_type", "8");
        }
        getOrCreatePresenter().loadNews(param);
    }

    /**
     * Resets to page 1 and, if a cached response is found, rebuilds the rows from it and then
     * requests page 1 only when CacheManager has an entry under "NEWS_" plus newsType; with no
     * cached response it requests page 1 at once.
     */
    public final void loadData4() {
        pageNum = 1;
        response = UserSession.getCache(activity, newsType);
        if (response != null) {
            mDatas.clear();
            allList.clear();
            if (newsList != null) {
                newsList.clear();
            }
            if (newsBigList != null) {
                newsBigList.clear();
            }
            // pageNum is 1 here, so the cached response replaces the rows instead of being
            // appended.
            onDataLoaded(response, false);

            String time = "NEWS_" + newsType;
            if (CacheManager.exists(activity, time)) {
                requestNewsPage();
            }
        } else {
            requestNewsPage();
        }

    }

    @Override
    public LifecycleListener createLifecycleListener() {
        return null;
    }

    /**
     * Stores the channel and returns this so newInstance can chain the call; newsType exists only
     * in this field.
     */
    public NewsChildFragment withNewsType(String newsType) {
        this.newsType = newsType;
        return this;
    }

    public static NewsChildFragment newInstance(String newsType) {
        return new NewsChildFragment().withNewsType(newsType);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            //加载数据
            loadData4();
        } else {
            userVisible = false;
        }
    }

    @OnClick(R.id.iv_top)
    public void onClick() {
        // Returns the list to its first row, the banner when one is shown.
        rvNews.smoothScrollToPosition(0);
    }
}
