/*
 * Sends one POST whose body is the first non-null of query, bytes and file, all with one media
 * type that defaults to JSON. When none of the three is set, it falls back to an empty JSON object
 * "{}".
 */
package app.http;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.File;
import java.util.Map;

/**
 * A POST whose body is, in this order of presence: the signed JSON query, the bytes, or the file,
 * with the given media type (JSON when none).
 */
public class UploadRequest extends BaseRequest {

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public MediaType mediaType;
    public String query;
    public byte[] bytes;
    public File file;

    public UploadRequest(String tag, String url, Map<String, String> params, Map<String, String> headers,
                         MediaType mediaType, String query, byte[] bytes, File file) {
        super(tag, url, params, headers);
        // A null media type becomes JSON here, so buildBody never sees null.
        this.mediaType = mediaType == null ? JSON : mediaType;
        this.query = query;
        this.bytes = bytes;
        this.file = file;
    }

    @Override
    public RequestBody buildBody() {
        // Example: with query and file both set, only query is sent and the file is ignored.
        if (query != null) return RequestBody.create(mediaType, query);
        if (bytes != null) return RequestBody.create(mediaType, bytes);
        if (file != null) return RequestBody.create(mediaType, file);
        return RequestBody.create(mediaType, "{}");
    }

    @Override
    public Request buildRequest() {
        // A null or empty address fails here with NullPointerException, before any header is
        // added.
        if (url == null || url.equals("")) {
            throw new NullPointerException("url is Empty!");
        }
        Request.Builder builder = new Request.Builder();
        applyParams(builder, headers);
        return builder.tag(tag).url(url).post(body).build();
    }
}
