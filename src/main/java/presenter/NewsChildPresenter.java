package presenter;

import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.newpro.news.fragment.NewsChildFragment;

import app.http.BaseRequest;
import app.http.ResponseCallback;
import model.NewsResponse;
import log.LogUtil;

import app.mvp.BasePresenter;

import java.util.Map;

/**
 * One page of a news column (type, page_num, page_size).
 */
public class NewsChildPresenter extends BasePresenter<NewsChildFragment> {

    /**
     * Hands a network answer on (tag true: the view caches it).
     */
    public void loadNews(Map<String, String> params) {
        new BaseRequest.RequestBuilder()
                .setUrl(ApiConfig.BASE_URL)
                .appendUrl("OP/OP100")
                .signParams(params)
                .upload(new ResponseCallback<NewsResponse>() {
                    @Override
                    public void onSuccess(NewsResponse data) {
                        if (getView() != null) {
                            getView().onDataLoaded(data, true);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        LogUtil.e(msg);
                    }
                });
    }
}
