/*
 * Talks to the JSONServlet under ApiConfig.SERVER through HttpRequest, without signing, for three
 * actions chosen by the trcode in params. Each answer reaches ServiceRecordFragment only while it
 * is attached. Failures are only logged and the view is not told.
 */
package presenter;

import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.newpro.businessservice.fagment.ServiceRecordFragment;

import app.net.HttpCallback;
import app.net.request.HttpRequest;
import app.model.ResponseBase;
import bean.ApplyTypeResponse;
import bean.ServiceRecordResponse;
import log.LogUtil;

import app.mvp.BasePresenter;

import java.util.Map;

/**
 * The user's service applications on the legacy servlet: list (XC01), delete (delService) and the kinds of application.
 */
public class ServiceRecordPresenter extends BasePresenter<ServiceRecordFragment> {

    /**
     * params carry trcode XC01 and the filters.
     */
    public void loadServiceRecords(Map<String, String> params) {
        // Here trcode comes from the caller, unlike loadApplyTypes, which sets it itself.
        new HttpRequest.RequestBuilder()
                .url(ApiConfig.SERVER + "json/JSONServlet")
                .params(params)
                .execute(new HttpCallback<ServiceRecordResponse>() {
                    @Override
                    public void onSuccess(ServiceRecordResponse data) {
                        if (getView() != null) {
                            getView().onRecordsLoaded(data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        LogUtil.e(msg);
                    }
                });
    }

    /**
     * params carry trcode delService, apply_type and id.
     */
    public void deleteServiceRecord(Map<String, String> params) {
        new HttpRequest.RequestBuilder()
                .url(ApiConfig.SERVER + "json/JSONServlet")
                .params(params)
                .execute(new HttpCallback<ResponseBase>() {
                    @Override
                    public void onSuccess(ResponseBase data) {
                        if (getView() != null) {
                            // The raw ResponseBase is handed over, and onDeleteResult judges
                            // whether the deletion succeeded.
                            getView().onDeleteResult(data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        LogUtil.e(msg);
                    }
                });
    }

    /**
     * Asks (trcode XC02) for the kinds of application.
     */
    public void loadApplyTypes(Map<String, String> params) {
        // Writes into the caller's map, so params must be mutable; an immutable map throws
        // UnsupportedOperationException. Any trcode already in the map is replaced, and the
        // caller's map still holds XC02 afterwards.
        params.put("trcode", "XC02");
        new HttpRequest.RequestBuilder()
                .url(ApiConfig.SERVER + "json/JSONServlet")
                .params(params)
                .execute(new HttpCallback<ApplyTypeResponse>() {
                    @Override
                    public void onSuccess(ApplyTypeResponse data) {
                        if (getView() != null) {
                            getView().onApplyTypesLoaded(data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        LogUtil.e(msg);
                    }
                });
    }
}
