/*
 * Shows one news channel, chosen by newsType, as a pull-to-refresh list that loads more pages and
 * can have a banner row on top. When the fragment becomes visible, loadData3 runs after a
 * one-second delay: it shows a cached NewsResponse if one is found, then asks the presenter for
 * page 1. Each response comes back through onDataLoaded, which turns big_list items into one
 * banner row and list items into article rows in mDatas, the list the adapter shows. allList keeps
 * the raw articles in row order, so a tapped row can be matched to its article and opened in
 * WebActivity. pageNum is shared by the refresh, load-more and response paths and decides whether
 * a response replaces the list or is appended.
 */
package com.velvoza.hanggongefamily.newpro.news.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

import presenter.NewsChildFirstPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsChildFirstFragment extends BaseFragment<NewsChildFirstPresenter> {

    @BindView(R.id.rv_news)
    RecyclerView rvNews;
    /**
     * Rows shown by bannerAdapter; it is the same list object handed to the adapter in
     * initRecyclerView.
     */
    public List<HomeNews> mDatas = new ArrayList<>();
    /**
     * Banner articles from the latest page-1 response; a single HomeNews banner row holds this
     * whole list.
     */
    public List<HomeNews.NewsArticle> bannerLists = new ArrayList<>();
    public HomeBannerAdapter bannerAdapter;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    public NewsResponse response;
    public boolean userVisible;
    public String newsType;
    /**
     * Page asked for last; 1 makes the next response replace the rows, any higher value makes it
     * append.
     */
    public int pageNum = 1;
    public HomeNews homeNews;
    public List<NewsResponse.NewsItem> newsList;
    public List<NewsResponse.BigNewsItem> newsBigList;
    /**
     * Raw articles in display order, without the banner, used to turn a tapped row position back
     * into an article.
     */
    public List<NewsResponse.NewsItem> allList = new ArrayList<>();
    @BindView(R.id.iv_top)
    ImageView ivTop;
    /**
     * Posts the delayed loadData3 call made from setUserVisibleHint.
     */
    public Handler handler = new Handler();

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
                // pageNum must be 1 before the request, so onDataLoaded takes the replace
                // branch instead of appending.
                pageNum = 1;
                mDatas.clear();
                bannerAdapter.notifyDataSetChanged();
                allList.clear();
                if (newsList != null) {
                    newsList.clear();
                }
                if (newsBigList != null) {
                    newsBigList.clear();
                }
                requestNewsPage();

                // finishRefresh is called right after the request is sent, without waiting for
                // onDataLoaded.
                refresh.finishRefresh();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override

            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is counted up before requestNews reads pageNum, so the first load-more
                // after page 1 sends page_num 2.
                pageNum++;
                requestNews();
                refresh.finishLoadMore();
            }
        });
        initRecyclerView();
    }

    /**
     * Builds rows from a response; tag is false for the cached data passed in by loadData3, which
     * skips saving to the cache and skips the end-of-pages toast.
     */
    public void onDataLoaded(NewsResponse newsResponse, boolean tag) {
        response = newsResponse;
        dismissLoading();
        if (pageNum == 1) {
            mDatas.clear();
            allList.clear();
            bannerLists.clear();
            // newsList and allList both hold the response's own list when it is not null, so
            // clearing one empties the other as well.
            newsList = newsResponse.getList();
            allList = newsResponse.getList() != null ? newsResponse.getList() : new ArrayList<NewsResponse.NewsItem>();
            newsBigList = newsResponse.getBig_list();
            // Each pass makes a new HomeNews(1) pointing at the shared bannerLists, but only the
            // one from the last pass is added, so three big_list items give one banner row holding
            // three articles.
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
                    // Channel "9" uses row type 3; every other channel uses type 2.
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
            bannerAdapter.setNewData(mDatas);
            rvNews.setAdapter(bannerAdapter);
            if (tag) {
                try {
                    // Fresh page-1 data replaces the copy stored under "NEWS_" plus newsType and
                    // records the save time; any exception here is dropped, so the rows already
                    // shown stay.
                    String key = "NEWS_" + newsType;
                    CacheManager.remove(activity, key);
                    CacheManager<NewsResponse> cacheManager = new CacheManager<>();
                    cacheManager.save(activity, newsResponse, key);
                    UserSession.setCacheTime(activity, key, System.currentTimeMillis());
                } catch (Exception e) {

                }
            }
        } else {
            // With tag true, a page past total_page only shows a toast: if total_page is 3 and
            // pageNum is 4, nothing is appended.
            if (pageNum > newsResponse.getTotal_page() && tag) {
                showToast("没有更多数据了...");
            } else {
                newsList = newsResponse.getList();
                // Articles are appended to allList in the same order as their new rows, so tap
                // positions keep matching.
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
            bannerAdapter.setNewData(mDatas);
        }

    }

    /**
     * Creates the adapter over mDatas, a vertical layout with 1 dp dividers, and the tap handler;
     * initData calls it, and onDataLoaded needs bannerAdapter to exist.
     */
    public final void initRecyclerView() {
        bannerAdapter = new HomeBannerAdapter(mDatas);
        rvNews.setLayoutManager(createLinearLayoutManager(verticalOrientation, true));
        rvNews.addItemDecoration(GridDividerDecoration.builder()
                .setDividerColor(getResources().getColor(R.color.color_f5f5f5))
                .setDividerWidth(ScreenUtils.dpToPx(activity, 1.0F))
                .setHeaderCount(0)
                .build());
        rvNews.setAdapter(bannerAdapter);
        bannerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With a banner, tapping row 3 opens allList.get(2); tapping the banner row itself
                // gives index -1, which throws and is caught here, so nothing opens.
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
     * Copies link, title, html url, id, cover and contents into a NewsBean and opens WebActivity;
     * news_type is "04" for channel "9", "05" for "10", "06" for "11", and is not set for any
     * other channel.
     */
    public final void openNewsDetail(NewsResponse.NewsItem bean) {
        NewsBean newsBean = new NewsBean();
        newsBean.link_url = bean.getLink_url();
        newsBean.title = bean.getTitle();
        newsBean.html_url = bean.getHtml_url();
        newsBean.id = String.valueOf(bean.getId());
        newsBean.cover_photo_url = bean.getCover_photo_url();
        newsBean.contents = bean.getContents();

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
    public NewsChildFirstPresenter getPresenter() {
        return new NewsChildFirstPresenter();
    }

    /**
     * 根据 newsType 获取对应的 news
     **/
    public final void requestNews() {
        // Asks for 20 articles of page pageNum in this channel; channel "8" also sends top_type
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

    /**
     * Builds the same parameters as requestNews, since the order of HashMap puts does not matter;
     * used for page-1 loads from refresh and loadData3.
     */
    public final void requestNewsPage() {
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
     * Shows cached data first: if a cached response is found, rows are rebuilt through
     * onDataLoaded, and a network request follows only when CacheManager has an entry under
     * "NEWS_" plus newsType; if none is found, page 1 is requested straight away.
     */
    public final void loadData3() {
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
            // pageNum was set to 1 above, so this call takes the replace branch.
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
     * Sets the channel and returns this so newInstance can chain it; newsType is kept only in this
     * field.
     */
    public NewsChildFirstFragment withNewsType(String newsType) {
        this.newsType = newsType;
        return this;
    }

    public static NewsChildFirstFragment newInstance(String newsType) {
        return new NewsChildFirstFragment().withNewsType(newsType);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            //加载数据
            // 延迟 1000ms 加载数据
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadData3();
                }
            }, 1000L);

        } else {
            userVisible = false;
        }
    }

    @OnClick(R.id.iv_top)
    public void onClick() {
        // Scrolls back to the first row, which is the banner when there is one.
        rvNews.smoothScrollToPosition(0);
    }
}
