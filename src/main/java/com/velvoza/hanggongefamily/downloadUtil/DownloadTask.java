/*
 * Fetches the installer over HTTP in a single blocking call and streams it to external app
 * storage. It reports connect, start, progress and then success or failure to the one listener, on
 * the caller's thread.
 */
package com.velvoza.hanggongefamily.downloadUtil;

import android.content.Context;
import android.os.Environment;

import com.velvoza.hanggongefamily.base.ApiConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the app's installer from the address the app registers for it (MainActivity's
 * submitUpdateInfo: "android/hzgh.apk" on the server) into the app's download folder, under the
 * given file name, reporting to its listener. download() blocks: run it on a worker thread.
 */
public class DownloadTask {
    private final Context context;
    private final String versionCode;
    private final String fileName;
    /**
     * Must be set before download(), which calls it on every path without checking for null.
     */
    private DownloadListener listener;

    public DownloadTask(Context context, String versionCode, String fileName) {
        this.context = context;
        this.versionCode = versionCode;
        this.fileName = fileName;
    }

    public void setDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void download() {
        HttpURLConnection connection = null;
        try {
            // The address is fixed, so the constructor's values only shape where the file is
            // saved, not what is fetched.
            connection = (HttpURLConnection) new URL(ApiConfig.SERVER + "android/hzgh.apk").openConnection();
            connection.connect();
            listener.onConnect();
            // Any status other than 200, including redirects, ends the download with onFail and
            // writes no file.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                listener.onFail();
                return;
            }
            // getContentLength returns -1 when the server sends no length, so listeners must
            // accept a size they cannot use for a percentage.
            listener.onStart(connection.getContentLength());
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
            long received = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    received += count;
                    // onProgress gets the running total, not the chunk size: after reads of 8192
                    // and 4000 bytes it reports 8192 and then 12192.
                    listener.onProgress(received);
                }
            }
            // Runs only after the try-with-resources has closed both streams, so the file is
            // complete when the listener sees it.
            listener.onSuccess(file);
        } catch (Exception e) {
            listener.onFail();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
