/*
 * Builds a multipart/form-data POST body in which each parameter becomes a text field and each
 * (name, file) pair becomes a file part, with the text fields first. buildRequest then passes the
 * headers to applyParams and sets the tag and address.
 */
package app.http;

import android.util.Pair;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.File;
import java.util.Map;

/** A multipart POST: the parameters as form fields and each (name, file) pair as a file part. */
public class MultipartRequest extends BaseRequest {

    public Pair<String, File>[] files;

    public MultipartRequest(String tag, String url, Map<String, String> params, Map<String, String> headers,
                            Pair<String, File>[] files) {
        super(tag, url, params, headers);
        this.files = files;
    }

    @Override
    public RequestBody buildBody() {
        // FORM gives the body the multipart/form-data content type, so each part carries a form
        // field name.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (String key : params.keySet()) {
                builder.addFormDataPart(key, params.get(key));
            }
        }
        if (files != null) {
            for (Pair<String, File> pair : files) {
                // The part is named by pair.first and carries the file's own name as its filename;
                // for example ("photo", a.jpg) becomes field "photo" with filename "a.jpg". Every
                // file is sent as application/octet-stream whatever it contains.
                builder.addFormDataPart(pair.first, pair.second.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), pair.second));
            }
        }
        return builder.build();
    }

    @Override
    public Request buildRequest() {
        Request.Builder builder = new Request.Builder();
        applyParams(builder, headers);
        return builder.tag(tag).url(url).post(body).build();
    }
}
