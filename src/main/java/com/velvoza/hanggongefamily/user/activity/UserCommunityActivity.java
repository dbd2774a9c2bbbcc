/*
 * Shows the user's union screen. Enterprise users, as judged by GhApplication.isEnterpriseUser,
 * get the member list; everyone else gets a join prompt. Members come page by page from the U/U029
 * API and are kept in allMembers, and displayList is what the adapter shows. Because initView runs
 * from onStart, every return to the screen reapplies the layout and reloads page 1. A local search
 * fills searchResultList from allMembers and copies it into displayList, and emptying the search
 * box restores the full list. The toolbar menu opens a bottom popup that leads to the U/U027 exit
 * request, after which the stored user's membership fields are cleared and the activity finishes.
 */
package com.velvoza.hanggongefamily.user.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.home.activity.QRCodeActivity;
import com.velvoza.hanggongefamily.newpro.mine.activity.MyCommunityActivity;
import com.velvoza.hanggongefamily.user.adapter.MemberListAdapter;
import com.velvoza.hanggongefamily.utils.RecyclerViewDivider;
import com.velvoza.hanggongefamily.widget.CommonDialog;
import com.velvoza.hanggongefamily.widget.ToolBar;

import app.model.MemberInfo;
import app.model.PagedCertResponse;
import app.model.ResponseBase;

import app.data.UserBean;

import app.map.GhKeys;

import app.net.HttpCallback;
import app.net.request.HttpRequest;

import app.util2.StringUtils;
import app.util2.UserSession;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import helper.ActivityHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements TextWatcher so that emptying the search box restores the full list, and the
 * SmartRefresh listeners to drive pull-to-refresh (page 1) and load-more (next page).
 */
