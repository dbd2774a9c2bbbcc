/*
 * Shows search results for a keyword in one of three modes chosen by the "searchType" intent
 * extra: "1" lists service records, "2" lists news with an optional banner row, and "3" lists
 * posts. initData reads the extras and wires the back button, pull-to-refresh and load-more.
 * initAdapter then builds only the adapter for that mode, and requestData sends the first query
 * through the presenter. Paging state lives in pageNum: requestData resets it to 1, load-more
 * increments it and calls requestPageData, and the onXxxLoaded handlers use it to replace the
 * list, append to it, or show a no-more-data toast. Deleting a service record runs through a
 * confirm dialog, deleteService and onDeleteResult, linked by selectedPosition.
 */
package com.velvoza.hanggongefamily.newpro.home.activity;

import com.velvoza.hanggongefamily.base.ApiConfig;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.activityextra.activity.WebActivity;
import com.velvoza.hanggongefamily.entity.resp.NewsBean;
import com.velvoza.hanggongefamily.home.activity.CommonWebActivity;
import com.velvoza.hanggongefamily.home.activity.PostDetailActivity;
import com.velvoza.hanggongefamily.newpro.module.base.XActivity;
import com.velvoza.hanggongefamily.newpro.utils.JumpUtils;
import com.velvoza.hanggongefamily.widget.CommonDialog;

import app.model.ResponseBase;

import app.popup.GridDividerDecoration;

import app.banner.HomeBannerAdapter;

import news.HomeNews;
import model.NewsResponse;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.menu.ApplyItemAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import bean.ServiceRecordResponse;

import app.data.UserBean;

import presenter.CommentSearchPresenter;

import adapter.PostAdapter;

import app.util2.ScreenUtils;
import app.util2.UserSession;

import com.blankj.utilcode.util.LogUtils;

import app.model3.PagedResult;

