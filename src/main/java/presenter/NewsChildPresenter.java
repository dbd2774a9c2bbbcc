package presenter;

import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.newpro.news.fragment.NewsChildFragment;

import app.http.BaseRequest;
import app.http.ResponseCallback;
import model.NewsResponse;
import log.LogUtil;

import app.mvp.BasePresenter;

import java.util.Map;
import java.util.function.Consumer;

/**
 * One page of a news column (type, page_num, page_size).
 */
public class NewsChildPresenter extends BasePresenter<NewsChildFragment> {

    /**
     * Hands a network answer on (tag true: the view caches it).
     */
    public void loadNews(Map<String, String> params) {
        loadNews(params, data -> {
            if (getView() != null) {
                getView().onDataLoaded(data, true);
            }
        });
    }

    /** Asks OP/OP100 for the page; the news tab's first column asks the same. */
    static void loadNews(Map<String, String> params, Consumer<NewsResponse> show) {
        new BaseRequest.RequestBuilder()
                .setUrl(ApiConfig.BASE_URL)
                .appendUrl("OP/OP100")
                .signParams(params)
                .upload(new ResponseCallback<NewsResponse>() {
                    @Override
                    public void onSuccess(NewsResponse data) {
                        show.accept(data);
                    }

                    @Override
                    public void onError(String msg) {
                        LogUtil.e(msg);
                    }
                });
    }
}
