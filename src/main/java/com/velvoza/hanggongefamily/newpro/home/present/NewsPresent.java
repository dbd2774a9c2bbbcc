/*
 * Fetches a news listing for NewsActivity. loadNews adds the session user to the caller's params,
 * signs them and sends them to the OP/OP100 endpoint. The callback then closes the activity's
 * progress dialog and forwards a successful HomePage.
 */
package com.velvoza.hanggongefamily.newpro.home.present;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.newpro.home.activity.NewsActivity;

import app.data.UserBean;
import te.HomePage;
import app.http.BaseRequest;
import app.http.ResponseCallback;
import app.mvp.BasePresenter;
import app.util2.UserSession;

import java.util.Map;

public class NewsPresent extends BasePresenter<NewsActivity> {
    public Context context;

    public NewsPresent(Context context) {
        this.context = context;
    }

    /**
     * The caller's map gains user_id when a session user exists. Both callbacks hide the progress
     * dialog, so a dialog the caller opened is closed on success and on error. Only result "0"
     * reaches onNewsLoaded. If setup throws, the catch swallows it and no callback runs, so the
     * dialog stays open.
     */
    public void loadNews(Map<String,String> params) {
        try {
            UserBean user = UserSession.getUserBean(context);
            if(null != user){
                params.put("user_id",user.user_id);
            }

            BaseRequest.RequestBuilder requestBuilder =new BaseRequest.RequestBuilder()
                    .setUrl(ApiConfig.BASE_URL)
                    .appendUrl("OP/OP100")
                    .signParams(params);
            requestBuilder.upload(new ResponseCallback<HomePage>() {
                @RequiresApi(api = Build.VERSION_CODES.M)
                @Override
                public void onSuccess(HomePage data) {
                    getView().hideProgressDialog();
                    if(TextUtils.equals("0",data.result)){
                        getView().onNewsLoaded(data);
                    }
                }

                @Override
                public void onError(String msg) {
                    getView().hideProgressDialog();
                }
            });
        } catch (Exception e) {

        }

    }
}
