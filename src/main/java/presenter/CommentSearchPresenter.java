/*
 * Sends the search screen's requests and hands each answer back to CommentSearchResultActivity.
 * Service records and their deletion go through HttpRequest to the JSONServlet under
 * ApiConfig.SERVER, with params sent as given. News and posts go through BaseRequest to OP/OP100
 * and AC/AC58 under ApiConfig.BASE_URL, with their params signed. Every callback checks getView()
 * first, so an answer that arrives after the view is detached is dropped. On failure, each method
 * only hides the progress dialog and never passes the message on.
 */
package presenter;

import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.newpro.home.activity.CommentSearchResultActivity;

import app.http.BaseRequest;
import app.http.ResponseCallback;
import app.net.HttpCallback;
import app.net.request.HttpRequest;
import app.model.ResponseBase;
import app.model3.PagedResult;
import bean.ServiceRecordResponse;
import model.NewsResponse;

import app.mvp.BasePresenter;

import java.util.Map;

/**
 * Search results: service records (XC01), news (OP/OP100 by title) and posts (AC/AC58 by title), and deleting a record.
 */
public class CommentSearchPresenter extends BasePresenter<CommentSearchResultActivity> {

    /**
     * params carry trcode XC01 and the keyword as applyType.
     */
    public void searchServiceRecords(Map<String, String> params) {
        // The caller builds the whole parameter set, trcode included; nothing is added or signed
        // here.
        new HttpRequest.RequestBuilder()
                .url(ApiConfig.SERVER + "json/JSONServlet")
                .params(params)
                .execute(new HttpCallback<ServiceRecordResponse>() {
                    @Override
                    public void onSuccess(ServiceRecordResponse data) {
                        if (getView() != null) {
                            getView().onServiceListLoaded(data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // The error text is ignored. The view gets no load callback, only the
                        // dialog is hidden.
                        if (getView() != null) {
                            getView().hideProgressDialog();
                        }
                    }
                });
    }

    /**
     * News whose title holds the keyword.
     */
    public void searchNews(Map<String, String> params) {
        // Unlike the servlet calls, these params go through signParams before upload.
        new BaseRequest.RequestBuilder()
                .setUrl(ApiConfig.BASE_URL)
                .appendUrl("OP/OP100")
                .signParams(params)
                .upload(new ResponseCallback<NewsResponse>() {
                    @Override
                    public void onSuccess(NewsResponse data) {
                        if (getView() != null) {
                            getView().onNewsLoaded(data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (getView() != null) {
                            getView().hideProgressDialog();
                        }
                    }
                });
    }

    /**
     * Posts and activities whose title holds the keyword.
     */
    public void searchPosts(Map<String, String> params) {
        new BaseRequest.RequestBuilder()
                .setUrl(ApiConfig.BASE_URL)
                .appendUrl("AC/AC58")
                .signParams(params)
                .upload(new ResponseCallback<PagedResult>() {
                    // The answer is the generic PagedResult and is passed to onPostsLoaded
                    // unchanged.
                    @Override
                    public void onSuccess(PagedResult data) {
                        if (getView() != null) {
                            getView().onPostsLoaded(data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (getView() != null) {
                            getView().hideProgressDialog();
                        }
                    }
                });
    }

    /**
     * params carry trcode delService, apply_type and id.
     */
    public void deleteServiceRecord(Map<String, String> params) {
        // This uses the same servlet request shape as the record search; the operation is chosen
        // by the trcode the caller puts in params.
        new HttpRequest.RequestBuilder()
                .url(ApiConfig.SERVER + "json/JSONServlet")
                .params(params)
                .execute(new HttpCallback<ResponseBase>() {
                    @Override
                    public void onSuccess(ResponseBase data) {
                        // The ResponseBase is passed on as it is, and any check of its status is
                        // left to onDeleteResult.
                        if (getView() != null) {
                            getView().onDeleteResult(data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (getView() != null) {
                            getView().hideProgressDialog();
                        }
                    }
                });
    }
}
