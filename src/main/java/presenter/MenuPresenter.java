package presenter;

import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.newpro.businessservice.fagment.PersonServiceFragment;

import app.http.BaseRequest;
import app.http.ResponseCallback;
import bean.MenuResponse;
import log.LogUtil;

import app.mvp.BasePresenter;

import java.util.Map;

/**
 * Loads the function icons of one service column (icon_type) for the services tab.
 */
public class MenuPresenter extends BasePresenter<PersonServiceFragment> {

    /**
     * Shows the answer and keeps it in the cache (showMenus with saveCache true).
     */
    public void loadMenus(Map<String, String> params) {
        new BaseRequest.RequestBuilder()
                .setUrl(ApiConfig.BASE_URL)
                .appendUrl("OP/OP84")
                .signParams(params)
                .upload(new ResponseCallback<MenuResponse>() {
                    @Override
                    public void onSuccess(MenuResponse data) {
                        if (getView() != null) {
                            getView().showMenus(data, true);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        LogUtil.e(msg);
                    }
                });
    }
}
