/*
 * Sends three signed requests under ApiConfig.BASE_URL: U/U057 to list, U/U059 to mark read and
 * U/U060 to delete. Each answer goes to MessageActivity only while it is attached. markRead and
 * deleteNotice capture the caller's position in their callbacks and hand it back with the answer,
 * so the view can tell which row, or a batch, the result belongs to. On any failure only the
 * progress dialog is hidden.
 */
package presenter;

import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.newpro.home.activity.MessageActivity;

import app.http.BaseRequest;
import app.http.ResponseCallback;
import app.model.ResponseBase;
import te.NoticeList;

import app.mvp.BasePresenter;

import java.util.Map;

/**
 * The user's messages of one notice_type: list, mark read and delete.
 */
public class MessagePresenter extends BasePresenter<MessageActivity> {

    /**
     * Lists the messages; the view hides its progress dialog.
     */
    public void loadNoticeList(Map<String, String> params) {
        new BaseRequest.RequestBuilder()
                .setUrl(ApiConfig.BASE_URL)
                .appendUrl("U/U057")
                .signParams(params)
                .upload(new ResponseCallback<NoticeList>() {
                    @Override
                    public void onSuccess(NoticeList data) {
                        if (getView() != null) {
                            getView().onMessageListLoaded(data);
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
     * Marks notice_ids read; position is handed back (-1 for a batch).
     */
    public void markRead(Map<String, String> params, final int position) {
        // position is captured by the anonymous callback, which is why it must be final. It is not
        // sent to the server.
        new BaseRequest.RequestBuilder()
                .setUrl(ApiConfig.BASE_URL)
                .appendUrl("U/U059")
                .signParams(params)
                .upload(new ResponseCallback<ResponseBase>() {
                    @Override
                    public void onSuccess(ResponseBase data) {
                        if (getView() != null) {
                            // Example: markRead(params, 3) ends in onReadResult(data, 3), and a
                            // batch call with -1 ends in onReadResult(data, -1).
                            getView().onReadResult(data, position);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // The error message is dropped and onReadResult is not called.
                        if (getView() != null) {
                            getView().hideProgressDialog();
                        }
                    }
                });
    }

    /**
     * Deletes notice_ids; position is handed back (-1 for a batch).
     */
    public void deleteNotice(Map<String, String> params, final int position) {
        new BaseRequest.RequestBuilder()
                .setUrl(ApiConfig.BASE_URL)
                .appendUrl("U/U060")
                .signParams(params)
                .upload(new ResponseCallback<ResponseBase>() {
                    @Override
                    public void onSuccess(ResponseBase data) {
                        if (getView() != null) {
                            // The position comes back the same way as in markRead, so -1 marks a
                            // batch deletion.
                            getView().onDeleteResult(data, position);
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