public class UserCommunityActivity extends BaseActivity
        implements TextWatcher, OnLoadMoreListener, OnRefreshListener {

    /**
     * These view fields are filled by the generated UserCommunityActivity_ViewBinding when
     * ButterKnife.bind runs in onCreate and are set to null again by its unbind, so they cannot be
     * private.
     */
    @BindView(R.id.tool_bar)
    ToolBar mToolBar;

    @BindView(R.id.rl_not_join_union)
    RelativeLayout mLayoutNotJoinUnion;

    @BindView(R.id.ll_join_union)
    LinearLayout mLayoutJoinUnion;

    @BindView(R.id.tv_community_code)
    TextView mTvCommunityCode;

    @BindView(R.id.tv_vip)
    TextView tvVip;

    @BindView(R.id.comm_count)
    TextView commCount;

    @BindView(R.id.tv_total_count)
    TextView mTvTotalCount;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.ed_search)
    EditText edSearch;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;


    /**
     * This list instance was passed to the adapter's constructor; the code only changes it in
     * place with clear and addAll, then calls notifyDataSetChanged.
     */
    public List<MemberInfo> displayList = new ArrayList<>();
    /**
     * Rebuilt from scratch on each tap of the search button; it holds only members matched against
     * allMembers.
     */
    public List<MemberInfo> searchResultList = new ArrayList<>();
    /**
     * Accumulates every page loaded since the last page-1 load; both the search and the empty-box
     * restore read from it, so search never reaches members on pages not yet loaded.
     */
    public List<MemberInfo> allMembers = new ArrayList<>();

    /**
     * Re-read from UserSession on each initView; the exit popup checks its union_name to decide
     * whether to ask for confirmation.
     */
    public UserBean currentUser;
    /**
     * This is the page last requested. It is reset to 1 by pull-to-refresh and on every start,
     * advanced by load-more, and moved back when that load fails.
     */
    public int pageNum = 1;

    public MemberListAdapter memberAdapter;
    /**
     * Built once in initExitPopup and reused by showExitPopup, which assumes it is non-null.
     */
    public PopupWindow exitPopup;




    @Override
    public int getLayoutId() {
        return R.layout.activity_user_community;
    }

    /**
     * Only wires listeners and widgets; no data is requested here, since loading happens in
     * initView on each onStart.
     */
    @Override
    public void init() {
        edSearch.addTextChangedListener(this);
        initToolbar();
        initMemberList();
        initExitPopup();
    }

    /**
     * The right-hand menu icon logs an analytics event and then opens the exit popup.
     */
    public final void initToolbar() {
        mToolBar.setTitle("我的工会");
        mToolBar.setDefaultBackImage();
        mToolBar.setLeftImageFinish(this);
        mToolBar.setRightImg(R.mipmap.icon_menu);
        mToolBar.setRightIvClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(UserCommunityActivity.this, GhKeys.communityMenuEvent);
                showExitPopup();
            }
        });
    }

    /**
     * In the enterprise branch the menu icon is shown, and the community-code link is shown only
     * when the stored union_id is non-empty; pageNum is then reset and page 1 requested. In the
     * other branch nothing is loaded, so the lists keep whatever they held. The refresh listeners
     * are set in both branches.
     */
    public final void initView() {
        currentUser = UserSession.getUserBean(this);
        if (GhApplication.isEnterpriseUser(this)) {
            mLayoutNotJoinUnion.setVisibility(View.GONE);
            mLayoutJoinUnion.setVisibility(View.VISIBLE);
            mToolBar.rightImage.setVisibility(View.VISIBLE);
            if (StringUtils.isEmpty(UserSession.getUserBean(this).union_id)) {
                mTvCommunityCode.setVisibility(View.GONE);
            } else {
                mTvCommunityCode.setVisibility(View.VISIBLE);
            }
            pageNum = 1;
            loadMembers(pageNum);
        } else {
            mLayoutNotJoinUnion.setVisibility(View.VISIBLE);
            mLayoutJoinUnion.setVisibility(View.GONE);
            mToolBar.rightImage.setVisibility(View.GONE);
        }
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
    }

    public final void initMemberList() {
        mRecyclerView.setLayoutManager(getLayoutManager());
        RecyclerViewDivider divider = new RecyclerViewDivider(this);
        mRecyclerView.addItemDecoration(divider);
        memberAdapter = new MemberListAdapter(displayList);


        memberAdapter.setListener(new MemberListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // The member is taken from the adapter's own list, so pos indexes what the adapter
                // currently holds.
                MemberInfo member = memberAdapter.getMembers().get(pos);
                /* sfrz 为 "0" 的会员点击后弹窗，显示原因 */
                if (member.sfrz.equals("0") && memberAdapter.getCurrentFilterType().equals("0")) {
                    showReasonDialog(member.reson_msg);
                }
            }
        });
        mRecyclerView.setAdapter(memberAdapter);
    }

    /**
     * An info-only dialog with no title. Button texts and listeners are set before hideButtons is
     * called, and setCanceledOnTouchOutside(true) lets a touch outside close it.
     */
    public final void showReasonDialog(String reason) {
        CommonDialog dialog = new CommonDialog(this, "", reason);
        dialog.hideTitle();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setSubmitText("确认");
        dialog.setCancelText("取消");
        dialog.hideButtons();
        dialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public final void initExitPopup() {
        // The null check makes this idempotent, so the popup and its listeners are created at most
        // once per activity instance.
        if (exitPopup == null) {
            exitPopup = new PopupWindow(this);
            View view = LayoutInflater.from(this).inflate(R.layout.popup_exit_community, null);
            exitPopup.setContentView(view);
            exitPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            exitPopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            TextView exitText = view.findViewById(R.id.tv_exit_community);
            TextView cancel = view.findViewById(R.id.tv_cancel);
            exitText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitPopup.dismiss();
                    // A member whose union_name equals this exact string sends the exit request at
                    // once; every other member first gets the confirmation dialog. The popup is
                    // dismissed before either path.
                    if (currentUser.union_name.equals("杭州市工会会员")) {
                        requestExitCommunity();
                    } else {
                        showExitDialog();
                    }
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitPopup.dismiss();
                }
            });
            // A background drawable together with outside-touchable and focusable lets a touch
            // outside the popup, or the back key, dismiss it.
            exitPopup.setBackgroundDrawable(new ColorDrawable());
            exitPopup.setOutsideTouchable(true);
            exitPopup.setFocusable(true);

            // Every way of closing the popup ends here, so the 0.7 window dim applied by
            // showExitPopup is always undone back to full opacity.
            exitPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 1.0f;
                    getWindow().setAttributes(params);
                }
            });

            exitPopup.setAnimationStyle(R.style.PopupBottomAnim);
        }
    }

    /**
     * A confirmation for leaving the union; only the submit button goes on to
     * requestExitCommunity, and it dismisses the dialog first.
     */
    public final void showExitDialog() {
        final CommonDialog dialog = new CommonDialog(
                this, "提示",
                "退出后认证会员身份将不再保留，同时大数据平台已录入信息也将同步删除，请确认是否退出"
        );
        dialog.hideTitle();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setSubmitText("确认");
        dialog.setCancelText("取消");
        dialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                requestExitCommunity();
            }
        });
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Dims the activity window to 70% and anchors the popup to the bottom of the screen through
     * the toolbar's window. It relies on init having already built exitPopup.
     */
    public final void showExitPopup() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        exitPopup.showAtLocation(mToolBar, Gravity.BOTTOM, 0, 0);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Calling initView on every start means coming back from the join, QR, message or search
     * screens refreshes both the membership layout and page 1.
     */
    @Override
    public void onStart() {
        super.onStart();
        initView();
    }

    /**
     * The pre-increment stores the requested page before the call. For example, after page 1 is
     * shown, pageNum becomes 2 and page 2 is requested; onError in loadMembers can move it back.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadMembers(++pageNum);
    }

    /**
     * Pull-to-refresh always restarts from page 1, which replaces both lists on success.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNum = 1;
        loadMembers(pageNum);
    }

    @OnClick({R.id.btn_join_union, R.id.tv_community_code, R.id.tv_community_message, R.id.tv_search, R.id.tv_search_btn})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_join_union:
                MobclickAgent.onEvent(this, GhKeys.joinUnionEvent);
                startActivity(new Intent(this, CompleteMessageActivity.class));
                break;
            case R.id.tv_community_code:
                MobclickAgent.onEvent(this, GhKeys.communityCodeEvent);
                startActivity(new Intent(this, QRCodeActivity.class));
                break;
            case R.id.tv_community_message:
                MobclickAgent.onEvent(this, GhKeys.communityMessageEvent);
                startActivity(new Intent(this, MyMsgActivity.class));
                break;
            // The search is purely local over allMembers. A member matches if its name contains
            // the trimmed query or the query contains the name: query "Li" matches "Li Wei", and
            // query "Li Wei Ming" also matches "Li Wei".
            case R.id.tv_search:
                if (TextUtils.isEmpty(edSearch.getText().toString().trim())) {
                    showToast("请输入搜索条件");
                } else {
                    searchResultList.clear();
                    for (int i = 0; i < allMembers.size(); i++) {
                        if (allMembers.get(i).name.contains(edSearch.getText().toString().trim()) ||
                                edSearch.getText().toString().trim().contains(allMembers.get(i).name)) {
                            searchResultList.add(allMembers.get(i));
                        }
                    }
                    // When nothing matches, displayList is left unchanged, but the label still
                    // switches to the search title and the count shows (0). While that title is
                    // shown, loadMembers stops appending later pages to displayList.
                    if (searchResultList.size() > 0) {
                        displayList.clear();
                        displayList.addAll(searchResultList);
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                        tvVip.setText("搜索列表");
                        mTvTotalCount.setText("（" + searchResultList.size() + "）");
                    } else {
                        tvVip.setText("搜索列表");
                        mTvTotalCount.setText("（" + searchResultList.size() + "）");
                        showToast("未找到符合该搜索条件的会员");
                    }
                }
                break;
            // Opens a separate search screen instead of filtering this list.
            case R.id.tv_search_btn:
                startActivity(new Intent(this, MemberSearchActivity.class));
                break;
        }
    }

    /**
     * Required by TextWatcher; nothing is needed before a change.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Required by TextWatcher; all handling happens in afterTextChanged.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Acts only when the trimmed text is empty. It puts all of allMembers back into displayList,
     * restores the member-list title and shows allMembers.size() as the count. Non-empty text has
     * no effect until the search button is tapped.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s.toString().trim())) {
            displayList.clear();
            displayList.addAll(allMembers);
            mRecyclerView.getAdapter().notifyDataSetChanged();
            tvVip.setText("会员列表");
            mTvTotalCount.setText("（" + allMembers.size() + "）");
        }
    }


    /**
     * 获取会员列表
     */
    public final void loadMembers(int page) {
        // Each call sends login name, session id, page number and a fixed page size of 30. The
        // shared callbacks stop both refresh indicators and the progress dialog whatever the
        // outcome.
        showProgressDialog();

        final Map<String, String> params = new HashMap<>();
        String loginName = GhApplication.getLoginName(this);
        String sesId = GhApplication.getSesId(this);
        params.put("login_name", loginName);
        params.put("page_num", page + "");
        params.put("page_size", "30");
        params.put("ses_id", sesId);

        new HttpRequest.RequestBuilder()
                .setBaseUrl(ApiConfig.baseUrl)
                .setApi("U/U029")
                .setParams(params)
                .send(new HttpCallback<PagedCertResponse<MemberInfo>>() {
                    @Override
                    public void onError(String msg) {
                        showToast(msg);
                        hideProgressDialog();
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                        // The step back happens only when the failed page is past 1 and is still
                        // the current pageNum. For example, if loading page 3 fails, pageNum
                        // returns to 2, but a late failure after a refresh has reset pageNum to 1
                        // changes nothing.
                        if (page > 1 && page == pageNum) {
                            pageNum--;
                        }
                    }

                    @Override
                    public void onSuccess(PagedCertResponse<MemberInfo> response) {
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                        hideProgressDialog();
                        if (response.result.equals("0")) {
                            // Page 1 replaces both lists. Later pages always extend allMembers but
                            // extend displayList only while the title is not the search title, so
                            // a shown search result is not mixed with new pages.
                            if (page == 1) {
                                displayList.clear();
                                allMembers.clear();
                                displayList.addAll(response.list);
                                allMembers.addAll(response.list);
                            } else {
                                if (!"搜索列表".equals(tvVip.getText().toString())) {
                                    displayList.addAll(response.list);
                                }
                                allMembers.addAll(response.list);
                            }
                            // Load-more is switched off once the requested page reaches
                            // total_page. With total_page "3", page 3 disables it, while page 2
                            // keeps it on.
                            if (page >= Integer.parseInt(response.total_page)) {
                                refresh.setEnableLoadMore(false);
                            } else {
                                refresh.setEnableLoadMore(true);
                            }
                            // The header shows the server's total_count here, whereas the search
                            // and restore paths show the local list sizes.
                            mTvTotalCount.setText("（".concat(response.total_count + "").concat("）"));
                            // The filter type set here decides whether a tap on a member with sfrz
                            // "0" shows the reason dialog.
                            memberAdapter.setFilterType(response.list_sfrz);
                            mRecyclerView.getAdapter().notifyDataSetChanged();
                        } else if (response.result.equals("999996")) {
                            UserSession.remove(UserCommunityActivity.this, ApiConfig.PrefKeys.sesId);
                            UserSession.remove(UserCommunityActivity.this, ApiConfig.PrefKeys.userInfo);
                            final CommonDialog dialog = new CommonDialog(UserCommunityActivity.this, "提示", "该用户在其他地方登录，请重新登录");
                            dialog.hideTitle();
                            dialog.setSubmitText("登录");
                            dialog.setSubmitClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    startActivity(new Intent(UserCommunityActivity.this, LoginActivity.class));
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
                        } else if (response.result.equals("999990")) {
                            showErrorDialog(UserCommunityActivity.this, response.msg);
                        } else {
                            showToast(response.msg);
                        }
                    }
                });
    }


    /**
     * Works on a fresh copy loaded from UserSession, held in a local that shadows the field, so
     * the currentUser field is not changed here. It clears every union field, sets user_type to
     * "0", saves under the userInfo key, opens MyCommunityActivity and finishes this screen.
     */
    public final void resetMembershipAndFinish() {
        UserBean currentUser = UserSession.getUserBean(this);
        currentUser.user_type = "0";
        currentUser.union_name = "";
        currentUser.union_id = "";
        currentUser.card_no = "";
        currentUser.ghbm = "";
        UserSession.saveUserBean(this, ApiConfig.PrefKeys.userInfo, currentUser);

        ActivityHelper.startActivity(MyCommunityActivity.class);
        this.finish();
    }


    /**
     * 退出工会
     */
    public final void requestExitCommunity() {
        // Sends only login name and session id to U/U027. Failures just hide the progress dialog
        // and show a toast, leaving the membership as it was.
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("login_name", GhApplication.getLoginName(this));
        params.put("ses_id", GhApplication.getSesId(this));

        new HttpRequest.RequestBuilder()
                .setBaseUrl(ApiConfig.baseUrl)
                .setApi("U/U027")
                .setParams(params)
                .send(new HttpCallback<ResponseBase>() {
                    @Override
                    public void onError(String msg) {
                        hideProgressDialog();
                        showToast(msg);
                    }

                    @Override
                    public void onSuccess(ResponseBase response) {
                        hideProgressDialog();
                        // On success the not-joined layout is shown and the full list restored
                        // before resetMembershipAndFinish closes the activity.
                        if (response.result.equals("0")) {
                            mLayoutNotJoinUnion.setVisibility(View.VISIBLE);
                            mLayoutJoinUnion.setVisibility(View.GONE);
                            mToolBar.rightImage.setVisibility(View.GONE);
                            if (allMembers != null) {
                                displayList.clear();
                                displayList.addAll(allMembers);
                                mRecyclerView.getAdapter().notifyDataSetChanged();
                                tvVip.setText("会员列表");
                                mTvTotalCount.setText("（" + allMembers.size() + "）");
                                // Clearing the text also fires afterTextChanged, which repeats the
                                // same full-list restore.
                                edSearch.setText("");
                            }
                            // 退出后重置member信息，退回我的社区页面
                            resetMembershipAndFinish();
                        } else if (response.result.equals("999996")) {
                            UserSession.remove(UserCommunityActivity.this, ApiConfig.PrefKeys.sesId);
                            UserSession.remove(UserCommunityActivity.this, ApiConfig.PrefKeys.userInfo);
                            final CommonDialog dialog = new CommonDialog(UserCommunityActivity.this, "提示", "该用户在其他地方登录，请重新登录");
                            dialog.hideTitle();
                            dialog.setSubmitText("登录");
                            dialog.setSubmitClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    startActivity(new Intent(UserCommunityActivity.this, LoginActivity.class));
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
                        } else if (response.result.equals("999990")) {
                            showErrorDialog(UserCommunityActivity.this, response.msg);
                        } else {
                            showToast(response.msg);
                        }
                    }
                });
    }
}
