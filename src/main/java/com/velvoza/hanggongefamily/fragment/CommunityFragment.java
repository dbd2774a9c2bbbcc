package com.velvoza.hanggongefamily.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velvoza.hanggongefamily.baseView.ButterKnife.Bind;
import com.velvoza.hanggongefamily.baseView.ButterKnife;
import butterknife.OnClick;

import api.ApiUrls;

import callback.ResultCallback;

import http.HttpRequest;

import com.squareup.okhttp.Request;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.activity.BenHuiMessageActivity;
import com.velvoza.hanggongefamily.activity.MedicalAssistanceActivity;
import com.velvoza.hanggongefamily.adapter.CommunityFragmentAdapter;
import com.velvoza.hanggongefamily.baseView.MyApplication;
import com.velvoza.hanggongefamily.bean.CommunityItem;
import com.velvoza.hanggongefamily.utils.ResourceUtils;
import com.velvoza.hanggongefamily.utils.StringUtils;
import com.velvoza.hanggongefamily.utils.ToastUtils;
import com.velvoza.hanggongefamily.utils.LogUtils;

import json.JsonArray;
import json.JsonObject;
import json.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows community items for the current user. The list is filled only for user states "2", "5",
 * "6" and "7", and it is refreshed on every onStart.
 */
public class CommunityFragment extends Fragment {
    private static final int MSG_SHOW_JOIN = 1000;
    private static final int SLEEP_DELAY = 500;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.red_circle)
    View redCricle;
    @Bind(R.id.relative_search)
    RelativeLayout relativeSearch;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    private Dialog dialog;
    public int delayMillis = 1000;
    private String logTag = CommunityFragment.class.getSimpleName();
    private List<CommunityItem> communityItems;
    private static final int MSG_DISMISS = 3000;

    public CommunityFragment() {
    }


    /**
     * The no-argument Handler uses the Looper of the thread that creates the fragment. The click
     * handlers post to it with delayMillis.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what ) {
                // The message arrives after the 1000 ms delayMillis, then the thread sleeps 500
                // ms. The join screen therefore opens, and the dialog closes, about 1.5 s after
                // the tap.
                case MSG_SHOW_JOIN:
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(SLEEP_DELAY);
                            } catch (InterruptedException e) {
                            }
                            Activity activity = getActivity();
                            if (activity != null) {
                                Intent intent = new Intent(activity, MedicalAssistanceActivity.class);
                                intent.putExtra("type", "加入工会");
                                activity.startActivity(intent);
                            }
                            dialog.dismiss();
                        }
                    }).start();
                    break;
                // The same timing applies here: 1000 ms message delay plus a 500 ms sleep, so the
                // notice stays up about 1.5 s.
                case MSG_DISMISS:
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(SLEEP_DELAY);
                            } catch (InterruptedException e) {
                            }
                            dialog.dismiss();
                        }
                    }).start();
                    break;

            }
            super.handleMessage(msg);
        }
    };

    public static CommunityFragment newInstance() {
        // The arguments bundle is empty and nothing in this class reads it.
        Bundle args = new Bundle();

        CommunityFragment fragment = new CommunityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_community, container, false);
        ButterKnife.bind(this, view);
        // This list must be created before initRecyclerView, which hands it to the adapter. Later
        // updates clear and refill this same list instead of replacing it.
        communityItems = new ArrayList<>();
        initScrollListener();
        initRecyclerView();
        return view;
    }

    private void initScrollListener() {
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Make the ScrollView focusable once it is touched
                scrollView.setFocusable(true);
                scrollView.setFocusableInTouchMode(true);
                // Returning false leaves the event unconsumed, so the ScrollView still scrolls
                // normally.
                return false;
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // Both calls run on every onStart, so coming back to this screen refreshes the red dot and
        // the list.
        fetchReadStatus();
        loadData();
    }

    private void initRecyclerView() {
        // Vertical scrolling is turned off so that the rows move with the enclosing ScrollView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        CommunityFragmentAdapter adapter = new CommunityFragmentAdapter(communityItems);
        mRecyclerView.setAdapter(adapter);
    }

    private void fetchReadStatus() {
        // For states "0" and "1" no request is made, and the red dot keeps its current visibility.
        if (MyApplication.getInstance().getUserState().equals("0") || MyApplication.getInstance().getUserState().equals("1")) {
            Log.e(logTag, "benhuiIsRead: " + MyApplication.getInstance().getUserState());
            return;
        }
        new HttpRequest.Builder()
                .url(ApiUrls.UNION_MESSAGE_READ_STATE)
                .addParam("unionId", MyApplication.getInstance().getUnionId(getContext()))
                .addParam("userId", String.valueOf(MyApplication.getInstance().getUserId()))
                .execute(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(String s) {
                        if (redCricle == null)
                            return;
                        JsonObject o = JsonParser.parseObject(s);
                        String isRead = o.getString("localmessage");
                        // Only "0" hides the dot and only "1" shows it. Any other value leaves it
                        // as it was.
                        if ("0".equals(isRead)) {
                            redCricle.setVisibility(View.GONE);
                        } else if ("1".equals(isRead)) {
                            redCricle.setVisibility(View.VISIBLE);
                        }
                    }
                });

    }

    private void loadData() {
        Log.e(logTag, "loadData: " + MyApplication.getInstance().getUserState());
        // The member list is requested only for states 2, 5, 6 and 7. Every other state empties
        // the list and refreshes the adapter.
        if (MyApplication.getInstance().getUserState() != null && MyApplication.getInstance().getUserState().equals("2") ||
                MyApplication.getInstance().getUserState().equals("5") || MyApplication.getInstance().getUserState().equals("6") || MyApplication.getInstance().getUserState().equals("7"))
            requestMemberList();
        else {
            communityItems.clear();
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }


    private void requestMemberList() {
        // The list is cleared before the membership check. With empty membership info the method
        // returns without sending a request.
        communityItems.clear();
        mRecyclerView.getAdapter().notifyDataSetChanged();
        String userId = String.valueOf(MyApplication.getInstance().getUserId());
        String unionId = MyApplication.getInstance().getUnionId(getContext());
        String membershipInfor = MyApplication.getInstance().getMembershipInfo();
        Map<String, String> paramsMap = new HashMap<>();
        if (StringUtils.isEmpty(membershipInfor))
            return;
        paramsMap.put("userId", userId);
        // unionId is added only when the membership info differs from this exact string. For that
        // membership the request carries userId alone.
        if (!membershipInfor.equals("杭州市工会会员"))
            paramsMap.put("unionId", unionId);

        new HttpRequest.Builder()
                .url(ApiUrls.COMMUNITY_LIST)
                .addParams(paramsMap)
                .execute(new ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showToast(getActivity(), "服务器未响应");
                    }

                    @Override
                    public void onResponse(String s) {
                        Log.e(logTag, "onResponse: " + s);
                        if (mRecyclerView == null)
                            return;
                        JsonObject o = JsonParser.parseObject(s);
                        String result = o.getString("result");
                        // Only result "1" fills the list. Items are appended in the order of the
                        // "data" array, and the adapter is refreshed once after the loop.
                        if (result.equals("1")) {
                            JsonArray jsonArray = o.getJsonArray("data");
                            Log.e(logTag, "onResponse: " + jsonArray.size());
                            for (int i = 0; i < jsonArray.size(); i++) {
                                CommunityItem communityItem = new CommunityItem();
                                JsonObject object = jsonArray.getJsonObject(i);
                                communityItem.name = object.getString("name");
                                communityItem.iconUrl = object.getString("iconUrl");
                                communityItem.address = object.getString("address");
                                communityItem.organization = object.getString("organization");
                                communityItems.add(communityItem);
                            }
                            mRecyclerView.getAdapter().notifyDataSetChanged();
                        } else ToastUtils.showToast(getActivity(), "数据获取失败");
                    }
                });
    }

    @OnClick(R.id.relative_search)
    public void onViewClicked() {
    }

    @OnClick(R.id.huiyuan)
    public void member() {
        showDialog("功能暂未开放");
        // The dialog is closed by MSG_DISMISS, roughly 1.5 s after the tap.
        handler.sendEmptyMessageDelayed(MSG_DISMISS, delayMillis);
    }

    @OnClick(R.id.huodong)
    public void activity() {
        showDialog("功能暂未开放");
        // This notice is closed by a post on the RecyclerView after 2000 ms, not through the
        // handler.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 2000);

    }

    @OnClick(R.id.benhuixiaoxi)
    public void message() {
        String states = MyApplication.getInstance().getUserState();
        LogUtils.log("states:::", states);
        // The member states here match loadData, and the state is forwarded to the next screen.
        // Other states show a notice, then open the join screen via MSG_SHOW_JOIN.
        if (states.equals("2") || states.equals("5") || states.equals("6") || states.equals("7")) {
            Intent intent = new Intent(getActivity(), BenHuiMessageActivity.class);
            intent.putExtra("type", ResourceUtils.getString(getActivity(), R.string.club_infomation));
            intent.putExtra("state", states);
            startActivity(intent);
        } else {
            showDialog("您尚未加入工会");
            handler.sendEmptyMessageDelayed(MSG_SHOW_JOIN, delayMillis);
        }
    }

    /**
     * 显示dialog
     */
    public void showDialog(String content) {
        // Each call replaces the dialog field. The delayed dismiss code reads the field when it
        // runs, so it closes whichever dialog is current at that time.
        dialog = new Dialog(getActivity(), R.style.NobackDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_join);
        // Because the dialog is not cancelable, the back key cannot close it. It is closed by the
        // delayed dismiss calls.
        dialog.setCancelable(false);
        TextView textView = dialog.findViewById(R.id.name);
        textView.setText(content);
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound view fields are null, as set in the view binder's unbind.
        ButterKnife.unbind(this);
    }
}
