/*
 * Posts the caller's params, signed, to OP/OP86 under ApiConfig.BASE_URL. The ServiceModuleList
 * answer goes to ConnectServerActivity only while it is still attached.
 */
package presenter;

import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.newpro.home.activity.ConnectServerActivity;

import app.http.BaseRequest;
import app.http.ResponseCallback;
import te.ServiceModuleList;
import log.LogUtil;

import app.mvp.BasePresenter;

import java.util.Map;

/**
 * The hotlines page: service modules and their phone numbers.
 */
public class ServerPresenter extends BasePresenter<ConnectServerActivity> {

    /**
     * Lists the hotlines.
     */
    public void requestPhoneList(Map<String, String> params) {
        new BaseRequest.RequestBuilder()
                .setUrl(ApiConfig.BASE_URL)
                .appendUrl("OP/OP86")
                .signParams(params)
                .upload(new ResponseCallback<ServiceModuleList>() {
                    @Override
                    public void onSuccess(ServiceModuleList data) {
                        if (getView() != null) {
                            getView().onPhoneListLoaded(data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // Failures are only logged. The view gets no callback, so it is never told
                        // that the request failed.
                        LogUtil.e(msg);
                    }
                });
    }
}
