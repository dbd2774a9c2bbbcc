/*
 * Shows a paged news list for one type with a headline row on top, using the OP/OP13 request plus
 * a top_type flag on page one. On a successful first page, headline fields carried by the response
 * itself are copied into a NewsBean marked headType 1 and placed ahead of that page's items in
 * newsList, which NewsHasHeadAdapter inside a LoadMoreAdapter renders. initViews registers for
 * EventBus, builds the list, loads page one and arms load-more on the first scroll. The loading
 * and noMoreData flags, the rollback of pageNum and the delayed Handler messages govern paging as
 * in the common news list.
 */
package com.velvoza.hanggongefamily.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.activityextra.activity.WebActivity;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.entity.resp.NewsBean;
import com.velvoza.hanggongefamily.home.adapter.NewsHasHeadAdapter;
import com.velvoza.hanggongefamily.utils.RecyclerViewDivider;
import com.velvoza.hanggongefamily.widget.MyRecyclerView;

import callback.SingleCallback;
import app.map.BaseFragment;
import app.map.GhKeys;
import listener.ItemClickListener;
import app.popup.LoadMoreAdapter;
import app.family.model.EventMessage;
import app.family.model.PagedList;
import app.net.request.HttpRequest;
import app.util2.LoadMoreScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewsHeadFragment extends BaseFragment implements ItemClickListener<NewsBean> {

    @BindView(R.id.recycler_view_news01)public MyRecyclerView mRecyclerView;
    /**
     * Stays 0 when onCreate finds no arguments or a type of -1.
     */
    public int newsType;
    public NewsBean clickedBean;
    public int clickedPosition;
    public boolean isWebOpening = false;

    public List<NewsBean> newsList = new ArrayList<>();
    public int pageNum = 1;
    public boolean loading;
    public LoadMoreAdapter wrapAdapter;
    public boolean noMoreData;
    // what: 0 page loaded, 1 no more data, 2 hide the loading dialog
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (wrapAdapter != null){
                if (msg.what == 0){
                    wrapAdapter.setLoadState(wrapAdapter.LOADING_HIDDEN);
                }else if (msg.what == 1){
                    wrapAdapter.setLoadState(wrapAdapter.LOADING_NO_MORE);
                }
            }
            if (msg.what == 2){
                dismissLoadingDialog();
            }
        }
    };

    public static NewsHeadFragment newInstance(int type) {
        
        Bundle args = new Bundle();
        args.putInt("type", type);
        NewsHeadFragment fragment = new NewsHeadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_has_head;
    }

    @Subscribe
    public void Update(EventMessage event){
        // Reloads from page one only for event type 1000 with this exact content string.
        if (event.getType()== 1000 && event.getContent().equals("首页刷新")){
            onRefresh();
        }
    }

    @Override
    public void initViews() {
        EventBus.getDefault().register(this);
        initView();
        // No loading dialog is shown before this first request, unlike onRefresh.
        loadFirstPage();
        initLoadMoreListener();
    }

    public final void initView() {
        setupRecyclerView();
    }

    public final void loadFirstPage() {
        loadNewsList();
    }

    /**
     * init loadmore listener here
     */
    public final void initLoadMoreListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The outer listener removes itself before adding the LoadMoreScrollListener, so
                // load-more is armed once, on the first scroll.
                recyclerView.removeOnScrollListener(this);
                mRecyclerView.addOnScrollListener(new LoadMoreScrollListener() {
                    @Override
                    public void onLoadMore() {
                        // After an empty page, end-of-list scrolls do nothing until onRefresh
                        // clears the flag.
                        if (noMoreData) {
                            return;
                        }
                        if (wrapAdapter != null && !loading) {
                            loading = true;
                            wrapAdapter.setLoadState(wrapAdapter.LOADING);
                            loadNextPage();
                        }
                    }
                });
            }
        });
    }
    /**
     * 加载下一页
     */
    public void loadNextPage() {
        // pageNum moves forward before the request; onError and a non-"0" result move it back so
        // the same page is asked for again.
        pageNum += 1;
        loadNewsList();
    }


    public final void setupRecyclerView() {
        mRecyclerView.setLayoutManager(createLinearLayoutManager(defaultLayoutType, true));
        // Every type gets a divider here, while the common list adds one only for one-column
        // types.
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(getContext()));
        wrapAdapter = new LoadMoreAdapter(new NewsHasHeadAdapter(newsList, this));
        mRecyclerView.setAdapter(wrapAdapter);
    }

    @Override
    public void onItemClick(NewsBean item, int position) {
        isWebOpening = false;
        // Saved so onActivityResult can update this row's read count.
        this.clickedPosition = position;
        openNewsDetail(item);
    }

    /**
     * 去详情
     */
    public final void openNewsDetail(NewsBean data) {
        Intent intent = new Intent(getContext(), WebActivity.class);
        intent.putExtra("add_integrated",true);
        intent.putExtra("add_read_num",true);
        intent.putExtra("bean", data);
        // This list passes shareType "1".
        intent.putExtra("shareType", "1");
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null){
            String num=data.getStringExtra("num");
            // The read count returned as "num" replaces that of the row clicked last; any non-null
            // result intent is applied, whatever the request or result code.
            newsList.get(clickedPosition).reading_quantity=num;
            mRecyclerView.getAdapter().notifyItemChanged(clickedPosition);
        }

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing bundle or a type of -1 leaves newsType at 0; a bundle without the key also
        // gives 0, since getInt defaults to 0.
        if (getArguments() == null || getArguments().getInt("type") == -1) {
            return;
        }
        newsType = getArguments().getInt("type");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending delayed messages so none touch the footer or dialog after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("NewsHeadFragment");
    }

    public void onRefresh() {
        showLoading();
        // The list is emptied and the adapter told before paging resets, so the reload starts at
        // page one and adds a fresh headline row.
        newsList.clear();
        mRecyclerView.getAdapter().notifyDataSetChanged();
        pageNum = 1;
        noMoreData = false;
        loadNewsList();

    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("NewsHeadFragment");
        switch (newsType) {
            // Only codes 8 and 12, the home and party values in the common list's constants, log
            // an event here.
            case 8:
                MobclickAgent.onEvent(getContext(), GhKeys.ghKey18);
                break;
            case 12:
                MobclickAgent.onEvent(getContext(), GhKeys.ghKey22);
                break;
        }
    }
    public final void loadNewsList() {
        final Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(newsType));
        // top_type goes only with the first page, the one whose response carries the headline
        // fields.
        if (pageNum == 1){
            params.put("top_type", "8");
        }
        params.put("page_size", String.valueOf(10));
        params.put("page_num", String.valueOf(pageNum));
        new HttpRequest.RequestBuilder()
                .baseUrl(ApiConfig.BASE_URL)
                .path("OP/OP13")
                .params(params)
                .execute(new SingleCallback<PagedList<NewsBean>>() {
                    @Override
                    public void onError(String msg) {
                        dismissLoadingDialog();
                        // On failure the dialog closes at once, the footer is hidden after 1.5 s,
                        // and pageNum steps back if it passed 1.
                        handler.sendEmptyMessageDelayed(0,1500);
                        if (pageNum > 1) {
                            pageNum -= 1;
                        }
                        loading=false;
                        showToast(msg);
                    }
                    @Override
                    public void onSuccess(final PagedList<NewsBean> newsPagedList) {
                        if (newsPagedList.result.equals("0")){
                            // Example: on page one the headline bean is added first, so with ten
                            // items returned newsList ends up holding eleven entries.
                            if (pageNum == 1) {
                                NewsBean bean = new NewsBean();
                                bean.id = newsPagedList.getId();
                                bean.title = newsPagedList.getTitle();
                                bean.cover_photo_url = newsPagedList.getCover_photo_url();
                                bean.reading_quantity = newsPagedList.getReading_quantity();
                                bean.create_date = newsPagedList.getCreate_date();
                                bean.pub_date=newsPagedList.getPub_date();
                                bean.html_url=newsPagedList.getHtml_url();
                                bean.link_url=newsPagedList.getLink_url();
                                if (newsPagedList.getPub_date()!= null){
                                    TextUtils.isEmpty(newsPagedList.getPub_date());
                                }
                                // headType is set to 1 only on this built bean and on the bean
                                // from loadHeadNews; page items are added as returned.
                                bean.headType = 1;
                                newsList.add(bean);
                            }

                            if (newsPagedList.list != null && newsPagedList.list.size() != 0) {
                                newsList.addAll(newsPagedList.list);
                                handler.sendEmptyMessageDelayed(0, 1500);
                                handler.sendEmptyMessageDelayed(2, 2000);

                            } else if (newsPagedList.list != null && newsList.size() != 0) {
                                noMoreData = true;
                                handler.sendEmptyMessageDelayed(1, 1500);
                                handler.sendEmptyMessageDelayed(2, 2000);
                            }else {
                                noMoreData = true;
                                showToast("暂无数据");
                                dismissLoadingDialog();
                                handler.sendEmptyMessageDelayed(1, 1500);
                            }
                        }else {
                            showToast(newsPagedList.msg);
                            dismissLoadingDialog();
                            if (pageNum > 1) {
                                pageNum -= 1;
                            }
                        }

                        // Cleared on every success path so a later scroll can request again.
                        loading = false;
                    }
                });
    }

    /**
     * Fetches a single headline from OP/OP14; if its result is "0" it is marked headType 1 and
     * added to newsList, and on any success or error loadNewsList runs next, so page items always
     * follow the headline attempt.
     */
    public final void loadHeadNews() {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(newsType));
        new HttpRequest.RequestBuilder()
                .baseUrl(ApiConfig.BASE_URL)
                .path("OP/OP14")
                .params(params)
                .execute(new SingleCallback<NewsBean>() {
                    @Override
                    public void onSuccess(NewsBean newsBean) {
                        if (newsBean.result.equals("0")) {
                            newsBean.headType = 1;
                            newsList.add(newsBean);
                        }
                       loadNewsList();
                    }

                    @Override
                    public void onError(String msg) {
                        loadNewsList();
                    }
                });
    }
}
