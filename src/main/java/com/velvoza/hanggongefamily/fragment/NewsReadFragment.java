/*
 * Shows a paged news list under three category tabs and keeps a read flag for each item.
 * onCreateView binds the views, selects the first tab and requests page 1. loadNews sends the
 * category, page number and pubDate, and appends successful results to newsList, which is changed
 * in place before the adapter is told to redraw. Pull-to-refresh, load-more and tab clicks all set
 * pageNumber or category first and then call loadNews, and a sequence counter lets only the newest
 * request's callback touch the list. Read ids are kept in a stored string set: an id is added when
 * a detail screen returns OK, and the set is applied to each page as it arrives.
 */
package com.velvoza.hanggongefamily.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife.Bind;
import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.OnClick;

import api.ApiUrls;

import callback.ResultCallback;

import http.HttpRequest;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.activity.PagerXiangQing;
import com.velvoza.hanggongefamily.activity.SendArticleActivity;
import com.velvoza.hanggongefamily.adapter.NewsReadAdapter;
import com.velvoza.hanggongefamily.bean.NewsBean;
import com.velvoza.hanggongefamily.bean.NewsData;
import com.velvoza.hanggongefamily.utils.GsonUtils;
import com.velvoza.hanggongefamily.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 新闻列表 fragment
 */
public class NewsReadFragment extends Fragment implements OnLoadMoreListener, OnRefreshListener, NewsReadAdapter.OnNewsClickListener {
    /**
     * The arguments are an empty Bundle; all state is set up in onCreateView.
     */
    public static NewsReadFragment newInstance() {
        Bundle args = new Bundle();
        NewsReadFragment fragment = new NewsReadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Bind(R.id.swipe_to_load_layout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_read_city)
    TextView mReadCity;
    @Bind(R.id.tv_read_book)
    TextView mReadBook;
    @Bind(R.id.tv_read_people)
    TextView mReadPeople;

    /**
     * Shared with the adapter, and after initData it is only cleared or appended to, never
     * reassigned.
     */
    private List<NewsData> newsList;
    /**
     * category is sent as the request type and compared by the tab handlers. pubDate comes from
     * the last successful response and is only sent for pages after the first.
     */
    private String category, pubDate;
    /**
     * Request code used when opening the detail screen of an unread item; onActivityResult acts
     * only on this code.
     */
    private int readRequestCode = 10;
    private int cityCode = 1, peopleCode = 2, bookCode = 3;
    private int pageNumber = 1;
    /**
     * Raised by every loadNews call. Each callback compares it with the value it captured and
     * drops itself when a newer request has started.
     */
    private int requestSeq;
    /**
     * The server total from the last successful response; onLoadMore stops once the list holds
     * this many items.
     */
    private int totalCount;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_news_read, container, false);
        ButterKnife.bind(this, rootView);

