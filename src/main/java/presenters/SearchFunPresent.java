/*
 * Fetches every function group for the function search screen and hands the paged result back to
 * the attached view. loadMoreBean sends the signed-in user's login name to OP/OP82. The callbacks
 * run later, when the answer arrives, and reach the view only through getView(). Each callback
 * checks that value for null first, so nothing is called when no view is attached at that point.
 */
package presenters;

import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.newpro.home.activity.SearchFunActivity;

import com.velvoza.hanggongefamily.base.GhApplication;

import app.family.model.IconGroup;
import app.model.PagedResponse;
import app.net.HttpCallback;
import app.net.request.HttpRequest;

import java.util.HashMap;

import app.mvp.BasePresenter;

import java.util.Map;

/**
 * The function search: the list of all functions it searches in.
 */
public class SearchFunPresent extends BasePresenter<SearchFunActivity> {

    /**
     * All function groups (OP/OP82), as the home page's "more" loads them.
     */
    public void loadMoreBean() {
        Map<String, String> params = new HashMap<>();
        // The view is passed as the context for reading the login name, and user_id is the only
        // parameter sent.
        params.put("user_id", GhApplication.getLoginName(getView()));
        new HttpRequest.RequestBuilder()
                .setUrl(ApiConfig.BASE_URL)
                .appendUrl("OP/OP82")
                .setParams(params)
                .execute(new HttpCallback<PagedResponse<IconGroup>>() {
                    @Override
                    public void onSuccess(PagedResponse<IconGroup> data) {
                        // On success the whole PagedResponse goes to saveMoreBean unchanged, and
                        // the view does any filtering for the search.
                        if (getView() != null) {
                            getView().saveMoreBean(data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // A failure only shows the message, and saveMoreBean is not called, so the
                        // view keeps whatever list it already had.
                        if (getView() != null) {
                            getView().showToast(msg);
                        }
                    }
                });
    }
}
