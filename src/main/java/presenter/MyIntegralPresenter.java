/*
 * Loads reward records for MyIntegralActivity from U/U044 as a generic PagedResponse parameterized
 * with RewardRecord. The progress dialog brackets the request; success passes the typed page to
 * showIntegralList, and failure is only logged.
 */
package presenter;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.newpro.mine.activity.MyIntegralActivity;

import app.data.RewardRecord;

import app.model.PagedResponse;

import http.ApiRequest;
import app.http.ResponseCallback;

import java.util.Map;

import log.LogUtil;

import app.mvp.BasePresenter;

public class MyIntegralPresenter extends BasePresenter<MyIntegralActivity> {

    /**
     * This PagedResponse is the generic app.model type, not the model.response.PagedResponse used
     * in AppealRecordPresenter; the two are separate classes.
     */
    public void loadMyIntegral(Map<String, String> signParams) {
        getView().showProgressDialog();
        new ApiRequest.RequestBuilder()
                .setUrl(ApiConfig.baseUrl)
                .appendUrl("U/U044")
                .signParams(signParams)
                .upload(new ResponseCallback<PagedResponse<RewardRecord>>() {
                    @Override
                    public void onFailure(String error) {
                        getView().hideProgressDialog();
                        LogUtil.log(error);
                    }

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onSuccess(PagedResponse<RewardRecord> data) {
                        getView().hideProgressDialog();
                        getView().showIntegralList(data);
                    }
                });
    }
}
