/*
 * Shows a paged list of news items from the U/U046 endpoint, ten per page, with pull-to-refresh
 * and load-more on a swipe layout. The fields pageNum, items and totalCount are shared by all
 * paths. Refresh clears items and returns to page one, load-more advances pageNum until items
 * reaches totalCount, and a failed request steps pageNum back so the same page is requested next
 * time. initViews wires the list and listeners before the first load, because every non-empty
 * success touches the adapter. An empty first page swaps the list for a placeholder text.
 */
package com.velvoza.hanggongefamily.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.user.activity.LoginActivity;
import com.velvoza.hanggongefamily.user.adapter.Adapter_SecretMsg;
import com.velvoza.hanggongefamily.utils.RecyclerViewDivider;
import com.velvoza.hanggongefamily.widget.CommonDialog;
import com.velvoza.hanggongefamily.widget.RefreshFooterView;
import com.velvoza.hanggongefamily.widget.RefreshHeaderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.data.NewsItem;
import app.map.BaseFragment;
import app.model.PagedResponse;
import app.net.HttpCallback;
import app.net.request.HttpRequest;
import app.util2.UserSession;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;

public class SecretMsgFragment extends BaseFragment implements OnRefreshListener,
        OnLoadMoreListener {
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView swipeRefreshHeader;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_place_holder)
    TextView tvPlaceHolder;
    @BindView(R.id.swipe_target)
    ScrollView swipeTarget;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.tv_loadmore)
    TextView tvLoadmore;
    @BindView(R.id.swipe_load_more_footer)
    RefreshFooterView swipeLoadMoreFooter;
    @BindView(R.id.swipe_layout)
    SwipeToLoadLayout swipeLayout;
    @BindView(R.id.edt_input)
    EditText edtInput;
    @BindView(R.id.tv_send)
    TextView tvSend;
    /**
     * One-based page number sent as page_num; changed by onLoadMore, onRefresh, hidePlaceHolder
     * and the error rollback.
     */
    public int pageNum = 1;
    public List<NewsItem> items = new ArrayList<>();
    /**
     * Server total parsed from total_count on each non-empty page; it starts at 0, so a load-more
     * before the first page arrives just stops and toasts.
     */
    public int totalCount;

    public static SecretMsgFragment newInstance() {
        Bundle args = new Bundle();
        SecretMsgFragment fragment = new SecretMsgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_secret_msg;
    }

    public final void loadData() {
        String loginName = GhApplication.getLoginName(getContext());
        String sesId = GhApplication.getSesId(getContext());
        Map<String, String> params = new HashMap<>();
        params.put("login_name", loginName);
        params.put("ses_id", sesId);
        // Page size is fixed at 10: with total_count 25, pages 1, 2 and 3 are fetched before
        // items.size() reaches 25 and load-more stops requesting.
        params.put("page_size", "10");
        params.put("page_num", String.valueOf(pageNum));
        new HttpRequest.RequestBuilder()
                .baseUrl(ApiConfig.BASE_URL)
                .path("U/U046")
                .params(params)
                .execute(new HttpCallback<PagedResponse<NewsItem>>() {
                    @Override
                    public void onError(String errorMessage) {
                        // Roll back the increment made by onLoadMore so a retry asks for the same
                        // page; page 1 is never lowered.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        dismissLoadingDialog();
                        stopLoading(swipeLayout);
                    }

                    @Override
                    public void onSuccess(PagedResponse<NewsItem> data) {
                        // Loading indicators are cleared before the result code is checked, so
                        // every success branch leaves the layout idle.
                        dismissLoadingDialog();
                        stopLoading(swipeLayout);
                        if(data.result.equals("0")){
                            // An empty page shows the placeholder when nothing is held yet, or a
                            // "no more" toast when earlier pages are already listed.
                            if(null==data.list || 0==data.list.size()){
                                if(0==items.size()){
                                    showPlaceHolder("暂无数据");
                                }else {
                                    showToast("没有更多了");
                                }
                            }else{
                                // totalCount is refreshed from every non-empty page, so the
                                // load-more limit follows the latest server count.
                                totalCount = Integer.parseInt(data.total_count);
                                items.addAll(data.list);
                                recyclerView.getAdapter().notifyDataSetChanged();
                            }
                        }else if (data.result.equals("999990")) {
                            // This result code hands the server message to the application-wide
                            // login dialog.
                            GhApplication.showLoginDialog(getContext(), data.msg);
                        }else if(data.result.equals("999996")){//该用户在其他地方登录，请重新登录
                            // Stored credentials are removed first; the dialog's login button then
                            // opens LoginActivity, while cancel or an outside tap only closes it.
                            UserSession.remove(getContext(), ApiConfig.PrefKeys.LOGIN_NAME);
                            UserSession.remove(getContext(), ApiConfig.PrefKeys.SES_ID);
                            final CommonDialog commonDialog = new CommonDialog(getContext(), "提示","改用户在其他地方登录，请重新登录");
                            commonDialog.hideTitle();
                            commonDialog.setSubmitText("登录");
                            commonDialog.setSubmitClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    commonDialog.dismiss();
                                    startActivity(new Intent(getContext(), LoginActivity.class));
                                }
                            });
                            commonDialog.setCanceledOnTouchOutside(true);
                            commonDialog.setCancelClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    commonDialog.dismiss();
                                }
                            });
                            commonDialog.show();
                        } else {
                            // Any other result code replaces the list with a failure placeholder.
                            showPlaceHolder("请求失败");
                        }
                    }
                });
    }


    public final void initData() {
        // Only the first load shows a cancelable loading dialog; refresh and load-more use the
        // swipe layout's own indicators.
        showLoadingCancelable(true);
        loadData();
    }

    public final void showPlaceHolder(String placeHolderMessage) {
        tvPlaceHolder.setText(placeHolderMessage);
        tvPlaceHolder.setVisibility(View.VISIBLE);
        // The list is hidden, not cleared; hidePlaceHolder reverses both visibilities.
        recyclerView.setVisibility(View.GONE);
    }

    public final void hidePlaceHolder() {
        tvPlaceHolder.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // Also resets paging, so onRefresh starts from page one through either path.
        pageNum = 1;
    }

    @Override
    public void onLoadMore() {
        // With totalCount 20 and 20 items held, no request is made; with 10 held, pageNum goes
        // from 1 to 2 and page 2 is fetched.
        if(items.size()>=totalCount){
            stopLoading(swipeLayout);
            showToast("没有更多了");
        }else{
            pageNum++;
            loadData();
        }
    }

    public final void initView() {
        recyclerView.setLayoutManager(createLinearLayoutManager(defaultLayoutType, false));
        RecyclerViewDivider recyclerViewDivider = new RecyclerViewDivider(getContext());
        recyclerViewDivider.setDividerHeight(18);
        recyclerViewDivider.setDividerColor(R.color.white);
        recyclerView.addItemDecoration(recyclerViewDivider);
        // loadData appends to this same items list and then notifies the adapter attached here.
        recyclerView.setAdapter(new Adapter_SecretMsg(items));
        // Both listeners are set on the swipe layout after the adapter, so a gesture never reaches
        // onRefresh before getAdapter() can return it.
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onRefresh() {
        // Rows are cleared and the adapter notified before the request, so a failed refresh leaves
        // an empty list rather than stale rows.
        items.clear();
        recyclerView.getAdapter().notifyDataSetChanged();
        pageNum = 1;
        // Brings the list back in case the previous load left the placeholder showing.
        hidePlaceHolder();
        loadData();
    }

    @Override
    public void initViews() {
        // Views and listeners are set up before initData, so the first response finds the adapter
        // in place.
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
