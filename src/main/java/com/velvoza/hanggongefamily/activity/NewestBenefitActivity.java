/*
 * Shows a paged news list for one fixed category, plus a separate pinned "top" item drawn above
 * the list. onCreate binds views, builds the shared list and adapter, then starts both network
 * loads. List responses append to newsList and notify the adapter. SwipeToLoadLayout callbacks
 * either restart from page 1 or request the next page. Read state is a string set of ids kept in
 * SpUtils. It is applied to each item as it loads and extended in onActivityResult when an unread
 * item returns from the detail screen, which also bumps that item's shown read count.
 */
package com.velvoza.hanggongefamily.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife.Bind;
import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.OnClick;

import callback.ResultCallback;

import http.HttpRequest;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import api.ApiUrls;

import image.ImageLoader;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.adapter.NewsCommonAdapter;
import com.velvoza.hanggongefamily.baseView.BaseActivity;
import com.velvoza.hanggongefamily.bean.NewsBean;
import com.velvoza.hanggongefamily.bean.NewsData;
import com.velvoza.hanggongefamily.utils.DateUtils2;
import com.velvoza.hanggongefamily.utils.GsonUtils;
import com.velvoza.hanggongefamily.utils.ScreenUtils;
import com.velvoza.hanggongefamily.utils.SpUtils;

import json.JsonObject;
import json.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 最新福利
 */

public class NewestBenefitActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, NewsCommonAdapter.OnNewsClickListener {

    @Bind(R.id.swipe_load_layout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.toolbar_center_tv)
    TextView mTitle;
    @Bind(R.id.toolbar_left_img)
    ImageView mBackImage;
    @Bind(R.id.tv_placeholder)
    TextView mPlaceHolder;
    @Bind(R.id.layout_top)
    LinearLayout mTopLayout;
    @Bind(R.id.tv_title)
    TextView mDescription;
    @Bind(R.id.img)
    ImageView mImageView;
    @Bind(R.id.tv_time)
    TextView mTime;
    @Bind(R.id.tv_read_count)
    TextView mReadCount;

