/*
 * Shows a paged list of news articles with pull-to-refresh and load-more, and opens an article in
 * WebActivity when it is tapped. initData wires the back button, the list adapter and the refresh
 * listeners, then requests page 1. requestNews sends pageNum with a fixed page size of 10 to the
 * presenter, and onNewsLoaded merges a returned page into newsList according to pageNum. pageNum
 * is the shared state: refresh resets it to 1, and load-more increments it before each request.
 */
package com.velvoza.hanggongefamily.newpro.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.activityextra.activity.WebActivity;
import com.velvoza.hanggongefamily.entity.resp.NewsBean;
import com.velvoza.hanggongefamily.newpro.home.present.NewsPresent;
import com.velvoza.hanggongefamily.newpro.module.base.XActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import listadapters.NewsAdapter2;

import te.HomePage;

public class NewsActivity extends XActivity<NewsPresent> {
    @BindView(R.id.rv_news)
    public RecyclerView rv_news;
    @BindView(R.id.refresh)
    public SmartRefreshLayout refresh;
    @BindView(R.id.text_end)
    public TextView text_end;
    @BindView(R.id.tool_bar_left_img)
    public ImageView tool_bar_left_img;
    public NewsAdapter2 newsAdapter;
    /**
     * A 1-based page index sent as page_num. onNewsLoaded treats 1 as a fresh list and any higher
     * value as a page to append.
     */
    public int pageNum = 1;
    /**
     * Backs the adapter. Item clicks index into it by position, so it must match what the adapter
     * shows.
     */
    public List<HomePage.Article> newsList = new ArrayList<>();

    @Override
    public NewsPresent getPresenter() {
        return new NewsPresent(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tool_bar_left_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        newsAdapter = new NewsAdapter2(activity, R.layout.item_more_news);
        rv_news.setLayoutManager(getLayoutManager(vertical, true));
        rv_news.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The article opens before its local reading count is raised. The count is a
                // string that is parsed, incremented and written back, so "41" becomes "42", and
                // only that row is redrawn.
                openNewsItem(newsList.get(position));

                String num = newsList.get(position).getReading_quantity();

                newsList.get(position).setReading_quantity(String.valueOf(Integer.parseInt(num) + 1));

                newsAdapter.notifyItemChanged(position);

            }
        });
        requestNews();

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                requestNews();
                // finishRefresh(2000) ends the refresh animation after a fixed 2000 ms delay
                // whenever the response arrives; finishLoadMore(2000) below works the same way.
                refreshlayout.finishRefresh(2000);
            }
        }).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNum++;
                requestNews();
                refreshlayout.finishLoadMore(2000);
            }
        });
    }

    /**
     * A null response, a missing list or an empty list changes nothing, so newsList and the
     * load-more state stay as they were.
     */
    public void onNewsLoaded(HomePage response) {
        if (response != null && response.getList() != null && response.getList().size() > 0) {
            if (pageNum == 1) {
                newsList.clear();
                // Page 1 replaces newsList with the response's own list object, then re-enables
                // load-more in case an earlier end of list had turned it off.
                newsList = response.getList();
                refresh.setEnableLoadMore(true);
            } else {
                newsList.addAll(response.getList());
                // Compares the accumulated count with total_count. With total_count 25, page 2
                // leaves 20 items and hides text_end; page 3 reaches 25, shows the end label and
                // disables load-more.
                if (newsList.size() >= response.getTotal_count()) {
                    text_end.setVisibility(View.VISIBLE);
                    refresh.setEnableLoadMore(false);
                } else {
                    text_end.setVisibility(View.GONE);
                }
            }
            newsAdapter.setNewData(newsList);
        }
    }

    /**
     * Copies the article fields into a NewsBean that is passed as the "bean" extra, together with
     * two boolean flags and shareType "1" for WebActivity.
     */
    public final void openNewsItem(HomePage.Article article) {
        NewsBean bean = new NewsBean();
        bean.link_url = article.getLink_url();
        bean.title = article.getTitle();
        bean.html_url = article.getHtml_url();
        bean.id = article.getId();
        bean.cover_photo_url = article.getCover_photo_url();
        bean.contents = article.getContents();
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("add_integrated", true);
        intent.putExtra("add_read_num", true);
        intent.putExtra("bean", bean);
        intent.putExtra("shareType", "1");
        activity.startActivity(intent);


    }

    /**
     * Builds the query from the current pageNum, so callers set pageNum first; the progress dialog
     * is shown before the presenter call.
     */
    public final void requestNews() {
        Map<String, String> params = new HashMap<>();
        params.put("page_num", String.valueOf(pageNum));
        params.put("page_size", "10");
        showProgressDialog();
        getP().loadNews(params);

    }
}
