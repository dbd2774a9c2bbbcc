package listener;

import app.model.ArticleItem;
import app.model.PagedResponse;

/** Told a page's banners, or why they failed. */
public interface BannerLoadListener {
    void onDataLoaded(PagedResponse<ArticleItem> response);

    void onLoadFailed(String message);
}
