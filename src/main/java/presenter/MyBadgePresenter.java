package presenter;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.newpro.mine.activity.MyBadgeActivity;

import app.data.BadgePage;

import app.model.ResponseBase;

import http.ApiRequest;
import app.http.ResponseCallback;

import java.util.Map;

import log.LogUtil;

import app.mvp.BasePresenter;

public class MyBadgePresenter extends BasePresenter<MyBadgeActivity> {

    /**
     * The U082 reply is parsed as a plain ResponseBase and handed to onExchangeResult without any
     * result check.
     */
    public void exchangeIntegral(Map<String, String> signParams) {
        getView().showProgressDialog();
        new ApiRequest.RequestBuilder()
                .setUrl(ApiConfig.baseUrl)
                .appendUrl("U/U082")
                .signParams(signParams)
                .upload(new ResponseCallback<ResponseBase>() {
                    @Override
                    public void onFailure(String error) {
                        // A failure only logs; the view receives no result.
                        getView().hideProgressDialog();
                        LogUtil.log(error);
                    }

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onSuccess(ResponseBase data) {
                        getView().hideProgressDialog();
                        getView().onExchangeResult(data);
                    }
                });
    }

    /**
     * U080 returns a BadgePage, which is handed whole to onRecordsLoaded.
     */
    public void loadBadgeDetail(Map<String, String> signParams) {
        getView().showProgressDialog();
        new ApiRequest.RequestBuilder()
                .setUrl(ApiConfig.baseUrl)
                .appendUrl("U/U080")
                .signParams(signParams)
                .upload(new ResponseCallback<BadgePage>() {
                    @Override
                    public void onFailure(String error) {
                        // A failure only logs and onRecordsLoaded is not called.
                        getView().hideProgressDialog();
                        LogUtil.log(error);
                    }

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onSuccess(BadgePage data) {
                        getView().hideProgressDialog();
                        getView().onRecordsLoaded(data);
                    }
                });
    }
}
