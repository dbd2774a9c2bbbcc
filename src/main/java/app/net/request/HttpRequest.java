/*
 * Builds and sends a JSON POST to the server. RequestBuilder gathers the address (base url plus
 * appended path pieces), tag, parameters, headers and an optional raw body, and build turns them
 * into an HttpRequest. execute then builds the OkHttp Request and passes it with the callback to
 * the shared HttpClient. The body is the raw content when set, otherwise the parameters run
 * through BaseRequest.RequestBuilder.signParams. download takes the same settings plus fileName
 * and savePath and hands them to DownloadRequest.
 */
package app.net.request;

import app.http.BaseRequest;
import app.net.HttpCallback;
import app.net.HttpClient;
import app.net.ParserHolder;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.Map;

/**
 * A request of the app's server protocol: a POST whose JSON body carries the parameters signed
 * and with their sensitive fields encrypted (BaseRequest.RequestBuilder.signParams), or a given
 * object as plain JSON. The answer is decoded by HttpClient. Built through RequestBuilder, whose
 * several method names for one setting are the ones the callers use.
 */
public class HttpRequest {

    /**
     * Every body this class builds, signed or raw, is sent with this UTF-8 JSON media type.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public String url;
    public String tag;
    public Map<String, String> params;
    public Map<String, String> headers;
    /** A body given as is (JSON text); null means the signed parameters. */
    public String content;
    /**
     * Both clients come from the shared HttpClient instance when the object is made; execute sends
     * through httpClient.
     */
    public HttpClient httpClient = HttpClient.getInstance();
    public OkHttpClient client = httpClient.getClient();
    /**
     * Null until prepare runs; execute fills it just before sending.
     */
    public Request request;

