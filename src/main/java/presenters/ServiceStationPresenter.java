/*
 * Runs the service station search. The caller builds the whole parameter map, service_name
 * included. The map is signed and sent to OP/OP85, and the ApplyRecordList answer is handed to the
 * attached view, which is checked for null first.
 */
package presenters;

import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.newpro.home.activity.SearchServiceStationActivity;

import app.http.BaseRequest;
import app.http.ResponseCallback;
import te.ApplyRecordList;

import app.mvp.BasePresenter;

import java.util.Map;

/**
 * The service station search: stations whose name holds service_name (OP/OP85, as the map asks).
 */
public class ServiceStationPresenter extends BasePresenter<SearchServiceStationActivity> {

    /**
     * The map is passed through as is, so any key the view needs sent must already be in it.
     */
    public void search(Map<String, String> params) {
        new BaseRequest.RequestBuilder()
                .setUrl(ApiConfig.BASE_URL)
                .appendUrl("OP/OP85")
                .signParams(params)
                .upload(new ResponseCallback<ApplyRecordList>() {
                    @Override
                    public void onSuccess(ApplyRecordList data) {
                        if (getView() != null) {
                            getView().onSearchResult(data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // A failure only hides the progress dialog: no message is shown and
                        // onSearchResult is not called.
                        if (getView() != null) {
                            getView().hideProgressDialog();
                        }
                    }
                });
    }
}
