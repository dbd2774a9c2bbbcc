/*
 * Builds the home tab: a two-page pager of service fragments with dot indicators, a horizontal
 * list of recent activities, service shortcuts, and a toolbar message icon with a red-point badge.
 * onCreateView binds the views, swaps in the test layout when needed, and starts the requests for
 * the activity list and the service URLs. onStart rebuilds the pager and then fetches either the
 * message read status or the user profile, depending on a stored value. Callbacks fill
 * userActivityList and the three URL fields, which the click handlers later pass on in Intents.
 * Pull-to-refresh reloads the list and re-fetches URLs while any is still empty.
 */
package com.velvoza.hanggongefamily.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife.Bind;
import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.OnClick;

import api.ApiUrls;

import callback.ResultCallback;

import http.HttpRequest;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.activity.ChangYongActivity;
import com.velvoza.hanggongefamily.activity.CheckAllActivity;
import com.velvoza.hanggongefamily.activity.FangDaiJiSuanActivity;
import com.velvoza.hanggongefamily.activity.FlightQueryWebActivity;
import com.velvoza.hanggongefamily.activity.GongZiJiSuanActivity;
import com.velvoza.hanggongefamily.activity.LifeServiceWebActivity;
import com.velvoza.hanggongefamily.activity.MultiWebActivity;
import com.velvoza.hanggongefamily.activity.OverTimeMoneyActivity;
import com.velvoza.hanggongefamily.activity.SystemNoticeActivity;
import com.velvoza.hanggongefamily.activity.WeatherQueryActivity;
import com.velvoza.hanggongefamily.activity.WuXianYiJinActivity;
import com.velvoza.hanggongefamily.activity.ZhuYuanActivity;
import com.velvoza.hanggongefamily.adapter.HomeRvAdapter;
import com.velvoza.hanggongefamily.baseView.MyApplication;
import com.velvoza.hanggongefamily.bean.MessageIsReadBean;
import com.velvoza.hanggongefamily.bean.UserActivityBean;
import com.velvoza.hanggongefamily.utils.CustomViewPager;
import com.velvoza.hanggongefamily.utils.GsonUtils;
import com.velvoza.hanggongefamily.utils.SpUtils;
import com.velvoza.hanggongefamily.utils.StringUtils;
import com.velvoza.hanggongefamily.utils.ToastUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainHomeFragment extends Fragment implements OnRefreshListener, HomeRvAdapter.OnItemClickListener {
    /**
     * The Bundle is empty, but setting it means getArguments() returns a Bundle instead of null.
     */
    public static MainHomeFragment newInstance(){Bundle args = new Bundle();
        MainHomeFragment fragment = new MainHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Assigned by ButterKnife.bind in onCreateView and nulled by the binder's unbind. They are
     * package-private so the binder can write them, and they are only usable between those two
     * calls.
     */
    @Bind(R.id.toolbar_center_tv)
    TextView mTvToolBarCenter;
    @Bind(R.id.toolbar_right_img)
    ImageView mImgToolBarRight;
    @Bind(R.id.view_pager)
    CustomViewPager mViewPager;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.img_dot_left)
    ImageView mImgDotLeft;
    @Bind(R.id.img_dot_right)
    ImageView mImgDotRight;
    @Bind(R.id.toolbar_red_point)
    ImageView mRedPoint;
    @Bind(R.id.ll_normal)
    LinearLayout mLinearLayoutNormal;
    @Bind(R.id.ll_normal_two)
    LinearLayout mLinearLayoutNormalTwo;
    @Bind(R.id.ll_test)
    LinearLayout mLinearLayoutTest;
    @Bind(R.id.swipe_load_layout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * Kept from onCreateView so showQrcodePopup has an anchor view for showAtLocation.
     */
    private View rootView;

    /**
     * A new adapter is built in initViewPager and attached in setupViewPagerAdapter on every
     * onStart.
     */
    private FragmentPagerAdapter pagerAdapter;
    /**
     * Each of the three URLs starts as "" and is filled by loadServiceUrls. onRefresh treats "" as
     * "not loaded yet". A click before the response arrives passes "" as linkUrl.
     */
    private String expressQueryUrl = "";
    private String flightQueryUrl = "";
    private String weatherQueryUrl = "";

    /**
     * Created in initToolbar and handed to HomeRvAdapter in initRecyclerView, so the fragment and
     * the adapter share this one list. initToolbar must run first, or the adapter would get null.
     * Every addAll or clear here must be followed by notifyDataSetChanged.
     */
    private List<UserActivityBean> userActivityList;
    private String tag = MainHomeFragment.class.getSimpleName();
    /**
     * Sent as the "type" extra when an activity item is opened.
     */
    private String latestActivityTitle = "最新活动";
    /**
     * Holds the last parsed read-status response and is passed to SystemNoticeActivity. It stays
     * null until loadReadStatus gets a response.
     */
    private MessageIsReadBean messageIsReadBean;
    /**
     * Remembered so the next onStart can remove this listener before adding a new one.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_main_home,container,false);
        // Must run before any of the calls below, since each of them uses bound fields.
        ButterKnife.bind(MainHomeFragment.this, rootView);
        // The step just before switches to the test layout when the test account is signed in.
        updateTestLayout();
        initToolbar();
        initRecyclerView();

        // The requests start before setupSwipeLayout, but their callbacks only touch
        // mSwipeToLoadLayout, which is already bound at this point.
        loadData();
        setupSwipeLayout();
        return rootView;
    }

    /**
     * For the test account, both normal layouts are hidden and the test layout is shown. Any other
     * user keeps the visibilities set in the layout file.
     */
    private void updateTestLayout() {
        if (isTestUser()) {
            mLinearLayoutNormal.setVisibility(View.GONE);
            mLinearLayoutNormalTwo.setVisibility(View.GONE);
            mLinearLayoutTest.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on every start, not just the first. Each time, it gives the pager a fresh adapter,
     * resets it to page 0 and re-registers the page listener.
     */
    @Override
    public void onStart() {
        super.onStart();

        Log.e(tag, "onStart: ");

        initViewPager();
        setupViewPagerAdapter();
        updateDotIndicators();
        setupPageListener();

        // A stored ghbm means the profile was fetched before, so only the read status is
        // refreshed. Otherwise loadUserData fetches the profile, stores ghbm and then calls
        // loadReadStatus itself for states 2, 5, 6 and 7.
        if (SpUtils.getString(getContext(), "xxxx",
                "ghbm") != null) {
            loadReadStatus();
        } else {
            loadUserData();
        }
    }

    /**
     * The dots must be set by hand here. setupPageListener registers its listener only after
     * setCurrentItem(0), so onPageSelected never sees that first selection.
     */
    private void updateDotIndicators() {
        mImgDotLeft.setImageResource(R.mipmap.icon_dot_on_2x);
        mImgDotRight.setImageResource(R.mipmap.icon_dot_2x);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e(tag, "onHiddenChanged: " + hidden);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void initToolbar() {
        mTvToolBarCenter.setText("服务");
        mImgToolBarRight.setVisibility(View.VISIBLE);
        mImgToolBarRight.setImageResource(R.mipmap.icon_messages02_2x);

        userActivityList = new ArrayList<>();
    }


    /**
     * FragmentPagerAdapter calls getItem only for positions whose fragment the child
     * FragmentManager does not already hold. On later starts the freshly created instances may
     * therefore go unused.
     */
    private void initViewPager() {
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(ServiceFragmentLeft.newInstance());
        fragments.add(ServiceFragmentRight.newInstance());

        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Valid positions are 0 and 1, matching the two fragments added above.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            // Only delegates to the superclass; there is no extra cleanup.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }
        };
    }



    private void initRecyclerView() {
        setupRecyclerAdapter();
    }

    /**
     * Horizontal layout, one row of activity cards. Passing this fragment as the listener routes
     * item taps to onItemClick.
     */
    private void setupRecyclerAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(new HomeRvAdapter(userActivityList, MainHomeFragment.this));
    }


    /**
     * Passing false jumps straight to page 0 without a scroll animation.
     */
    private void setupViewPagerAdapter() {
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0, false);
    }



    private void loadData() {
        loadActivityList();
        loadServiceUrls();
    }

    /**
     * Requests up to six activities ("num" = 6). On result 1 the parsed list is appended to
     * userActivityList. Because it appends, a refresh depends on onRefresh clearing the list.
     */
    private void loadActivityList() {
        new HttpRequest.RequestBuilder()
                .url(ApiUrls.USER_ACTIVITY_LIST)
                .addParam("num", "6")
                .execute(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e(tag, "onError: ");
                        // Stopped on failure as well, so a failed pull-to-refresh does not leave
                        // the spinner running.
                        mSwipeToLoadLayout.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(String response) {
                        // Stopped before parsing, so the spinner ends even if parsing the body
                        // fails.
                        mSwipeToLoadLayout.setRefreshing(false);
                        JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(response);
                        // Any result other than 1 leaves the list unchanged and shows a toast.
                        if (jsonObject.getInteger("result") == 1) {
                            List<UserActivityBean> activityList = GsonUtils.getGson()
                                                                           .fromJson(jsonObject.getString("data"),
                                                                                   new TypeToken<List<UserActivityBean>>() {
                                                                                   }.getType()
                                                                           );
                            userActivityList.addAll(activityList);

                            mRecyclerView.getAdapter().notifyDataSetChanged();
                        } else {
                            ToastUtils.show(getContext(), "暂无消息");
                        }
                    }
                });
    }

    /**
     * On result "1", each entry's urlName is matched against three names and its url is copied
     * into the field for that name. Unknown names are skipped, and a repeated name keeps the last
     * url. On error nothing changes, and the fields stay "" so onRefresh asks again.
     */
    private void loadServiceUrls() {
        HttpRequest.RequestBuilder requestBuilder = new HttpRequest.RequestBuilder()
                .url(ApiUrls.SERVICE_URL_LIST)
                .addParam("", "");
        requestBuilder.execute(new ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                String result;
                JSONObject json = com.alibaba.fastjson.JSON.parseObject(response);

                result = json.getString("result");
                if (result.equals("1")) {
                    JSONArray array = com.alibaba.fastjson.JSON.parseArray(json.getString("data"));

                    for (int i = 0; i < array.size(); i++) {
                        JSONObject object = array.getJSONObject(i);

                        switch (object.getString("urlName")) {
                            case "天气查询":
                                weatherQueryUrl = object.getString("url");
                                break;
                            case "航班查询":
                                flightQueryUrl = object.getString("url");
                                break;
                            case "快递查询_安卓":
                                expressQueryUrl = object.getString("url");
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * The token is taken from the application object first. If it is null, the stored ghbm is used
     * and written back to the application so later calls find it there.
     */
    private void loadReadStatus() {
        Map<String, String> params = new HashMap<>();
        String ghbm = MyApplication.getApplicationInstance2().getToken();

        if (ghbm == null) {
            ghbm = SpUtils.getString(getContext(), "xxxx",
                    "ghbm");
            MyApplication.getApplicationInstance2().setToken(ghbm);
        }

        params.put("ghbm", ghbm);
        params.put("userId", String.valueOf(MyApplication.getApplicationInstance2().getUserId()));

        new HttpRequest.RequestBuilder()
                .url(ApiUrls.MESSAGE_READ_STATUS)
                .params(params)
                .execute(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e(tag, "onResponse: " + response);
                        messageIsReadBean = GsonUtils.getGson().fromJson(response, MessageIsReadBean.class);
                        // With result "1", the red point is VISIBLE when getAllMessageIsRead()
                        // returns true and GONE otherwise. Any other result leaves the badge as it
                        // was.
                        if (messageIsReadBean.result.equals("1")) {
                            if (messageIsReadBean.getAllMessageIsRead()) {
                                mRedPoint.setVisibility(View.VISIBLE);
                            } else {
                                mRedPoint.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }


    /**
     * Load-more is off, so only a pull-down calls onRefresh.
     */
    private void setupSwipeLayout() {
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        mSwipeToLoadLayout.setOnRefreshListener(MainHomeFragment.this);
    }

    private void setupPageListener() {
        // Without this removal, every onStart would stack another listener on the same pager.
        if (pageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override public void onPageSelected(int position) {
                // With two pages, position 0 lights the left dot and any other position lights the
                // right one.
                if (position == 0) {
                    mImgDotLeft.setImageResource(R.mipmap.icon_dot_on_2x);
                    mImgDotRight.setImageResource(R.mipmap.icon_dot_2x);
                } else {
                    mImgDotLeft.setImageResource(R.mipmap.icon_dot_2x);
                    mImgDotRight.setImageResource(R.mipmap.icon_dot_on_2x);
                }
            }

            @Override public void onPageScrollStateChanged(int state) {}
        };
        mViewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Fetches the profile for the current user id and stores its union fields in the application
     * object and in SpUtils. For example, state "6" sets logged-in true, copies the profile fields
     * and fetches the read status. State "1" only sets unionState to "1", and state "3" sets it to
     * "0".
     */
    private void loadUserData() {
        Log.e(tag, "getUserData: " + MyApplication.getApplicationInstance2().getUserId());
        new HttpRequest.RequestBuilder()
                .url(ApiUrls.USER_INFO)
                .addParam("id", String.valueOf(MyApplication.getApplicationInstance2().getUserId()))
                .execute(new ResultCallback<String>() {
                    @Override public void onError(Request request, Exception e) {
                        ToastUtils.show(getActivity(), "社区服务器未响应");
                    }

                    @Override public void onResponse(String response) {
                        // Returns early when the fragment is no longer attached, since the code
                        // below needs a Context.
                        if (getContext() == null) {
                            return;
                        }
                        JSONObject json = com.alibaba.fastjson.JSON.parseObject(response);
                        String result = json.getString("result");
                        if (result.equals("1")) {
                            JSONObject data = json.getJSONObject("data");

                            MyApplication.getApplicationInstance2().unionId = data.getString("unionId");

                            SpUtils.putString(getActivity(),
                                    "xxxx", "union_id", data.getString("unionId"));
                            if ("6".equals(data.getString("state"))) {
                                MyApplication.getApplicationInstance2().setLoggedIn(true);
                            } else {
                                MyApplication.getApplicationInstance2().setLoggedIn(false);
                            }

                            SpUtils.putString(getContext(),
                                    "xxxx", "union_state",
                                    data.getString("state")
                            );
                            if ("2".equals(data.getString("state")) ||
                                    "5".equals(data.getString("state")) ||
                                    "6".equals(data.getString("state")) || "7".equals(data.getString("state"))) {

                                MyApplication.getApplicationInstance2().setAvatarUrl(data.getString("sociaty"));
                                // The token is set here even if it is empty. It is only persisted
                                // below when non-empty, which makes the next onStart call
                                // loadReadStatus directly.
                                MyApplication.getApplicationInstance2().setToken(data.getString("ghbm"));
                                MyApplication.getApplicationInstance2().setUnionState(data.getString("state"));
                                MyApplication.getApplicationInstance2().nickName = data.getString("organization");

                                SpUtils.putString(getContext(),
                                        "xxxx", "socailty_name",
                                        data.getString("sociaty")
                                );

                                if (StringUtils.isNotEmpty(data.getString("ghbm"))) {
                                    MyApplication.getApplicationInstance2().setToken(data.getString("ghbm"));
                                    SpUtils.putString(getContext(),
                                            "xxxx", "ghbm",
                                            data.getString("ghbm")
                                    );
                                }
                                // Called here because this path skipped loadReadStatus in onStart,
                                // since no ghbm was stored then.
                                loadReadStatus();
                            } else if ("1".equals(data.getString("state"))) {
                                MyApplication.getApplicationInstance2().setUnionState("1");
                            } else {
                                MyApplication.getApplicationInstance2().setUnionState("0");
                            }
                        } else {
                            ToastUtils.show(getActivity(), json.getString("message"));
                        }
                    }
                });
    }




    @OnClick({R.id.toolbar_right_img})
    public void jumpToMessageActivity() {
        // The bean passed along may still be null if the read status has not loaded yet.
        Intent intent = new Intent(getActivity(), SystemNoticeActivity.class);
        intent.putExtra("bean", messageIsReadBean);
        startActivity(intent);
    }

    @OnClick({R.id.tv_query_all})
    public void queryAll() {
        startActivity(new Intent(getActivity(), CheckAllActivity.class));
    }

    @OnClick({R.id.tv_hz_weather})
    public void hzWeather() {
        Intent intent = new Intent(getActivity(), WeatherQueryActivity.class);
        intent.putExtra("linkUrl", weatherQueryUrl);
        startActivity(intent);
    }

    @OnClick({R.id.tv_extra_money})
    public void extraMoney() {
        startActivity(new Intent(getActivity(), OverTimeMoneyActivity.class));
    }

    @OnClick({R.id.tv_five_safe})
    public void fiveSafe() {
        startActivity(new Intent(getActivity(), WuXianYiJinActivity.class));
    }

    @OnClick({R.id.tv_individual_income_tax})
    public void individaulIocomeTax() {
        startActivity(new Intent(getActivity(), GongZiJiSuanActivity.class));
    }

    /**
     * The express URL is passed as linkUrl, so a tap before loadServiceUrls finishes sends "".
     */
    @OnClick({R.id.tv_delivery_query})
    public void deliveryQuery() {
        String test = isTestUser() ? "1" : "1";
        Intent intent = new Intent(getActivity(), ChangYongActivity.class);
        intent.putExtra("ABC", test);
        intent.putExtra("linkUrl", expressQueryUrl);
        startActivity(intent);
    }

    // The test account sees the alternative service layout
    private boolean isTestUser() {
        String phone;
        phone = SpUtils.getString(getContext(), "xxxx",
                "phone");
        // When no phone is stored, this returns false instead of throwing.
        return phone != null && phone.equals("15500000000");
    }

    @OnClick({R.id.tv_flight_query})
    public void flightQuery() {
        String test = isTestUser() ? "3" : "3";
        Intent intent = new Intent(getActivity(), FlightQueryWebActivity.class);
        intent.putExtra("ABC", test);
        intent.putExtra("linkUrl", flightQueryUrl);
        startActivity(intent);
    }

    @OnClick({R.id.tv_house_loan_calculator, R.id.tv_house_loan_calculator_test})
    public void houseLoanCalculator() {
        startActivity(new Intent(getActivity(), FangDaiJiSuanActivity.class));
    }

    @OnClick({R.id.tv_in_the_hospital, R.id.tv_in_the_hospital_test})
    public void inTheHosipital() {
        startActivity(new Intent(getActivity(), ZhuYuanActivity.class));
    }

    @OnClick({R.id.tv_water_pay})
    public void waterePay() {
        openLifeService(2);
    }

    @OnClick({R.id.tv_electric_pay})
    public void electricPay() {
        openLifeService(3);
    }

    @OnClick({R.id.tv_gas_pay})
    public void gasPay() {
        openLifeService(4);
    }

    @OnClick({R.id.tv_chatting_pay, R.id.tv_chatting_pay_test})
    public void chattingPay() {
        openLifeService(0);
    }

    @OnClick({R.id.tv_flow_pay, R.id.tv_flow_pay_test})
    public void flowPay() {
        openLifeService(1);
    }

    /**
     * Each life-service shortcut passes its own int, which LifeServiceWebActivity receives as the
     * "type" extra.
     */
    private void openLifeService(int type) {
        Intent intent = new Intent(getActivity(), LifeServiceWebActivity.class);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @OnClick({R.id.img_qrcode, R.id.img_home_top})
    public void clickQrcode() {
    }

    /**
     * While the popup is shown, the activity window is dimmed to alpha 0.7; onDismiss restores it
     * to 1. The popup closes on confirm, on cancel, or when its content loses focus.
     */
    private void showQrcodePopup() {
        final PopupWindow popupWindow = new PopupWindow(getContext());
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popup_window_translate_qrcode,
                null);
        TextView confirm = contentView.findViewById(R.id.text);
        TextView cancel = contentView.findViewById(R.id.cancel);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);
        popupWindow.setAnimationStyle(R.style.AnimTranslate);
        popupWindow.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    popupWindow.dismiss();
                }

            }
        });
        popupWindow.setFocusable(true);            //设置获取焦点
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        popupWindow.setOutsideTouchable(true);     //设置点击外部popWindow消失

        // This same attributes object is reused in onDismiss, so the restore writes back these
        // params with only alpha changed.
        final WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
        attributes.alpha = 0.7f;
        getActivity().getWindow().setAttributes(attributes);

        //窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                attributes.alpha = 1f;
                getActivity().getWindow().setAttributes(attributes);
            }
        });
    }

    //recyclerView item click
    @Override
    public void onItemClick(UserActivityBean model, int position) {
        // The fragment's class name is sent as "where", the tapped model as "bean", and the
        // activity title as "type".
        Intent intent = new Intent(getActivity(), MultiWebActivity.class);
        intent.putExtra("where", tag);
        intent.putExtra("bean", model);
        intent.putExtra("type", latestActivityTitle);
        startActivity(intent);
    }


    @Override
    public void onRefresh() {
        loadActivityList();
        // URLs are fetched again only while at least one of them is still "".
        if (expressQueryUrl.equals("") ||
                weatherQueryUrl.equals("") ||
                flightQueryUrl.equals("")) {
            loadServiceUrls();
        }
        // Clearing right after the request is issued relies on the response arriving after this
        // method returns. Otherwise the freshly added items would be cleared.
        userActivityList.clear();
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }
}
