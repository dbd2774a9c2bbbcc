/*
 * Fetches calendar data for CalendarActivity with one signed request to U/U083 under
 * ApiConfig.baseUrl. A progress dialog is shown before the request and hidden in both callbacks;
 * on success the CalendarDataResponse goes to setSchemeData, and on failure the error is only
 * logged.
 */
package presenter;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.newpro.mine.activity.CalendarActivity;

import app.data.CalendarDataResponse;

import http.ApiRequest;
import app.http.ResponseCallback;

import java.util.Map;

import log.LogUtil;

import app.mvp.BasePresenter;

public class CalendarPresenter extends BasePresenter<CalendarActivity> {

    public void loadCalendar(Map<String, String> signParams) {
        getView().showProgressDialog();
        new ApiRequest.RequestBuilder()
                .setUrl(ApiConfig.baseUrl)
                .appendUrl("U/U083")
                .signParams(signParams)
                .upload(new ResponseCallback<CalendarDataResponse>() {
                    @Override
                    public void onFailure(String error) {
                        // On failure setSchemeData is not called, so the view receives neither
                        // data nor an error message.
                        getView().hideProgressDialog();
                        LogUtil.log(error);
                    }

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    public void onSuccess(CalendarDataResponse data) {
                        getView().hideProgressDialog();
                        getView().setSchemeData(data);
                    }
                });
    }
}
