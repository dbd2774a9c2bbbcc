/*
 * Loads the home screen's data from the server and passes each result to the attached
 * HomeFragment. Each method builds a request from ApiConfig.BASE_URL plus an endpoint path and
 * sends it with a callback. The callback either logs or shows errors, or hands the parsed data to
 * a fragment method through getView(). The shared context field supplies the session user, the
 * login name and the host for the login dialog. The callbacks dereference getView() directly, so a
 * view must be attached when they run.
 */
package com.velvoza.hanggongefamily.newpro.home.present;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.newpro.home.fragment.HomeFragment;

import app.family.model.IconGroup;
import te.HomePage;
import app.data.NumInfo;
import app.data.UserBean;
import app.http.BaseRequest;
import app.http.ResponseCallback;
import app.model.PagedResponse;
import app.mvp.BasePresenter;
import app.net.HttpCallback;
import app.net.request.HttpRequest;
import log.LogUtil;
import app.util2.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * 装载跟首页业务相关的数据
 */
public class HomePresent extends BasePresenter<HomeFragment> {
    /**
     * Used to read the logged-in user or login name, and to show the login dialog when the server
     * asks for one.
     */
    public Context context;

    public HomePresent(Context context) {
        this.context = context;
    }

    /**
     * The params are signed as given, with no user id added. Errors only reach the log. A null
     * NumInfo is ignored, so the message tips change only on a non-null result.
     */
    public void loadMessageCount(Map<String, String> params){
        BaseRequest.RequestBuilder requestBuilder =new BaseRequest.RequestBuilder()
                .setUrl(ApiConfig.BASE_URL)
                .appendUrl("U/U056")
                .signParams(params);
        requestBuilder.upload(new ResponseCallback<NumInfo>() {
            @Override
            public void onError(String msg) {
                LogUtil.e(msg);
            }
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onSuccess(NumInfo data) {
                if(null != data){
                    getView().updateMessageTips(data);
                }

            }
        });
    }

    /**
     * Adds user_id to the caller's own map when a session user exists; otherwise the request goes
     * out without it. The refresh flag is passed unchanged to applyHomeBean.
     */
    public void loadHomePage(Map<String,String> params,final boolean refresh) {
        // If reading the session or building the request throws, the catch below ends the method
        // and neither callback runs.
        try {
            UserBean user = UserSession.getUserBean(context);
            if(null != user){
                params.put("user_id",user.user_id);
            }

            BaseRequest.RequestBuilder requestBuilder =new BaseRequest.RequestBuilder()
                    .setUrl(ApiConfig.BASE_URL)
                    .appendUrl("OP/OP81")
                    .signParams(params);
            requestBuilder.upload(new ResponseCallback<HomePage>() {
                @Override
                public void onError(String msg) {
                    LogUtil.log("xcc22", msg);
                }
                @RequiresApi(api = Build.VERSION_CODES.M)
                @Override
                public void onSuccess(HomePage data) {
                    // A result of "0" means success. "999990" opens the login dialog with the
                    // server's message. Any other result is dropped without feedback.
                    if(TextUtils.equals("0",data.result)){
                        getView().applyHomeBean(data,refresh);
                    }else if(TextUtils.equals("999990",data.result)){
                        GhApplication.showLoginDialog(context,data.msg);
                    }
                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * Unlike loadHomePage, user_id here is the login name. The params go through setParams rather
     * than signParams. Errors are shown to the user as a toast.
     */
    public void loadIconGroups() {
        // The login name, not UserBean.user_id, is the value sent as user_id below.
        String loginName = GhApplication.getLoginName(context);
        Map<String, String> params = new HashMap<>();
        params.put("user_id", loginName);
        HttpRequest.RequestBuilder requestBuilder = new HttpRequest
                .RequestBuilder()
                .setUrl(ApiConfig.BASE_URL)
                .appendUrl("OP/OP82")
                .setParams(params);

        requestBuilder.execute(new HttpCallback<PagedResponse<IconGroup>>() {
            @Override
            public void onError(String msg) {
                getView().showToast(msg);
            }

            @Override
            public void onSuccess(PagedResponse<IconGroup> data) {
                // The whole page is handed over as received, without checking a result code.
                getView().cacheMoreBean(data);
            }
        });

    }

}
