/*
 * Issues the network calls for MyCommunityActivity, each posting caller-built signed parameters to
 * an endpoint under ApiConfig.baseUrl. loadCommunityInfo (U/U005) and loadCommunityUser (U/U091)
 * wrap themselves in the progress dialog and pass a UserBean or a ConfigResponse to the view.
 * submitCommunity (U/U098) and loadCommunityList (U/U073) run without a dialog; the submit shows
 * its failure as a toast, while the list call only logs. The three ConfigResponse calls each
 * report to a different view method, so the callback chosen, not the payload type, tells the view
 * which call answered.
 */
package presenter;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.newpro.mine.activity.MyCommunityActivity;

import app.data.UserBean;

import http.ApiRequest;
import app.http.ResponseCallback;

import java.util.Map;

import log.LogUtil;

import app.mvp.BasePresenter;

import model.response.ConfigResponse;

public class MyCommunityPresenter extends BasePresenter<MyCommunityActivity> {

    /**
     * Same U/U005 endpoint that MinePresenter uses for its login check, but here the result code
     * is not examined; every success goes straight to onUserInfoLoaded.
     */
    public void loadCommunityInfo(Map<String, String> signParams) {
        getView().showProgressDialog();
        new ApiRequest.RequestBuilder()
                .setUrl(ApiConfig.baseUrl)
                .appendUrl("U/U005")
                .signParams(signParams)
                .upload(new ResponseCallback<UserBean>() {
                    @Override
                    public void onFailure(String error) {
                        getView().hideProgressDialog();
                        LogUtil.log(error);
                    }

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onSuccess(UserBean data) {
                        getView().hideProgressDialog();
                        getView().onUserInfoLoaded(data);
                    }
                });
    }

    public void loadCommunityUser(Map<String, String> signParams) {
        getView().showProgressDialog();
        new ApiRequest.RequestBuilder()
                .setUrl(ApiConfig.baseUrl)
                .appendUrl("U/U091")
                .signParams(signParams)
                .upload(new ResponseCallback<ConfigResponse>() {
                    @Override
                    public void onFailure(String error) {
                        getView().hideProgressDialog();
                        LogUtil.log(error);
                    }

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onSuccess(ConfigResponse data) {
                        getView().hideProgressDialog();
                        getView().onWebUrlLoaded(data);
                    }
                });
    }

    public void submitCommunity(Map<String, String> signParams) {
        new ApiRequest.RequestBuilder()
                .setUrl(ApiConfig.baseUrl)
                .appendUrl("U/U098")
                .signParams(signParams)
                .upload(new ResponseCallback<ConfigResponse>() {
                    @Override
                    public void onFailure(String error) {
                        // The raw error string from the callback is shown to the user as well as
                        // logged.
                        getView().showToast(error);
                        LogUtil.log(error);
                    }

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onSuccess(ConfigResponse data) {
                        // Success calls onUpdateResult directly, with no dialog to hide.
                        getView().onUpdateResult(data);
                    }
                });
    }

    /**
     * No dialog and no user-facing failure message: a failed list load shows up only in the log.
     */
    public void loadCommunityList(Map<String, String> signParams) {
        new ApiRequest.RequestBuilder()
                .setUrl(ApiConfig.baseUrl)
                .appendUrl("U/U073")
                .signParams(signParams)
                .upload(new ResponseCallback<ConfigResponse>() {
                    @Override
                    public void onFailure(String error) {
                        LogUtil.log(error);
                    }

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onSuccess(ConfigResponse data) {
                        getView().onStructureLoaded(data);
                    }
                });
    }
}
