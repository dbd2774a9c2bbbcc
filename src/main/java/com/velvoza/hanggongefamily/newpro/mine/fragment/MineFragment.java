/*
 * Drives the profile page: onResume reloads the background image and, when logged in, shows the
 * auth row and asks MinePresenter to check the login state; when logged out it resets the name and
 * avatar. showUserInfo stores a UserBean through UserSession and repaints the profile views from
 * it. The onClick switch routes each tap to another activity, a web page or an EventBus post, or
 * to loadOpData, which fetches a URL from OP/OP29 and opens a page chosen by type. The invite row
 * shares a download link, and a reported share result triggers an integral request whose reply
 * updates the stored level fields and shows a reward or level popup anchored to the title bar.
 */
package com.velvoza.hanggongefamily.newpro.mine.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.home.activity.CommonWebActivity;
import com.velvoza.hanggongefamily.lifeservice.activity.UnionWebActivity;
import com.velvoza.hanggongefamily.mysetting.activity.PersonMessageActivity;
import com.velvoza.hanggongefamily.newpro.home.activity.ConnectServerActivity;
import com.velvoza.hanggongefamily.newpro.home.activity.MessageActivity;
import com.velvoza.hanggongefamily.newpro.mine.activity.CalendarActivity;
import com.velvoza.hanggongefamily.newpro.mine.activity.MyBadgeActivity;
import com.velvoza.hanggongefamily.newpro.mine.activity.MyCommunityActivity;
import com.velvoza.hanggongefamily.newpro.mine.activity.MyIntegralActivity;
import com.velvoza.hanggongefamily.user.activity.CompleteMessageActivity;
import com.velvoza.hanggongefamily.user.activity.LoginActivity;
import com.velvoza.hanggongefamily.user.activity.SettingActivity;
import com.velvoza.hanggongefamily.user.activity.StoreActivity;
import com.velvoza.hanggongefamily.user.activity.UserActActivity;
import com.velvoza.hanggongefamily.user.presenter.AddIntegratedPresenter;
import com.velvoza.hanggongefamily.widget.CommonDialog;

import app.popup.IntegralPopup;
import app.popup.LevelChangePopup;

import app.family.model.UrlBean;
import app.family.model.EventMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lifecycle.LifecycleListener;

import app.data.IntegratedAddBean;
import app.data.IntegratedDetail;
import app.data.UserBean;

import app.util2.UserSession;

import app.map.GhKeys;
import app.util.Logger;
import app.mvp.BaseFragment;
import app.net.HttpCallback;
import app.net.request.HttpRequest;
import image.ImageLoader;
import presenter.MinePresenter;
import model.response.ConfigResponse;
import org.greenrobot.eventbus.EventBus;
import helper.ActivityHelper;

public class MineFragment extends BaseFragment<MinePresenter> {

