/*
 * Sends the integral-appeal requests for IntegralAppealActivity: U/U074 from loadIntegralAppeal
 * and U/U085 from loadIntegralAppealResult. Both show the progress dialog, post the caller's
 * signed parameters to ApiConfig.baseUrl, and hide the dialog in whichever callback arrives.
 * Failures are only logged, and both successes report through onAppealSubmitted with a plain
 * ResponseBase.
 */
package presenter;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.newpro.mine.activity.IntegralAppealActivity;

import app.model.ResponseBase;

import http.ApiRequest;
import app.http.ResponseCallback;

import java.util.Map;

import log.LogUtil;

import app.mvp.BasePresenter;

public class IntegralAppealPresenter extends BasePresenter<IntegralAppealActivity> {

    /**
     * The caller must already have put every request field into signParams; nothing is added here.
     */
    public void loadIntegralAppeal(Map<String, String> signParams) {
        getView().showProgressDialog();
        new ApiRequest.RequestBuilder()
                .setUrl(ApiConfig.baseUrl)
                .appendUrl("U/U074")
                .signParams(signParams)
                .upload(new ResponseCallback<ResponseBase>() {
                    @Override
                    public void onFailure(String error) {
                        getView().hideProgressDialog();
                        LogUtil.log(error);
                    }

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onSuccess(ResponseBase data) {
                        getView().hideProgressDialog();
                        getView().onAppealSubmitted(data);
                    }
                });
    }

    public void loadIntegralAppealResult(Map<String, String> signParams) {
        getView().showProgressDialog();
        new ApiRequest.RequestBuilder()
                .setUrl(ApiConfig.baseUrl)
                .appendUrl("U/U085")
                .signParams(signParams)
                .upload(new ResponseCallback<ResponseBase>() {
                    @Override
                    public void onFailure(String error) {
                        getView().hideProgressDialog();
                        LogUtil.log(error);
                    }

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onSuccess(ResponseBase data) {
                        getView().hideProgressDialog();
                        // Same view call as the U/U074 path, so onAppealSubmitted receives both
                        // responses and cannot tell from its argument type which endpoint
                        // answered.
                        getView().onAppealSubmitted(data);
                    }
                });
    }
}
