/*
 * Shows one paged news category as a list, with an optional headline item above it. The category
 * number comes from the arguments and decides three things: the label sent to the server, whether
 * the headline is fetched, and whether its area is shown. Pages are appended to one list that the
 * adapter renders. Pull-to-refresh resets to page one; load-more advances the page and steps back
 * if the request fails. Opening an unread item starts the detail screen for a result. That result
 * stores the id as read, bumps its read count and greys its title.
 */
package com.velvoza.hanggongefamily.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife.Bind;
import com.velvoza.hanggongefamily.baseView.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import api.ApiUrls;

import callback.ResultCallback;

import http.HttpRequest;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.activity.PagerXiangQing;
import com.velvoza.hanggongefamily.adapter.NewsCommonAdapter;
import com.velvoza.hanggongefamily.baseView.ViewPagerFragment;
import com.velvoza.hanggongefamily.bean.NewsBean;
import com.velvoza.hanggongefamily.bean.NewsData;
import com.velvoza.hanggongefamily.utils.DateUtils2;
import com.velvoza.hanggongefamily.utils.GsonUtils;
import com.velvoza.hanggongefamily.utils.ScreenUtils;
import com.velvoza.hanggongefamily.utils.SpUtils;

import json.JsonObject;
import json.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import image.ImageLoader;

public class NewsCommonFragment extends ViewPagerFragment implements OnLoadMoreListener, OnRefreshListener, NewsCommonAdapter.OnNewsClickListener {


