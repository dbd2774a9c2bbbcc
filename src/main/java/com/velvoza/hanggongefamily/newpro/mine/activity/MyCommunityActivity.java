/*
 * Shows the signed-in user's union membership screen: name, card number, status labels and the
 * organisation structure list. The screen also offers card and member-type web pages, a membership
 * re-sync and leaving the union. initData reads the cached user, sets up the structure list and
 * calls loadData, which asks the presenter for the structure list and the member info. The
 * presenter answers through the public on…Loaded and onUpdateResult methods, and these hide the
 * progress dialog. Leaving runs from the popup, through an optional confirm dialog, to
 * requestCancelMembership; on success that clears the membership fields in the cached user and
 * returns to MainActivity.
 */
package com.velvoza.hanggongefamily.newpro.mine.activity;

import app.adapter.StructureAdapter;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import presenter.MyCommunityPresenter;

import app.map.GhKeys;
import app.model.ResponseBase;
import app.data.UserBean;
import app.data.SessionStore;
import app.util2.UserSession;
import app.util2.AppUtils;
import app.util2.StringUtils;
import app.net.HttpCallback;
import app.net.request.HttpRequest;
import model.response.ConfigResponse;
import com.blankj.utilcode.util.NetworkUtils;
import helper.ActivityHelper;

import com.umeng.analytics.MobclickAgent;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.home.activity.CommonWebActivity;
import com.velvoza.hanggongefamily.newpro.MainActivity;
import com.velvoza.hanggongefamily.newpro.module.base.XActivity;
import com.velvoza.hanggongefamily.user.activity.LoginActivity;
import com.velvoza.hanggongefamily.user.activity.MyMsgActivity;
import com.velvoza.hanggongefamily.widget.CommonDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的工会
 */

