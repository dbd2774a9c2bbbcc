/*
 * Shows the union behind a scanned QR code and lets the signed-in user join it. Start-up reads the
 * code's user id, sends the U/U040 detail request and builds a horizontal member list. The reply
 * fills in the name, icon and members, and hides the join button when the union equals the user's
 * own. A join click checks certification and enterprise status and may ask for confirmation, then
 * posts U/U041. After a successful join, U/U005 refreshes the session, the returned user is saved,
 * and a reward popup, a level-change popup or a success dialog follows. The fields communityName
 * and userUnionName carry the two union names between these steps.
 */
package com.velvoza.hanggongefamily.activityextra.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.activityextra.adapter.MemberListHorizontalAdapter;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.BaseActivity;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.mysetting.activity.PersonMessageActivity;
import com.velvoza.hanggongefamily.user.activity.LoginActivity;
import com.velvoza.hanggongefamily.utils.GlideCricleTransform;
import com.velvoza.hanggongefamily.widget.CommonDialog;

import app.model.MemberInfo;
import app.model.UnionInfo;

import app.popup.IntegralPopup;
import app.popup.LevelChangePopup;

import app.net.HttpCallback;
import app.net.request.HttpRequest;

import app.data.IntegratedAddBean;
import app.data.IntegratedDetail;
import app.data.UserBean;

