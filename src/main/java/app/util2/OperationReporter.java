/*
 * Sends usage reports to the backend without waiting for a result. Each method builds a parameter
 * map with the logged-in user and an id, then posts it to a fixed path under ApiConfig.BASE_URL.
 * Both the success and the error callbacks are ignored.
 */
package app.util2;

import android.content.Context;
import android.text.TextUtils;

import app.net.HttpCallback;
import app.net.request.HttpRequest;
import app.family.model.UrlBean;

import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.GhApplication;

import java.util.HashMap;
import java.util.Map;

public class OperationReporter {

    public static void reportIconUse(String id, Context context, String type){
        final String userId = GhApplication.getLoginName(context);
        // Icon-use reports are skipped entirely when no login name is stored.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        Map<String,String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("icon_id", id);
        params.put("type", type);
        // Both callbacks are empty, so the response, whatever it is, has no effect on the caller.
        new HttpRequest.RequestBuilder()
                .baseUrl(ApiConfig.BASE_URL)
                .path("OP/OP80")
                .params(params)
                .send(new HttpCallback<UrlBean>() {
                    @Override
                    public void onSuccess(UrlBean urlBean) {

                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

    /**
     * 记录运营数据
     * @param id 标志位的id
     */
    public static void reportOperation(String id, Context context){
        // Unlike reportIconUse, there is no login check here, so the request is sent even when the
        // login name is empty.
        final String userId = GhApplication.getLoginName(context);
        Map<String,String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("id", id);
        new HttpRequest.RequestBuilder()
                .baseUrl(ApiConfig.BASE_URL)
                .path("OP/OP31")
                .params(params)
                .send(new HttpCallback<UrlBean>() {
                    @Override
                    public void onSuccess(UrlBean urlBean) {

                    }

                    @Override
                    public void onError(String msg) {

                    }
                });
    }

}
