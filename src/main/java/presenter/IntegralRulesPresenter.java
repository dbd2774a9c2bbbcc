/*
 * Loads the integral overview for IntegralRulesActivity from U/U043 and fills in session
 * credentials before signing. The stored session supplies login_name and ses_id, and the progress
 * dialog wraps the request. A successful IntegralOverview goes to showRules, while failures are
 * only logged.
 */
package presenter;

import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.newpro.mine.activity.IntegralRulesActivity;

import app.data.IntegralOverview;
import app.data.SessionStore;

import http.ApiRequest;
import app.http.ResponseCallback;

import java.util.Map;

import log.LogUtil;

import app.mvp.BasePresenter;

import app.util2.UserSession;

public class IntegralRulesPresenter extends BasePresenter<IntegralRulesActivity> {

    public void loadIntegralRules(Map<String, String> signParams, Context context) {
        // Session values are read through the given Context on every call, so they reflect
        // whatever session is stored at that moment.
        SessionStore sessionStore = UserSession.getSession(context);
        // Writes into the caller's map, overwriting any login_name or ses_id the caller had
        // already put there.
        signParams.put("login_name", sessionStore.login_name);
        signParams.put("ses_id", sessionStore.ses_id);
        getView().showProgressDialog();
        new ApiRequest.RequestBuilder()
                .setUrl(ApiConfig.baseUrl)
                .appendUrl("U/U043")
                .signParams(signParams)
                .upload(new ResponseCallback<IntegralOverview>() {
                    @Override
                    public void onFailure(String error) {
                        getView().hideProgressDialog();
                        LogUtil.log(error);
                    }

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onSuccess(IntegralOverview data) {
                        getView().hideProgressDialog();
                        getView().showRules(data);
                    }
                });
    }
}
