/*
 * Downloads a GET response body straight into a file, bypassing the JSON handling in
 * HttpManager.sendRequest. send builds the request through the inherited GET path and enqueues it
 * on the shared client. On a 2xx status, saveFile streams the body into dirPath/fileName, posting
 * progress fractions, and the absolute path then becomes the success value. Unlike sendRequest,
 * this path posts no onStart or onFinish.
 */
package app.http;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class DownloadRequest extends GetRequest {

    public String dirPath;
    public String fileName;

    /**
     * This constructor leaves fileName and dirPath null. Both must be assigned before send, since
     * saveFile builds File objects from them.
     */
    public DownloadRequest(String tag, String url, Map<String, String> params, Map<String, String> headers) {
        super(tag, url, params, headers);
    }

    public DownloadRequest(String tag, String url,  Map<String, String> params, Map<String, String> headers,  String fileName, String dirPath) {
        super(tag, url, params,headers);
        this.fileName = fileName;
        this.dirPath = dirPath;
    }

    @Override
    public void send(final ResponseCallback callback) {
        prepareRequest(callback);
        okHttpClient.newCall(request).enqueue(new Callback() {
            // Failures report the raw IOException message here and the HTTP status message below.
            @Override public void onFailure(Call call, IOException e) {
                httpManager.notifyFailure(callback, e.getMessage());
            }

            @Override public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A non-2xx response is closed without reading its body and reported with its
                    // status message.
                    if (!response.isSuccessful()) {
                        response.close();
                        httpManager.notifyFailure(callback, response.message());
                        return;
                    }
                    String absPath = saveFile(response, callback);
                    HttpManager.getInstance().notifySuccess(callback, absPath);
                } catch (IOException e) {
                    e.printStackTrace();
                    httpManager.notifyFailure(callback, response.message());
                }
            }
        });
    }

    /**
     * Returns the text after the last slash, or the whole string when there is none. For example,
     * "a/b/c.bin" gives "c.bin", and a trailing slash gives an empty string.
     */
    public final String extractFileName(String url) {
        int index = url.lastIndexOf("/");
        String name = url;
        if (index >= 0) {
            name = url.substring(index + 1, url.length());
        }
        return name;
    }

    /**
     * Creates missing directories, overwrites any existing file of the same name and copies the
     * body in 2048-byte chunks.
     */
    public String saveFile(Response response, ResponseCallback callback) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        long sum = 0;
        FileOutputStream fos = null;
        try {
            is = response.body().byteStream();
            // contentLength is -1 when the length is unknown, and then the check below posts no
            // progress at all.
            final long total = response.body().contentLength();

            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File file = new File(dir, fileName);
            fos = new FileOutputStream(file);
            while (true) {
                int len = is.read(buf);
                if (len == -1) {
                    break;
                }
                sum += len;
                final long finalSum = sum;
                fos.write(buf, 0, len);
                // Progress is a fraction from 0 to 1; for example, 1024 of 4096 bytes gives 0.25.
                // Each chunk posts its own Runnable to the main thread, which runs after sum has
                // moved on, so the running total is captured in finalSum.
                if (callback != null && total > 0) {
                    httpManager.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onProgress(finalSum * 1.0f / total);
                        }
                    });
                }
            }
            fos.flush();
            return file.getAbsolutePath();
        } finally {
            // Close errors are swallowed so they cannot replace the returned path or the exception
            // already propagating.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
            }
        }
    }
}
