/*
 * Builds a body-less OkHttp request with the tag and headers applied. Its URL is the base url plus
 * params rendered as a query string, followed by an optional raw suffix.
 */
package app.net.request;

import okhttp3.Request;
import okhttp3.RequestBody;

import java.util.Map;

/**
 * Http请求
 */
public class ParamRequest extends HttpRequest {

    public String suffix;//url后面的参数

    public ParamRequest(String url, String tag, Map<String, String> params, Map<String, String> headers) {
        super(url, tag, params, headers);
    }

    public ParamRequest(String url, String tag, Map<String, String> params, Map<String, String> headers, String suffix) {
        super(url, tag, params, headers);
        this.suffix=suffix;
    }

    @Override
    public Request buildRequest() {

        Request.Builder builder = new Request.Builder();

        // A null or empty url fails fast with NullPointerException before any query building.
        if (url == null || url.equals("")) {
            throw new NullPointerException("url is Empty!");
        }

        String requestUrl = buildQuery();

        addHeaders(builder, headers);

        // The suffix joins with "&" when the URL already holds a "?" and otherwise starts the
        // query, so "h/a?x=1" plus "y=2" gives "h/a?x=1&y=2".
        if (suffix!=null){
            requestUrl = requestUrl + (requestUrl.contains("?") ? "&" : "?") + suffix;
        }


        builder.tag(tag).url(requestUrl);
        return builder.build();
    }

    @Override
    public RequestBody buildRequestBody() {
        return null;
    }

    /**
     * 拼接带参数的url
     */
    public final String buildQuery() {
        if (params != null && !params.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            builder.append(url);
            if (!url.endsWith("?")) {
                builder.append("?");
            }
            for (String key : params.keySet()) {
                builder.append(key).append("=").append(params.get(key)).append("&");
            }
            // Drops the trailing "&" left by the loop: url "h/a" with {x=1, y=2} becomes
            // "h/a?x=1&y=2", with pairs in the map's key order.
            builder.deleteCharAt(builder.length() - 1);
            return builder.toString();
        } else {
            return url;
        }
    }


    /**
     * Unlike buildRequest, this rewrites url itself, so each call appends the suffix once more.
     */
    public final void appendSuffix() {
        url = url+(url.contains("?") ? "&" : "?")+suffix;
    }
}