    public int typeFocus = 1;
    public int typeDaily = 2;
    public int typeViewpoint = 3;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.layout_top)
    LinearLayout mLayout;
    @Bind(R.id.swipe_to_load_layout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.tv_placeholder)
    TextView mTextView;
    @Bind(R.id.img)
    ImageView mImageView;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.tv_time)
    TextView mTime;
    @Bind(R.id.tv_read_count)
    TextView mReadCount;
    /**
     * Category number, 1 unless the arguments give one. Categories 1 and 2 have a headline area, 3
     * hides it, and any other number sends an empty label.
     */
    private int type = 1;
    /**
     * One-based page index. onLoadMore advances it before requesting, and a failed or unsuccessful
     * reply steps it back, so the same page is asked for on the next load-more.
     */
    private int pageNumber = 1;
    /**
     * The adapter renders this same instance, so it must exist before the first list request
     * appends to it and before the adapter is built around it.
     */
    private List<NewsData> newsList;
    private NewsData topNews;
    /**
     * pubDate from the last successful list reply; it is sent with every page after the first.
     */
    private String lastPubDate;
    /**
     * Total count from the last successful list reply; load-more stops once the list holds that
     * many items.
     */
    private int totalCount;
    /**
     * Request codes that let onActivityResult tell a list row apart from the headline.
     */
    private int requestNewsDetail = 2;
    private int requestTopNews = 3;
    private String tag = NewsCommonFragment.class.getSimpleName();

    /**
     * Stores the category number in the arguments so it is restored with the fragment;
     * onCreateView reads it back.
     */
    public static NewsCommonFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        NewsCommonFragment fragment = new NewsCommonFragment();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_news_common, container, false);
        // Binding must come first, because every step below touches the bound views.
        ButterKnife.bind(this, rootView);
        // Without arguments the category stays at 1.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        // Order matters here. type is set before any step reads it, and newsList exists before the
        // list request can append to it and before initRecyclerView wraps it.
        hideTopLayoutForType3();
        initNewsList();
        loadNewsList();
        loadTopNews();
        setRefreshListeners();
        initRecyclerView();

        Log.e(tag, "onCreateView: " + getTypeName());
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Category 3 never fetches a headline, so its area is hidden once and stays hidden.
     */
    private void hideTopLayoutForType3() {
        if (type == 3) {
            mLayout.setVisibility(View.GONE);
        }
    }

    private void initNewsList() {
        newsList = new ArrayList<>();
    }

    private void setRefreshListeners() {
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
    }

    /**
     * Fetches the current page for this category. On success it records pubDate and total, flags
     * read items and appends them. On failure it rolls back the page advance made by onLoadMore.
     * Either way the indicators stop and the adapter is notified.
     */
    private void loadNewsList() {

        Map<String, String> map = new HashMap<>();
        map.clear();
        map.put("type", getTypeName());
        map.put("pageNumber", String.valueOf(pageNumber));
        // Page 1 sends an empty pubDate; later pages send the one from the previous reply. For
        // example, page 3 sends the pubDate that came back with page 2.
        map.put("pubDate", getPubDateParam());

        new HttpRequest.RequestBuilder()
                .url(ApiUrls.NEWS_LIST)
                .params(map)
                .execute(new ResultCallback<String>() {

                    @Override
                    public void onError(Request request, Exception e) {
                        stopRefreshing();
                        // Page 1 is never decremented, so a failed first load stays at page 1.
                        if (pageNumber > 1) {
                            pageNumber--;
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        stopRefreshing();
                        // The body is parsed straight into NewsBean, and result "1" is the only
                        // value treated as success.
                        NewsBean newsBean = GsonUtils.getGson().fromJson(response, NewsBean.class);
                        if (newsBean.result.equals("1")) {
                            lastPubDate = newsBean.pubDate;
                            totalCount = newsBean.total;
                            // Read flags are set from stored ids before the items join the list,
                            // so those rows render in the read colour from the start.
                            markReadStatus(newsBean);
                            newsList.addAll(newsBean.data);
                        } else if (pageNumber > 1) {
                            pageNumber--;
                        }
                        //刷新数据
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                });

    }


    /**
     * Fetches the headline only for categories 1 and 2. Its area is shown only when the reply has
     * result "1" and a non-null id; an error or any other reply hides it.
     */
    public void loadTopNews() {
        if (type == 1 || type == 2) {
            new HttpRequest.RequestBuilder()
                    .url(ApiUrls.TOP_NEWS)
                    .addParam("type", getTypeName())
                    .execute(new ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            mLayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onResponse(String response) {
                            JsonObject object = JsonParser.parse(response);
                            if (object.getString("result").equals("1")) {
                                if (object.getString("id") != null) {
                                    // The same body is read a second time as a NewsData, so the
                                    // headline's fields sit at the top level of the reply.
                                    topNews = GsonUtils.getGson().fromJson(response, NewsData.class);
                                    mLayout.setVisibility(View.VISIBLE);
                                    bindTopNews(topNews);
                                } else {
                                    mLayout.setVisibility(View.GONE);
                                }
                            } else {
                                mLayout.setVisibility(View.GONE);
                            }
                        }
                    });
        }
    }

    /**
     * Sizes the cover image, loads it, fills in title, count and time, and wires the click that
     * opens the detail screen.
     */
    private void bindTopNews(NewsData topNews) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Height is screen width times 8/15 in integer maths, multiplied first so no precision is
        // lost; a 1080 px wide screen gives 1080*8/15 = 576 px.
        layoutParams.height = (ScreenUtils.getScreenWidth(getContext()) * 8 / 15);
        mImageView.setLayoutParams(layoutParams);


        // Shows the placeholder until the cover loads, then crops the cover to fill the view sized
        // above.
        ImageLoader.with(getContext())
                .load(topNews.coverPhotoUrl)
                .placeholder(R.mipmap.juxinghuadongzhongjian)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mImageView);

        mTitle.setText(topNews.title);
        mReadCount.setText(String.valueOf(topNews.readingQuantity));

        // The read flag is taken from stored ids first, because the title colour is chosen from it
        // on the next line.
        checkReadStatus(topNews);
        setTitleColor(topNews.isRead, mTitle);

        // pubDate must parse as a long; Long.valueOf throws NumberFormatException on any other
        // string.
        mTime.setText(DateUtils2.format(Long.valueOf(topNews.pubDate), "MM-dd HH:mm"));
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), PagerXiangQing.class);
                intent.putExtra("idse", String.valueOf(topNews.id));
                intent.putExtra("photoUrl", topNews.coverPhotoUrl);
                intent.putExtra("content", topNews.contents);
                intent.putExtra("title", topNews.title);
                // Read items open without a result, so reopening them neither bumps the count nor
                // rewrites stored ids. Unread ones come back through onActivityResult with
                // requestTopNews.
                if (topNews.isRead) {
                    startActivity(intent);
                } else {
                    startActivityForResult(intent, requestTopNews);
                }
            }
        });
    }

    private void initRecyclerView() {
        // With canScrollVertically returning false, this list never scrolls vertically on its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter wraps newsList itself, so later addAll and clear calls show up once the
        // adapter is notified.
        mRecyclerView.setAdapter(new NewsCommonAdapter(newsList, this, getTypeName()));
    }


    /**
     * Sets isRead on each item of the page whose id, as a string, is in the stored read set; it
     * also logs every stored id.
     */
    private void markReadStatus(NewsBean newsBean) {
        Set<String> set = SpUtils.getStringSet(getContext(), "key_read_news");
        for (String id : set) {
            Log.e(tag, "judgeNewsIsRead: " + id + "\n");
        }
        for (int i = 0; i < newsBean.data.size(); i++) {
            if (set.contains(String.valueOf(newsBean.data.get(i).id))) {
                newsBean.data.get(i).isRead = true;
            }
        }
    }

    /**
     * Only ever sets the flag to true; if the id is not stored, the flag keeps whatever value it
     * had.
     */
    private void checkReadStatus(NewsData newsData) {
        Set<String> set = SpUtils.getStringSet(getContext(), "key_read_news");
        if (set.contains(String.valueOf(newsData.id))) {
            newsData.isRead = true;
        }
    }

    private void setTitleColor(boolean isRead, TextView textView) {
        if (isRead) {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_hint));
        } else {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color));
        }
    }

    @Override
    public void onLoadMore() {// 还有更多数据时加载下一页, 否则停止加载动画
        // Requests another page only while fewer than totalCount items are held and the count is a
        // multiple of 20. For example, 40 of 55 loads the next page, while 35 of 55 stops.
        if (newsList.size() < totalCount && newsList.size() % 20 <= 0) {
            pageNumber++;
            loadNewsList();
        } else {
            // No request is made on this path, so the loading indicator has to be stopped here.
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        hidePlaceholder();
        // The list is cleared before the request so pages do not mix, and the adapter is notified
        // at once so it never shows removed items.
        pageNumber = 1;
        newsList.clear();
        mRecyclerView.getAdapter().notifyDataSetChanged();
        loadNewsList();
        // loadTopNews repeats this category check itself.
        if (type == 1 || type == 2) {
            loadTopNews();
        }
    }

    /**
     * The label is the type parameter of both requests and is also handed to the adapter; any
     * other number gives an empty string.
     */
    private String getTypeName() {
        return type == 2 ? "今日快报" :
                type == 1 ? "聚焦工会" :
                        type == 3 ? "新视点" : "";
    }

    private String getPubDateParam() {
        if (pageNumber == 1) {
            return "";
        } else {
            return lastPubDate;
        }
    }

    /**
     * Stops whichever indicator is running; the null checks let it run even when the layout field
     * is null.
     */
    public void stopRefreshing() {
        if (mSwipeToLoadLayout != null && mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout != null && mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * position goes to the detail screen and is expected back in the result so the row can be
     * found.
     */
    @Override
    public void onNewsClick(NewsData newsData, int position) {
        Intent intent = new Intent(getContext(), PagerXiangQing.class);
        intent.putExtra("idse", String.valueOf(newsData.id));
        intent.putExtra("position", position);
        intent.putExtra("photoUrl", newsData.coverPhotoUrl);
        intent.putExtra("content", newsData.contents);
        intent.putExtra("title", newsData.title);
        if (newsData.isRead) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, requestNewsDetail);
        }
    }


    /**
     * Only RESULT_OK results act. A row result needs data carrying position and idse; a headline
     * result needs idse. Both store the id as read and add one to the shown read count.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == requestNewsDetail && data != null) {
            int position = data.getIntExtra("position", -1);
            markNewsAsRead(data.getStringExtra("idse"));

            // Updates the item in place and redraws only that row.
            newsList.get(position).readingQuantity++;
            newsList.get(position).isRead = true;
            mRecyclerView.getAdapter().notifyItemChanged(position);
        } else if (requestCode == requestTopNews && resultCode == Activity.RESULT_OK) {
            assert data != null;
            markNewsAsRead(data.getStringExtra("idse"));

            // The headline is not part of the adapter, so its views are updated directly.
            mTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_hint));
            topNews.isRead = true;
            topNews.readingQuantity = topNews.readingQuantity + 1;
            mReadCount.setText(String.valueOf(topNews.readingQuantity));
        }
    }

    /**
     * Adds the id to the stored set of read ids under key_read_news. The stored entry is removed
     * before the updated set is written back.
     */
    private void markNewsAsRead(String newsId) {
        Set<String> set = SpUtils.getStringSet(getContext(), "key_read_news");
        set.add(newsId);
        SpUtils.remove(getContext(), "xxxx", "key_read_news");
        SpUtils.putStringSet(getContext(), "key_read_news", set);
    }

    // 没有可显示的内容时显示占位
    private void updateEmptyState(int type, boolean hasTopNews, boolean hasListData) {
        if (type != 1 && type != 2) {
            if (!hasListData) {
                showPlaceholder();
            }
        } else if (!hasTopNews && !hasListData) {
            showPlaceholder();
        }
    }

    /**
     * Swaps the list area for the placeholder text. hidePlaceholder swaps them back and runs at
     * the start of every refresh.
     */
    private void showPlaceholder() {
        mTextView.setVisibility(View.VISIBLE);
        mSwipeToLoadLayout.setVisibility(View.GONE);
    }

    private void hidePlaceholder() {
        mTextView.setVisibility(View.GONE);
        mSwipeToLoadLayout.setVisibility(View.VISIBLE);
    }
}
