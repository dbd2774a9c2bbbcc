/*
 * Downloads a URL into a file on OkHttp's background thread. execute calls prepare and then
 * enqueues the request. On a successful response, saveResponse streams the body into
 * saveDir/fileName and posts fractional progress through the main handler, and the absolute path
 * then goes to notifySuccess. A failed call, a status outside 200-299, or an IOException while
 * saving ends in notifyError instead.
 */
package app.net.request;

import app.net.HttpCallback;
import app.net.HttpClient;

import okhttp3.Call;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class DownloadRequest extends ParamRequest {

    /**
     * This constructor leaves fileName and saveDir null, so both must be assigned before a
     * response reaches saveResponse, where new File(saveDir) needs a real path.
     */
    public DownloadRequest(String url, String tag, Map<String, String> params, Map<String, String> headers) {
        super(url, tag, params, headers);
    }

    public String fileName;
    public String saveDir;

    public DownloadRequest(String url, String tag, Map<String, String> params, Map<String, String> headers, String fileName, String saveDir) {
        super(url, tag, params, headers);
        this.fileName = fileName;
        this.saveDir = saveDir;
    }

    @Override
    public void execute(final HttpCallback callback) {
        // prepare is called with the callback before anything is enqueued; the enqueue on the next
        // line uses the inherited client and request fields.
        prepare(callback);
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                httpClient.notifyError(callback, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only an error status or an IOException from saving turns into a failure; other
                // exceptions leave this method unreported.
                try {
                    if (!response.isSuccessful()) {
                        // The body is closed before reporting so the connection is released, and
                        // the callback receives only the HTTP status message, not any body text.
                        response.body().close();
                        httpClient.notifyError(callback, response.message());
                        return;
                    }
                    String path = saveResponse(response, callback);
                    HttpClient.getInstance().notifySuccess(callback, path);
                } catch (IOException e) {
                    e.printStackTrace();
                    httpClient.notifyError(callback, response.message());
                }
            }
        });
    }

    /**
     * 取路径的最后一段
     */
    public final String getLastPathSegment(String path) {
        // Example: "files/app/v2.apk" gives "v2.apk"; a path with no slash comes back unchanged,
        // and one ending in "/" gives an empty string.
        int index = path.lastIndexOf("/");
        if (index >= 0) {
            path = path.substring(index + 1, path.length());
        }
        return path;
    }


    /**
     * 返回文件路径
     */
    public String saveResponse(Response response, HttpCallback callback) throws IOException {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            byte[] buf = new byte[2048];
            inputStream = response.body().byteStream();
            // contentLength is -1 when the server sends no length, and the length > 0 check below
            // then skips every progress post while the file is still written.
            final long length = response.body().contentLength();
            File dir = new File(saveDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, fileName);

            outputStream = new FileOutputStream(file);
            long sum = 0;
            int len;
            while ((len = inputStream.read(buf)) != -1) {
                // next is a final copy, so each posted Runnable reports the total for its own
                // chunk: with length 4096 and two 2048-byte reads it reports 0.5 and then 1.0.
                final long next = sum + len;
                outputStream.write(buf, 0, len);
                //进度回调
                if (callback != null && length > 0) {
                    httpClient.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onProgress((next * 1.0f) / length);
                        }
                    });
                }
                sum = next;
            }
            outputStream.flush();
            return file.getAbsolutePath();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
