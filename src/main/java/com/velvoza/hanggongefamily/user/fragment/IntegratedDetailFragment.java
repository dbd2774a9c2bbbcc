/*
 * Shows a paged list of reward records from the U/U044 endpoint, twenty per page, with refresh and
 * load-more. initViews calls loadData, which stores login name, session id and page size in the
 * shared params map. Refresh and load-more then call requestList directly, reusing those stored
 * values and changing only page_num. A failed response after the first page rolls pageNum back by
 * one.
 */
package com.velvoza.hanggongefamily.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.user.activity.LoginActivity;
import com.velvoza.hanggongefamily.user.adapter.IntegratedDetailAdapter;
import com.velvoza.hanggongefamily.utils.RecyclerViewDivider;
import com.velvoza.hanggongefamily.widget.CommonDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.data.RewardRecord;
import app.data.SessionStore;
import app.map.BaseFragment;
import app.model.PagedResponse;
import app.net.HttpCallback;
import app.net.request.HttpRequest;
import app.util2.UserSession;

public class IntegratedDetailFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
	@BindView(R.id.tv_place_holder)
	TextView mPlaceHolder;
	@BindView(R.id.swipe_layout)
	SwipeToLoadLayout mLoadLayout;
	@BindView(R.id.recycler_view)
	RecyclerView mRecyclerView;

	/**
	 * The lowest page number; pageNum is never rolled back below it. Because it is static, every
	 * instance shares one value.
	 */
	public static int initialPage = 1;
	public int pageNum = 1;
	/**
	 * Request parameters kept between calls. Only loadData adds the session values, so a
	 * requestList made before loadData sends page_num alone.
	 */
	public Map<String, String> params = new HashMap<>();
	public List<RewardRecord> items = new ArrayList<>();



	public static IntegratedDetailFragment newInstance(int currentItem) {
		Bundle args = new Bundle();
		IntegratedDetailFragment fragment = new IntegratedDetailFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getLayoutId() {
		return R.layout.layout_swipe_layout;
	}

	public final void requestList() {
		// page_num is overwritten on each call, so the map always carries the current page.
		params.put("page_num", String.valueOf(pageNum));
		new HttpRequest.RequestBuilder().baseUrl(ApiConfig.BASE_URL)
				.path("U/U044")
				.params(params)
				.execute(new HttpCallback<PagedResponse<RewardRecord>>() {
					@Override
					public void onError(String err) {
						showToast(err);
						// Example: a failed page 4 sets pageNum back to 3, so the next load-more
						// asks for page 4 again. Page 1 stays at 1.
						if (pageNum > initialPage) {
							pageNum -= 1;
						}
						stopLoading(mLoadLayout);
					}

					@Override
					public void onSuccess(PagedResponse<RewardRecord> body) {
						if (body.result.equals("0")) {
							if (body.list != null) {
								// With nothing loaded, an empty page shows the placeholder. With
								// rows already loaded, an empty page shows a toast. A null list
								// shows an error toast instead.
								if (items.size() == 0 && body.list.size() == 0) {
									showPlaceHolder();
								} else {
									if (items.size() != 0 && body.list.size() == 0) {
										showToast("没有更多了");
									} else {
										items.addAll(body.list);
										mRecyclerView.getAdapter().notifyDataSetChanged();
									}
								}
							} else {
								showToast("数据出错");
							}
						} else if (body.result.equals("999996")) {
							// Removes both stored preference entries, then logs out of the chat
							// client if it was logged in before, then shows the login dialog.
							UserSession.remove(getContext(), ApiConfig.PrefKeys.USER_INFO);
							UserSession.remove(getContext(), ApiConfig.PrefKeys.SESSION_INFO);
							if (ChatClient.getInstance().isLoggedInBefore()){
								ChatClient.getInstance().logout(true, new Callback() {
									@Override
									public void onSuccess() {
										// The toast is posted through runOnUiThread, so it appears
										// on the main thread whichever thread runs the callback.
										getActivity().runOnUiThread(new Runnable() {
											@Override
											public void run() {
												showToast("环信退出登录成功");
											}
										});
									}

									@Override
									public void onError(int code, String error) {

									}

									@Override
									public void onProgress(int progress, String status) {

									}
								});
							}
							final CommonDialog dialog = new CommonDialog(getContext(), "提示", "该用户在其他地方登录，请重新登录");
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
						} else if (body.result.equals("999990")) {
							GhApplication.showLoginDialog(getContext(), body.msg);
						} else {
							showToast(body.msg);
						}
						// Handles every result code other than "0" in one place, in the same way
						// as the rollback in onError.
						if (!body.result.equals("0") && pageNum > initialPage) {
							pageNum -= 1;
						}
						// Runs after every success branch, so the refresh or load-more spinner
						// always stops.
						stopLoading(mLoadLayout);
					}
				});
	}

	public final void loadData() {
		SessionStore sessionStore = UserSession.getSessionStore(getContext());
		params.put("login_name", sessionStore.login_name);
		params.put("ses_id", sessionStore.ses_id);
		params.put("page_size", "20");
		requestList();
	}

	public final void initListeners() {
		mLoadLayout.setOnRefreshListener(this);
		mLoadLayout.setOnLoadMoreListener(this);
	}

	public final void showPlaceHolder() {
		mPlaceHolder.setVisibility(View.VISIBLE);
		mRecyclerView.setVisibility(View.GONE);
	}

	/**
	 * Makes the list visible again in case the placeholder was showing.
	 */
	public final void resetList() {
		items.clear();
		mRecyclerView.getAdapter().notifyDataSetChanged();
		pageNum = 1;
		mPlaceHolder.setVisibility(View.GONE);
		mRecyclerView.setVisibility(View.VISIBLE);

	}

	public final void initRecyclerView() {
		mRecyclerView.setLayoutManager(createLinearLayoutManager(defaultLayoutType, false));
		mRecyclerView.addItemDecoration(new RecyclerViewDivider(getContext()));
		mRecyclerView.setAdapter(new IntegratedDetailAdapter(items));
	}

	@Override
	public void onLoadMore() {
		// pageNum advances before the request and is rolled back only on failure, so an empty
		// successful page leaves it advanced.
		pageNum += 1;
		requestList();
	}

	@Override
	public void onRefresh() {
		resetList();
		requestList();
	}

	@Override
	public void initViews() {
		// The adapter must exist before a response notifies it, and loadData fills params before
		// the first request.
		initRecyclerView();
		initListeners();
		loadData();
	}
}
