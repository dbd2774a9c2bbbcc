package presenter;

import com.velvoza.hanggongefamily.newpro.news.fragment.NewsChildFirstFragment;

import app.mvp.BasePresenter;

import java.util.Map;

/**
 * One page of the news tab's first column.
 */
public class NewsChildFirstPresenter extends BasePresenter<NewsChildFirstFragment> {

    /**
     * Hands a network answer on (tag true: the view caches it).
     */
    public void loadNews(Map<String, String> params) {
        NewsChildPresenter.loadNews(params, data -> {
            if (getView() != null) {
                getView().onDataLoaded(data, true);
            }
        });
    }
}
