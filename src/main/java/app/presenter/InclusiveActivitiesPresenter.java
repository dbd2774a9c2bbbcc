/*
 * Presents two data requests for the inclusive-activities fragment. Each call builds a signed
 * request to a path under ApiConfig.BASE_URL and posts it through BaseRequest. The reply is parsed
 * into the callback's type and handed to the fragment. Both callbacks dismiss the fragment's
 * loading indicator on failure and on success. Failures are only logged, so the fragment gets no
 * error callback.
 */
package app.presenter;

import android.content.Context;
import android.os.Build;

import app.http.BaseRequest;
import app.http.ResponseCallback;
import te.MallItem;
import app.model3.HomeData;
import app.mvp.BasePresenter;

import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.GhApplication;
import com.velvoza.hanggongefamily.newpro.inclusive.fragment.InclusiveActivitiesFragment;

import androidx.annotation.RequiresApi;

import java.util.Map;

import log.LogUtil;

public class InclusiveActivitiesPresenter extends BasePresenter<InclusiveActivitiesFragment> {

    /**
     * Adds login_name and session id to the caller's own map before signing, so these values are
     * covered by the signature and stay in that map after the call.
     */
    public void fetchInclusiveActivities(Map<String, String> commParams, Context context) {
        commParams.put("login_name", GhApplication.getLoginName(context));
        commParams.put("ses_id",GhApplication.getSesId(context));
        // 显示加载进度条
        getView().showLoading();
        // 发起网络请求
        new BaseRequest.RequestBuilder()
                .setUrl(ApiConfig.BASE_URL).appendUrl("JT/JT02")
                .signParams(commParams)
                .upload(new ResponseCallback<MallItem>() {

                    @Override
                    public void onFailure(String ex) {
                        // Dismisses on failure as well, so the indicator shown above does not stay
                        // on screen.
                        getView().dismissLoading();
                        LogUtil.log(ex);
                    }

                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onSuccess(MallItem responseData) {
                        getView().dismissLoading();
                        // 处理业务逻辑
                        getView().handleResponse(responseData); // 传递解析后的数据
                    }
                });
    }

    /**
     * Signs the given params as they are, without adding login name or session id, and shows no
     * loading indicator before sending.
     */
    public void requestOperationList(Map<String, String> params) {
        new BaseRequest.RequestBuilder()
                .setUrl(ApiConfig.BASE_URL).appendUrl("OP/OP96")
                .signParams(params)
                .upload(new ResponseCallback<HomeData>() {

                    @Override
                    public void onFailure(String ex) {
                        getView().dismissLoading();
                        LogUtil.log(ex);
                    }

                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onSuccess(HomeData responseData) {
                        getView().dismissLoading();
                        // Passes the parsed HomeData with the flag true to the fragment's
                        // showData.
                        getView().showData(responseData,true);
                    }
                });
    }

}
