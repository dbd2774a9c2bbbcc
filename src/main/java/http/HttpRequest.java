/*
 * Wraps one OkHttp 2 call. RequestBuilder gathers the url, parameters, headers, body text and
 * files, builds an OkHttp Request for the chosen method, wraps it in an HttpRequest and enqueues
 * it at once, returning the handle so it can be cancelled. All calls share one static client and
 * one main-thread handler. enqueue turns the raw response into a string, a Gson object or a saved
 * file, then posts onSuccess or onFailure to the main thread, each followed by onAfter.
 */
package http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import android.util.Pair;

import callback.ResultCallback;
import okio.Buffer;
import okio.BufferedSink;

/**
 * The older version's request stack, on OkHttp 2. post/execute/enqueue send the parameters as a
 * form (or the given JSON text as the body), get sends them in the query, download saves the
 * answer to destDir/fileName and hands on the file's path. Answers reach the ResultCallback on
 * the main thread, parsed into its type. upload sends the parameters and files as a multipart form,
 * calling onBefore first and inProgress as the body goes out.
 */
public class HttpRequest {

    /**
     * The media type for JSON bodies, also used for the "{}" body when a post has no parameters.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client is shared by every request, so the timeouts set below apply to all of them.
     */
    public static final OkHttpClient CLIENT = new OkHttpClient();
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    static {
        // Ten seconds to connect and thirty to read, applied once when the class loads.
        CLIENT.setConnectTimeout(10, TimeUnit.SECONDS);
        CLIENT.setReadTimeout(30, TimeUnit.SECONDS);
    }

    public final Request request;
    public final com.squareup.okhttp.Call call;

    public HttpRequest(Request request) {
        this.request = request;
        // The call is created in the constructor, and an OkHttp call runs only once, so each
        // HttpRequest can be enqueued a single time.
        this.call = CLIENT.newCall(request);
    }

    public void cancel() {
        call.cancel();
    }

