package http;

import java.util.Map;

import app.http.BaseRequest;

/** The presenters' name for app.http.BaseRequest (its RequestBuilder builds their requests). */
public abstract class ApiRequest extends BaseRequest {

    public ApiRequest(String tag, String url, Map<String, String> params, Map<String, String> headers) {
        super(tag, url, params, headers);
    }
}
