/*
 * Routes taps on home-screen icons, banners and menu entries to the matching screen, web page,
 * server-checked flow or external mini program. The three entry points, handleItemClick,
 * handleLinkClick and jump, follow the same order: record the tap, check an access level, then
 * dispatch on an id or link type. The access level codes are shared by all three: "4" open, "3"
 * logged in, "2" also union member, "5" also real-name verified, "1" also enterprise account.
 * Several targets first call a server endpoint and start the screen only inside the success
 * callback. Most screens start from the Context stored at construction, and the dialog helpers at
 * the end are shared by the gating checks.
 */
package com.velvoza.hanggongefamily.newpro.utils;

import app.util.Logger;
import app.util.ToastUtils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.home.activity.CommonWebActivity;
import com.velvoza.hanggongefamily.home.activity.DiscountOfWeekActivity;
import com.velvoza.hanggongefamily.home.activity.IntegralMallWebActivity;
import com.velvoza.hanggongefamily.home.activity.LoveStationActivity;
import com.velvoza.hanggongefamily.home.activity.MaintenanceHotLine12351Activity;
import com.velvoza.hanggongefamily.home.activity.MomHouseActivity;
import com.velvoza.hanggongefamily.home.activity.MoreFunctionActivity;
import com.velvoza.hanggongefamily.home.activity.PlanAndLawActivity;
import com.velvoza.hanggongefamily.home.activity.PostDetailActivity;
import com.velvoza.hanggongefamily.home.activity.ReadEveryThingActivity;
import com.velvoza.hanggongefamily.home.activity.ReturnHomeActivity;
import com.velvoza.hanggongefamily.lifeservice.activity.FreeTakeBusActivity;
import com.velvoza.hanggongefamily.lifeservice.activity.UnionWebActivity;
import com.velvoza.hanggongefamily.mysetting.activity.PersonMessageActivity;
import com.velvoza.hanggongefamily.newpro.MainActivity;
import com.velvoza.hanggongefamily.newpro.home.activity.BianMinServiceActivity;
import com.velvoza.hanggongefamily.newpro.home.activity.ServiceStationActivity;
import com.velvoza.hanggongefamily.oldservice.activity.FangDaiJiSuanActivity;
import com.velvoza.hanggongefamily.oldservice.activity.GongZiJiSuanActivity;
import com.velvoza.hanggongefamily.oldservice.activity.NewLawHelpActivity;
import com.velvoza.hanggongefamily.oldservice.activity.OverTimeMoneyActivity;
import com.velvoza.hanggongefamily.oldservice.activity.SpringActivity;
import com.velvoza.hanggongefamily.oldservice.activity.SupportFileWebActivity;
import com.velvoza.hanggongefamily.oldservice.activity.WuXianYiJinActivity;
import com.velvoza.hanggongefamily.oldservice.activity.ZhuYuanActivity;
import com.velvoza.hanggongefamily.step.activity.YixingStepActivity;
import com.velvoza.hanggongefamily.user.activity.CompleteMessageActivity;
import com.velvoza.hanggongefamily.user.activity.LoginActivity;
import com.velvoza.hanggongefamily.user.activity.X5WebActivity;
import com.velvoza.hanggongefamily.utils.DBManager;
import com.velvoza.hanggongefamily.widget.CommonDialog;

import androidx.annotation.RequiresApi;

import app.http.BaseRequest;
import app.http.ResponseCallback;

import app.family.model.UrlBean;
import app.family.model.EventMessage;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import app.net.request.HttpRequest;

import app.net.HttpCallback;

import app.model.DateResponse;
import app.model.ResponseBase;

import te.HomePage.Banner2;
import te.HomePage.CentreIcon;
import te.MallItem;
import te.LoginResult;

import app.data.UserBean;

import androidx.core.content.ContextCompat;

import app.util2.UserSession;
import app.util2.OperationReporter;
import app.util2.StringUtils;
import app.util2.PermissionSettingsUtils;

import app.map.GhKeys;

import helper.ActivityHelper;
import log.LogUtil;

import app.popup.CommonUtils;

public class JumpUtils {

    public final String defaultValue = "";

    /**
     * 初始化
     */
    public JumpUtils(Context context) {
        // The Context is kept as given and is not copied. The field is public and not final, and
        // every callback reads the field when it runs, not when the request was sent. Jump id 6
        // casts it to Activity, so it must be an Activity there.
        mContext = context;
    }

    //region 公共类

    public Context mContext;

