/*
 * Lists notice records in pages of ten from the U/U047 endpoint and opens a detail screen when a
 * row is tapped. initViews attaches the adapter to the shared items list, then shows a loading
 * message and requests page 1. Refresh clears items and requests page 1 again, while load-more
 * advances pageNum until items reaches totalCount. Each response appends rows, or shows a
 * placeholder or toast, or, for two result codes, asks the user to log in.
 */
package com.velvoza.hanggongefamily.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.user.activity.LoginActivity;
import com.velvoza.hanggongefamily.user.activity.MessageDetailActivity;
import com.velvoza.hanggongefamily.user.adapter.Adapter_Inform;
import com.velvoza.hanggongefamily.user.bean.InfromationBean;
import com.velvoza.hanggongefamily.utils.RecyclerViewDivider;
import com.velvoza.hanggongefamily.widget.CommonDialog;
import com.velvoza.hanggongefamily.widget.RefreshFooterView;
import com.velvoza.hanggongefamily.widget.RefreshHeaderView;

import app.map.BaseFragment;
import app.model.PagedResponse;
import app.net.HttpCallback;
import app.net.request.HttpRequest;
import app.util2.UserSession;

import listener.ItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InformFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener , ItemClickListener<InfromationBean>{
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

	/**
	 * The page to request next. It starts at 1 and is sent as page_num.
	 */
	public int pageNum = 1;
	/**
	 * The total_count from the last non-empty successful page. Until one arrives it is 0, so
	 * load-more stops at once.
	 */
	public int totalCount;
	/**
	 * The adapter receives this same list, so changes here appear after notifyDataSetChanged.
	 */
	public List<InfromationBean> items = new ArrayList<>();




	public static InformFragment newInstance() {
		Bundle args = new Bundle();
		InformFragment fragment = new InformFragment();
		fragment.setArguments(args);
		return fragment;
	}
	@Override
	public int getLayoutId() {
		return R.layout.layout_swipe_white_bg;
	}

	@Override
	public void initViews() {
		initView();
		showLoadingAndLoad();
	}

	public final void loadData(){
		// Login name and session id are read again on every call, so a new login is used by the
		// next request.
		String loginName = GhApplication.getLoginName(getContext());
		String sesId = GhApplication.getSesId(getContext());
		Map<String,String> params = new HashMap<>();
		params.put("login_name", loginName);
		params.put("ses_id",sesId);
		params.put("page_size","10");
		params.put("page_num",String.valueOf(pageNum));
		new HttpRequest.RequestBuilder().baseUrl(ApiConfig.BASE_URL)
				.path("U/U047")
				.params(params)
				.execute(new HttpCallback<PagedResponse<InfromationBean>>() {
					@Override
					public void onError(String err) {
						dismissLoadingDialog();
						stopLoading(swipeLayout);
						// Only a later page is rolled back. For example, a failed page 3 sets
						// pageNum to 2, so the next load-more asks for page 3 again. A failed
						// first page replaces the list with a message instead.
						if(pageNum>1){
							pageNum-=1;
							showToast("请求失败");
						}else{
							showMessage("请求失败");
						}
					}

					@Override
					public void onSuccess(PagedResponse<InfromationBean> body) {
						dismissLoadingDialog();
						stopLoading(swipeLayout);
						if(body.result.equals("0")){
							// An empty page shows a placeholder when nothing is loaded yet, or a
							// toast when earlier pages are already shown.
							if(body.list==null||body.list.size()==0){
								if(items.size()==0){
									showMessage("暂无数据");
								}else{
									showToast("没有更多了");
								}
							}else{
								// total_count is parsed as a decimal int before the rows are
								// appended.
								totalCount = Integer.parseInt(body.total_count);
								items.addAll(body.list);
								recyclerView.getAdapter().notifyDataSetChanged();
							}
						}else if(body.result.equals("999996")){
							// Result "999996" removes both stored preference entries before the
							// dialog appears, so pressing Cancel still leaves the local session
							// cleared.
							UserSession.remove(getContext(), ApiConfig.PrefKeys.SESSION_INFO);
							UserSession.remove(getContext(), ApiConfig.PrefKeys.USER_INFO);
							CommonDialog dialog=new CommonDialog(getContext(),"提示","改用户在其他地方登录，请重新登录");
							dialog.hideTitle();
							dialog.setSubmitText("登录");
							dialog.setSubmitClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
									Intent intent = new Intent(getContext(), LoginActivity.class);
									startActivity(intent);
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
						}else if(body.result.equals("999990")){
							showLoginRequiredDialog(getContext(),body.msg);
						}else{
							showMessage("请求失败");
						}
					}
				});
	}
	public final void showLoadingAndLoad(){
		showLoadingMessage("正在请求中...");
		loadData();
	}

	@Override
	public void onItemClick(InfromationBean item, int position) {
		Intent intent = new Intent(getContext(), MessageDetailActivity.class);
		intent.putExtra("title",item.getNotice_type());
		intent.putExtra("messageBody",item.content);
		intent.putExtra("date",item.create_date);
		startActivity(intent);
	}

	/**
	 * Hides the list so only the message shows; showList reverses this.
	 */
	public final void showMessage(String msg){
		tvPlaceHolder.setText(msg);
		tvPlaceHolder.setVisibility(View.VISIBLE);
		recyclerView.setVisibility(View.GONE);
	}

	public final void showList(){
		tvPlaceHolder.setVisibility(View.GONE);
		recyclerView.setVisibility(View.VISIBLE);
		// Also resets pageNum to 1, so calling it resets paging as well as visibility.
		pageNum = 1;
	}
	public final void initView(){
		recyclerView.setLayoutManager(createLinearLayoutManager(defaultLayoutType,false));
		RecyclerViewDivider itemDecoration = new RecyclerViewDivider(getContext());
		itemDecoration.setDividerHeight(18);
		recyclerView.addItemDecoration(itemDecoration);
		// The adapter gets items and this fragment as its click listener, so taps arrive at
		// onItemClick.
		recyclerView.setAdapter(new Adapter_Inform(items,this));
		swipeLayout.setOnLoadMoreListener(this);
		swipeLayout.setOnRefreshListener(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onRefresh() {
		// Clearing items first makes an empty first page show the no-data message rather than the
		// no-more toast.
		items.clear();
		recyclerView.getAdapter().notifyDataSetChanged();
		pageNum=1;
		showList();
		loadData();
	}
	@Override
	public void onLoadMore() {
		// Example: with totalCount 25 and 20 items loaded, pageNum goes from 2 to 3 and one more
		// page is requested. With 30 items loaded, no request is made.
		if(items.size()>=totalCount){
			stopLoading(swipeLayout);
			showToast("没有更多了");
		}else{
			pageNum+=1;
			loadData();
		}
	}
}