public class CommentSearchResultActivity extends XActivity<CommentSearchPresenter> {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_search_result)
    RecyclerView rvResult;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    public Intent intent;

    public PostAdapter postAdapter;
    /**
     * Starts as an empty list so postAdapter can be built before any data arrives; the first page
     * of each search replaces it with the response's own list.
     */
    public List<PagedResult.PostItem> postList = new ArrayList<>();
    public ApplyItemAdapter serviceAdapter;
    /**
     * Null until the first service page loads; phone, evaluation, detail and delete actions all
     * index it by adapter position, so it must match the adapter rows.
     */
    public List<ServiceRecordResponse.ServiceRecord> serviceList;
    public HomeBannerAdapter newsAdapter;
    /**
     * Adapter rows for news mode; rebuilt on every first page and extended on later pages.
     */
    public List<HomeNews> newsItems;
    public HomeNews currentNewsItem;
    public List<HomeNews.NewsArticle> bannerList;
    /**
     * Holds every regular news item loaded so far across pages; it feeds both row appending and
     * click lookup.
     */
    public List<NewsResponse.NewsItem> newsList;
    public List<NewsResponse.BigNewsItem> bigNewsList;

    public HashMap<String, String> requestParams;
    public UserBean userInfo;
    /**
     * Stays -1 until a delete is confirmed; it is then set to the tapped row so onDeleteResult
     * knows which entry to remove.
     */
    public int selectedPosition = -1;
    /**
     * One-based page counter shared by all modes.
     */
    public int pageNum = 1;
    /**
     * Empty means service URLs are built on ApiConfig.SERVER; each service response overwrites it.
     */
    public String h5Url = "";
    public String currentUrl;

    public String keyword;
    public String searchType;
    public int reserved;

    @Override
    public CommentSearchPresenter getPresenter() {
        return new CommentSearchPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_search_result;
    }

    @Override
    public void initData(Bundle bundle) {
        setStatusBarColor(R.color.white);
        intent = getIntent();
        keyword = intent.getStringExtra("content");
        searchType = intent.getStringExtra("searchType");
        tvTitle.setText(keyword);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh restarts from page 1, because requestData resets pageNum.
                requestData();
                refresh.finishRefresh();
            }
        }).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageNum advances before the request so the query asks for the next page; after
                // page 1 this sends "2".
                pageNum++;
                requestPageData();
                refresh.finishLoadMore();
            }
        });

        // The session user must be loaded before requestData, because service searches read
        // cert_no and mobile from it.
        userInfo = UserSession.getUserInfo(activity);
        initAdapter();
        requestData();
    }

    public final void initAdapter() {
        // Only the adapter for the current searchType is created and attached; the other two stay
        // null, so each result handler relies on the activity being in its matching mode.
        rvResult.setLayoutManager(getLayoutManager(vertical, true));
        if (TextUtils.equals(searchType, "1")) {//服务
            serviceAdapter = new ApplyItemAdapter(activity, R.layout.item_service_record);
            serviceAdapter.setEmptyView(createEmptyView(R.drawable.icon_empty_search, "未搜索到相关结果", rvResult));
            rvResult.setAdapter(serviceAdapter);
            serviceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.bt_delete://删除
                            final CommonDialog dialog = new CommonDialog(activity, "提示", "是否要删除本条记录?");
                            dialog.hideTitle();
                            dialog.setSubmitClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    // The position is stored before the request is sent, so the
                                    // result handler removes the same row the user confirmed.
                                    selectedPosition = position;
                                    deleteService(position);
                                }
                            });
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.setCancelClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                            break;
                        case R.id.bt_phone://电话
                            // The dialer opens only when the record has a phone number;
                            // ACTION_DIAL fills in the number without placing the call.
                            if (!TextUtils.isEmpty(serviceList.get(position).getTel())) {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + serviceList.get(position).getTel()));
                                startActivity(intent);
                            }
                            break;
                        case R.id.bt_ping://评价
                            // With a non-empty h5Url the evaluation page hangs off that base;
                            // otherwise it uses the server's hash-routed path. Example: type "2"
                            // and id 7 give a URL ending in "/serviceEvaluation/home?type=2&id=7".
                            if (!TextUtils.isEmpty(h5Url)) {
                                currentUrl = h5Url + "/serviceEvaluation/home?type=" + serviceList.get(position).getServType() + "&id=" + serviceList.get(position).getId();
                            } else {
                                currentUrl = ApiConfig.SERVER + "unionApp/module/newH5/#/serviceEvaluation/home?type=" + serviceList.get(position).getServType() + "&id=" + serviceList.get(position).getId();
                            }
                            Intent evaluationIntent = new Intent(activity, CommonWebActivity.class);
                            evaluationIntent.putExtra("url", currentUrl);
                            startActivity(evaluationIntent);
                            break;
                        case R.id.bt_detail://详情

                            // subId is appended straight after the base, so it supplies its own
                            // path. Example: subId "/detail", type "2" and id 7 give h5Url +
                            // "/detail?type=2&id=7".
                            if (!TextUtils.isEmpty(h5Url)) {
                                currentUrl = h5Url + serviceList.get(position).getSubId() + "?type=" + serviceList.get(position).getServType() + "&id=" + serviceList.get(position).getId();
                            } else {
                                currentUrl = ApiConfig.SERVER + "unionApp/module/newH5/#" + serviceList.get(position).getSubId() + "?type=" + serviceList.get(position).getServType() + "&id=" + serviceList.get(position).getId();
                            }
                            Intent detailIntent = new Intent(activity, CommonWebActivity.class);
                            detailIntent.putExtra("url", currentUrl);
                            startActivity(detailIntent);
                            break;
                    }
                }
            });
            serviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping the row opens the same detail URL as the detail button.
                    if (!TextUtils.isEmpty(h5Url)) {
                        currentUrl = h5Url + serviceList.get(position).getSubId() + "?type=" + serviceList.get(position).getServType() + "&id=" + serviceList.get(position).getId();
                    } else {
                        currentUrl = ApiConfig.SERVER + "unionApp/module/newH5/#" + serviceList.get(position).getSubId() + "?type=" + serviceList.get(position).getServType() + "&id=" + serviceList.get(position).getId();
                    }
                    Intent intent = new Intent(activity, CommonWebActivity.class);
                    intent.putExtra("url", currentUrl);
                    startActivity(intent);
                }
            });
        } else if (TextUtils.equals(searchType, "2")) {//新闻
            // newsItems is still null here; the rows arrive through setNewData in onNewsLoaded.
            newsAdapter = new HomeBannerAdapter(newsItems);
            rvResult.setLayoutManager(getLayoutManager(vertical, true));
            rvResult.addItemDecoration(GridDividerDecoration.builder().setDividerColor(getResources().getColor(R.color.color_f5f5f5)).setDividerSize(ScreenUtils.dp2px(activity, 1.0F)).setHeaderCount(0).build());
            newsAdapter.setEmptyView(createEmptyView(R.drawable.icon_empty_search, "未搜索到相关结果", rvResult));
            rvResult.setAdapter(newsAdapter);
            newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // When big_list had entries, row 0 is the banner, so news rows are shifted by
                    // one. Example: with a banner, tapping position 3 opens newsList item 2, and
                    // tapping the banner row itself does nothing here.
                    int bannerRows = (bigNewsList != null && bigNewsList.size() > 0) ? 1 : 0;
                    if (position >= bannerRows) {
                        openNews(newsList.get(position - bannerRows));
                    }
                }
            });
        } else if (TextUtils.equals(searchType, "3")) {//帖子
            postAdapter = new PostAdapter(postList);
            rvResult.setLayoutManager(getLayoutManager(vertical, true));
            rvResult.addItemDecoration(GridDividerDecoration.builder().setDividerColor(getResources().getColor(R.color.color_f5f5f5)).setDividerSize(ScreenUtils.dp2px(activity, 1.0F)).setHeaderCount(0).build());
            postAdapter.setEmptyView(createEmptyView(R.drawable.icon_empty_search, "未搜索到相关结果", rvResult));
            postAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A post with a link URL is opened as a file through JumpUtils; otherwise
                    // PostDetailActivity is opened with the post id.
                    if (!TextUtils.isEmpty(postList.get(position).getLink_url())) {
                        new JumpUtils(activity)
                                .openSupportFile(postList.get(position).getTitle(), postList.get(position).getLink_url());
                    } else {
                        Intent intent = new Intent(activity, PostDetailActivity.class);
                        intent.putExtra("id", postList.get(position).getPost_id());
                        startActivity(intent);
                    }
                }
            });
            rvResult.setAdapter(postAdapter);
        }
    }

    /**
     * Copies the item's link, title, html URL and id (converted to a String) into a NewsBean and
     * opens WebActivity with it, along with fixed flag and share-type extras.
     */
    public final void openNews(NewsResponse.NewsItem idMap) {
        NewsBean bean = new NewsBean();
        bean.link_url = idMap.getLink_url();
        bean.title = idMap.getTitle();
        bean.html_url = idMap.getHtml_url();
        bean.id = String.valueOf(idMap.getId());
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("add_integrated", true);
        intent.putExtra("add_read_num", true);
        intent.putExtra("bean", bean);
        intent.putExtra("shareType", "1");
        activity.startActivity(intent);
    }

    /**
     * Resets to page 1 and sends the first-page query for the current mode, with a fixed page size
     * of 10. Service searches use camelCase paging keys and send the keyword as applyType; news
     * and post searches use snake_case keys and send it as title.
     */
    public final void requestData() {
        pageNum = 1;
        showProgressDialog();
        switch (searchType) {
            case "1":
                requestParams = new HashMap<>();
                // A missing cert_no is sent as an empty string, so the certNo key is always
                // present.
                if (!TextUtils.isEmpty(userInfo.cert_no)) {
                    requestParams.put("certNo", userInfo.cert_no);
                } else {
                    requestParams.put("certNo", "");
                }
                requestParams.put("mobile", userInfo.mobile);
                requestParams.put("trcode", "XC01");
                requestParams.put("applyType", keyword);
                requestParams.put("pageNum", String.valueOf(pageNum));
                requestParams.put("pageSize", "10");
                getP().searchServiceRecords(requestParams);
                break;
            case "2":
                requestParams = new HashMap<>();
                requestParams.put("title", keyword);
                requestParams.put("page_num", String.valueOf(pageNum));
                requestParams.put("page_size", "10");
                getP().searchNews(requestParams);
                break;
            case "3":
                requestParams = new HashMap<>();
                requestParams.put("title", keyword);
                requestParams.put("page_num", String.valueOf(pageNum));
                requestParams.put("page_size", "10");
                getP().searchPosts(requestParams);
                break;
        }
    }

    /**
     * Sends the same queries as requestData but keeps the current pageNum, so it fetches whatever
     * page load-more advanced to; each call builds a fresh requestParams map.
     */
    public final void requestPageData() {
        showProgressDialog();
        switch (searchType) {
            case "1":
                requestParams = new HashMap<>();
                if (!TextUtils.isEmpty(userInfo.cert_no)) {
                    requestParams.put("certNo", userInfo.cert_no);
                } else {
                    requestParams.put("certNo", "");
                }
                requestParams.put("mobile", userInfo.mobile);
                requestParams.put("trcode", "XC01");
                requestParams.put("applyType", keyword);
                requestParams.put("pageNum", String.valueOf(pageNum));
                requestParams.put("pageSize", "10");
                getP().searchServiceRecords(requestParams);
                break;
            case "2":
                requestParams = new HashMap<>();
                requestParams.put("title", keyword);
                requestParams.put("page_num", String.valueOf(pageNum));
                requestParams.put("page_size", "10");
                getP().searchNews(requestParams);
                break;
            case "3":
                requestParams = new HashMap<>();
                requestParams.put("title", keyword);
                requestParams.put("page_num", String.valueOf(pageNum));
                requestParams.put("page_size", "10");
                getP().searchPosts(requestParams);
                break;
        }
    }

    /**
     * A first page replaces the list, a page beyond total_page only shows a toast, and any other
     * page is appended. Example: with total_page 2, page 2 appends its items and page 3 shows the
     * toast and leaves the list as it was.
     */
    public void onPostsLoaded(PagedResult data) {
        hideProgressDialog();
        if (pageNum == 1) {
            // postList becomes the response's list object itself, so later pages grow that same
            // list through addAll.
            postList = data.getList();
            // An empty or null first page clears the adapter data, so the empty view shows.
            postAdapter.setNewData(postList);
        } else if (pageNum > data.getTotal_page()) {
            showToast("没有更多数据了...");
        } else {
            postList.addAll(data.getList());
            postAdapter.setNewData(postList);
        }
    }

    /**
     * Uses the same replace, toast or append rule as posts, with the page limit taken from
     * getTotalPage.
     */
    public void onServiceListLoaded(ServiceRecordResponse data) {
        hideProgressDialog();
        try {
            // h5Url is refreshed from every response; if getH5url throws, the exception is ignored
            // and the previous value stays.
            h5Url = data.getH5url();
        } catch (Exception e) {
        }
        if (pageNum == 1) {
            serviceList = data.getList();
            serviceAdapter.setNewData(serviceList);
        } else if (pageNum > data.getTotalPage()) {
            showToast("没有更多数据了...");
        } else {
            serviceList.addAll(data.getList());
            serviceAdapter.setNewData(serviceList);
        }
    }

    /**
     * Later pages check total_page the same way as posts, and only new regular rows are added
     * after the existing ones, so the banner row stays at index 0.
     */
    public void onNewsLoaded(NewsResponse data) {
        hideProgressDialog();
        // Page 1 rebuilds the adapter rows: one type-1 banner row holding the big_list entries
        // first, then regular news as type 2.
        if (pageNum == 1) {
            newsItems = new ArrayList<>();
            bannerList = new ArrayList<>();
            bigNewsList = data.getBig_list();
            newsList = data.getList();
            // The banner row exists only when big_list is non-empty; the click handler's
            // bannerRows offset relies on this.
            if (bigNewsList != null && bigNewsList.size() > 0) {
                // One type-1 row carries all big-list entries as NewsArticle objects.
                currentNewsItem = new HomeNews(1);
                for (int i = 0; i < bigNewsList.size(); i++) {
                    HomeNews.NewsArticle newsArticle = new HomeNews.NewsArticle(
                            bigNewsList.get(i).getContents(),
                            bigNewsList.get(i).getReading_quantity(),
                            bigNewsList.get(i).getHtml_url(),
                            bigNewsList.get(i).getSsgh(),
                            bigNewsList.get(i).getCover_photo_url(),
                            bigNewsList.get(i).getLink_url(),
                            bigNewsList.get(i).getPub_date(),
                            bigNewsList.get(i).getCreate_date(),
                            bigNewsList.get(i).getId()
                    );
                    bannerList.add(newsArticle);
                }
                currentNewsItem.setLunBoBeanList(bannerList);
                newsItems.add(currentNewsItem);
            }
            // Each regular item becomes its own type-2 row with its fields copied over.
            if (newsList != null && newsList.size() > 0) {
                for (int i = 0; i < newsList.size(); i++) {
                    currentNewsItem = new HomeNews(2);
                    currentNewsItem.setContents(newsList.get(i).getContents());
                    currentNewsItem.setPub_date(newsList.get(i).getPub_date());
                    currentNewsItem.setReading_quantity(newsList.get(i).getReading_quantity());
                    currentNewsItem.setHtml_url(newsList.get(i).getHtml_url());
                    currentNewsItem.setSsgh(newsList.get(i).getSsgh());
                    currentNewsItem.setCover_photo_url(newsList.get(i).getCover_photo_url());
                    currentNewsItem.setLink_url(newsList.get(i).getLink_url());
                    currentNewsItem.setId(newsList.get(i).getId());
                    currentNewsItem.setTitle(newsList.get(i).getTitle());
                    currentNewsItem.setCreate_date(newsList.get(i).getCreate_date());
                    newsItems.add(currentNewsItem);
                }
            }
            newsAdapter.setNewData(newsItems);
        } else {
            if (pageNum > data.getTotal_page()) {
                showToast("没有更多数据了...");
            } else {
                // only the newly loaded page is appended to the adapter data
                int start = newsList.size();
                // Example: with 10 items from page 1 and 10 from page 2, start is 10 and the loop
                // builds rows only for indices 10 to 19.
                newsList.addAll(data.getList());
                for (int i = start; i < newsList.size(); i++) {
                    currentNewsItem = new HomeNews(2);
                    currentNewsItem.setContents(newsList.get(i).getContents());
                    currentNewsItem.setPub_date(newsList.get(i).getPub_date());
                    currentNewsItem.setReading_quantity(newsList.get(i).getReading_quantity());
                    currentNewsItem.setHtml_url(newsList.get(i).getHtml_url());
                    currentNewsItem.setSsgh(newsList.get(i).getSsgh());
                    currentNewsItem.setCover_photo_url(newsList.get(i).getCover_photo_url());
                    currentNewsItem.setLink_url(newsList.get(i).getLink_url());
                    currentNewsItem.setId(newsList.get(i).getId());
                    currentNewsItem.setTitle(newsList.get(i).getTitle());
                    currentNewsItem.setCreate_date(newsList.get(i).getCreate_date());
                    newsItems.add(currentNewsItem);
                }
            }
            newsAdapter.setNewData(newsItems);
        }
    }

    /**
     * Acts only when the result is "0": it shows the server message, removes the entry at
     * selectedPosition and refreshes the adapter. A null response or any other result leaves the
     * list unchanged and shows nothing.
     */
    public void onDeleteResult(ResponseBase data) {
        if (data != null && TextUtils.equals("0", data.result)) {
            showToast(data.msg);
            serviceList.remove(selectedPosition);
            serviceAdapter.setNewData(serviceList);
            LogUtils.e("aaa" + serviceAdapter.getItemCount());
        }
    }

    /**
     * Sends the user's mobile number with the record's servType and its id as a String, under
     * trcode "delService". The position indexes serviceList, so it must match the tapped adapter
     * row.
     */
    public final void deleteService(int position) {
        Map<String, String> params = new HashMap<>();
        params.put("sjhm", userInfo.mobile);
        params.put("trcode", "delService");
        params.put("apply_type", serviceList.get(position).getServType());
        params.put("id", String.valueOf(serviceList.get(position).getId()));
        getP().deleteServiceRecord(params);
    }
}
