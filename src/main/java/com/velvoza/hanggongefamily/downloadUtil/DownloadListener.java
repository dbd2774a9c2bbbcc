package com.velvoza.hanggongefamily.downloadUtil;

import java.io.File;

/**
 * What a {@link DownloadTask} reports, in order: onConnect, onStart with the file's size, onProgress
 * with the bytes received so far, then onSuccess with the saved file or onFail.
 */
public interface DownloadListener {
    void onSuccess(File file);

    void onStart(long fileSize);

    void onConnect();

    void onProgress(long receivedBytes);

    void onPause();

    void onFail();

    void onCancel();
}
