package manager;

import com.velvoza.hanggongefamily.base.ApiConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model.ArticleItem;
import app.model.PagedResponse;
import app.model.ResponseBase;
import app.net.HttpCallback;
import app.net.request.HttpRequest;
import callback.ErrorListener;

/**
 * Loads a page's banners: the banner list of the home data (OP/OP81) asked for with the page's
 * banner type (4: the legal-help page).
 */
public class LocationManager2 {
    private static final LocationManager2 DEFAULT = new LocationManager2();

    public static LocationManager2 getDefault() {
        return DEFAULT;
    }

    public void request(final ErrorListener<ArticleItem> listener, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        new HttpRequest.RequestBuilder().baseUrl(ApiConfig.BASE_URL).path("OP/OP81").params(params)
                .execute(new HttpCallback<Banners>() {
                    @Override
                    public void onSuccess(Banners banners) {
                        if (!"0".equals(banners.result)) {
                            listener.onError(banners.msg);
                            return;
                        }
                        PagedResponse<ArticleItem> page = new PagedResponse<>();
                        page.result = banners.result;
                        page.msg = banners.msg;
                        page.list = banners.banner_list;
                        listener.onSuccess(page);
                    }

                    @Override
                    public void onError(String err) {
                        listener.onError(err);
                    }
                });
    }

    /** The part of the home data this reads. */
    public static class Banners extends ResponseBase {
        public List<ArticleItem> banner_list;
    }
}
