package manager;

import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.entity.resp.NewsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import app.family.model.HomeData;
import app.model.ArticleItem;
import app.model.PagedResponse;
import app.model.ResponseBase;
import app.net.HttpCallback;
import app.net.request.HttpRequest;
import callback.ErrorListener;
import listener.DataView;

/**
 * Loads a page's banners: the banner list of the home data (OP/OP81) asked for with the page's
 * banner type (2: the activities page, 3: the union corner, 4: the legal-help page); also the
 * home icons of an area (OP/OP81) and a page of the news of a type (OP/OP100).
 */
public class LocationManager2 {
    private static final LocationManager2 DEFAULT = new LocationManager2();
    /** The area code of Hangzhou. */
    public static final String HANGZHOU_CODE = "330100";

    public static LocationManager2 getDefault() {
        return DEFAULT;
    }

    public static LocationManager2 getInstance() {
        return DEFAULT;
    }

    public void request(final ErrorListener<ArticleItem> listener, int type) {
        loadBanners(type, listener::onSuccess, listener::onError);
    }

    /** The activities page's banners. */
    public void request(final listener.ErrorListener listener) {
        loadBanners(2, listener::onBannersLoaded, listener::onRequestError);
    }

    /** The banners of a type, handed to shown, or the error to failed. */
    public void loadBanners(int type, final Consumer<PagedResponse<ArticleItem>> shown, final Consumer<String> failed) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        new HttpRequest.RequestBuilder().baseUrl(ApiConfig.BASE_URL).path("OP/OP81").params(params)
                .execute(new HttpCallback<Banners>() {
                    @Override
                    public void onSuccess(Banners banners) {
                        if (!"0".equals(banners.result)) {
                            failed.accept(banners.msg);
                            return;
                        }
                        PagedResponse<ArticleItem> page = new PagedResponse<>();
                        page.result = banners.result;
                        page.msg = banners.msg;
                        page.list = banners.banner_list;
                        shown.accept(page);
                    }

                    @Override
                    public void onError(String err) {
                        failed.accept(err);
                    }
                });
    }

    /** The home icons of an area, handed on with tag 0. */
    public void loadIcons(String areaCode, final DataView view) {
        Map<String, String> params = new HashMap<>();
        params.put("area_code", areaCode);
        new HttpRequest.RequestBuilder().baseUrl(ApiConfig.BASE_URL).path("OP/OP81").params(params)
                .execute(new HttpCallback<HomeData>() {
                    @Override
                    public void onSuccess(HomeData home) {
                        if ("0".equals(home.result)) {
                            view.onLoaded(home.getIcon_list(), 0);
                        } else {
                            view.onError(home.msg, 0);
                        }
                    }

                    @Override
                    public void onError(String err) {
                        view.onError(err, 0);
                    }
                });
    }

    /** Page pageNum (from 1) of pageSize news of a type (1: the notices). */
    public void getNewsList(int type, int pageSize, int pageNum, final ErrorListener<NewsBean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("page_size", String.valueOf(pageSize));
        params.put("page_num", String.valueOf(pageNum));
        new HttpRequest.RequestBuilder().baseUrl(ApiConfig.BASE_URL).path("OP/OP100").params(params)
                .execute(new HttpCallback<PagedResponse<NewsBean>>() {
                    @Override
                    public void onSuccess(PagedResponse<NewsBean> page) {
                        if ("0".equals(page.result)) {
                            callback.onSuccess(page);
                        } else {
                            callback.onError(page.msg);
                        }
                    }

                    @Override
                    public void onError(String err) {
                        callback.onError(err);
                    }
                });
    }

    /** The part of the home data this reads. */
    public static class Banners extends ResponseBase {
        public List<ArticleItem> banner_list;
    }
}
