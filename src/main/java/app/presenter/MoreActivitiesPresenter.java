/*
 * Loads the paged "more activities" list for MoreActivitiesActivity. It shows a progress dialog
 * and posts the signed params to the AC/AC58 path under ApiConfig.BASE_URL. It hides the dialog
 * when the request finishes, then passes a parsed PagedResult to onDataLoaded.
 */
package app.presenter;

import android.os.Build;

import app.http.BaseRequest;
import app.http.ResponseCallback;
import app.model3.PagedResult;
import app.mvp.BasePresenter;

import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.newpro.inclusive.activity.MoreActivitiesActivity;

import androidx.annotation.RequiresApi;

import java.util.Map;

import log.LogUtil;

/**
 * 更多活动界面的Presenter
 * 功能: 处理更多活动数据加载的业务逻辑
 */
public class MoreActivitiesPresenter extends BasePresenter<MoreActivitiesActivity> {

    /**
     * The params are signed as given, so any paging fields must already be in the map.
     */
    public void fetchMoreActivities(Map<String, String> params) {
        // 显示加载进度
        getView().showProgressDialog();
        // 发起网络请求
        new BaseRequest.RequestBuilder()
                .setUrl(ApiConfig.BASE_URL).appendUrl("AC/AC58")
                .signParams(params)
                .upload(new ResponseCallback<PagedResult>() {

                    @Override
                    public void onFailure(String ex) {
                        // Hides the dialog even on failure; the error is only logged, and
                        // onDataLoaded is not called.
                        getView().hideProgressDialog();
                        LogUtil.log(ex);
                    }

                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onSuccess(PagedResult responseData) {
                        getView().hideProgressDialog();
                        // 处理业务逻辑
                        getView().onDataLoaded(responseData); // 传递解析后的数据
                    }
                });

    }
}