        // initData must come before loadNews and setupRecyclerView, which read category and
        // newsList.
        initData();
        selectTab(mReadCity);
        loadNews();
        setupRecyclerView();
        initSwipeListeners();
        return rootView;
    }

    private void initData() {
        category = "读城";
        newsList = new ArrayList<>();
    }

    private void initSwipeListeners() {
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
    }

    /**
     * 初始化recyclerview
     */
    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() { //使其内部的recyclerview不滚动
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(new NewsReadAdapter(newsList, this));
    }

    /**
     * 请求数据
     */
    private void loadNews() {
        Map<String, String> map = new HashMap<>();
        map.clear();
        map.put("type", category);
        map.put("pageNumber", String.valueOf(pageNumber));
        map.put("pubDate", getPubDateParam());
        // Capturing seq and the requested page lets the callbacks tell a stale reply from the
        // current one. Example: load-more sends seq 4, then a tab click sends seq 5. When the seq
        // 4 reply arrives, 4 != 5, so it returns without touching the new tab's list.
        final int seq = ++requestSeq;
        final int requestedPage = pageNumber;
        new HttpRequest.RequestBuilder().url(ApiUrls.NEWS_LIST).params(map).execute(new ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                if (seq != requestSeq) {
                    return;
                }
                stopSwipeLoading();
                // A failed load-more steps the page back, so the next load-more asks for the same
                // page again. For example, page 3 fails, pageNumber returns to 2, and the next
                // onLoadMore raises it to 3. Page 1 is left as it is.
                if (requestedPage > 1) {
                    pageNumber--;
                }
            }

            @Override
            public void onSuccess(String s) {
                if (seq != requestSeq) {
                    return;
                }
                stopSwipeLoading();
                NewsBean newsBean = GsonUtils.getGson().fromJson(s, NewsBean.class);
                // Only result "1" counts as success; any other result rolls paging back as an
                // error does.
                if (newsBean.result.equals("1")) {
                    pubDate = newsBean.pubDate;
                    totalCount = newsBean.total;
                    // Read flags are set on the new items before they join the list, so they are
                    // drawn already marked.
                    markReadItems(newsBean);
                    newsList.addAll(newsBean.data);
                } else if (requestedPage > 1) {
                    pageNumber--;
                }
                // Runs whichever branch was taken, so the list redraws after any current reply.
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }
        });
    }

    /**
     * 将已阅读的新闻标记
     */
    private void markReadItems(NewsBean newsBean) {
        // Ids are stored as strings, so each item's id goes through String.valueOf before the
        // lookup.
        Set<String> readNewsId = SpUtils.getStringSet(getContext(), "key_read_news");
        for (int i = 0; i < newsBean.data.size(); i++) {
            if (readNewsId.contains(String.valueOf(newsBean.data.get(i).id))) {
                newsBean.data.get(i).isRead = true;
            }
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // The code treats a full page as 20 items, so a size that is not a multiple of 20 means
        // the last page came back short. Example: total 45 and two pages loaded gives 40 items; 40
        // < 45 and 40 % 20 == 0, so page 3 loads. After that the size is 45 and loading stops.
        // With an empty list and totalCount 0, the first test already stops it.
        if (newsList.size() >= totalCount || newsList.size() % 20 > 0) {
            // Turning load-more off here ends the loading state when no request is sent.
            mSwipeToLoadLayout.setLoadingMore(false);
            return;
        }
        // The page is raised before loadNews, which reads pageNumber; the callbacks undo this on
        // failure.
        pageNumber++;
        loadNews();
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Going back to page 1 makes getPubDateParam send an empty pubDate. The list is emptied
        // and the adapter told now, so an empty list shows even if the reload fails.
        pageNumber = 1;
        newsList.clear();
        mRecyclerView.getAdapter().notifyDataSetChanged();
        loadNews();
    }

    /**
     * 将请求数据时的pubDate作为参数返回
     */
    private String getPubDateParam() {
        // Later pages send the pubDate returned by the most recent successful response.
        return pageNumber == 1 ? "" : pubDate;
    }

    public void stopSwipeLoading() {
        // Called from network callbacks, so the layout field may be null. Refresh and load-more
        // are checked separately because either may be active.
        if (mSwipeToLoadLayout != null && mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout != null && mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * 切换到读人新闻
     */
    @OnClick(R.id.tv_read_people)
    public void readPeople() {
        // Clicking the selected tab does nothing. Otherwise the tabs are restyled, paging restarts
        // at 1, and the list is emptied and redrawn. The new request's higher sequence number then
        // makes any reply still pending for the old tab be dropped.
        if (!category.equals("读人")) {
            resetTabs();
            selectTab(mReadPeople);
            category = "读人";
            pageNumber = 1;
            newsList.clear();
            mRecyclerView.getAdapter().notifyDataSetChanged();
            loadNews();
        }
    }

    /**
     * 切换到读城新闻
     */
    @OnClick(R.id.tv_read_city)
    public void readCity() {
        // Same steps as readPeople for the city category; this tab is also the one selected on
        // start.
        if (!category.equals("读城")) {
            resetTabs();
            selectTab(mReadCity);
            category = "读城";
            pageNumber = 1;
            newsList.clear();
            mRecyclerView.getAdapter().notifyDataSetChanged();
            loadNews();
        }
    }

    /**
     * 切换到读书新闻
     */
    @OnClick(R.id.tv_read_book)
    public void readBook() {
        // Same steps as readPeople for the book category.
        if (!category.equals("读书")) {
            resetTabs();
            selectTab(mReadBook);
            category = "读书";
            pageNumber = 1;
            newsList.clear();
            mRecyclerView.getAdapter().notifyDataSetChanged();
            loadNews();
        }
    }

    private void selectTab(TextView tab) {
        // The selected tab gets a 1px inset and text_rb_color, while resetTab
        // gives 0 margins and white.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(1, 1, 1, 1);
        tab.setTextColor(ContextCompat.getColor(getContext(), R.color.text_rb_color));
        tab.setLayoutParams(params);
    }

    private void resetTabs() {
        // All three tabs are reset before one is selected, so exactly one shows the selected
        // style.
        resetTab(mReadCity);
        resetTab(mReadPeople);
        resetTab(mReadBook);
    }

    private void resetTab(TextView tab) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, 0);
        tab.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        tab.setLayoutParams(params);
    }

    /**
     * 跳转到投稿页面
     */
    @OnClick(R.id.tv_contribute)
    public void contribute() {
        Intent intent = new Intent(getContext(), SendArticleActivity.class);
        startActivity(intent);
    }

    @Override
    public void onNewsClick(NewsData newsData, int position) {
        Intent intent = new Intent(getContext(), PagerXiangQing.class);

        // The id travels as a string under "idse" together with the list position;
        // onActivityResult reads both names back from the result Intent.
        intent.putExtra("idse", String.valueOf(newsData.id));
        intent.putExtra("position", position);
        intent.putExtra("photoUrl", newsData.coverPhotoUrl);
        intent.putExtra("content", newsData.contents);
        intent.putExtra("title", newsData.title);
        // Only unread items are opened for a result, because a read item needs no update when the
        // screen closes.
        if (newsData.isRead) {
            startActivity(intent);
        } else startActivityForResult(intent, readRequestCode);
    }

    /**
     * 请求此接口增加阅读量
     *
     * @param id 该条新闻的id
     */
    public void increaseReadCount(String id) {
        // The reply is only logged, and no fragment state changes.
        new HttpRequest.RequestBuilder().url(ApiUrls.READ_COUNT).addParam("id", id).execute(new ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {
                Log.e("肯定是哪里出错了", "onError: ");
            }

            @Override
            public void onSuccess(String s) {
                Log.e("有没有增加阅读数？", s);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only when a detail screen opened for an unread item returns OK with data.
        if (requestCode == readRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            int position = data.getIntExtra("position", -1);
            String id = data.getStringExtra("idse");
            // The id is added to the stored set and written back, so markReadItems marks it in
            // later loads.
            Set<String> tempSet = SpUtils.getStringSet(getContext(), "key_read_news");
            tempSet.add(id);
            SpUtils.putStringSet(getContext(), "key_read_news", tempSet);
            // The position is the one sent in onNewsClick, so it indexes the list as it was when
            // the item was opened.
            newsList.get(position).isRead = true;
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
