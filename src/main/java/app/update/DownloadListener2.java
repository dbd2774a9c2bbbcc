package app.update;

import java.io.File;

/**
 * 下载监听器
 */
public interface DownloadListener2 {
    /**
     * 开始下载，max 为文件总大小
     */
    void onStart(long max);

    /**
     * 下载中，progress 为已下载大小
     */
    void onProgress(long progress);

    /**
     * 下载失败
     */
    void onError();

    /**
     * 下载完成
     */
    void onComplete(File file);

    /**
     * 取消下载
     */
    void onCancel();

    /**
     * 暂停下载
     */
    void onPause();

    /**
     * 恢复下载
     */
    void onResume();

}