    /**
     * The same list instance is handed to the adapter in initAdapter. It is only ever changed in
     * place (addAll, clear, element updates), never replaced.
     */
    private List<NewsData> newsList;
    /**
     * Sent as the "type" parameter in both requests and passed to the adapter.
     */
    private String category = "福利惠";
    private int pageNumber = 1;
    /**
     * The pubDate from the most recent list response. currentPubDate sends it with every page
     * after the first.
     */
    private String latestPubDate;
    /**
     * Server-reported total item count, used by onLoadMore to decide whether more pages exist.
     */
    private int totalCount;
    /**
     * The current pinned item, updated in place by onActivityResult. onRefresh clears it before
     * reloading.
     */
    private NewsData topNews;
    /**
     * 区分置顶And非置顶的requestCode
     */
    private int topRequestCode = 3;
    private int itemRequestCode = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newest_benefit);
        // Binding must come first, because every init step below uses the bound views.
        ButterKnife.bind(this);
        // The list must exist before initAdapter wraps it, or the adapter would get null.
        initList();
        initTitle();
        initAdapter();
        // The loads are started before the refresh listeners are attached, so the first page comes
        // from here and not from a swipe.
        loadNews();
        loadTopNews();
        initRefreshListeners();
    }

    private void initList() {
        newsList = new ArrayList<>();
    }

    private void initTitle() {
        mTitle.setText(R.string.newest_benefit);
        mBackImage.setImageResource(R.mipmap.back2x);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // This layout manager refuses vertical scrolling, so the RecyclerView never scrolls its
        // own items.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    private void loadTopNews() {
        new HttpRequest.RequestBuilder()
                .url(ApiUrls.TOP_NEWS)
                .addParam("type", category)
                .enqueue(new ResultCallback<String>() {
                    @Override
                    public void onFailure(Request request, Exception e) {
                        // The response can arrive after onDestroy has unbound the views. The null
                        // field is the sign to ignore it.
                        if (mTopLayout == null) {
                            return;
                        }
                        mTopLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response) {
                        if (mTopLayout == null) {
                            return;
                        }
                        // The body is parsed twice: once as a generic object to check "result" and
                        // "id", then as a whole NewsData. The layout is shown only when result is
                        // "1" and an id is present; otherwise it is hidden.
                        JsonObject obj = JsonParser.parse(response);

                        if (obj.getString("result").equals("1")) {
                            if (obj.getString("id") != null) {
                                topNews = GsonUtils.getGson().fromJson(response, NewsData.class);
                                mTopLayout.setVisibility(View.VISIBLE);
                                showTopNews(topNews);
                            } else {
                                mTopLayout.setVisibility(View.GONE);
                            }
                        } else {
                            mTopLayout.setVisibility(View.GONE);
                        }
                    }
                });

    }

    private void loadNews() {


        new HttpRequest.RequestBuilder()
                .url(ApiUrls.NEWS_LIST)
                .addParam("type", category)
                .addParam("pubDate", currentPubDate())
                .addParam("pageNumber", String.valueOf(pageNumber))
                .enqueue(new ResultCallback<String>() {
                    @Override
                    public void onFailure(Request request, Exception e) {
                        // stopLoading does its own null checks, so it runs before the unbound
                        // check.
                        stopLoading();
                        // Rolling back the page that failed means the next load-more asks for the
                        // same page again. Page 1 is never lowered.
                        if (pageNumber > 1) {
                            pageNumber--;
                        }
                        if (mRecyclerView == null) {
                            return;
                        }
                        showPlaceholder();
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("getFuli", "onResponse: " + response);
                        stopLoading();
                        if (mRecyclerView == null) {
                            return;
                        }
                        NewsBean newsBean = GsonUtils.getGson().fromJson(response, NewsBean.class);
                        // The placeholder replaces the list whenever result is not "1" or data is
                        // null or empty.
                        if (newsBean.result.equals("1") && (newsBean.data != null) && (newsBean.data.size() != 0)) {
                            hidePlaceholder();
                            latestPubDate = newsBean.pubDate;
                            totalCount = newsBean.total;
                            // Read flags are set before the items enter newsList, so the adapter
                            // sees them on the next bind.
                            markReadItems(newsBean);
                            newsList.addAll(newsBean.data);
                            mRecyclerView.getAdapter().notifyDataSetChanged();

                        } else {
                            showPlaceholder();
                        }
                    }
                });

    }

    private void showTopNews(final NewsData newsData) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // The image height is 8/15 of the screen width. For example, a 1080 px wide screen gives
        // 1080 * 8 / 15 = 576 px.
        layoutParams.height = ScreenUtils.getScreenWidth(this) * 8 / 15;

        mImageView.setLayoutParams(layoutParams);
        ImageLoader.with(NewestBenefitActivity.this)
                .load(newsData.coverPhotoUrl)
                .placeholder(R.mipmap.juxinghuadongzhongjian)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mImageView);
        mDescription.setText(newsData.title);
        mReadCount.setText(String.valueOf(newsData.readingQuantity));//阅读量
        // This must run before setReadColor so the flag reflects the stored read ids.
        checkReadStatus(newsData);
        setReadColor(newsData.isRead, mDescription);
        // pubDate is a string that is parsed as a long before formatting. A non-numeric value
        // would throw NumberFormatException.
        mTime.setText(DateUtils2.format(Long.valueOf(newsData.pubDate), "MM-dd HH:mm"));//设置展示的模式  用来显示日期时间的合法的字符。

        mTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(NewestBenefitActivity.this, PagerXiangQing.class);
                intent.putExtra("idse", String.valueOf(newsData.id));//id
                intent.putExtra("photoUrl", newsData.coverPhotoUrl);
                intent.putExtra("content", newsData.contents);
                intent.putExtra("title", newsData.title);
                Log.e("logId", "onClick: " + newsData.id);
                // Items already read open without a result. Unread ones expect a result, so
                // onActivityResult can mark them read and raise the count.
                if (newsData.isRead) {
                    startActivity(intent);
                } else {
                    startActivityForResult(intent, topRequestCode);
                }


            }
        });
    }

    /**
     * Ids are compared as strings, the same form saveReadId stores.
     */
    private void checkReadStatus(NewsData news) {
        Set<String> stringSet = SpUtils.getStringSet(this, "key_read_news");
        if (stringSet.contains(String.valueOf(news.id))) {
            news.isRead = true;
        }
    }

    /**
     * Marks each incoming item whose id appears in the stored set.
     */
    private void markReadItems(NewsBean newsBean) {
        Set<String> stringSet = SpUtils.getStringSet(this, "key_read_news");
        for (int i = 0; i < newsBean.data.size(); i++) {
            if (stringSet.contains(String.valueOf(newsBean.data.get(i).id))) {
                newsBean.data.get(i).isRead = true;
            }
        }
    }

    /**
     * Read items use the hint color and unread ones the normal text color.
     */
    private void setReadColor(boolean isRead, TextView textView) {
        if (isRead) {
            textView.setTextColor(ContextCompat.getColor(this, R.color.text_color_hint));
        } else {
            textView.setTextColor(ContextCompat.getColor(this, R.color.text_color));
        }
    }

    private void initAdapter() {
        mRecyclerView.setAdapter(new NewsCommonAdapter(newsList, this, category));
    }

    private void initRefreshListeners() {
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopLoading();
        // Unbinding nulls the view fields that the pending callbacks check.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.toolbar_left_img)
    public void back() {
        finish();
    }

    @Override
    public void onLoadMore() {
        int currentCount = newsList.size();
        // The next page is requested only if fewer than totalCount items are loaded and the count
        // is a whole number of 20-item pages. For example, with total 45: 40 items gives page 3;
        // 45 stops because 45 >= 45; 37 stops because 37 % 20 = 17.
        if (currentCount >= totalCount || currentCount % 20 > 0) {
            mSwipeToLoadLayout.setLoadingMore(false);
            return;
        }
        pageNumber++;
        loadNews();
    }

    @Override
    public void onRefresh() {
        pageNumber = 1;
        // The list is emptied here, but the adapter is notified only when the new page arrives.
        newsList.clear();
        topNews = null;

        loadTopNews();
        loadNews();
    }

    @Override
    public void onNewsClick(NewsData newsData, int position) {
        Intent intent = new Intent(NewestBenefitActivity.this, PagerXiangQing.class);
        intent.putExtra("idse", String.valueOf(newsData.id));//id
        intent.putExtra("position", position);
        intent.putExtra("photoUrl", newsData.coverPhotoUrl);
        intent.putExtra("content", newsData.contents);
        intent.putExtra("title", newsData.title);
        Log.e("logId", "addItemClickListener: " + newsData.id);
        if (newsData.isRead) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, itemRequestCode);
        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The detail screen must return the list position it was given as the "position" extra.
        // That index selects which newsList entry to update.
        if (resultCode == Activity.RESULT_OK && requestCode == itemRequestCode && data != null) {
            int index = data.getIntExtra("position", -1);
            saveReadId(data.getStringExtra("idse"));
            newsList.get(index).readingQuantity = newsList.get(index).readingQuantity + 1;//更新
            newsList.get(index).isRead = true;

            mRecyclerView.getAdapter().notifyItemChanged(index);
        } else if (requestCode == topRequestCode && resultCode == Activity.RESULT_OK) {
            assert data != null;
            saveReadId(data.getStringExtra("idse"));
            mDescription.setTextColor(ContextCompat.getColor(this, R.color.text_color_hint));
            topNews.readingQuantity = topNews.readingQuantity + 1;
            topNews.isRead = true;
            mReadCount.setText(String.valueOf(topNews.readingQuantity));
        }
    }

    /**
     * Reads the stored set, adds the id and writes the whole set back under the same key.
     */
    private void saveReadId(String readId) {
        Set<String> stringSet = SpUtils.getStringSet(this, "key_read_news");
        stringSet.add(readId);
        SpUtils.putString(this, "xxxx", "key_read_news");
        SpUtils.putStringSet(this, "key_read_news", stringSet);
    }

    public void stopLoading() {
        // Both the refreshing and the loading-more indicators are cleared, whichever gesture
        // started the load. The null checks cover calls made after unbind.
        if (mSwipeToLoadLayout != null && mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }

        if (mSwipeToLoadLayout != null && mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    private void showPlaceholder() {
        mPlaceHolder.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    private void hidePlaceholder() {
        mPlaceHolder.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    private String currentPubDate() {
        // Page 1 sends an empty pubDate. Later pages send the pubDate from the last response.
        return pageNumber == 1 ? "" : latestPubDate;
    }
}
