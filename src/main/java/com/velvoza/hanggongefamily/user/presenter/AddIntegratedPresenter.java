/*
 * Reports a points-earning action for a user to the U/U042 endpoint and routes the reply to an
 * AddIntegratedCallback. One shared instance keeps the context from the first getInstance call,
 * and later contexts are ignored. Result code 0 passes the response to the success callback,
 * 110086 calls success with null, 999996 clears the stored login and session and shows a re-login
 * dialog, and 999990 goes to GhApplication.showLoginDialog. Any other code, or a network error,
 * calls the fail callback with an empty message.
 */
package com.velvoza.hanggongefamily.user.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.user.activity.LoginActivity;
import com.velvoza.hanggongefamily.widget.CommonDialog;

import app.data.IntegratedAddBean;
import app.net.HttpCallback;
import app.net.request.HttpRequest;
import app.util.Logger;
import app.util2.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于获取积分
 */

public class AddIntegratedPresenter {

    /**
     * Values sent as the type parameter of addIntegrated; callers choose which one to pass.
     */
    public static int TYPE_1 = 1;
    public static int TYPE_2 = 2;
    public static int TYPE_5 = 5;
    public static int TYPE_7 = 7;
    public static int TYPE_8 = 8;
    public static int TYPE_9 = 9;

    public Context context;

    /**
     * Built on the first getInstance call; its context is then used for every later dialog and
     * activity start.
     */
    public static AddIntegratedPresenter instance;

    public AddIntegratedPresenter(Context context) {
        this.context = context;
    }

    public static AddIntegratedPresenter getInstance(Context context) {
        if (instance == null) {
            instance = new AddIntegratedPresenter(context);
        }
        return instance;
    }


    /**
     * id is sent as ses_id beside login_name and type. For codes 999996 and 999990 the callback is
     * not called at all, so callers get no reply in those cases.
     */
    public void addIntegrated(final String loginName, String id, final int type, final AddIntegratedCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("login_name", loginName);
        params.put("ses_id", id);
        params.put("type", String.valueOf(type));

        new HttpRequest.RequestBuilder()
                .url(ApiConfig.SERVER_URL)
                .path("U/U042")
                .params(params)
                .execute(new HttpCallback<IntegratedAddBean>() {
                    @Override
                    public void onSuccess(IntegratedAddBean data) {
                        Logger.log("", "" + data.result);
                        if (data.result.equals("0")) {
                            callback.addIntegratedSuccess(data);
                        } else if (data.result.equals("110086")) {
                            // Code 110086 still counts as success but passes null, so
                            // implementations of addIntegratedSuccess must accept a null argument.
                            callback.addIntegratedSuccess(null);
                        } else if (data.result.equals("999996")) {
                            // Removing both stored keys logs the user out locally before the login
                            // screen is offered.
                            UserSession.remove(context, ApiConfig.PrefKeys.LOGIN_KEY);
                            UserSession.remove(context, ApiConfig.PrefKeys.SESSION_KEY);
                            final CommonDialog dialog = new CommonDialog(context, "", "该用户在其他地方登录，请重新登录");
                            dialog.hideTitle();
                            dialog.setSubmitText("登录");
                            dialog.setSubmitClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    // Opens LoginActivity from the stored context; dismissing
                                    // through cancel or a touch outside leaves the user logged out
                                    // without opening it.
                                    context.startActivity(new Intent(context, LoginActivity.class));
                                }
                            });
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.setCancelClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else if (data.result.equals("999990")) {
                            GhApplication.showLoginDialog(context, data.msg);
                        } else {
                            callback.addIntegratedFail("");
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // Network errors report an empty message, the same as unknown result
                        // codes.
                        callback.addIntegratedFail("");
                    }
                });
    }


    public interface AddIntegratedCallback {
        void addIntegratedSuccess(IntegratedAddBean data);

        void addIntegratedFail(String errorMsg);
    }
}
