/*
 * Shows a single, non-paged list of reward rules fetched once from the U/U043 endpoint. initViews
 * attaches an adapter over the shared items list, wires the swipe layout with pull-to-refresh and
 * load-more both turned off, and then sends one request with the stored login name and session id.
 * Successful rows are appended to items and the adapter is notified. Other result codes open the
 * login-required dialog, clear the stored credentials and offer a login dialog, or show the server
 * message as a toast.
 */
package com.velvoza.hanggongefamily.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.user.activity.LoginActivity;
import com.velvoza.hanggongefamily.user.adapter.UserIntegretedAdapter;
import com.velvoza.hanggongefamily.utils.ScreenShotListenManager;
import com.velvoza.hanggongefamily.widget.CommonDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.data.IntegralOverview;
import app.data.SessionStore;
import app.map.BaseFragment;
import app.net.HttpCallback;
import app.net.request.HttpRequest;
import app.util2.UserSession;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;

public class IntegratedTaskFragment extends BaseFragment implements OnRefreshListener,
        OnLoadMoreListener{
    public static int pageCount;
    @BindView(R.id.swipe_layout)
    SwipeToLoadLayout mLoadLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_place_holder)
    TextView mPlaceHolder;
    /**
     * Rows shown by the adapter set in initRecyclerView; loadData appends to this list without
     * clearing it, and loadData is only called from initViews.
     */
    public List<IntegralOverview.RewardRule> items = new ArrayList<>();
    public ScreenShotListenManager screenShotManager;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static IntegratedTaskFragment newInstance(int state) {
        Bundle args = new Bundle();
        IntegratedTaskFragment fragment = new IntegratedTaskFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_swipe_layout;
    }

    public final void loadData() {
        // Guarded because loadingDialog may not exist yet; when it does, it is made non-cancelable
        // for this request.
        if(null!=loadingDialog)loadingDialog.setCancelable(false);
        // The session fields are read without a null check, so a stored session must exist before
        // this request is built.
        SessionStore session = UserSession.getSession(getContext());
        Map<String,String> params = new HashMap<>();
        params.put("login_name",session.login_name);
        params.put("ses_id",session.ses_id);
        new HttpRequest.RequestBuilder().baseUrl(ApiConfig.BASE_URL)
                .path("U/U043")
                .params(params)
                .execute(new HttpCallback<IntegralOverview>() {
                    @Override
                    public void onSuccess(IntegralOverview data) {
                        // On result "0", rows are appended only when the list is non-null and
                        // non-empty; otherwise a toast is shown and items is left as it was.
                        if(data.result.equals("0")){
                            if(null!=data.list&&data.list.size()>0){
                                items.addAll(data.list);
                                // initRecyclerView gave the adapter this items list, so a notify
                                // is enough to draw the appended rows.
                                mRecyclerView.getAdapter().notifyDataSetChanged();
                            }else {
                                showToast("数据为空");
                            }
                        }else if(data.result.equals("999990")){
                            // This result code passes the server message to the shared
                            // login-required dialog.
                            showLoginRequiredDialog(getContext(), data.msg);
                        }else if(data.result.equals("999996")){
                            // The stored login name and session id are removed before the prompt,
                            // so the dialog's login button leads to a fresh sign-in.
                            UserSession.remove(getContext(), ApiConfig.PrefKeys.LOGIN_NAME);
                            UserSession.remove(getContext(), ApiConfig.PrefKeys.SES_ID);
                            final CommonDialog commonDialog = new CommonDialog(getContext(), "提示", "该用户在其他地方登录，请重新登录");
                            // The chat client is logged out only if it reports an earlier login;
                            // the success toast is posted through runOnUiThread so it runs on the
                            // UI thread whichever thread calls back.
                            if(ChatClient.getInstance().isLoggedInBefore()){
                                ChatClient.getInstance().logout(true, new Callback() {
                                    @Override
                                    public void onSuccess() {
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
                            commonDialog.hideTitle();
                            commonDialog.setSubmitText("登录");
                            // Submit closes the dialog and opens LoginActivity; cancel and taps
                            // outside only close it.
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
                        }else {
                            // Any other result code shows the server message as a toast.
                            showToast(data.msg);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // A failed request is only toasted; items and the list stay unchanged.
                        showToast(errorMsg);
                    }
                });
    }

    /**
     * 配置布局，刷新，加载更多
     */
    public final void configLoadLayout() {
        mLoadLayout.setOnRefreshListener(this);
        mLoadLayout.setOnLoadMoreListener(this);
        mLoadLayout.setLoadMoreEnabled(false);//不可加载更多
        mLoadLayout.setRefreshEnabled(false);//下拉不刷新
    }

    /**
     * 初始化RecyclerView
     */
    public final void initRecyclerView() {
        mRecyclerView.setLayoutManager(createLinearLayoutManager(defaultLayoutType, false));
        mRecyclerView.setAdapter(new UserIntegretedAdapter(items));
    }

    @Override
    public void initViews() {
        // Order matters: the adapter must be attached before loadData, whose success path calls
        // getAdapter() on the recycler view.
        initRecyclerView();
        configLoadLayout();
        loadData();

    }

    /**
     * Empty because refresh is turned off in configLoadLayout; the listener interface still
     * requires the method.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
}
