/*
 * Sends the signed params to OP/OP85 under ApiConfig.BASE_URL and hands the ApplyRecordList to
 * ServiceStationActivity for the map. The progress dialog is hidden on both success and failure.
 */
package presenter;

import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.newpro.home.activity.ServiceStationActivity;

import app.http.BaseRequest;
import app.http.ResponseCallback;
import te.ApplyRecordList;

import app.mvp.BasePresenter;

import java.util.Map;

/**
 * Service stations of one type in an area, for the map.
 */
public class StationPresenter extends BasePresenter<ServiceStationActivity> {

    /**
     * Shows the stations on the map.
     */
    public void queryStations(Map<String, String> params) {
        new BaseRequest.RequestBuilder()
                .setUrl(ApiConfig.BASE_URL)
                .appendUrl("OP/OP85")
                .signParams(params)
                .upload(new ResponseCallback<ApplyRecordList>() {
                    @Override
                    public void onSuccess(ApplyRecordList data) {
                        if (getView() != null) {
                            // Hiding the dialog before drawing the stations means it is gone even
                            // if showStations throws.
                            getView().hideProgressDialog();
                            getView().showStations(data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // On failure the map gets no stations call, only the dialog is closed.
                        if (getView() != null) {
                            getView().hideProgressDialog();
                        }
                    }
                });
    }
}
