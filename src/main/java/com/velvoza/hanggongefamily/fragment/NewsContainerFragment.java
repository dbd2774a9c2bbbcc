/*
 * Hosts the news tabs: a ViewPager holding three category lists, numbered 1, 2 and 3, plus a
 * reading tab, each labelled from a title array. Each time the fragment starts, it asks the server
 * for the message state and shows or hides a red dot. The reply is kept and handed to the
 * system-notice screen when that icon is clicked.
 */
package com.velvoza.hanggongefamily.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvoza.hanggongefamily.baseView.ButterKnife.Bind;
import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.OnClick;

import api.ApiUrls;

import callback.ResultCallback;

import http.HttpRequest;

import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.activity.SystemNoticeActivity;
import com.velvoza.hanggongefamily.adapter.MainPagerAdapter;
import com.velvoza.hanggongefamily.baseView.MyApplication;
import com.velvoza.hanggongefamily.bean.MessageIsReadBean;
import com.velvoza.hanggongefamily.utils.GsonUtils;
import com.velvoza.hanggongefamily.utils.SpUtils;
import com.velvoza.hanggongefamily.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsContainerFragment extends Fragment {


    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.img_function)
    ImageView mImageView;
    @Bind(R.id.red_point)
    ImageView mRedPoint;
    /**
     * Titles and fragments are matched by index, so both must change together.
     */
    private String[] tabTitles;
    private List<Fragment> fragments;
    /**
     * Null until the first status reply arrives; systemMessageClick passes whatever is held at
     * click time.
     */
    private MessageIsReadBean messageStatus;

    public static NewsContainerFragment newInstance() {
        Bundle bundle = new Bundle();
        NewsContainerFragment fragment = new NewsContainerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_container, container, false);
        ButterKnife.bind(this, view);

        // Draws the function icon above its siblings in the same parent.
        mImageView.bringToFront();

        initTabs();
        setupViewPager();

        return view;
    }

    private void initTabs() {
        tabTitles = new String[]{"聚焦工会", "今日快报", "惠民政策", "阅享会"};
        fragments = new ArrayList<>();
        // Numbers 1, 2 and 3 select the category in NewsCommonFragment; only 1 and 2 include a
        // headline.
        fragments.add(NewsCommonFragment.newInstance(1));
        fragments.add(NewsCommonFragment.newInstance(2));
        fragments.add(NewsCommonFragment.newInstance(3));
        fragments.add(NewsReadFragment.newInstance());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not only on creation, so coming back from another screen refreshes
        // the dot.
        loadMessageStatus();
    }

    private void setupViewPager() {
        // The child fragment manager ties the tab fragments to this fragment's lifecycle.
        MainPagerAdapter adapter = new MainPagerAdapter(getChildFragmentManager(), fragments);
        adapter.setTitles(tabTitles);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void loadMessageStatus() {//判断消息状态
        String token = MyApplication.getApplicationInstance2().getToken();
        // Falls back to the stored ghbm value and caches it in the application so later calls skip
        // the lookup.
        if(token==null){
            token =SpUtils.getString(getContext(), "xxxx", "ghbm");
            MyApplication.getApplicationInstance2().setToken(token);
        }
        new HttpRequest.RequestBuilder()
                .url(ApiUrls.MESSAGE_READ_STATUS)
                .addParam("ghbm", token)
                .addParam("userId", String.valueOf(MyApplication.getApplicationInstance2().getUserId()))
                .execute(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        messageStatus = GsonUtils.getGson().fromJson(response, MessageIsReadBean.class);
                        // The dot is shown when getAllMessageIsRead returns true; otherwise it is
                        // made invisible, keeping its space in the layout.
                        if (messageStatus.getAllMessageIsRead()) {
                            mRedPoint.setVisibility(View.VISIBLE);
                        } else {
                            mRedPoint.setVisibility(View.INVISIBLE);
                        }
                    }
                });
    }

    @OnClick(R.id.img_system_message)
    public void systemMessageClick() {//跳转到系统消息
        Intent intent = new Intent(getContext(), SystemNoticeActivity.class);
        intent.putExtra("bean", messageStatus);
        startActivity(intent);
    }

    @OnClick(R.id.img_function)
    public void goToFunction() {
        // Only shows a toast.
        ToastUtils.show(getContext(), "跳到功能界面");
    }
}