    /**
     * 跳转到支付宝小程序页面
     *
     * @param context activity
     * @param appId   appId
     * @param page    小程序的页面
     * @param query   参数
     */
    public static void openAlipayMiniProgram(Context context, String appId, String page, String query) {
        try {
            StringBuffer url = new StringBuffer("alipays://platformapi/startapp?");
            url.append("appId=").append(appId).append("&");
            url.append("page=").append(page).append("&");

            // UTF-8 is a charset every Java runtime must support, so the
            // UnsupportedEncodingException caught below cannot be raised by this call in practice.
            // A null query would make URLEncoder throw a NullPointerException, which is not
            // caught.
            String queryStr = URLEncoder.encode(query, "UTF-8");
            url.append("query=").append(queryStr);
            Uri uri = Uri.parse(url.toString());
            // If no installed app handles the alipays scheme, startActivity throws
            // ActivityNotFoundException. Only the encoding exception is caught here.
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查登录
     *
     * @param params
     * @param context
     */

    public void checkLogin(Map<String, String> params, Context context) {
        // Writes the session into the caller's own map, replacing any login_name or ses_id already
        // there. It then sends a signed upload to JT/JT02 through BaseRequest. A successful reply
        // goes to handleAlipayResult with the same context. Errors are only logged, so the user
        // sees nothing on failure. handleItemClick calls this for icon 118 with text_type "01"
        // already in the map.
        params.put("login_name", GhApplication.getLoginName(context));
        params.put("ses_id", GhApplication.getSesId(context));

        // Uses BaseRequest with signParams. checkMallEntry calls the same JT/JT02 path through
        // HttpRequest with plain setParams. The two request builders are not interchangeable if
        // the server expects a signature.
        new BaseRequest.RequestBuilder()
                .setUrl(ApiConfig.SERVER_URL)
                .appendUrl("JT/JT02")
                .signParams(params)
                .upload(new ResponseCallback<MallItem>() {
                    @Override
                    public void onError(String e) {
                        LogUtil.e(e);
                    }

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onSuccess(MallItem mallItem) {
                        // JumpUtils.this is named explicitly because the call is made from inside
                        // the anonymous callback class.
                        JumpUtils.this.handleAlipayResult(mallItem, context);
                    }
                });

    }

    /**
     * Checks the session with OP/OP87 before opening CommonWebActivity with the given url and
     * title. A result of "0" opens the page. Any other result shows the server's msg as a toast.
     * Network errors are swallowed. jump reaches this for id 15.
     */
    public final void openWebPage(final String url, final String title) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", GhApplication.getLoginName(mContext));
        params.put("ses_id", GhApplication.getSesId(mContext));

        new HttpRequest.RequestBuilder()
                .setUrl(ApiConfig.SERVER_URL)
                .appendUrl("OP/OP87")
                .setParams(params)
                .send(new HttpCallback<DateResponse>() {

                    @Override
                    public void onError(String error) {

                    }

                    @Override
                    public void onSuccess(DateResponse result) {
                        // Success is detected by comparing the string result with "0". The
                        // comparison calls equals on result.result, so the server reply must carry
                        // a result field.
                        if (result.result.equals("0")) {
                            Intent intent = new Intent(mContext, CommonWebActivity.class);
                            intent.putExtra("title", title);
                            intent.putExtra("url", url);
                            mContext.startActivity(intent);
                        } else {
                            ToastUtils.showWithContext(mContext, result.msg);
                        }
                    }
                });
    }

    /**
     * Sends the current user's cert_no to the JSONServlet path under SERVER. The page opens only
     * if the reply's result is "0". This needs UserSession.getUser to return a user: jump id 18
     * checks for a null user before it calls this. Both errors and non-zero results are shown as
     * long toasts.
     */
    public final void openWebWithCertNo(final String url) {
        UserBean userBean = UserSession.getUser(mContext);
        Map<String, String> params = new HashMap<>();
        params.put("cert_no", userBean.cert_no);
        new HttpRequest.RequestBuilder()
                .setUrl(com.velvoza.hanggongefamily.base.ApiConfig.SERVER + "json/JSONServlet")
                .setTaggedParams(params, "wwjerror")
                .send(new HttpCallback<ResponseBase>() {

                    @Override
                    public void onError(String error) {
                        Toast.makeText(mContext, error, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onSuccess(ResponseBase result) {
                        // On success the page opens without a title extra, unlike openWebPage,
                        // which passes one.
                        if (result.result.equals("0")) {
                            Intent intent = new Intent(mContext, CommonWebActivity.class);
                            intent.putExtra("url", url);
                            mContext.startActivity(intent);
                        } else {
                            Toast.makeText(mContext, result.msg, Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    //endregion 公共类

    //region *** 主页图标和banner点击公共方法 ***

    /**
     * 图标点击公共方法
     *
     * @param centreIcon
     * @param module
     */
    public void handleItemClick(CentreIcon centreIcon, String module) {
        // Reporting and saving the record happen before any gating, so a tap is counted even when
        // it is then blocked by a dialog or a login redirect. Integer.parseInt throws
        // NumberFormatException for a non-numeric icon id before anything else runs.
        OperationReporter.reportIconUse(centreIcon.getId(), mContext, "2");//统计
        DBManager.getInstance(mContext).saveRecord(Integer.parseInt(centreIcon.getId()),
                module, centreIcon.getIcon_name());
        // An is_use value of "1" blocks the icon outright. It shows the icon's msg and returns
        // before the access-level checks and before the click analytics.
        if (!TextUtils.isEmpty(centreIcon.getIs_use()) && centreIcon.getIs_use().equals("1")) {
            showMessageDialog(centreIcon.getMsg());
            return;
        }
        // The access level comes from the icon's valid field. Java throws NullPointerException
        // when a switch is given a null String. A value outside the five cases matches nothing and
        // passes through with no check. Each failing check either starts LoginActivity, shows a
        // dialog or shows a toast, and then returns without navigating.
        switch (centreIcon.getValid()) {
            case "4"://普通
                break;
            case "3"://登录用户
                if (!GhApplication.isLoggedIn(mContext)) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                break;
            case "2"://工会成员
                if (!GhApplication.isLoggedIn(mContext)) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                if (!GhApplication.isEnterpriseUser(mContext)) {
                    showJoinUnionDialog();
                    return;
                }
                break;
            case "5"://实名认证
                if (!GhApplication.isLoggedIn(mContext)) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                if (!isRealNameVerified(mContext)) {
                    showRealNameDialog();
                    return;
                }
                break;
            // The enterprise level stacks three checks in order: login, union membership
            // (isEnterpriseUser), then isEnterpriseAccount. Only the last failure shows a toast
            // instead of a dialog.
            case "1"://企业认证
                if (!GhApplication.isLoggedIn(mContext)) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                if (!GhApplication.isEnterpriseUser(mContext)) {
                    showJoinUnionDialog();
                    return;
                }
                if (!GhApplication.isEnterpriseAccount(mContext)) {
                    ToastUtils.showWithContext(mContext, "请等待认证通过后发起");
                    return;
                }
                break;
        }
        // The analytics call is wrapped in try/catch so a failure in MobclickAgent cannot stop the
        // navigation that follows.
        try {
            MobclickAgent.onEvent(mContext, centreIcon.getIcon_name());//统计点击事件
        } catch (Exception e) {

        }

        // Dispatch on the icon id string. Ids 1 to 5 open fixed web screens with different
        // activity classes and extras. Ids 10, 6, 118 and 92 go through server calls. Any other id
        // opens CommonWebActivity with the icon's link_url and name.
        if (centreIcon.getId().equals("1")) {
            MobclickAgent.onEvent(mContext, GhKeys.ghMenuKey63);
            Intent intent = new Intent(mContext, UnionWebActivity.class);
            intent.putExtra("title", centreIcon.getIcon_name());
            intent.putExtra("head_url", centreIcon.getLink_url());
            intent.putExtra("isFixedUrl", true);
            intent.putExtra("is_share", false);
            mContext.startActivity(intent);
        } else if (centreIcon.getId().equals("2")) {
            MobclickAgent.onEvent(mContext, GhKeys.ghKey71);
            Intent intent = new Intent(mContext, X5WebActivity.class);
            intent.putExtra("title", centreIcon.getIcon_name());
            intent.putExtra("url", centreIcon.getLink_url());
            mContext.startActivity(intent);
        } else if (centreIcon.getId().equals("3")) {
            MobclickAgent.onEvent(mContext, GhKeys.ghMenuKey64);
            Intent intent = new Intent(mContext, X5WebActivity.class);
            intent.putExtra("title", centreIcon.getIcon_name());
            intent.putExtra("type", "17");
            intent.putExtra("url", centreIcon.getLink_url());
            mContext.startActivity(intent);
        } else if (centreIcon.getId().equals("4")) {
            MobclickAgent.onEvent(mContext, GhKeys.ghMenuKey43);
            Intent intent = new Intent(mContext, X5WebActivity.class);
            intent.putExtra("title", centreIcon.getIcon_name());
            intent.putExtra("type", "20");
            intent.putExtra("url", centreIcon.getLink_url());
            mContext.startActivity(intent);
        } else if (centreIcon.getId().equals("5")) {//积分商城
            MobclickAgent.onEvent(mContext, GhKeys.ghKey72);
            Intent intent = new Intent(mContext, IntegralMallWebActivity.class);
            intent.putExtra("title", centreIcon.getIcon_name());
            intent.putExtra("type", "5");
            intent.putExtra("jump", "5");
            mContext.startActivity(intent);
        } else if (TextUtils.equals("10", centreIcon.getId())) {
            // Icon 10 checks login itself, whatever its valid level said. When logged out it goes
            // to LoginActivity without calling the server.
            if (!GhApplication.isLoggedIn(mContext)) {
                Intent intent = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(intent);
            } else {
                checkMallEntry(centreIcon);
            }
        } else if (TextUtils.equals("118", centreIcon.getId())) {
            // The package-installed check runs before any request, so a device without the payment
            // app gets a toast and no JT/JT02 call.
            if (GhApplication.isPackageInstalled(mContext, "com.eg.android.AlipayGphone")) {
                HashMap<String, String> params = new HashMap();
                params.put("text_type", "01");
                checkLogin(params, mContext);
            } else {
                ToastUtils.showWithContext(mContext, "未检测到手机安装支付宝APP，请前往应用市场下");
            }
        } else if (TextUtils.equals("6", centreIcon.getId())) {
            // Icon 6 calls checkMallEntry without a login check of its own. It relies on the valid
            // gate above and on the server's reply codes.
            checkMallEntry(centreIcon);
        } else if (TextUtils.equals("92", centreIcon.getId())) {
            // Icon 92 needs a session token from OP/OP88 before its page can open. jump id 92 uses
            // the same method.
            openWebWithToken(centreIcon);
        } else {
            Intent intent = new Intent(mContext, CommonWebActivity.class);
            intent.putExtra("url", centreIcon.getLink_url());
            intent.putExtra("title", centreIcon.getIcon_name());
            mContext.startActivity(intent);
        }
    }

    /**
     * 请求商城入口并跳转
     *
     * @param centreIcon
     */
    public final void checkMallEntry(final CentreIcon centreIcon) {
        // Calls JT/JT02 with the login name and session id, then acts on the reply. Code 999996
        // shows the msg and opens LoginActivity through ActivityHelper. Code 999990 shows the
        // application's login dialog. Any other reply with non-empty content shows that content in
        // a dialog first. With no content, it goes straight to the mall URL from the reply.
        // Network errors are ignored.
        Map<String, String> params = new HashMap<>();
        params.put("login_name", GhApplication.getLoginName(mContext));
        params.put("ses_id", GhApplication.getSesId(mContext));

        new HttpRequest.RequestBuilder().setUrl(ApiConfig.SERVER_URL)
                .appendUrl("JT/JT02").setParams(params).send(new HttpCallback<MallItem>() {
            @Override
            public void onError(String error) {

            }

            @Override
            public void onSuccess(final MallItem mallItem) {
                // A null reply is dropped silently. TextUtils.equals is null-safe, but the second
                // branch calls equals on mallItem.result, so a null result code throws there.
                if (mallItem != null) {
                    if (TextUtils.equals("999996", mallItem.result)) {
                        ToastUtils.showWithContext(mContext, mallItem.msg);
                        ActivityHelper.openActivity(LoginActivity.class);
                    } else if (mallItem.result.equals("999990")) {
                        GhApplication.showLoginDialog(mContext, mallItem.msg);
                    } else {
                        if (!TextUtils.isEmpty(mallItem.getContent())) {
                            // The dialog title is left blank here, while handleAlipayResult uses
                            // mallItem.getTitle() for the same kind of dialog.
                            final CommonDialog dialog = new CommonDialog(mContext,
                                    "", mallItem.getContent());
                            dialog.setSubmitText("");
                            dialog.setCancelText("");
                            dialog.setCancelTextColor(mContext.getResources().getColor(R.color.theme_color));
                            // The submit button only closes the dialog. The cancel button, set
                            // below, is the one that goes on to the mall.
                            dialog.setSubmitClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setCancelClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog closes and the mall opens only when the reply
                                    // carries a mall URL. With an empty URL the cancel tap does
                                    // nothing and the dialog stays open.
                                    if (!TextUtils.isEmpty(mallItem.getJt_mall_url())) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(mContext, CommonWebActivity.class);
                                        intent.putExtra("url", mallItem.getJt_mall_url());
                                        intent.putExtra("title", centreIcon.getIcon_name());
                                        mContext.startActivity(intent);
                                    }
                                }
                            });
                            dialog.show();
                        } else {
                            // Without content and without a mall URL, a successful reply leads
                            // nowhere and shows nothing.
                            if (!TextUtils.isEmpty(mallItem.getJt_mall_url())) {
                                Intent intent = new Intent(mContext, CommonWebActivity.class);
                                intent.putExtra("url", mallItem.getJt_mall_url());
                                intent.putExtra("title", centreIcon.getIcon_name());
                                mContext.startActivity(intent);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Fetches a token from OP/OP88 for the logged-in user. Codes 999996 and 999990 are handled as
     * in checkMallEntry. Any other reply with a non-empty token opens CommonWebActivity at
     * link_url with "&token=" and the token appended. An empty token shows the server msg. Errors
     * are shown as toasts.
     */
    public final void openWebWithToken(final CentreIcon centreIcon) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", GhApplication.getLoginName(mContext));
        params.put("ses_id", GhApplication.getSesId(mContext));

        new HttpRequest.RequestBuilder().setUrl(ApiConfig.SERVER_URL)
                .appendUrl("OP/OP88").setParams(params).send(new HttpCallback<LoginResult>() {
            @Override
            public void onError(String error) {
                ToastUtils.showWithContext(mContext, error);
            }

            @Override
            public void onSuccess(LoginResult result) {
                if (result != null) {
                    try {
                        // The try block also covers a reply whose data is null. Reading
                        // result.data.token then throws, and the catch below shows a toast instead
                        // of crashing the callback.
                        if (TextUtils.equals("999996", result.result)) {
                            ToastUtils.showWithContext(mContext, result.msg);
                            ActivityHelper.openActivity(LoginActivity.class);
                        } else if (result.result.equals("999990")) {
                            GhApplication.showLoginDialog(mContext, result.msg);
                        } else {
                            if (!TextUtils.isEmpty(result.data.token)) {
                                Intent intent = new Intent(mContext, CommonWebActivity.class);
                                // The token is appended with "&", so link_url is expected to carry
                                // a query already. For example, "page?a=1" with token T becomes
                                // "page?a=1&token=T". A link without "?" gets "&token=T" straight
                                // after the path.
                                intent.putExtra("url", centreIcon.getLink_url() + "&token=" + result.data.token);
                                mContext.startActivity(intent);
                            } else {
                                ToastUtils.showWithContext(mContext, result.msg);
                            }
                        }
                    } catch (Exception e) {
                        ToastUtils.showWithContext(mContext, "");
                    }

                }
            }
        });
    }

    /**
     * 处理支付宝入口请求结果
     *
     * @param mallItem
     * @param context
     */
    public void handleAlipayResult(MallItem mallItem, Context context) {
        // Uses the same reply codes as checkMallEntry, but the way forward is the mini program
        // page "pages/main-list/index" instead of a web page. With content, a dialog titled from
        // the reply is shown, and its cancel button launches the mini program. Without content,
        // the mini program opens directly. The context passed in is used throughout instead of
        // mContext.
        if (mallItem != null) {
            if (TextUtils.equals("999996", mallItem.result)) {
                ToastUtils.showWithContext(context, mallItem.msg);
                ActivityHelper.openActivity(LoginActivity.class);
            } else if (mallItem.result.equals("999990")) {
                GhApplication.showLoginDialog(context, mallItem.msg);
            } else {
                if (!TextUtils.isEmpty(mallItem.getContent())) {
                    // The dialog local is used inside the listeners below. This compiles because
                    // it is never reassigned.
                    CommonDialog dialog = new CommonDialog(context, mallItem.getTitle(), mallItem.getContent());
                    dialog.setSubmitText("");
                    dialog.setCancelText("");
                    dialog.setCancelTextColor(context.getResources().getColor(R.color.theme_color));
                    dialog.setSubmitClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setCancelClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openAlipayMiniProgram(context, "", "pages/main-list/index", "");
                        }
                    });
                    dialog.show();
                } else {
                    openAlipayMiniProgram(context, "", "pages/main-list/index", "");
                }
            }
        }
    }

    /**
     * Gets the server time from api/time, then builds a signed link for the skill-encouragement
     * page and opens it in SupportFileWebActivity. The time in the signature comes from the
     * server, not the device clock. A non-zero result shows a short toast, and network errors are
     * ignored. jump id 13 calls this.
     */
    public final void openSkillEncourage() {
        HashMap<String, String> map = new HashMap();
        new HttpRequest.RequestBuilder().setUrl(ApiConfig.SERVER_URL)
                .appendUrl("api/time").setParams(map).send(new HttpCallback<DateResponse>() {
            @Override
            public void onError(String error) {

            }

            @Override
            public void onSuccess(DateResponse result) {
                if (result.result.equals("0")) {
                    final String time = result.date;
                    UserSession.getUser(mContext);
                    String userId = GhApplication.getLoginName(mContext);

                    // The SHA-1 input puts literal field names before each value. For userId "u1"
                    // and time "t" the input is "useridu1timet", and the link gets
                    // "?userID=u1&time=t&sign=" plus the hash of that input.
                    String signSource = "userid" + userId + "time" + time + "";
                    String sign = CommonUtils.sha1(signSource);
                    String resultURl = "?userID=".concat(userId).concat("&time=").concat(time)
                            .concat("&sign=").concat(sign);
                    // The base URL comes from the skill_encourage string resource, and the signed
                    // query is appended unencoded.
                    String url = mContext.getResources().getString(R.string.skill_encourage) + resultURl;
                    openSupportFile("", url);
                    Logger.log("", url);
                } else {
                    Toast.makeText(mContext, "", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Posts the user id, the requested type, the session id and an activityId to api/activityUrl.
     * Only type "8" acts on a successful reply: it opens the returned URL in X5WebActivity, or
     * just logs if the URL is empty. Other types do nothing on success, and a non-zero result or a
     * network error is shown as a short toast. jump id 1 calls this with "8".
     */
    public final void openActivityLink(final String type) {
        final String userId = GhApplication.getLoginName(mContext);
        final String token = GhApplication.getSesId(mContext);

        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("type", type);
        params.put("ses_id", token);
        params.put("activityId", "");
        new HttpRequest.RequestBuilder()
                .setUrl(ApiConfig.SERVER_URL)
                .appendUrl("api/activityUrl")
                .setParams(params)
                .send(new HttpCallback<UrlBean>() {

                    @Override
                    public void onError(String error) {
                        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(UrlBean result) {
                        if (result.result.equals("0")) {
                            if ("8".equals(type)) {
                                if (!TextUtils.isEmpty(result.getUrl())) {
                                    MobclickAgent.onEvent(mContext, GhKeys.ghKey1);
                                    Intent intent = new Intent(mContext, X5WebActivity.class);
                                    intent.putExtra("title", "");
                                    intent.putExtra("url", result.getUrl());
                                    mContext.startActivity(intent);
                                    Logger.log("", result.getUrl());
                                } else {
                                    Logger.log("", "");
                                }
                            }
                        } else {
                            Toast.makeText(mContext, result.msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * 实名认证
     *
     * @param context
     */
    public boolean isRealNameVerified(Context context) {
        // Returns true only for a stored user whose verify field is exactly "1". A missing user,
        // an empty verify value or any other value gives false. The "5" access level in the three
        // entry points is built on this check.
        UserBean userBean = UserSession.getUser(context);
        if (userBean != null && !StringUtils.isEmpty(userBean.verify)) {
            if (userBean.verify.equals("1")) {
                return true;
            }
        }
        return false;
    }

    /**
     * banner点击公共方法
     *
     * @param banner2
     * @param module
     */
    public void handleLinkClick(Banner2 banner2, String module) {
        // Reports the banner and sends its bury-point event before any gating, so blocked taps are
        // counted too. Unlike the icon path, this analytics call is not inside a try block, and
        // there is no is_use blocking check. Integer.parseInt throws NumberFormatException for a
        // non-numeric banner id.
        OperationReporter.reportOperation(banner2.getId(), mContext);//统计
        MobclickAgent.onEvent(mContext, banner2.getBury_point());
        DBManager.getInstance(mContext).saveRecord(Integer.parseInt(banner2.getId()),
                module, banner2.getTitle());
        // Same access-level rules as handleItemClick, read from the banner's valid field. A null
        // value throws NullPointerException in the String switch, and an unknown value skips every
        // check.
        switch (banner2.getValid()) {
            case "4"://普通
                break;
            case "3"://登录用户
                if (!GhApplication.isLoggedIn(mContext)) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                break;
            case "2"://工会成员
                if (!GhApplication.isLoggedIn(mContext)) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                if (!GhApplication.isEnterpriseUser(mContext)) {
                    showJoinUnionDialog();
                    return;
                }
                break;
            case "5"://实名认证
                if (!GhApplication.isLoggedIn(mContext)) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                if (!isRealNameVerified(mContext)) {
                    showRealNameDialog();
                    return;
                }
                break;
            case "1"://企业认证
                if (!GhApplication.isLoggedIn(mContext)) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                if (!GhApplication.isEnterpriseUser(mContext)) {
                    showJoinUnionDialog();
                    return;
                }
                if (!GhApplication.isEnterpriseAccount(mContext)) {
                    ToastUtils.showWithContext(mContext, "请等待认证通过后发起");
                    return;
                }
                break;
        }
        // StringUtils.isEmpty is checked first, so a null or empty link type is treated as a plain
        // web link. Because of that, the equals calls in the later branches never run on a null
        // value.
        if (StringUtils.isEmpty(banner2.getLink_type()) ||
                banner2.getLink_type().equals("1")) {//网页链接
            Intent intent = new Intent(mContext, CommonWebActivity.class);
            intent.putExtra("url", banner2.getLj_url());
            intent.putExtra("title", banner2.getTitle());
            mContext.startActivity(intent);
        } else if (banner2.getLink_type().equals("2")) {
            // Link types 2 to 7 all open UnionWebActivity with head_url set to lj_url plus a
            // trailing "?". For example, "page" becomes "page?". Type 2 passes isFixedUrl false
            // and no sign. Types 3, 4, 5 and 7 pass the same extras. Type 6 also sets video.
            Intent intent = new Intent(mContext, UnionWebActivity.class);
            intent.putExtra("title", banner2.getTitle());
            intent.putExtra("head_url", banner2.getLj_url().concat("?"));
            intent.putExtra("isFixedUrl", false);
            intent.putExtra("is_share", true);
            mContext.startActivity(intent);
        } else if (banner2.getLink_type().equals("3")) {
            Intent intent = new Intent(mContext, UnionWebActivity.class);
            intent.putExtra("title", banner2.getTitle());
            intent.putExtra("head_url", banner2.getLj_url().concat("?"));
            intent.putExtra("is_share", true);
            intent.putExtra("sign", "");
            mContext.startActivity(intent);
        } else if (banner2.getLink_type().equals("4")) {
            Intent intent = new Intent(mContext, UnionWebActivity.class);
            intent.putExtra("title", banner2.getTitle());
            intent.putExtra("head_url", banner2.getLj_url().concat("?"));
            intent.putExtra("is_share", true);
            intent.putExtra("sign", "");
            mContext.startActivity(intent);
        } else if (banner2.getLink_type().equals("5")) {
            Intent intent = new Intent(mContext, UnionWebActivity.class);
            intent.putExtra("title", banner2.getTitle());
            intent.putExtra("head_url", banner2.getLj_url().concat("?"));
            intent.putExtra("is_share", true);
            intent.putExtra("sign", "");
            mContext.startActivity(intent);
        } else if (banner2.getLink_type().equals("6")) {//视屏
            Intent intent = new Intent(mContext, UnionWebActivity.class);
            intent.putExtra("title", banner2.getTitle());
            intent.putExtra("head_url", banner2.getLj_url().concat("?"));
            intent.putExtra("is_share", true);
            intent.putExtra("sign", "");
            intent.putExtra("video", true);
            mContext.startActivity(intent);
        } else if (banner2.getLink_type().equals("7")) {
            Intent intent = new Intent(mContext, UnionWebActivity.class);
            intent.putExtra("title", banner2.getTitle());
            intent.putExtra("head_url", banner2.getLj_url().concat("?"));
            intent.putExtra("is_share", true);
            intent.putExtra("sign", "");
            mContext.startActivity(intent);
        } else if (banner2.getLink_type().equals("8")) {
            // The activity id is the second-last path segment. For "a/b/123/index", cutting at the
            // last "/" gives "a/b/123", and the text after its last "/" is "123". An lj_url with
            // no "/" makes substring(0, -1) throw StringIndexOutOfBoundsException.
            String lj_url = banner2.getLj_url();
            String newUrl = lj_url.substring(0, lj_url.lastIndexOf("/"));
            String id = newUrl.substring(newUrl.lastIndexOf("/") + 1);
            Intent intent = new Intent(mContext, IntegralMallWebActivity.class);
            intent.putExtra("title", banner2.getTitle());
            intent.putExtra("url", "");
            intent.putExtra("type", "3");
            intent.putExtra("activityId", id);
            mContext.startActivity(intent);
        } else if (banner2.getLink_type().equals("9")) {
            Intent intent = new Intent(mContext, DiscountOfWeekActivity.class);
            mContext.startActivity(intent);
        } else if (banner2.getLink_type().equals("10")) {
            String url = banner2.getLj_url();
            // Skips four characters past the last "?", which covers a "?id=" prefix. For
            // "detail?id=42" the result is "42". With no "?", lastIndexOf gives -1, so the id is
            // everything from index 3 onward.
            String id = url.substring(url.lastIndexOf("?") + 4);
            Intent intent = new Intent(mContext, PostDetailActivity.class);
            intent.putExtra("id", id);
            mContext.startActivity(intent);
        } else if (banner2.getLink_type().equals("12")) {//积分商城
            MobclickAgent.onEvent(mContext, GhKeys.ghKey72);
            Intent intent = new Intent(mContext, IntegralMallWebActivity.class);
            intent.putExtra("type", "5");
            intent.putExtra("jump", "5");
            mContext.startActivity(intent);
        } else if (banner2.getLink_type().equals("14")) {//积分活动
            Intent intent = new Intent(mContext, IntegralMallWebActivity.class);
            intent.putExtra("type", "10");
            intent.putExtra("activityId", banner2.getLj_url());
            mContext.startActivity(intent);
        } else if (banner2.getLink_type().equals("16")) {
            Intent intent = new Intent(mContext, X5WebActivity.class);
            intent.putExtra("title", banner2.getTitle());
            intent.putExtra("type", "11");
            intent.putExtra("activityId", banner2.getLj_url());
            mContext.startActivity(intent);
        } else if (banner2.getLink_type().equals("15")) {
            Intent intent = new Intent(mContext, X5WebActivity.class);
            intent.putExtra("title", banner2.getTitle());
            intent.putExtra("type", "11");
            mContext.startActivity(intent);
        } else if (banner2.getLink_type().equals("17")) {
            Intent intent = new Intent(mContext, CommonWebActivity.class);
            intent.putExtra("title", banner2.getTitle());
            intent.putExtra("url", banner2.getLj_url());
            mContext.startActivity(intent);
        } else if (banner2.getLink_type().equals("21")) {
            Intent intent = new Intent(mContext, CommonWebActivity.class);
            intent.putExtra("title", banner2.getTitle());
            intent.putExtra("url", banner2.getLj_url());
            mContext.startActivity(intent);
        }
    }

    /**
     * 支持页面H5文件
     *
     * @param title
     * @param url
     */
    public void openSupportFile(String title, String url) {
        // Opens SupportFileWebActivity with the given title and URL and makes no server call.
        // openSkillEncourage and several jump ids use it.
        Intent intent = new Intent(mContext, SupportFileWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        mContext.startActivity(intent);
    }

    //endregion *** 主页图标和banner点击公共方法 ***

    /**
     * 菜单入口公共方法
     *
     * @param id
     * @param url
     * @param name
     * @param isRealNameReq
     * @param isJoinUnionReq
     * @param alert
     */
    public void jump(int id, String url, String name, String isRealNameReq, String isJoinUnionReq, String alert) {
        // Menu entry point. It saves the record under module "1" first. An isJoinUnionReq value of
        // "1" then shows alert and stops before any access check. isRealNameReq carries the same
        // five access-level codes as an icon's valid field. After the checks, it builds user query
        // parameters and dispatches on the numeric id.
        DBManager.getInstance(mContext).saveRecord(id, "1", name);
        if (!TextUtils.isEmpty(isJoinUnionReq) && isJoinUnionReq.equals("1")) {
            showMessageDialog(alert);
            return;
        }

        // A null isRealNameReq throws NullPointerException in this String switch. An unknown code
        // skips the checks, and the switch below then leaves userBean null, so ids that need a
        // user send the tap to LoginActivity.
        switch (isRealNameReq) {
            case "4"://普通
                break;
            case "3"://登录用户
                if (!GhApplication.isLoggedIn(mContext)) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                break;
            case "2"://工会成员
                if (!GhApplication.isLoggedIn(mContext)) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                if (!GhApplication.isEnterpriseUser(mContext)) {
                    showJoinUnionDialog();
                    return;
                }
                break;
            case "5"://实名认证
                if (!GhApplication.isLoggedIn(mContext)) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                if (!isRealNameVerified(mContext)) {
                    showRealNameDialog();
                    return;
                }
                break;
            case "1"://企业认证
                if (!GhApplication.isLoggedIn(mContext)) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                if (!GhApplication.isEnterpriseUser(mContext)) {
                    showJoinUnionDialog();
                    return;
                }
                if (!GhApplication.isEnterpriseAccount(mContext)) {
                    ToastUtils.showWithContext(mContext, "请等待认证通过后发起");
                    return;
                }
                break;
        }
        // For levels 1, 2, 3 and 5 the user is loaded and an identity query is built. For cert
        // "C", name "N" and mobile "M" it reads "?sfz=C&xm=N&sjh=M&". The values are not
        // URL-encoded. Level 4 loads the user only when logged in. Only id 14 uses params.
        String params = "";
        UserBean userBean = null;
        switch (isRealNameReq) {
            case "2":
            case "5":
                userBean = UserSession.getUser(mContext);
                params = "?sfz=".concat(userBean.cert_no).concat("&xm=").concat(userBean.name)
                        .concat("&sjh=").concat(userBean.mobile).concat("&");
                break;
            case "3":
                userBean = UserSession.getUser(mContext);
                params = "?sfz=".concat(userBean.cert_no).concat("&xm=").concat(userBean.name)
                        .concat("&sjh=").concat(userBean.mobile).concat("&");
                break;
            case "1":
                userBean = UserSession.getUser(mContext);
                params = "?sfz=".concat(userBean.cert_no).concat("&xm=").concat(userBean.name)
                        .concat("&sjh=").concat(userBean.mobile).concat("&");
                break;
            case "4":
                if (GhApplication.isLoggedIn(mContext)) {
                    userBean = UserSession.getUser(mContext);
                }
                break;
        }
        // Guarded like the icon path, so an analytics failure does not stop the dispatch below.
        try {
            MobclickAgent.onEvent(mContext, name);//统计点击事件
        } catch (Exception e) {

        }
        switch (id) {
            case 1:
                openActivityLink("8");
                break;
            case 2:
                // userBean is null here when the level was "4" and the user is logged out, or when
                // the level was unknown. The gates above do not catch those cases, so this check
                // sends the tap to login.
                if (userBean == null) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                MobclickAgent.onEvent(mContext, GhKeys.ghKey12);
                // Because of operator precedence the identity values are chained first, then
                // prefixed with "cert_no=". For url "u" the result is
                // "u?cert_no=C&real_name=N&mobile=M".
                String FQblm = url.concat("?").concat("cert_no=" + userBean.cert_no
                        .concat("&real_name=").concat(userBean.name)
                        .concat("&mobile=").concat(userBean.mobile));
                ActivityHelper.startIntent(new Intent(mContext, CommonWebActivity.class)
                        .putExtra("title", "").putExtra("url", FQblm));
                break;
            case 3://教育培训
                MobclickAgent.onEvent(mContext, GhKeys.ghKey10);
                String wdVote = mContext.getResources().getString(R.string.url_jiaoyu).concat("?");
                Intent wdIntent = new Intent(mContext, UnionWebActivity.class);
                wdIntent.putExtra("title", "");
                wdIntent.putExtra("head_url", wdVote);
                mContext.startActivity(wdIntent);
                break;
            case 4://方案制度
                MobclickAgent.onEvent(mContext, GhKeys.ghMenuKey4);
                mContext.startActivity(new Intent(mContext, PlanAndLawActivity.class));
                break;
            case 5://更多功能
                mContext.startActivity(new Intent(mContext, MoreFunctionActivity.class));
                break;
            case 6://职工服务站点
                MobclickAgent.onEvent(mContext, GhKeys.ghKey14);
                // Location flow for the service-station screen. If the permission is already
                // granted, the screen opens at once, and the dialog built here is never shown.
                // Otherwise the dialog explains the need and cannot be dismissed by touching
                // outside it. Its cancel button is the one that requests the permission, and its
                // submit button only closes it.
                final CommonDialog locationDialog = new CommonDialog(mContext,
                        "", "使用职工服务点功能需要获取您的定位权限，您是否同意？同意将继续操作，不同意则无法使用该功能。");
                locationDialog.setSubmitText("");
                locationDialog.setCancelText("");
                locationDialog.setCanceledOnTouchOutside(false);
                locationDialog.setSubmitClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        locationDialog.dismiss();
                    }
                });
                locationDialog.setCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        locationDialog.dismiss();
                        // RxPermissions needs an Activity, so mContext is cast here. requestEach
                        // emits one Permission result for the single permission asked. Granted
                        // opens ServiceStationActivity. A denial with
                        // shouldShowRequestPermissionRationale false shows a toast and opens the
                        // app's settings. A denial that can still be asked again does nothing.
                        new com.tbruyelle.rxpermissions2.RxPermissions((Activity) mContext).requestEach(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new io.reactivex.functions.Consumer<com.tbruyelle.rxpermissions2.Permission>() {
                            @Override
                            public void accept(com.tbruyelle.rxpermissions2.Permission result) throws Exception {
                                if (result.granted) {
                                    ActivityHelper.startIntent(new Intent(mContext, ServiceStationActivity.class));
                                } else if (!result.shouldShowRequestPermissionRationale) {
                                    ToastUtils.showWithContext(mContext, "需要手动开启定位权限");
                                    PermissionSettingsUtils.openSettings((Activity) mContext);
                                }
                            }
                        });

                    }
                });
                //没有定位权限
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    locationDialog.show();
                } else {
                    ActivityHelper.startIntent(new Intent(mContext, ServiceStationActivity.class));
                }
                break;
            case 7:
                mContext.startActivity(new Intent(mContext, ReadEveryThingActivity.class));
                break;
            case 8://幸福牵手
                MobclickAgent.onEvent(mContext, GhKeys.ghKey11);
                openSupportFile("", mContext.getResources().getString(R.string.url_xingfu));
                break;
            case 9://职工培训
                MobclickAgent.onEvent(mContext, GhKeys.ghKey7);
                String training = mContext.getResources().getString(R.string.training_seminars).concat("?");
                Intent trainingIntent = new Intent(mContext, UnionWebActivity.class);
                trainingIntent.putExtra("title", "");
                trainingIntent.putExtra("head_url", training);
                trainingIntent.putExtra("isFixedUrl", false);
                trainingIntent.putExtra("is_share", true);
                trainingIntent.putExtra("video", true);
                mContext.startActivity(trainingIntent);
                break;
            case 10:
                MobclickAgent.onEvent(mContext, GhKeys.ghKey75);
                Intent trainingRecord = new Intent(mContext, UnionWebActivity.class);
                trainingRecord.putExtra("title", "");
                trainingRecord.putExtra("head_url", "");
                trainingRecord.putExtra("sign", "");
                trainingRecord.putExtra("is_share", true);
                mContext.startActivity(trainingRecord);
                break;
            case 12:
                MobclickAgent.onEvent(mContext, GhKeys.ghKeyLawHelp);
                mContext.startActivity(new Intent(mContext, NewLawHelpActivity.class));
                break;
            case 13:
                // Id 13 goes through openSkillEncourage, which needs a server time reply before
                // anything opens.
                MobclickAgent.onEvent(mContext, GhKeys.ghKeySkillEncourage);
                openSkillEncourage();
                break;
            case 14:
                MobclickAgent.onEvent(mContext, GhKeys.ghKeyCityAttr);
                // Id 14 is the only case that appends the identity query built above. It is
                // appended to the hangzhou_attr string resource.
                openSupportFile("", mContext.getResources().getString(R.string.hangzhou_attr).concat(params));
                break;
            case 15:
                MobclickAgent.onEvent(mContext, GhKeys.ghKeyWebPage);
                // Id 15 passes the menu name as the page title, and the page opens only if OP/OP87
                // returns "0".
                openWebPage(url, name);
                break;
            case 16:
                MobclickAgent.onEvent(mContext, GhKeys.ghKeySpring);
                mContext.startActivity(new Intent(mContext, SpringActivity.class));
                break;
            case 17:
                MobclickAgent.onEvent(mContext, GhKeys.ghKey74);
                Intent winterWarm = new Intent(mContext, UnionWebActivity.class);
                winterWarm.putExtra("title", "");
                winterWarm.putExtra("head_url", "");
                winterWarm.putExtra("sign", "");
                winterWarm.putExtra("is_share", true);
                mContext.startActivity(winterWarm);
                break;
            case 18:
                // openWebWithCertNo reads the stored user's cert_no, so the null check has to come
                // before it.
                if (userBean == null) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                MobclickAgent.onEvent(mContext, GhKeys.ghKey68);
                openWebWithCertNo(url);
                break;
            case 19://免费乘车
                mContext.startActivity(new Intent(mContext, FreeTakeBusActivity.class));
                break;
            case 20:
                MobclickAgent.onEvent(mContext, GhKeys.ghMenuKey20);
                openSupportFile("", url);
                break;
            case 21:
                MobclickAgent.onEvent(mContext, GhKeys.ghKey70);
                Intent studyIntent = new Intent(mContext, UnionWebActivity.class);
                studyIntent.putExtra("title", "");
                studyIntent.putExtra("head_url", "");
                studyIntent.putExtra("sign", "");
                studyIntent.putExtra("is_share", true);
                studyIntent.putExtra("video", true);
                mContext.startActivity(studyIntent);
                break;
            case 22://一周特惠
                MobclickAgent.onEvent(mContext, GhKeys.ghKey69);
                mContext.startActivity(new Intent(mContext, DiscountOfWeekActivity.class));
                break;
            case 23://积分商城
                MobclickAgent.onEvent(mContext, GhKeys.ghKey78);
                Intent mallIntent = new Intent(mContext, IntegralMallWebActivity.class);
                mallIntent.putExtra("title", "");
                mallIntent.putExtra("type", "1");
                mContext.startActivity(mallIntent);
                break;
            case 24:
                MobclickAgent.onEvent(mContext, GhKeys.ghMenuKey24);
                Intent jrwmIntent = new Intent(mContext, UnionWebActivity.class);
                jrwmIntent.putExtra("title", "");
                jrwmIntent.putExtra("head_url", url);
                jrwmIntent.putExtra("isFixedUrl", true);
                jrwmIntent.putExtra("is_share", true);
                mContext.startActivity(jrwmIntent);
                break;
            case 25:
                MobclickAgent.onEvent(mContext, GhKeys.ghKey73);
                Intent ghMallIntent = new Intent(mContext, UnionWebActivity.class);
                ghMallIntent.putExtra("title", "");
                ghMallIntent.putExtra("head_url", "");
                ghMallIntent.putExtra("sign", "");
                ghMallIntent.putExtra("is_share", true);
                mContext.startActivity(ghMallIntent);
                break;
            case 26:
                if (userBean == null) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                MobclickAgent.onEvent(mContext, GhKeys.ghKey66);
                // The query uses "&&" between fields. For url "u", login name "L" and name "N" the
                // head_url becomes "u?isGonghui=1&&uid=L&&username=N&&isVip=true".
                String realName = userBean.name;
                String userID = GhApplication.getLoginName(mContext);
                Intent webIntent = new Intent(mContext, UnionWebActivity.class);
                webIntent.putExtra("title", "");
                webIntent.putExtra("head_url", url + "?isGonghui=1&&uid=" + userID +
                        "&&username=" + realName + "&&isVip=true");
                webIntent.putExtra("isFixedUrl", true);
                webIntent.putExtra("is_share", false);
                webIntent.putExtra("noBar", false);
                mContext.startActivity(webIntent);
                break;
            case 27:
                Intent skyIntent = new Intent(mContext, CommonWebActivity.class);
                skyIntent.putExtra("title", "");
                skyIntent.putExtra("url", url);
                mContext.startActivity(skyIntent);
                break;
            case 28:
                MobclickAgent.onEvent(mContext, GhKeys.ghKey77);//维权热线
                mContext.startActivity(new Intent(mContext, MaintenanceHotLine12351Activity.class));
                break;
            case 29:
                MobclickAgent.onEvent(mContext, GhKeys.ghKey67);//爱心驿站
                mContext.startActivity(new Intent(mContext, LoveStationActivity.class));
                break;
            case 30:
                MobclickAgent.onEvent(mContext, GhKeys.ghMenuKey30);
                openSupportFile("", url);
                break;
            case 31:
                // The EventBus message with code 2 is posted before MainActivity is started, so
                // registered subscribers receive it ahead of the screen change.
                EventMessage eventMessage = new EventMessage(2, "");
                org.greenrobot.eventbus.EventBus.getDefault().post(eventMessage);
                mContext.startActivity(new Intent(mContext, MainActivity.class));
                break;
            case 32:
                MobclickAgent.onEvent(mContext, GhKeys.ghMenuKey32);
                Intent helpIntent = new Intent(mContext, IntegralMallWebActivity.class);
                helpIntent.putExtra("title", "");
                helpIntent.putExtra("type", "4");
                mContext.startActivity(helpIntent);
                break;
            case 33:
                MobclickAgent.onEvent(mContext, GhKeys.ghMenuKey33);
                Intent sSquareIntent = new Intent(mContext, UnionWebActivity.class);
                sSquareIntent.putExtra("title", "");
                sSquareIntent.putExtra("head_url", "https://www.19lou.com/wap/love/party/view-678.html");
                sSquareIntent.putExtra("isFixedUrl", true);
                sSquareIntent.putExtra("is_share", false);
                mContext.startActivity(sSquareIntent);
                break;
            case 34:
                MobclickAgent.onEvent(mContext, GhKeys.ghMenuKey34);
                Intent mRedIntent = new Intent(mContext, CommonWebActivity.class);
                mRedIntent.putExtra("title", "");
                mRedIntent.putExtra("type", "");
                mRedIntent.putExtra("url", url);
                mContext.startActivity(mRedIntent);
                break;
            case 35://工会调查问卷
                MobclickAgent.onEvent(mContext, GhKeys.ghMenuKey35);
                Intent questIntent = new Intent(mContext, CommonWebActivity.class);
                questIntent.putExtra("title", "工会调查问卷");
                questIntent.putExtra("url", url);
                mContext.startActivity(questIntent);
                break;
            case 36:
                MobclickAgent.onEvent(mContext, GhKeys.ghKey72);
                Intent i = new Intent(mContext, IntegralMallWebActivity.class);
                i.putExtra("title", name);
                i.putExtra("type", "5");
                i.putExtra("jump", "5");
                mContext.startActivity(i);
                break;
            case 37://妈妈小屋
                MobclickAgent.onEvent(mContext, GhKeys.ghMenuKey37);
                mContext.startActivity(new Intent(mContext, MomHouseActivity.class));
                break;
            case 38:
                MobclickAgent.onEvent(mContext, GhKeys.ghMenuKey38);
                mContext.startActivity(new Intent(mContext, ReturnHomeActivity.class));
                break;
            case 39:
                MobclickAgent.onEvent(mContext, GhKeys.ghMenuKey39);
                Intent skillWorkIntent = new Intent(mContext, CommonWebActivity.class);
                skillWorkIntent.putExtra("title", "");
                skillWorkIntent.putExtra("url", url);
                mContext.startActivity(skillWorkIntent);
                break;
            case 40:
                MobclickAgent.onEvent(mContext, GhKeys.ghMenuKey40);
                Intent diyIntent = new Intent(mContext, UnionWebActivity.class);
                diyIntent.putExtra("title", "");
                // Unlike most menu web entries, the head_url here is built from ApiConfig.SERVER
                // plus a fixed path ending in "?". The menu's url argument is not used.
                diyIntent.putExtra("head_url", com.velvoza.hanggongefamily.base.ApiConfig.SERVER + "laborunion/view/game/fruit?");
                diyIntent.putExtra("isFixedUrl", false);
                diyIntent.putExtra("is_share", false);
                diyIntent.putExtra("sign_mode", "4");
                diyIntent.putExtra("Game", "game");
                diyIntent.putExtra("type", "6");
                mContext.startActivity(diyIntent);
                break;
            case 41:
                MobclickAgent.onEvent(mContext, GhKeys.ghMenuKey41);
                Intent bbLoveIntent = new Intent(mContext, IntegralMallWebActivity.class);
                bbLoveIntent.putExtra("title", "");
                bbLoveIntent.putExtra("type", "7");
                mContext.startActivity(bbLoveIntent);
                break;
            case 42:
                MobclickAgent.onEvent(mContext, GhKeys.ghKey1);
                Intent otherWebIntent = new Intent(mContext, CommonWebActivity.class);
                otherWebIntent.putExtra("title", "");
                otherWebIntent.putExtra("url", url);
                mContext.startActivity(otherWebIntent);
                break;
            case 43:
                MobclickAgent.onEvent(mContext, GhKeys.ghMenuKey43);
                Intent skillFileIntent = new Intent(mContext, X5WebActivity.class);
                skillFileIntent.putExtra("title", "");
                skillFileIntent.putExtra("type", "9");
                skillFileIntent.putExtra("url", url);
                mContext.startActivity(skillFileIntent);
                break;
            case 46:
                MobclickAgent.onEvent(mContext, GhKeys.ghMenuKey46);
                mContext.startActivity(new Intent(mContext, YixingStepActivity.class));
                break;
            case 47:
                MobclickAgent.onEvent(mContext, GhKeys.ghMenuKey47);//职工健康小贴士
                Intent tipsIntent = new Intent(mContext, X5WebActivity.class);
                tipsIntent.putExtra("title", "职工健康小贴士");
                tipsIntent.putExtra("url", url);
                mContext.startActivity(tipsIntent);
                break;
            case 48:
                MobclickAgent.onEvent(mContext, GhKeys.ghMenuKey48);
                Intent competitiveIntent = new Intent(mContext, CommonWebActivity.class);
                competitiveIntent.putExtra("title", "");
                competitiveIntent.putExtra("url", url);
                mContext.startActivity(competitiveIntent);
                break;
            case 51:
                MobclickAgent.onEvent(mContext, GhKeys.ghMenuKey51);
                Intent workIntent = new Intent(mContext, CommonWebActivity.class);
                workIntent.putExtra("title", "");
                workIntent.putExtra("url", url);
                workIntent.putExtra("jumpType", "51");
                mContext.startActivity(workIntent);
                break;
            case 52:
                MobclickAgent.onEvent(mContext, GhKeys.ghMenuKey52);
                Intent partakeIntent = new Intent(mContext, CommonWebActivity.class);
                partakeIntent.putExtra("title", "");
                partakeIntent.putExtra("url", url);
                partakeIntent.putExtra("jumpType", "52");
                mContext.startActivity(partakeIntent);
                break;
            case 56:
                MobclickAgent.onEvent(mContext, GhKeys.ghMenuKey72);
                Intent serviceIntent = new Intent(mContext, CommonWebActivity.class);
                serviceIntent.putExtra("url", url);
                mContext.startActivity(serviceIntent);
                break;
            case 82:
                ActivityHelper.openActivity(BianMinServiceActivity.class);
                break;
            case 92:
                // Wraps the menu URL in a new CentreIcon so openWebWithToken can be reused. That
                // method reads only link_url from the icon.
                CentreIcon centreIcon = new CentreIcon();
                centreIcon.setLink_url(url);
                openWebWithToken(centreIcon);
                break;
            case 10001:
                MobclickAgent.onEvent(mContext, GhKeys.ghMenuKey53);
                Intent weatherIntent = new Intent(mContext, CommonWebActivity.class);
                weatherIntent.putExtra("url", url);
                weatherIntent.putExtra("title", name);
                mContext.startActivity(weatherIntent);
                break;
            case 10002://加班费计算器
                MobclickAgent.onEvent(mContext, GhKeys.ghMenuKey54);
                mContext.startActivity(new Intent(mContext, OverTimeMoneyActivity.class));
                break;
            case 10003://五险一金计算器
                MobclickAgent.onEvent(mContext, GhKeys.ghMenuKey55);
                mContext.startActivity(new Intent(mContext, WuXianYiJinActivity.class));
                break;
            case 10004://工资计算器
                MobclickAgent.onEvent(mContext, GhKeys.ghMenuKey56);
                mContext.startActivity(new Intent(mContext, GongZiJiSuanActivity.class));
                break;
            case 10005:
                MobclickAgent.onEvent(mContext, GhKeys.ghMenuKey57);
                openSupportFile("", mContext.getResources().getString(R.string.delivery_url));
                break;
            case 10006:
                MobclickAgent.onEvent(mContext, GhKeys.ghMenuKey58);
                openSupportFile("", mContext.getResources().getString(R.string.flight_url));
                break;
            case 10007://房贷计算器
                MobclickAgent.onEvent(mContext, GhKeys.ghMenuKey59);
                mContext.startActivity(new Intent(mContext, FangDaiJiSuanActivity.class));
                break;
            case 10008://住院互助
                MobclickAgent.onEvent(mContext, GhKeys.ghMenuKey60);
                mContext.startActivity(new Intent(mContext, ZhuYuanActivity.class));
                break;
            // Any id without its own case arrives here. A few ids send a specific analytics event
            // first, and then every one opens CommonWebActivity with the menu name as title and
            // the menu url.
            default:
                if (id == 68) {
                    MobclickAgent.onEvent(mContext, GhKeys.ghMenuKey61);
                } else if (id == 68) {
                    MobclickAgent.onEvent(mContext, GhKeys.ghMenuKey62);
                } else if (id == 57) {
                    MobclickAgent.onEvent(mContext, GhKeys.ghMenuKey63);
                } else if (id == 61) {
                    MobclickAgent.onEvent(mContext, GhKeys.ghMenuKey65);
                } else if (id == 62) {
                    MobclickAgent.onEvent(mContext, GhKeys.ghMenuKey66);
                } else if (id == 63) {
                    MobclickAgent.onEvent(mContext, GhKeys.ghMenuKey67);
                } else if (id == 65) {
                    MobclickAgent.onEvent(mContext, GhKeys.ghMenuKey68);
                } else if (id == 49) {
                    MobclickAgent.onEvent(mContext, GhKeys.ghMenuKey69);
                } else if (id == 50) {
                    MobclickAgent.onEvent(mContext, GhKeys.ghMenuKey70);
                } else if (id == 54) {
                    MobclickAgent.onEvent(mContext, GhKeys.ghMenuKey71);
                } else if (id == 59) {
                    MobclickAgent.onEvent(mContext, GhKeys.ghMenuKey73);
                }
                Intent uniteWeb = new Intent(mContext, CommonWebActivity.class);
                uniteWeb.putExtra("title", name);
                uniteWeb.putExtra("url", url);
                mContext.startActivity(uniteWeb);
                break;
        }
    }

    //region 跳转公共方法

    public final void showRealNameDialog() {
        // Shown when the real-name check fails. The title is hidden, the submit button closes the
        // dialog and opens PersonMessageActivity, and both the cancel button and an outside touch
        // only close it.
        CommonDialog commonDialog = new CommonDialog(mContext, "",
                "该操作需要先完成实名认证");
        commonDialog.hideTitle();
        commonDialog.setSubmitText("");
        commonDialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                mContext.startActivity(new Intent(mContext, PersonMessageActivity.class));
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
    }

    /**
     * Shown when the union-membership check fails. It is laid out like the real-name dialog, but
     * submit opens CompleteMessageActivity.
     */
    public final void showJoinUnionDialog() {
        CommonDialog commonDialog = new CommonDialog(mContext, "",
                "您需要加入工会才能使用本功能，请先加入自己的工会。");
        commonDialog.hideTitle();
        commonDialog.setSubmitText("");
        commonDialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
                mContext.startActivity(new Intent(mContext, CompleteMessageActivity.class));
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
    }

    /**
     * 展示信息dialog
     *
     * @param alert
     */
    public void showMessageDialog(String alert) {
        // Shows the given alert with the buttons hidden. The submit listener is still set, and an
        // outside touch closes the dialog. The blocking checks in handleItemClick and jump use it
        // with the entry's own message.
        CommonDialog commonDialog = new CommonDialog(mContext, "", alert);
        commonDialog.hideButtons();
        commonDialog.setSubmitText("");
        commonDialog.setSubmitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.dismiss();
            }
        });
        commonDialog.setCanceledOnTouchOutside(true);
        commonDialog.show();
    }

    //endregion 跳转公共方法

}