    /**
     * Runs on OkHttp's background thread until the result is ready, then moves to the main thread;
     * a non-null saveTo switches from parsing the body to writing it to that file.
     */
    public <T> void enqueue(final ResultCallback<T> callback, final File saveTo) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request req, IOException e) {
                fail(callback, req, e);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    if (!response.isSuccessful()) {
                        // The body is closed before failing so the connection is released; the
                        // error message carries the status code, for example "HTTP 404".
                        response.body().close();
                        throw new IOException("HTTP " + response.code());
                    }
                    final Object result;
                    if (saveTo != null) {
                        result = save(response, saveTo);
                    } else {
                        String text = response.body().string();
                        // String callbacks get the raw text and any other type is parsed by Gson,
                        // so malformed JSON lands in the catch and becomes a failure.
                        result = callback.type == String.class ? text : new Gson().fromJson(text, callback.type);
                    }
                    MAIN.post(new Runnable() {
                        @SuppressWarnings("unchecked")
                        @Override
                        public void run() {
                            // The cast is unchecked: a download passes the file path, which
                            // matches only a String callback.
                            callback.onSuccess((T) result);
                            callback.onAfter();
                        }
                    });
                } catch (Exception e) {
                    // Any error while reading, saving or parsing ends in onFailure instead of
                    // escaping onto OkHttp's thread.
                    fail(callback, request, e);
                }
            }
        });
    }

    /**
     * Posts onFailure and then onAfter to the main thread, so onAfter follows either outcome.
     */
    public static <T> void fail(final ResultCallback<T> callback, final Request request, final Exception e) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(request, e);
                callback.onAfter();
            }
        });
    }

    public static String save(Response response, File file) throws IOException {
        // Missing parent folders are created first; if they cannot be made, opening the file below
        // throws and the request fails.
        file.getParentFile().mkdirs();
        // Streams the body to disk in 4096-byte chunks instead of reading it whole, and closes
        // both streams even on error.
        try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        }
        return file.getAbsolutePath();
    }

    public static class RequestBuilder {
        public String url;
        /**
         * These maps keep insertion order, so parameters and headers are sent in the order they
         * were added; adding a key again replaces its value.
         */
        public Map<String, String> params = new LinkedHashMap<>();
        public Map<String, String> headers = new LinkedHashMap<>();
        public String content;
        public String fileName;
        public String destDir;
        public List<Pair<String, File>> files = new ArrayList<>();

        public RequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder params(Map<String, String> params) {
            if (params != null) this.params.putAll(params);
            return this;
        }

        /**
         * Despite its name, this overload collects file parts, which only upload sends.
         */
        public RequestBuilder params(Pair<String, File>[] files) {
            for (Pair<String, File> file : files) {
                this.files.add(file);
            }
            return this;
        }

        public RequestBuilder addParams(Map<String, String> params) {
            return params(params);
        }

        public RequestBuilder addParam(String key, String value) {
            params.put(key, value);
            return this;
        }

        public RequestBuilder param(String key, String value) {
            return addParam(key, value);
        }

        public RequestBuilder header(String name, String value) {
            headers.put(name, value);
            return this;
        }

        /** JSON text sent as the body. */
        public RequestBuilder content(String json) {
            this.content = json;
            return this;
        }

        public RequestBuilder json(String json) {
            return content(json);
        }

        public RequestBuilder body(String json) {
            return content(json);
        }

        public RequestBuilder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public RequestBuilder destDir(String destDir) {
            this.destDir = destDir;
            return this;
        }

        public Request.Builder start(String address) {
            Request.Builder builder = new Request.Builder().url(address);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            return builder;
        }

        public String query() {
            StringBuilder sb = new StringBuilder(url);
            // For example, url "a?x=1" with params b=2 and c="d e" gives "a?x=1&b=2&c=d%20e"; a
            // null value is written as "null".
            char sep = url.contains("?") ? '&' : '?';
            for (Map.Entry<String, String> param : params.entrySet()) {
                sb.append(sep).append(android.net.Uri.encode(param.getKey())).append('=')
                        .append(android.net.Uri.encode(String.valueOf(param.getValue())));
                sep = '&';
            }
            return sb.toString();
        }

        public <T> HttpRequest post(ResultCallback<T> callback) {
            RequestBody body;
            // Body text takes precedence, and when it is set the parameters are not sent at all.
            if (content != null) {
                body = RequestBody.create(JSON, content);
            } else {
                FormEncodingBuilder form = new FormEncodingBuilder();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    // Null parameter values are sent as empty strings in the form.
                    form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
                }
                // With no parameters the post carries the JSON text "{}" instead of an empty form.
                body = params.isEmpty() ? RequestBody.create(JSON, "{}") : form.build();
            }
            HttpRequest request = new HttpRequest(start(url).post(body).build());
            request.enqueue(callback, null);
            return request;
        }

        public <T> HttpRequest upload(final ResultCallback<T> callback) {
            // Parameters become text parts, and each file becomes a binary part named by its Pair
            // key, with the file's own name as the filename.
            MultipartBuilder multipart = new MultipartBuilder().type(MultipartBuilder.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue() == null ? "" : param.getValue());
            }
            for (Pair<String, File> file : files) {
                multipart.addFormDataPart(file.first, file.second.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file.second));
            }
            final RequestBody body = multipart.build();
            RequestBody counted = new RequestBody() {
                @Override
                public MediaType contentType() {
                    return body.contentType();
                }

                @Override
                public long contentLength() throws IOException {
                    return body.contentLength();
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    // The whole multipart body is first written into an in-memory buffer, so its
                    // total size is known and progress can be measured against it.
                    Buffer buffer = new Buffer();
                    body.writeTo(buffer);
                    final long total = buffer.size();
                    long sent = 0;
                    while (!buffer.exhausted()) {
                        // At most 8192 bytes go out per step; with 20000 bytes in total, progress
                        // posts 0.4096, 0.8192 and 1.0.
                        long count = Math.min(8192, buffer.size());
                        sink.write(buffer, count);
                        sent += count;
                        // The progress is captured in a final copy because each Runnable runs
                        // later on the main thread.
                        final float progress = sent / (float) total;
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.inProgress(progress);
                            }
                        });
                    }
                }
            };
            HttpRequest request = new HttpRequest(start(url).post(counted).build());
            // onBefore runs on the calling thread before the call is enqueued.
            callback.onBefore(request.request);
            request.enqueue(callback, null);
            return request;
        }

        public <T> HttpRequest execute(ResultCallback<T> callback) {
            return post(callback);
        }

        public <T> HttpRequest enqueue(ResultCallback<T> callback) {
            return post(callback);
        }

        public <T> HttpRequest get(ResultCallback<T> callback) {
            // GET puts the parameters into the URL through query, and any body text or files are
            // ignored.
            HttpRequest request = new HttpRequest(start(query()).get().build());
            request.enqueue(callback, null);
            return request;
        }

        public HttpRequest download(ResultCallback<String> callback) {
            HttpRequest request = new HttpRequest(start(query()).get().build());
            // The answer is saved to destDir/fileName, and the callback gets that file's absolute
            // path instead of parsed text.
            request.enqueue(callback, new File(destDir, fileName));
            return request;
        }
    }

    /**
     * Adds nothing and serves as another name for RequestBuilder.
     */
    public static class Builder extends RequestBuilder {
    }

    public static class HttpRequestBuilder extends RequestBuilder {
    }
}