public class MyCommunityActivity extends XActivity<MyCommunityPresenter> {
    /**
     * Used as the anchor view when the exit popup is shown at the bottom of the window.
     */
    @BindView(R.id.tool_bar)
    RelativeLayout mToolBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_vip_state)
    TextView tvVipState;
    /**
     * Made visible only when the structure response's is_new_work is "0".
     */
    @BindView(R.id.tv_vip_xin)
    TextView tvVipXin;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.rl_vip_list)
    RelativeLayout rlVipList;
    @BindView(R.id.rl_vip_detail)
    RelativeLayout rlVipDetail;
    @BindView(R.id.rl_vip_type_tips)
    RelativeLayout rlVipTypeTips;
    @BindView(R.id.rv_structure)
    RecyclerView rvStructure;
    @BindView(R.id.iv_code)
    ImageView ivCode;


    /**
     * Created in initRecyclerView, so structure results must arrive after initData has run.
     */
    public StructureAdapter structureAdapter;
    /**
     * Built once by showExitPopup on the first exit tap and reused afterwards; null until then.
     */
    public PopupWindow exitPopup;
    /**
     * Cached user read in initData; the exit popup's click compares its union_name, so this must
     * be set before that tap.
     */
    public UserBean userInfo;
    public List<String> structureList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.acitivty_my_community;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBarColor(R.color.white);
        userInfo = UserSession.getUser(this);
        initRecyclerView();
        // Runs after initRecyclerView because onStructureLoaded writes into structureAdapter.
        loadData();
    }

    @Override
    public MyCommunityPresenter getPresenter() {
        return new MyCommunityPresenter();
    }


    public final void initRecyclerView() {
        structureAdapter = new StructureAdapter(activity, R.layout.item_structure);
        rvStructure.setLayoutManager(getLayoutManager(vertical, false));
        rvStructure.addItemDecoration(createStyledBuilder(R.color.transparent, 4, 0));
        rvStructure.setAdapter(structureAdapter);
    }

    /**
     * Starts two presenter requests behind one progress dialog, which the first callback to arrive
     * hides.
     */
    public final void loadData() {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("login_name", GhApplication.getLoginName(activity));
        getP().loadCommunityList(map);
        // The second request also carries the stored session's login name, session id and the app
        // version name.
        SessionStore sessionStore = UserSession.getSession(MyCommunityActivity.this);
        map.put("login_name", sessionStore.login_name);
        map.put("ses_id", sessionStore.ses_id);
        map.put("app_ver_no", AppUtils.getAppVersionName(MyCommunityActivity.this));
        getP().loadCommunityInfo(map);
    }

    /**
     * rl_out and rl_update have no bound fields; they are reached only through this handler.
     */
    @OnClick({R.id.iv_back, R.id.rl_out, R.id.rl_update, R.id.rl_vip_list, R.id.rl_vip_detail,
            R.id.rl_vip_type_tips, R.id.iv_code})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                ActivityHelper.finishActivity(this);
                break;
            case R.id.rl_out:
                MobclickAgent.onEvent(this, GhKeys.communityExitEvent);
                // showExitPopup must run first, because on the first tap it builds exitPopup and
                // showPopupWindow uses it directly.
                showExitPopup();
                showPopupWindow();
                break;
            case R.id.rl_vip_list:
                MobclickAgent.onEvent(this, GhKeys.communityListEvent);
                startActivity(new Intent(MyCommunityActivity.this, MyMsgActivity.class));
                break;
            case R.id.rl_vip_detail:
                Intent intent = new Intent(MyCommunityActivity.this, CommonWebActivity.class);
                intent.putExtra("title", "会员卡详情");
                // The card page address is ApiConfig.SERVER followed by a fixed H5 path, opened in
                // CommonWebActivity with a title extra.
                intent.putExtra("url", ApiConfig.SERVER + "unionApp/module/h5/nofunc_cardView");
                startActivity(intent);
                break;
            case R.id.rl_update:
                showUpdateInfoDialog();
                break;
            case R.id.iv_code:
                MobclickAgent.onEvent(this, GhKeys.communityCodeEvent);
                // The user request is sent, with an empty parameter map, only when
                // isFastDoubleClick() returns true.
                if (isFastDoubleClick()) getP().loadCommunityUser(new HashMap<>());
                break;
            case R.id.rl_vip_type_tips:
                Intent tipsIntent = new Intent(MyCommunityActivity.this, CommonWebActivity.class);
                tipsIntent.putExtra("title", "会员类型");
                tipsIntent.putExtra("url",
                        ApiConfig.SERVER + "unionApp/module/newH5/#/my/memberTypeDescription");
                startActivity(tipsIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Replaces the adapter's rows with the returned array; a null or empty array leaves the
     * earlier rows on screen.
     */
    public void onStructureLoaded(ConfigResponse result) {
        hideProgressDialog();
        structureList = result.getArray();
        if (structureList != null && structureList.size() > 0) {
            for (int i = 0; i < structureList.size(); i++) {
                structureAdapter.setNewData(structureList);
            }
        }
        // Putting the literal first keeps a null is_new_work from throwing; null and every other
        // value hide tvVipXin.
        if ("0".equals(result.getIs_new_work())) {
            tvVipXin.setVisibility(View.VISIBLE);
        } else {
            tvVipXin.setVisibility(View.GONE);
        }
    }


    /**
     * Enterprise users see the union name, and the status label appears only when union_id is
     * non-empty. Otherwise, an authenticated user gets the real-name label in white on a bordered
     * background. Name and card number are set in both cases. A null result leaves the views
     * unchanged, and an exception while filling them is printed and the remaining setters are
     * skipped.
     */
    public void onUserInfoLoaded(UserBean result) {
        hideProgressDialog();
        if (result != null) {
            try {
                if (GhApplication.isEnterpriseUser(this)) {
                    tvCompany.setText(result.union_name);
                    if (!StringUtils.isEmpty(result.union_id))
                        tvVipState.setVisibility(View.VISIBLE);
                    else
                        tvVipState.setVisibility(View.GONE);
                } else if (isAuth(this)) {
                    tvVipState.setVisibility(View.VISIBLE);
                    tvVipState.setText("实名用户");
                    tvVipState.setBackgroundResource(R.drawable.bg_stork_white_solid_tran);
                    tvVipState.setTextColor(getResources().getColor(R.color.white));
                }
                tvName.setText(result.name);
                tvCard.setText(result.card_no);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the returned address in CommonWebActivity only when it is non-empty; it passes no
     * title and leaves the progress dialog alone.
     */
    public void onWebUrlLoaded(ConfigResponse result) {
        if (null != result && !TextUtils.isEmpty(result.getUrl())) {
            ActivityHelper.startActivity(new Intent(activity, CommonWebActivity.class).putExtra("url", result.getUrl()));
        }
    }

    /**
     * On result "0", customer_type "2" reloads both lists and confirms the update. Customer_type
     * "3" rewrites the cached user's customer_type to "3", explains that the user has left the
     * union, and closes the screen. Any other type does nothing more than hide the dialog. A
     * non-"0" result shows the server's msg.
     */
    public void onUpdateResult(ConfigResponse result) {
        hideProgressDialog();
        if (result.result.equals("0")) {
            if (!TextUtils.isEmpty(result.getCustomer_type()) && result.getCustomer_type().equals("2")) {
                loadData();
                showToast("更新成功");
            } else if (!TextUtils.isEmpty(result.getCustomer_type()) && result.getCustomer_type().equals("3")) {
                UserBean userBean = UserSession.getUser(activity);
                userBean.customer_type = "3";
                UserSession.updateUser(activity, userBean);
                showToast("您已不在工会组织内，身份已转为实名用户，请联系工会管理员重新加入工会");
                finish();
            }
        } else {
            showToast(result.msg);
        }
    }

    /**
     * The submit button is labelled cancel and only dismisses. The button labelled confirm runs
     * the cancel listener, which checks the network and then sends the update.
     */
    public final void showUpdateInfoDialog() {
        final CommonDialog commonDialog = new CommonDialog(this, "提示", "更新前请确认：个人信息是否在示例城市职工服务平台更新（可在工作日联系12345678查询或询问所在工会负责人），否则可能退出工会，是否确认更新个人信息？");
        commonDialog.setCanceledOnTouchOutside(true);
        commonDialog.setSubmitText("取消");
        commonDialog.setCancelText("确认");
        commonDialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        commonDialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonDialog.dismiss();
                // Checking connectivity first means no progress dialog is opened when offline.
                if (!NetworkUtils.isConnected()) {
                    showToast("网络不可用，请检查网络状况");
                } else {
                    showProgressDialog();
                    Map<String, String> map = new HashMap<>();
                    map.put("login_name", GhApplication.getLoginName(activity));
                    getP().submitCommunity(map);
                }
            }
        });
        commonDialog.show();
    }


    /**
     * Reached from the exit popup for users outside the fixed union label. Only confirming goes on
     * to requestCancelMembership.
     */
    public final void showExitDialog() {
        final CommonDialog commonDialog = new CommonDialog(this, "提示", "退出后认证会员身份将不再保留，同时大数据平台已录入信息也将同步删除，请确认是否退出");
        commonDialog.hideTitle();
        commonDialog.setCanceledOnTouchOutside(true);
        commonDialog.setSubmitText("确认");
        commonDialog.setCancelText("取消");
        commonDialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                requestCancelMembership();
            }
        });
        commonDialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
    }


    /**
     * 显示弹出窗口
     */
    public final void showPopupWindow() {
        // Dims the window to 0.7 alpha while the popup is open; the dismiss listener set in
        // showExitPopup restores it to 1.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = 0.7f;
        this.getWindow().setAttributes(lp);
        exitPopup.showAtLocation(mToolBar, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds the popup only on the first call; later calls keep the existing popup and its
     * listeners.
     */
    public final void showExitPopup() {
        if (exitPopup == null) {
            exitPopup = new PopupWindow(this);
            View view = LayoutInflater.from(this).inflate(R.layout.popup_exit_community, null);
            exitPopup.setContentView(view);
            exitPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            exitPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

            TextView exitView = view.findViewById(R.id.tv_exit_community);
            TextView cancelView = view.findViewById(R.id.tv_cancel);
            exitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    exitPopup.dismiss();
                    // Members whose cached union_name equals this fixed label leave at once;
                    // everyone else confirms in showExitDialog first.
                    if (userInfo.union_name.equals("杭州市工会会员")) {
                        requestCancelMembership();
                    } else {
                        showExitDialog();
                    }
                }
            });
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    exitPopup.dismiss();
                }
            });
            // A background drawable together with outside-touchable and focusable lets a tap
            // outside close the popup, which also runs the alpha restore below.
            exitPopup.setBackgroundDrawable(new ColorDrawable());
            exitPopup.setOutsideTouchable(true);
            exitPopup.setFocusable(true);

            exitPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().setAttributes(lp);
                }
            });
            exitPopup.setAnimationStyle(R.style.PopupBottomAnim);
        }
    }

    /**
     * Sends the login name and session id to the U/U027 path with ApiConfig.baseUrl and hides the
     * progress dialog on either outcome.
     */
    public final void requestCancelMembership() {
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("login_name", GhApplication.getLoginName(this));
        map.put("ses_id", GhApplication.getSesId(this));
        new HttpRequest.Builder()
                .baseUrl(ApiConfig.baseUrl)
                .path("U/U027")
                .params(map)
                .execute(new HttpCallback<ResponseBase>() {
            @Override
            public void onError(String msg) {
                hideProgressDialog();
                showToast(msg);
            }
            @Override
            public void onSuccess(ResponseBase data) {
                hideProgressDialog();
                // "0" means the exit went through. "999996" removes the stored token and user and
                // offers a login. "999990" passes msg to the application's login dialog. Any other
                // code shows msg.
                if (data.result.equals("0")) {
                    goMainAfterExit();
                } else if (data.result.equals("999996")) {
                    //已在其他地方登录
                    UserSession.removeUser(MyCommunityActivity.this, ApiConfig.PrefKeys.tokenKey);
                    // Both stored entries are gone before the dialog appears, so the old session
                    // is dropped whichever button the user picks.
                    UserSession.removeUser(MyCommunityActivity.this, ApiConfig.PrefKeys.userKey);
                    final CommonDialog commonDialog = new CommonDialog(MyCommunityActivity.this, "提示", "该用户在其他地方登录，请重新登录");
                    commonDialog.hideTitle();
                    commonDialog.setSubmitText("登录");
                    commonDialog.setSubmitClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            commonDialog.dismiss();
                            startActivity(new Intent(MyCommunityActivity.this, LoginActivity.class));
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
                } else if (data.result.equals("999990")) {
                    GhApplication.showLoginDialog(MyCommunityActivity.this, data.msg);
                } else {
                    showToast(data.msg);
                }
            }
        });
    }

    /**
     * Downgrades the cached user to user_type "3" and blanks the union name, id, card number and
     * ghbm, so screens reading the cache no longer see the membership. It then calls
     * finishToActivity for MainActivity and finishes this screen.
     */
    public final void goMainAfterExit() {
        UserBean user = UserSession.getUser(this);
        user.user_type = "3";
        user.union_name = "";
        user.union_id = "";
        user.card_no = "";
        user.ghbm = "";
        UserSession.saveUser(MyCommunityActivity.this, ApiConfig.PrefKeys.userKey, user);
        ActivityHelper.finishToActivity(MainActivity.class, false);
        finish();
    }

}
