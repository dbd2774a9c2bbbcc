/*
 * Builds bodiless GET requests. The url gets params appended as key=value pairs, then an optional
 * raw query string, and the headers map goes onto the builder through applyParams.
 */
package app.http;

import okhttp3.Request;
import okhttp3.RequestBody;

import java.util.Map;

public class GetRequest extends BaseRequest {

    public String query;

    public GetRequest(String tag, String url, Map<String, String> params, Map<String, String> headers) {
        super(tag, url,params, headers);
    }

    public GetRequest(String tag, String url, Map<String, String> params, Map<String, String> headers, String query) {
        super(tag, url, params, headers);
        this.query = query;
    }


    @Override
    public RequestBody buildBody() {
        return null;
    }

    @Override
    public Request buildRequest(){
        Request.Builder builder = new Request.Builder();
        if (url == null || url.equals("")) {
            throw new NullPointerException("url is Empty!");
        }
        String requestUrl = buildQueryUrl();
        applyParams(builder, headers);
        if(query != null){
            // The query is joined with & if the url already has a ?, otherwise with ?. For
            // example, base?a=1 plus query q gives base?a=1&q.
            requestUrl = requestUrl + (requestUrl.contains("?") ? "&" : "?") + query;
        }
        builder.tag(tag).url(requestUrl);
        return builder.build();

    }

    /**
     * Values are not URL-encoded, pair order follows the map's iteration, and the trailing & is
     * removed. For example, {a=1,b=2} gives url?a=1&b=2, and a url already ending in ? gets no
     * second one.
     */
    public final String buildQueryUrl() {
        if (params == null || params.isEmpty())
            return url;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(url);

        if (!url.endsWith("?")) {
            stringBuilder.append("?");
        }
        for (String key : params.keySet()) {
            stringBuilder.append(key).append("=").append(params.get(key)).append("&");
        }
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        return stringBuilder.toString();
    }

    /**
     * This mutates url itself, and buildRequest appends query again, so calling both puts the
     * query in twice.
     */
    public final void appendQuery() {
        url = url.concat((url.contains("?") ? "&" : "?") + query);
    }
}