    /**
     * Views injected by ButterKnife from fragment_mine by id; they stay null until binding has
     * run, so they are only touched from lifecycle and click callbacks.
     */
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.rl_user_info)
    RelativeLayout rlUserInfo;

    @BindView(R.id.tv_jifen)
    TextView tvJifen;
    @BindView(R.id.rl_my_integral)
    RelativeLayout rlMyIntegral;
    @BindView(R.id.rl_my_preferential)
    RelativeLayout rlMyPreferential;

    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_vip_state)
    TextView tvVipState;
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.rl_auth)
    RelativeLayout rlAuth;

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_huizhang)
    TextView tvHuizhang;
    @BindView(R.id.rl_my_huizhang)
    RelativeLayout rlMyHuizhang;
    @BindView(R.id.rl_my_activity)
    RelativeLayout rlMyActivity;
    @BindView(R.id.rl_my_collect)
    RelativeLayout rlMyCollect;
    @BindView(R.id.rl_my_gift)
    RelativeLayout rlMyGift;

    @BindView(R.id.ll_my_msg)
    LinearLayout llMyMsg;

    @BindView(R.id.ll_my_bsjl)
    LinearLayout llMyBsjl;
    @BindView(R.id.ll_my_gh)
    LinearLayout llMyGh;
    @BindView(R.id.ll_invite)
    LinearLayout llInvite;
    @BindView(R.id.ll_help)
    LinearLayout llHelp;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.iv_server)
    ImageView ivServer;
    /**
     * Loaded into ivBg on every onResume, so a value passed to setBgUrl after the fragment has
     * resumed appears only on the next resume.
     */
    public String bgUrl;
    /**
     * Written in refreshUserView on every non-null user, even when level_name is empty, so it
     * holds the level name of the last user shown.
     */
    public String levelName;
    /**
     * Set to the title bar in initData; both popups use it as their anchor, so it must be assigned
     * before a share result arrives.
     */
    public View anchorView;

    @Override
    public MinePresenter getPresenter() {
        // Builds a fresh MinePresenter on each call.
        return new MinePresenter();
    }

    //分享网页链接
    public static void shareWeb(Context context, String webPageUrl, UMImage thumb, String title, String msg, String shareText, UMShareListener shareListener) {
        // context must be an Activity, because the ShareAction below is built from it with a cast;
        // any other Context throws ClassCastException.
        UMWeb web = new UMWeb(webPageUrl);
        web.setTitle(title);//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription(msg);//描述
        //分享面板显示QQ、微信、朋友圈、QQ空间4个图标
        new ShareAction((Activity) context).withText(shareText)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE)
                .setCallback(shareListener)
                .open();
    }

    @Override
    public void loadData() {
        // ImmersionBar treats ll as the title bar so it sits below the status bar, and asks for
        // dark status-bar icons.
        ImmersionBar.with(this).titleBar(ll).statusBarDarkFont(true).init();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Records the title bar as the anchor used by showRewardPopup and showLevelPopup.
        anchorView = ll;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public boolean isReady() {
        // Always true, whatever state the fragment is in.
        return true;
    }

    @Override
    public LifecycleListener createLifecycleListener() {
        return new LifecycleListener(this);
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    //弹窗
    @Override
    public void showJoinUnionDialog() {
        // The empty title is hidden; the submit button closes the dialog and opens
        // CompleteMessageActivity, while cancel or a tap outside only closes it.
        CommonDialog dialog = new CommonDialog(getContext(), "", "您需要加入工会才能使用本功能，请先加入自己的工会。");
        dialog.hideTitle();
        dialog.setSubmitText("加入工会");
        dialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                startActivity(new Intent(getContext(), CompleteMessageActivity.class));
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
    }

    public void onConfigLoaded(ConfigResponse config) {
        // A null config or an empty URL does nothing; otherwise the URL opens in
        // CommonWebActivity.
        if (config != null && !TextUtils.isEmpty(config.getUrl())) {
            ActivityHelper.start(new Intent(activity, CommonWebActivity.class).putExtra("url", config.getUrl()));
        }
    }

    @OnClick({R.id.iv_server, R.id.iv_setting, R.id.rl_user_info, R.id.iv_code, R.id.rl_my_integral, R.id.rl_my_huizhang,
            R.id.rl_my_collect, R.id.rl_my_activity, R.id.rl_my_gift, R.id.rl_my_preferential, R.id.ll_my_gh, R.id.ll_my_bsjl,
            R.id.ll_my_msg, R.id.ll_invite, R.id.ll_help, R.id.ll_my_addr, R.id.iv_calendar})
    public void onClick(View view) {
        // Only ids listed in the @OnClick annotation reach this switch; ll_my_addr and iv_calendar
        // are listed there without being bound fields.
        switch (view.getId()) {
            case R.id.iv_setting:
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;

            case R.id.iv_server:
                startActivity(new Intent(getActivity(), ConnectServerActivity.class));
                break;

            case R.id.iv_code:
                // isNotFastClick filters repeated taps so that several loadMineUser requests are
                // not started at once; the request carries an empty parameter map.
                if (BaseFragment.isNotFastClick()) {
                    getOrCreatePresenter().loadMineUser(new HashMap<>());
                }
                break;

            case R.id.rl_user_info:
                startActivity(new Intent(getContext(), PersonMessageActivity.class));
                break;

            case R.id.rl_my_integral:
                ActivityHelper.start(MyIntegralActivity.class);
                break;

            case R.id.rl_my_huizhang:
                ActivityHelper.start(MyBadgeActivity.class);
                break;

            case R.id.rl_my_activity:
                MobclickAgent.onEvent(getContext(), GhKeys.ghKey55);
                startActivity(new Intent(getContext(), UserActActivity.class));
                break;
            case R.id.rl_my_collect:
                MobclickAgent.onEvent(getContext(), GhKeys.ghKey53);
                startActivity(new Intent(getContext(), StoreActivity.class));
                break;
            case R.id.rl_my_preferential:
                // Type "2" makes loadOpData open the returned URL in CommonWebActivity.
                loadOpData("2");
                break;
            case R.id.rl_my_gift:
                Intent intent = new Intent(getContext(), CommonWebActivity.class);
                // Opens a fixed page under ApiConfig.SERVER with no further request.
                intent.putExtra("url", ApiConfig.SERVER + "unionApp/module/newH5/index.html#/myWinningRecord/home");
                startActivity(intent);
                break;

            case R.id.ll_invite:
                // Sharing needs a session, so logged-out users are sent to LoginActivity instead.
                if (GhApplication.isLoggedIn(getContext())) {
                    shareDownloadLink();
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;

            case R.id.ll_my_msg:
                MobclickAgent.onEvent(getContext(), GhKeys.ghKey31);
                startActivity(new Intent(getContext(), MessageActivity.class));
                break;

            case R.id.ll_help:
                // Type "19" makes loadOpData open the returned URL in UnionWebActivity.
                loadOpData("19");
                break;

            case R.id.iv_calendar:
                ActivityHelper.start(CalendarActivity.class);
                break;

            case R.id.ll_my_addr:
                startActivity(new Intent(getContext(), CommonWebActivity.class)
                        .putExtra("url", ApiConfig.SERVER + "unionApp/module/newH5/index.html#/myAddress/home"));
                break;

            case R.id.ll_my_bsjl:
                // Posts an EventMessage with code 4 and empty text on the default EventBus; the
                // fragment itself does nothing else for this row.
                EventBus.getDefault().post(new EventMessage(4, ""));
                break;
            case R.id.ll_my_gh:
                // Each branch checks for emptiness before comparing, and any union_state other
                // than "0", "1" or "2", including an empty one, falls through with no action.
                UserBean userBean = UserSession.getUser(getContext());
                //union_state：0已加入工会，2未加入工会，1未查询到所属工会
                if (!TextUtils.isEmpty(userBean.union_state) && userBean.union_state.equals("0")) {
                    MobclickAgent.onEvent(getContext(), GhKeys.ghKey82);
                    ActivityHelper.start(MyCommunityActivity.class);
                } else if (!TextUtils.isEmpty(userBean.union_state) && userBean.union_state.equals("2")) {
                    showJoinUnionDialog();
                } else if (!TextUtils.isEmpty(userBean.union_state) && userBean.union_state.equals("1")) {
                    showNoUnionDialog();
                }
                break;
        }
    }

    public void showNoUnionDialog() {
        // The message lists two reasons on separate lines through embedded newlines.
        CommonDialog dialog = new CommonDialog(getContext(), "提示", "未查询到您所属的工会组织，可能有如下原因：\n1.智慧工会工作平台尚未录入或录入错误您的信息，这种情况请联系单位工会负责人\n2.智慧工会已正确录入您的信息，这种情况请退出登录后再登录重试");
        // hideButtons runs before setSubmitText, and the only listener set closes the dialog, so
        // tapping outside or submitting both just dismiss it.
        dialog.hideButtons();
        dialog.setSubmitText("确认");
        dialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The background is reloaded on every resume from whatever bgUrl holds at that moment.
        ImageLoader.loadBitmapUrl(activity, ivBg, bgUrl);
        boolean isLogin = GhApplication.isLoggedIn(getContext());
        if (isLogin) {
            rlAuth.setVisibility(View.VISIBLE);
            // The presenter receives an empty parameter map and the host activity.
            getOrCreatePresenter().checkLoginState(new HashMap<>(), activity);
        } else {
            //未登录
            rlAuth.setVisibility(View.GONE);
            // Only the name and avatar are reset here; tvJifen, tvHuizhang and tvVipState keep the
            // values from the last user shown.
            tvUserName.setText("未登录");
            ivUserIcon.setImageResource(R.mipmap.icon_user_ph);
        }
    }

    public void showUserInfo(UserBean userBean) {
        // The user is saved before the views are repainted, so the stored session matches what is
        // on screen.
        UserSession.saveUser(activity, userBean);
        //更新用户
        refreshUserView(userBean);
    }

    /**
     * 将领取下来的等级信息保存到本地
     */
    public final void applyLevelInfo(UserBean user, IntegratedAddBean integratedAdd) {
        // Copies five level and integral fields from the reply into the cached user, then writes
        // the whole user back through UserSession.
        user.level_id = integratedAdd.level_id;
        user.level_name = integratedAdd.level_name;
        user.total_integral = integratedAdd.total_integral;
        user.totle_exper = integratedAdd.totle_exper;
        user.remain_integral = integratedAdd.remain_integral;
        //将本条数据保存到本地
        UserSession.saveUser(getContext(), user);
    }

    public final void refreshUserView(UserBean userBean) {
        // A null user leaves every view unchanged.
        if (userBean != null) {
            tvUserName.setText(userBean.sensitive_name);
            // customer_type "3" and "2" set a label; any other type leaves the previous label in
            // place.
            if (TextUtils.equals("3", userBean.customer_type)) {
                tvVipState.setText("实名用户");
            } else if (TextUtils.equals("2", userBean.customer_type)) {
                tvVipState.setText("认证会员");
            }
            ImageLoader.loadCircleAvatar(activity, ivUserIcon, userBean.pic_url);
            tvJifen.setText(userBean.remain_integral);
            //显示徽章数量
            tvHuizhang.setText(userBean.remain_badge);
            // A non-empty level_name replaces the type label: with customer_type "2" and
            // level_name "L", tvVipState first gets the "2" label and ends as "L".
            if (!TextUtils.isEmpty(levelName = userBean.level_name)) {
                tvVipState.setText(levelName);
            }
        }
    }

    public final void loadOpData(String type) {
        // The request carries the login name and session id from GhApplication plus the caller's
        // type and an empty activityId.
        String user_id = GhApplication.getLoginName(activity);
        String ses_id = GhApplication.getSesId(activity);
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", user_id);
        params.put("ses_id", ses_id);
        params.put("type", type);
        params.put("activityId", "");
        // The request is enqueued, so this method returns at once and the page opens from
        // onSuccess.
        new HttpRequest.RequestBuilder().baseUrl(ApiConfig.BASE_URL)
                .path("OP/OP29")
                .params(params)
                .enqueue(new HttpCallback<UrlBean>() {
                    @Override
                    public void onError(String e) {
                        dismissLoading();
                        showToast(e);
                    }

                    @Override
                    public void onSuccess(UrlBean response) {
                        dismissLoading();
                        // A result of "0" means success; any other result shows the server message
                        // as a toast.
                        if (response.result.equals("0")) {
                            //根据不同的接口做不同的跳转
                            if ("2".equals(type)) {
                                //打开我的优惠券页面 通过H5打开
                                //友盟点击事件计数
                                MobclickAgent.onEvent(getContext(), GhKeys.ghKey81);

                                Intent intent = new Intent(getContext(), CommonWebActivity.class);
                                intent.putExtra("title", "我的优惠券");
                                intent.putExtra("url", response.getUrl());
                                startActivity(intent);
                            } else if ("19".equals(type)) {
                                // The "19" page passes the URL as head_url together with
                                // fixed-URL, share and video flags, and an empty title.
                                Intent intent = new Intent(getActivity(), UnionWebActivity.class);
                                intent.putExtra("title", "");
                                intent.putExtra("head_url", response.getUrl());
                                intent.putExtra("isFixedUrl", true);
                                intent.putExtra("is_share", true);
                                intent.putExtra("video", true);
                                startActivity(intent);
                            }
                        } else {
                            showToast(response.msg);
                        }
                    }
                });
    }

    /**
     * 分享下载链接
     */
    public final void shareDownloadLink() {
        // The share uses a bundled logo as its thumbnail and string resources for the title,
        // description and share text.
        shareWeb(getActivity(), ApiConfig.SERVER + "unionApp/module/newH5/#/promotionLink/downloadGuide", new UMImage(getActivity(), R.mipmap.icon_share_logo), getResources().getString(R.string.share_title), getResources().getString(R.string.share_content), getResources().getString(R.string.app_description), new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Logger.log("TAG", "onStart" + share_media.toString());
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Logger.log("TAG", "onResult" + share_media.toString());
                // Integral is requested only if the user is still logged in when the share reports
                // its result; onError and onCancel below only log.
                if (GhApplication.isLoggedIn(getContext())) {
                    showLoading();
                    //分享成功之后增加积分
                    AddIntegratedPresenter.getInstance(getContext())
                            .addIntegrated(GhApplication.getLoginName(getContext()), GhApplication.getSesId(getContext()), AddIntegratedPresenter.TYPE_7, new AddIntegratedPresenter.AddIntegratedCallback() {
                                @Override
                                public void addIntegratedFail(String errorMsg) {
                                    dismissLoading();
                                    showToast(errorMsg);
                                }

                                @Override
                                public void addIntegratedSuccess(IntegratedAddBean integratedAdd) {
                                    dismissLoading();
                                    if (integratedAdd != null) {
                                        //存储本次积分获取时间
                                        UserSession.saveLong(getContext(), ApiConfig.PrefKeys.SHARE_INTEGRAL_TIME, System.currentTimeMillis());
                                        //接口成功返回
                                        List<IntegratedDetail> integralList = integratedAdd.interal_list;
                                        //要进行非空判断，不然没法走
                                        if (integralList != null && integralList.size() != 0) {
                                            // levelId is read before applyLevelInfo overwrites
                                            // user, so the comparison uses the old level: stored 3
                                            // with returned 4 shows only the level popup, stored 3
                                            // with returned 3 shows only the reward popup.
                                            UserBean user = UserSession.getUser(getContext());
                                            int levelId = user.level_id;
                                            if (levelId == 0) {
                                                // With no stored level, the reply is saved first and
                                                // the reward popup follows, with no level
                                                // comparison.
                                                applyLevelInfo(user, integratedAdd);
                                                //如果本地的level_id为0，则说明本地没有等级信息
                                                //弹窗显示获得的积分
                                                showRewardPopup(integratedAdd.interal_list);
                                            } else {
                                                //本地已经存在等级信息了，判断是否升级了
                                                if (integratedAdd.level_id > levelId) {
                                                    //本次有升级
                                                    showLevelPopup(integratedAdd.level_name);
                                                } else {
                                                    //本次没有升级信息
                                                    showRewardPopup(integratedAdd.interal_list);
                                                }
                                                //将等级信息保存到本地
                                                applyLevelInfo(user, integratedAdd);
                                            }
                                        } else {
                                            showToast(integratedAdd.msg);
                                        }
                                    }
                                }
                            });
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Logger.log("TAG", "onError" + share_media.toString());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Logger.log("TAG", "onCancel" + share_media.toString());
            }
        });
    }

    //积分领取成功之后显示弹窗
    public final void showRewardPopup(List<IntegratedDetail> rewardList) {
        // Both popups are anchored to anchorView, the title bar (set in initData).
        IntegralPopup popup = new IntegralPopup(getActivity(), anchorView);
        // showReward fills the popup with the reward list before showPopup displays it.
        popup.showReward(rewardList);
        popup.showPopup();
    }

    //积分领取成功后，如果有升级，则显示的弹窗
    public final void showLevelPopup(String levelName) {
        // The level popup is shown with show() rather than showPopup.
        LevelChangePopup levelChangePopup = new LevelChangePopup(getActivity(), anchorView);
        // The level name comes from the integral reply, which may differ from the levelName field.
        levelChangePopup.showLevel(levelName);
        levelChangePopup.show();
    }

}
