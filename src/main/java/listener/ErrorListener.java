package listener;

import app.model.ArticleItem;
import app.model.PagedResponse;

/** Told a page's banners, or why they failed. */
public interface ErrorListener {
    void onBannersLoaded(PagedResponse<ArticleItem> resp);

    void onRequestError(String msg);
}