    public HttpRequest(String url, String tag, Map<String, String> params, Map<String, String> headers) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
    }

    public RequestBody buildRequestBody() {
        String json = content;
        // Raw content takes precedence: parameters are signed only when no body was given, and a
        // null result from signing is sent as "{}".
        if (json == null) {
            json = new BaseRequest.RequestBuilder().setUrl(url).signParams(params).query;
        }
        return RequestBody.create(JSON, json == null ? "{}" : json);
    }

    public Request buildRequest() {
        // A null or empty address throws here; a builder with neither url nor path produces "" and
        // lands in this case.
        if (url == null || url.equals("")) {
            throw new NullPointerException("url is Empty!");
        }
        Request.Builder builder = new Request.Builder();
        addHeaders(builder, headers);
        builder.tag(tag).url(url).post(buildRequestBody());
        return builder.build();
    }

    public void addHeaders(Request.Builder builder, Map<String, String> headers) {
        if (headers != null) {
            for (String key : headers.keySet()) {
                // Headers are added in the map's iteration order; a null map sends no extra
                // headers.
                builder.addHeader(key, headers.get(key));
            }
        }
    }

    public void prepare(HttpCallback callback) {
        // Only builds and stores the request; execute calls it so the request reflects the fields
        // as they are at sending time.
        request = buildRequest();
    }

    public void execute(HttpCallback callback) {
        prepare(callback);
        httpClient.execute(request, callback);
    }

    public static class RequestBuilder {
        public String url;
        /**
         * The path starts empty and each path-style call appends to it, so fullUrl is url followed
         * by every piece in call order.
         */
        public String path = "";
        public String tag;
        public Map<String, String> params;
        public Map<String, String> headers;
        public String content;
        public String fileName;
        public String savePath;

        public RequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder baseUrl(String url) {
            return url(url);
        }

        public RequestBuilder setBaseUrl(String url) {
            return url(url);
        }

        public RequestBuilder setUrl(String url) {
            return url(url);
        }

        /** Appends a path such as "U/U004" to the address. */
        public RequestBuilder path(String path) {
            // Appends rather than replaces, and skips null: url(base) then path("U/") and
            // path("U004") gives base + "U/U004".
            if (path != null) this.path += path;
            return this;
        }

        public RequestBuilder setPath(String path) {
            return path(path);
        }

        public RequestBuilder appendUrl(String path) {
            return path(path);
        }

        public RequestBuilder setTrcode(String path) {
            return path(path);
        }

        public RequestBuilder api(String path) {
            return path(path);
        }

        public RequestBuilder setApi(String path) {
            return path(path);
        }

        public RequestBuilder setApiPath(String path) {
            return path(path);
        }

        public RequestBuilder action(String path) {
            return path(path);
        }

        public RequestBuilder method(String path) {
            return path(path);
        }

        /** The request's tag, which also names its path. */
        public RequestBuilder tag(String tag) {
            this.tag = tag;
            // The tag is also appended to the path, so tag("U/U004") after path("U/U004") would
            // give "U/U004U/U004".
            return path(tag);
        }

        public RequestBuilder params(Map<String, String> params) {
            if (params != null) {
                // Entries are copied into the builder's own HashMap, so later changes to the
                // caller's map do not reach the request, and a later key overwrites an earlier
                // one.
                if (this.params == null) this.params = new HashMap<>();
                this.params.putAll(params);
            }
            return this;
        }

        public RequestBuilder setParams(Map<String, String> params) {
            return params(params);
        }

        public RequestBuilder addParam(String key, String value) {
            if (params == null) params = new HashMap<>();
            params.put(key, value);
            return this;
        }

        /** Parameters of a JSONServlet call, whose trcode names the operation. */
        public RequestBuilder params(Map<String, String> params, String trcode) {
            params(params);
            // trcode is put after the merge, so it overrides any "trcode" entry already in params.
            return addParam("trcode", trcode);
        }

        public RequestBuilder trcodeParams(Map<String, String> params, String trcode) {
            return params(params, trcode);
        }

        public RequestBuilder paramsWithTag(Map<String, String> params, String trcode) {
            return params(params, trcode);
        }

        public RequestBuilder setTaggedParams(Map<String, String> params, String trcode) {
            return params(params, trcode);
        }

        /** Sends the object (or JSON text) as the body, as it is. */
        public RequestBuilder body(Object body) {
            // A String is taken as ready JSON text, and any other object is serialised by the
            // app's parser. Content set here wins over the parameters in buildRequestBody.
            this.content = body instanceof String ? (String) body : ParserHolder.getInstance().getParser().toJson(body);
            return this;
        }

        public RequestBuilder requestBody(Object body) {
            return body(body);
        }

        public RequestBuilder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public RequestBuilder setFileName(String fileName) {
            return fileName(fileName);
        }

        public RequestBuilder savePath(String savePath) {
            this.savePath = savePath;
            return this;
        }

        public RequestBuilder setSavePath(String savePath) {
            return savePath(savePath);
        }

        public String fullUrl() {
            return (url == null ? "" : url) + path;
        }

        public HttpRequest build() {
            HttpRequest request = new HttpRequest(fullUrl(), tag, params, headers);
            // fileName and savePath are not passed on here; only download uses them.
            request.content = content;
            return request;
        }

        public HttpRequest execute(HttpCallback callback) {
            HttpRequest request = build();
            // Returns the request after starting it, so the caller can keep it, for instance to
            // read its tag.
            request.execute(callback);
            return request;
        }

        public HttpRequest enqueue(HttpCallback callback) {
            return execute(callback);
        }

        public HttpRequest send(HttpCallback callback) {
            return execute(callback);
        }

        public HttpRequest call(HttpCallback callback) {
            return execute(callback);
        }

        public HttpRequest request(HttpCallback callback) {
            return execute(callback);
        }

        /** Fetches the address into savePath/fileName; the callback gets the file's path. */
        public HttpRequest download(HttpCallback callback) {
            // The address, tag, parameters and headers go to DownloadRequest together with
            // fileName and savePath.
            HttpRequest request = new DownloadRequest(fullUrl(), tag, params, headers, fileName, savePath);
            request.execute(callback);
            return request;
        }
    }

    /**
     * Builder adds nothing of its own; it offers RequestBuilder's methods under a second name.
     */
    public static class Builder extends RequestBuilder {
    }
}
