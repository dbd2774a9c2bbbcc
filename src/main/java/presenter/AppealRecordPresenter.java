/*
 * Sends three signed requests for AppealRecordActivity to endpoints under ApiConfig.baseUrl and
 * routes the results back to that view. Each method shows the progress dialog before building the
 * request and hides it in both callbacks, so the dialog closes whether the call fails or succeeds.
 * Failures are only logged and the view receives nothing for them. A successful delete goes to
 * showLoadError, while the detail and result calls both hand their PagedResponse to
 * onRecordsLoaded.
 */
package presenter;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.newpro.mine.activity.AppealRecordActivity;

import app.model.ResponseBase;

import http.ApiRequest;
import app.http.ResponseCallback;

import java.util.Map;

import log.LogUtil;

import app.mvp.BasePresenter;

import model.response.PagedResponse;

public class AppealRecordPresenter extends BasePresenter<AppealRecordActivity> {

    /**
     * Posts the caller-built signParams to U/U076; this method adds nothing to the map.
     */
    public void deleteAppealRecord(Map<String, String> signParams) {
        getView().showProgressDialog();
        new ApiRequest.RequestBuilder()
                .setUrl(ApiConfig.baseUrl)
                .appendUrl("U/U076")
                .signParams(signParams)
                .upload(new ResponseCallback<ResponseBase>() {
                    @Override
                    public void onFailure(String error) {
                        // The dialog opened by the method is closed here too, so a failure does
                        // not leave it showing; the error itself is only logged.
                        getView().hideProgressDialog();
                        LogUtil.log(error);
                    }

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onSuccess(ResponseBase data) {
                        getView().hideProgressDialog();
                        // Even on success the ResponseBase is handed to showLoadError, which is
                        // the only view call this method makes with a result.
                        getView().showLoadError(data);
                    }
                });
    }

    /**
     * U075 and U086 both deliver a PagedResponse to onRecordsLoaded, so the view cannot tell
     * from the callback which call answered.
     */
    public void loadAppealDetail(Map<String, String> signParams) {
        getView().showProgressDialog();
        new ApiRequest.RequestBuilder()
                .setUrl(ApiConfig.baseUrl)
                .appendUrl("U/U075")
                .signParams(signParams)
                .upload(new ResponseCallback<PagedResponse>() {
                    @Override
                    public void onFailure(String error) {
                        getView().hideProgressDialog();
                        LogUtil.log(error);
                    }

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onSuccess(PagedResponse data) {
                        getView().hideProgressDialog();
                        getView().onRecordsLoaded(data);
                    }
                });
    }

    /**
     * Same flow as loadAppealDetail against U/U086; if both run at once, each finished call hides
     * the shared progress dialog, so it can close before the other call returns.
     */
    public void loadAppealResult(Map<String, String> signParams) {
        getView().showProgressDialog();
        new ApiRequest.RequestBuilder()
                .setUrl(ApiConfig.baseUrl)
                .appendUrl("U/U086")
                .signParams(signParams)
                .upload(new ResponseCallback<PagedResponse>() {
                    @Override
                    public void onFailure(String error) {
                        getView().hideProgressDialog();
                        LogUtil.log(error);
                    }

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onSuccess(PagedResponse data) {
                        getView().hideProgressDialog();
                        getView().onRecordsLoaded(data);
                    }
                });
    }
}
