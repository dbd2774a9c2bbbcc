/*
 * Shows a pull-to-refresh list whose adapter is built only from the activity, with no request or
 * data source behind it. Both the refresh gesture and the load-more gesture end their spinner at
 * once. BaseFragment's initViews hook calls initView, which sets up the list and registers this
 * fragment as both swipe listeners.
 */
package com.velvoza.hanggongefamily.user.fragment;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.user.adapter.Adapter_Dynamic;
import com.velvoza.hanggongefamily.utils.RecyclerViewDivider;
import com.velvoza.hanggongefamily.widget.RefreshFooterView;
import com.velvoza.hanggongefamily.widget.RefreshHeaderView;

import app.map.BaseFragment;

public class DynamicFragment extends BaseFragment implements  OnLoadMoreListener, OnRefreshListener {
	@BindView(R.id.swipe_refresh_header)
	RefreshHeaderView swipeRefreshHeader;
	@BindView(R.id.tv_place_holder)
	TextView tvPlaceHolder;
	@BindView(R.id.swipe_target)
	ScrollView swipeTarget;
	@BindView(R.id.tv_loadmore)
	TextView tvLoadmore;
	@BindView(R.id.swipe_load_more_footer)
	RefreshFooterView swipeLoadMoreFooter;
	@BindView(R.id.swipe_layout)
	SwipeToLoadLayout mSwipeToLoadLayout;
	@BindView(R.id.recycler_view)
	RecyclerView mRecyclerView;
	public Adapter_Dynamic adapter;
	/**
	 * Attaches an empty arguments Bundle, so no values are passed in.
	 */
	public static DynamicFragment newInstance() {
		Bundle args = new Bundle();
		DynamicFragment fragment = new DynamicFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onLoadMore() {
		// Stops the footer spinner straight away, because no further page is fetched.
		mSwipeToLoadLayout.setLoadingMore(false);
	}
	public final void initView(){
		// Uses the bound fields mRecyclerView and mSwipeToLoadLayout, so it works only once the
		// views are bound. The value 18 is passed as the divider height between rows.
		mRecyclerView.setLayoutManager(createLinearLayoutManager(defaultLayoutType,false));
		RecyclerViewDivider itemDecoration = new RecyclerViewDivider(getContext());
		itemDecoration.setDividerHeight(18);
		mRecyclerView.addItemDecoration(itemDecoration);
		adapter = new Adapter_Dynamic(getActivity());
		mRecyclerView.setAdapter(adapter);
		mSwipeToLoadLayout.setOnLoadMoreListener(this);
		mSwipeToLoadLayout.setOnRefreshListener(this);
	}
	@Override
	public int getLayoutId() {
		return R.layout.layout_swipe_white_bg;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onRefresh() {
		// Ends the header spinner immediately and leaves the list content as it is.
		mSwipeToLoadLayout.setRefreshing(false);
	}

	@Override
	public void initViews() {
		initView();
	}

}