import app.util2.AppUtils;
import app.util2.StringUtils;
import app.util2.UserSession;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityDetailActivity extends BaseActivity {

    @BindView(R.id.iv_community_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_community_name)
    TextView mTvCommunityName;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_name)
    TextView mTvUserName;
    @BindView(R.id.tv_idcard)
    TextView mTvIDCard;
    @BindView(R.id.btn_join_community)
    Button mBtnJoinCommunity;

    public String userId; // 二维码用户身份标识
    public String communityName; //当前二维码所属工会名称
    public String userUnionName; //个人所属工会名称
    /**
     * Backing list shared with MemberListHorizontalAdapter. It is created in initMemberList and
     * only appended to afterwards.
     */
    public List<MemberInfo> members;

    // 二维码加入工会获得的系列和等级变动信息
    public IntegratedAddBean integralInfo;
    /**
     * The popups are kept so onDestroy can drop them. Each one finishes the activity when it is
     * dismissed.
     */
    public LevelChangePopup levelPopup;
    public IntegralPopup integralPopup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_detail;
    }

    @Override
    public void init() {
        // initData only starts the detail request. The members list and adapter that its success
        // callback fills are created by initView.
        initData();
        initView();
    }

    public final void initData() {
        Intent intent = getIntent();
        // A missing extra leaves userId null, and fetchCommunityDetail then stops without a
        // request.
        userId = intent.getStringExtra("user_id");

        if (GhApplication.isEnterpriseUser(this)) { // 若已是企业会员，获取当前用户所属工会名称
            UserBean userBean = UserSession.getUser(this);
            // For non-enterprise users userUnionName stays null. The membership test in the detail
            // callback is then false, because equals(null) returns false.
            userUnionName = userBean.union_name;
        }
        // The progress dialog shown here is hidden on each exit of fetchCommunityDetail: empty id,
        // error, or any success reply.
        showProgressDialog();
        fetchCommunityDetail();
    }

    /**
     * 获取社区（工会）详情
     */
    public final void fetchCommunityDetail() {
        if (StringUtils.isEmpty(userId)) {
            hideProgressDialog();
            return; // userId 为空
        }
        Map<String, String> params = new HashMap<>();
        // Only the scanned code's user id is sent. This lookup carries no login_name or ses_id.
        params.put("code_login_name", userId);
        new HttpRequest.RequestBuilder()
                .url(ApiConfig.SERV_URL)
                .path("U/U040")
                .params(params)
                .execute(new HttpCallback<UnionInfo>() {
                    @Override
                    public void onError(String message) {
                        hideProgressDialog();
                        showToast(message);
                    }

                    @Override
                    public void onSuccess(UnionInfo result) {
                        hideProgressDialog();
                        // Only result "0" counts as success. Any other code shows the server's msg
                        // in a toast.
                        if (result.result.equals("0")) {
                            communityName = result.union_name;
                            showCommunityInfo(result);
                            // 若已是该工会成员，隐藏加入按钮
                            if (communityName.equals(userUnionName)) {
                                mBtnJoinCommunity.setVisibility(View.GONE);
                            }
                            // A null or empty member list leaves members unchanged and only shows
                            // a toast.
                            if(result.list != null && result.list.size() != 0) {
                                // New members are appended to the same list instance the adapter
                                // holds, and then the whole adapter is refreshed.
                                members.addAll(result.list);
                                mRecyclerView.getAdapter().notifyDataSetChanged();
                            }else {
                                showToast("会员列表为空");
                            }
                        } else {
                            showToast(result.msg);
                        }
                    }
                });
    }

    /**
     * Creates the members list and hands that same instance to the adapter, which a
     * LinearLayoutManager lays out in one horizontal row.
     */
    public final void initMemberList() {
        members = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        MemberListHorizontalAdapter adapter = new MemberListHorizontalAdapter(members);
        mRecyclerView.setAdapter(adapter);
    }

    public final void showCompleteInfoDialog(){
        // The button labels are swapped relative to their roles. Submit reads as cancel and only
        // dismisses. Cancel reads as complete-information and opens PersonMessageActivity.
        final CommonDialog dialog = new CommonDialog(this, "完善个人信息", "您还未完善您的个人信息， 请先完善您的个人信息");
        dialog.setSubmitText("取消");
        dialog.setCancelText("完善信息");
        dialog.setCancelTextColor(R.color.theme_color);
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
                startPersonMessageActivity();
            }
        });
        dialog.show();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(levelPopup != null) {
            levelPopup = null;
        }
        if(integralPopup != null) {
            integralPopup = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        UserBean userBean = UserSession.getUser(this);
        if (!StringUtils.isEmpty(userBean.name)) {
            mTvUserName.setText(userBean.name);
        } else {
            mTvUserName.setText("未设置");
        }
        if (!StringUtils.isEmpty(userBean.cert_no)) {
            mTvIDCard.setText(userBean.cert_no);
        } else {
            mTvIDCard.setText("未设置");
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_join_community})
    public void onViewClick(View v) {
        // Join rules: an uncertified user gets the complete-information dialog, and a certified
        // non-enterprise user joins directly with forced=1. A certified enterprise user needs both
        // union names and is asked to confirm only when the code's union differs from their own.
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_join_community) {
            if(GhApplication.isCertified(CommunityDetailActivity.this)) {
                if (GhApplication.isEnterpriseUser(this)) {
                    // For example, if the detail request failed, communityName is still null and
                    // the click only shows a toast.
                    if (StringUtils.isEmpty(communityName) || StringUtils.isEmpty(userUnionName)) {
                        showToast("当前二维码工会名称为空");
                        return;
                    }
                    if (!communityName.equals(userUnionName)) { // 二维码社区与所属工会不同时才给跳转
                        confirmJoinDialog();
                    } else {
                        showToast("您已经是该工会会员");
                    }
                } else {
                    requestJoinCommunity(1);
                }
            }
            else {
                showCompleteInfoDialog();
            }
        }
    }

    /**
     * Asks an enterprise user to confirm moving from userUnionName to communityName. Only the
     * submit button is wired, and it sends the join with forced=0.
     */
    public final void confirmJoinDialog() {
        String oldUnion = userUnionName;
        String newUnion = communityName;
        CommonDialog dialog = new CommonDialog(this, "",
                "您是" + oldUnion + "会员，是否确认加入" + newUnion + "工会");
        dialog.hideTitle();
        dialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                requestJoinCommunity(0);
            }
        });
        dialog.show();
    }

    /**
     * The icon shows the community logo placeholder while loading and passes through
     * GlideCricleTransform. Both the source and the result are cached on disk.
     */
    public final void showCommunityInfo(UnionInfo communityInfo) {
        mTvCommunityName.setText(communityInfo.union_name);

        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.placeholder(R.mipmap.icon_logo_community);
        options.transform(new GlideCricleTransform(this));
        Glide.with(this).load(communityInfo.union_url).apply(options).into(mIvIcon);
    }

    /**
     * forced is "1" for direct joins and "0" after confirmation. The map is final because the
     * success callback hands it on to checkUserSession for reuse.
     */
    public final void requestJoinCommunity(int forced) {
        showProgressDialog();

        // The stored name and cert_no go with the request. onViewClick only calls this after
        // isCertified passes.
        UserBean userBean = UserSession.getUser(this);

        final Map<String, String> params = new HashMap<>();
        params.put("login_name", GhApplication.getLoginName(this));
        params.put("ses_id", GhApplication.getSesId(this));
        params.put("name", userBean.name);
        params.put("cert_no", userBean.cert_no);
        params.put("code_login_name", userId);
        params.put("forced", String.valueOf(forced));
        new HttpRequest.RequestBuilder()
                .url(ApiConfig.SERV_URL)
                .path("U/U041")
                .params(params)
                .execute(new HttpCallback<IntegratedAddBean>() {
                    @Override
                    public void onError(String message) {
                        hideProgressDialog();
                        showToast(message);
                    }

                    @Override
                    public void onSuccess(IntegratedAddBean result) {
                        // On "0" the progress dialog stays up. The returned reward data is kept,
                        // and the session refresh that follows hides the dialog when it ends.
                        if (result.result.equals("0")) {
                            integralInfo = result;
                            checkUserSession(params);
                        } else if (result.result.equals("999996")) {
                            hideProgressDialog();
                            UserSession.remove(CommunityDetailActivity.this, ApiConfig.PrefKeys.PREF_USER_CERTI);
                            UserSession.remove(CommunityDetailActivity.this, ApiConfig.PrefKeys.PREF_USER_SESS);
                            final CommonDialog dialog = new CommonDialog(CommunityDetailActivity.this, "提示", "该用户在其他地方登录，请重新登录");
                            dialog.hideTitle();
                            dialog.setSubmitText("登录");
                            dialog.setSubmitClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    startActivity(new Intent(CommunityDetailActivity.this, LoginActivity.class));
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
                        } else if (result.result.equals("999990")){
                            // For "999990" the server message is shown through showErrorDialog.
                            showErrorDialog(CommunityDetailActivity.this,result.msg);
                        } else {
                            hideProgressDialog();
                            showToast(result.msg);
                        }
                    }
                });
    }


    /**
     * Shows the reward entries from the join reply. Dismissing the popup finishes the activity and
     * ends the flow.
     */
    public final void showIntegratedPopup(List<IntegratedDetail> reward) {
        integralPopup = new IntegralPopup(this, mTvUserName);
        integralPopup.showReward(reward);
        integralPopup.showPopup();
        integralPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommunityDetailActivity.this.finish();
            }
        });
    }

    /**
     * Shows the new level name. Dismissing the popup finishes the activity, the same as the reward
     * popup.
     */
    public final void showLevelChangePopup(String levelName) {
        levelPopup = new LevelChangePopup(this, mTvUserName);
        levelPopup.showLevel(levelName);
        levelPopup.show();
        levelPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                CommunityDetailActivity.this.finish();
            }
        });
    }

    public final void showJoinSuccessDialog() {
        // The message is the success phrase with communityName inserted before the union suffix.
        String title = "您已成功加入".concat(communityName).concat("工会");
        CommonDialog dialog = new CommonDialog(this, "", title);
        // Title and buttons are hidden. The submit listener dismisses the dialog and finishes the
        // activity.
        dialog.hideButtons();
        dialog.hideTitle();
        dialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Reuses the join request's map. clear() removes name, cert_no, code_login_name and forced, so
     * U/U005 gets only login_name, ses_id and app_ver_no.
     */
    public final void checkUserSession(final Map<String, String> params) {
        params.clear();
        params.put("login_name", GhApplication.getLoginName(CommunityDetailActivity.this));
        params.put("ses_id", GhApplication.getSesId(CommunityDetailActivity.this));
        params.put("app_ver_no", AppUtils.getVersionName(CommunityDetailActivity.this));
        new HttpRequest.RequestBuilder()
                .url(ApiConfig.SERV_URL)
                .path("U/U005")
                .params(params)
                .execute(new HttpCallback<UserBean>() {
                    @Override
                    public void onError(String message) {
                        hideProgressDialog();
                        showToast(message);
                    }

                    @Override
                    public void onSuccess(UserBean result) {
                        if (result.result.equals("0")) {
                            hideProgressDialog();
                            // 加入工会后会获得等级和系列变化
                            if(integralInfo.interal_list == null || integralInfo.interal_list.size() == 0) {
                                // With no reward entries, the refreshed user is saved and then the
                                // plain success dialog is shown.
                                persistUserInfo(result);
                                showJoinSuccessDialog();
                            }else {
                                // choosePopup runs before persistUserInfo. It therefore reads the
                                // previously stored user and compares the joined level against the
                                // old one, not the new one.
                                choosePopup();
                                persistUserInfo(result);
                            }
                            // Records the new membership locally, so a later join click sees the
                            // user as already in this union.
                            userUnionName = communityName;
                            mBtnJoinCommunity.setVisibility(View.GONE);
                        } else if (result.result.equals("999996")) {
                            hideProgressDialog();
                            UserSession.remove(CommunityDetailActivity.this, ApiConfig.PrefKeys.PREF_USER_SESS);
                            UserSession.remove(CommunityDetailActivity.this, ApiConfig.PrefKeys.PREF_USER_CERTI);
                            if (ChatClient.getInstance().isLoggedInBefore()) {
                                ChatClient.getInstance().logout(true, new Callback() {
                                    @Override
                                    public void onSuccess() {
                                        runOnUiThread(new Runnable() {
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
                            final CommonDialog dialog = new CommonDialog(CommunityDetailActivity.this, "提示", "该用户在其他地方登录，请重新登录");
                            dialog.hideTitle();
                            dialog.setSubmitText("登录");
                            dialog.setSubmitClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    startActivity(new Intent(CommunityDetailActivity.this, LoginActivity.class));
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
                        } else if (result.result.equals("999990")){
                            showErrorDialog(CommunityDetailActivity.this,result.msg);

                        }else {
                            hideProgressDialog();
                            showToast(result.msg);
                        }
                    }
                });
    }

    public final void choosePopup() {
        UserBean userBean = UserSession.getUser(this);
        // 当前工会的等级和调整后的等级一致，显示积分获取者，否则显示等级称号变更者
        if(userBean.level_id != 0) {
            // Only a strictly higher joined level shows the level-change popup. For example, 3
            // against a stored 2 shows it, while 2 against 2 shows the rewards.
            if (integralInfo.level_id > userBean.level_id) {
                showLevelChangePopup(integralInfo.level_name);
            } else {
                showIntegratedPopup(integralInfo.interal_list);
            }
        }
        else {
            showIntegratedPopup(integralInfo.interal_list);
        }
    }

    public final void persistUserInfo(final UserBean result){
        // A null user is ignored. Otherwise it is saved under PREF_USER_SESS.
        if(result != null){
            UserSession.save(this, ApiConfig.PrefKeys.PREF_USER_SESS, result);
        }
    }


    public final void startPersonMessageActivity(){
        Intent intent = new Intent(this, PersonMessageActivity.class);
        startActivity(intent);
    }

    /**
     * Only sets up the member list. The user rows are filled in onStart, which runs after init.
     */
    public final void initView() {
        initMemberList();
    }
}
