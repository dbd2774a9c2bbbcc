/*
 * Downloads an update APK in the background and installs it, reporting through one notification
 * with id 0. onStartCommand builds the target file under ApiUrls.DOWNLOAD_DIR and posts a starting
 * notification. It then runs DownloadTask on a new thread. That thread streams the file with
 * downloadFile, updating the notification's ticker as the percentage rises. It then checks that
 * the APK has this app's package name and signatures. The outcome is posted to updateHandler,
 * which either launches the installer or shows a failure, and then stops the service. The
 * notification fields are shared between both threads.
 */
package com.velvoza.hanggongefamily.receiver;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.baseView.MyApplication;

import api.ApiUrls;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

public class UpdateService extends Service {
    private static final String TAG = "UpdateService";
    /**
     * The two outcome codes DownloadTask puts in Message.what for updateHandler.
     */
    private static final int MSG_DOWNLOAD_COMPLETE = 0;
    private static final int MSG_DOWNLOAD_FAILED = 1;

    private Activity activity;
    private File updateDir = null;
    private File updateFile = null;
    private NotificationManager notificationManager = null;
    private Notification notification = null;
    private Intent intent = null;
    private PendingIntent pendingIntent = null;
    /**
     * Placeholder title. onStartCommand overwrites it with the application's name, which also
     * names the APK file.
     */
    private String appName = "杭工e家";
    private String downloadUrl;
    private Notification.Builder notificationBuilder;

    /**
     * Built when the service object is created, so it is bound to the main thread's looper.
     * Results posted from the download thread are handled there.
     */
    private Handler updateHandler = new Handler() {

        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                //下载完毕后变换通知形式
                case MSG_DOWNLOAD_COMPLETE://下载完成
                    //点击安装PendingIntent
                    Uri uri = Uri.fromFile(updateFile);
                    Intent installIntent = new Intent(Intent.ACTION_VIEW);
                    installIntent.setDataAndType(uri,
                            "application/vnd.android.package-archive");
                    installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Opens the installer at once. The notification built below lets the user
                    // reopen it later.
                    startActivity(installIntent);

                    // Replaces the empty-intent PendingIntent, so tapping the final notification
                    // launches the installer.
                    pendingIntent = PendingIntent.getActivity(UpdateService.this, 0, installIntent, 0);
                    notification.defaults = Notification.DEFAULT_SOUND;//铃声提醒

                    notificationBuilder = new Notification.Builder(UpdateService.this);
                    notificationBuilder.setContentTitle(appName);
                    notificationBuilder.setContentInfo("下载完成,点击安装。");
                    notificationBuilder.setContentIntent(pendingIntent);
                    notificationBuilder.setSmallIcon(R.mipmap.iocn);
                    notificationBuilder.setDefaults(Notification.DEFAULT_SOUND);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        notification = notificationBuilder.build();
                    }
                    // Reusing id 0 replaces the progress notification instead of adding a second
                    // one.
                    notificationManager.notify(0, notification);

                    //停止服务
                    stopSelf();
                    break;
                case MSG_DOWNLOAD_FAILED:
                    //下载失败
                    //通知栏显示下载失败
                    notificationBuilder.setContentInfo("下载失败。");
                    notificationBuilder.setContentIntent(pendingIntent);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        notification = notificationBuilder.build();
                    }
                    notificationManager.notify(0, notification);
                    //停止服务
                    stopSelf();
                    break;
                default:
                    stopSelf();
                    break;
            }
        }
    };

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent means the system restarted the service without the original request. There
        // is no URL to download, so the service stops and asks not to be restarted.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }

        appName = MyApplication.getApplicationInstance2().getAppName();

        downloadUrl = intent.getStringExtra("downloadUrl");

        // The download only starts when external storage is mounted. Otherwise no file,
        // notification or thread is created.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            updateDir = new File(ApiUrls.DOWNLOAD_DIR);
            if (!updateDir.exists()) {
                updateDir.mkdirs();
            }

            // The file is named after the app name, for example "杭工e家.apk". A later download
            // overwrites the same file.
            updateFile = new File(updateDir, appName + ".apk");
            Log.v(TAG, "updateDir :" + updateDir);
            Log.v(TAG, "updateFile :" + updateFile);

            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            notificationBuilder = new Notification.Builder(this);
            notificationBuilder.setContentTitle(appName);
            notificationBuilder.setTicker("人人夺宝正在下载...");
            // On a first start pendingIntent is still null here. The built notification therefore
            // carries no content intent until the builder is rebuilt later.
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setSmallIcon(R.mipmap.iocn);
            notification = notificationBuilder.build();


            this.intent = new Intent();
            // Wraps an empty intent. While the download runs, tapping the notification opens
            // nothing specific.
            pendingIntent = PendingIntent.getActivity(this, 0, this.intent, 0);

            //设置Builder
            notificationBuilder.setContentIntent(pendingIntent);

            notification.icon = R.mipmap.iocn;

            //显示Notification
            notificationManager.notify(0, notification);

            Log.v(TAG, "start download");

            // Network and file I/O run off the main thread. DownloadTask reports back only through
            // updateHandler.
            new Thread(new DownloadTask()).start();
        }
        // Returns the default start mode for the service.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 下载文件包
     *
     * @return 已下载的字节数
     */
    public long downloadFile(String urlString, File outputFile)
            throws Exception {

        InputStream is = null;
        HttpURLConnection urlConn = null;
        FileOutputStream fos = null;

        try {
            URL url = new URL(urlString);
            urlConn = (HttpURLConnection) url.openConnection();
            urlConn.setRequestProperty("User-Agent", "PacificHttpClient");
            urlConn.setConnectTimeout(10000);
            urlConn.setReadTimeout(20000);
            // Total size from the Content-Length header. It is used as the denominator for the
            // percentage below.
            int maxLength = urlConn.getContentLength();

            // Only 404 is rejected here. Other error statuses make getInputStream throw an
            // IOException, which also reaches the caller.
            if (urlConn.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                throw new Exception("fail!");
            }

            is = urlConn.getInputStream();
            // Opened with append false, so any earlier partial file is truncated.
            fos = new FileOutputStream(outputFile, false);
            byte buffer[] = new byte[4096];
            int readsize = 0;

            //下载进度
            int progress = 0;
            long count = 0;
            // The loop ends when read returns -1 at end of stream.
            while ((readsize = is.read(buffer)) > 0) {
                fos.write(buffer, 0, readsize);
                count = count + readsize;
                // For example, 250,000 of 1,000,000 bytes gives a rate of 25. The multiplication
                // is done in long, so large files do not overflow.
                int rate = (int) (100 * count / maxLength);
                // Throttles notification updates. The first chunk always updates and moves
                // progress to 10. After that an update needs rate > progress + 10, and each update
                // adds 10. Trace: rate 0 updates, rate 21 updates with progress 20, then the next
                // update waits for rate > 30. This gives about ten updates per download.
                if (progress == 0 || rate - 10 > progress) {
                    progress += 10;
                    notificationBuilder.setContentIntent(pendingIntent);
                    notificationBuilder.setTicker("正在下载" + rate + "%");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        notification = notificationBuilder.build();
                    }
                    notificationManager.notify(0, notification);
                }
            }
            // The byte count is what DownloadTask uses to tell success from an empty download.
            return count;

        } finally {
            // The cleanup runs whether the copy finished or threw, so the connection and both
            // streams are released on every path.
            if (urlConn != null)
                urlConn.disconnect();
            if (is != null)
                is.close();
            if (fos != null)
                fos.close();
        }

    }

    /**
     * The Message is obtained when the task is constructed in onStartCommand. run() fills in what,
     * and the same Message is sent exactly once on each path.
     */
    class DownloadTask implements Runnable {

        Message message = updateHandler.obtainMessage();

        public void run() {
            // Starts as success and is switched to failure on any of the paths below.
            message.what = MSG_DOWNLOAD_COMPLETE;
            try {
                //确保目录和文件存在
                if (!updateDir.exists()) {
                    updateDir.mkdirs();
                }

                if (!updateFile.exists()) {
                    updateFile.createNewFile();
                }

                //下载函数
                long downloadSize = downloadFile(downloadUrl, updateFile);
                // A download of zero bytes counts as a failure.
                if (downloadSize > 0) {
                    //下载成功
                    if (!isOwnPackageArchive(updateFile)) {
                        updateFile.delete();
                        message.what = MSG_DOWNLOAD_FAILED;
                    }
                    updateHandler.sendMessage(message);

                } else {
                    message.what = MSG_DOWNLOAD_FAILED;
                    updateHandler.sendMessage(message);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                message.what = MSG_DOWNLOAD_FAILED;
                updateHandler.sendMessage(message);
            }
        }

    }

    /**
     * Returns true only when the archive parses, carries signatures, has this app's package name,
     * and has signatures equal to the installed app's. Arrays.equals compares the signatures
     * pairwise, so both the count and the order must match.
     */
    private boolean isOwnPackageArchive(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind. The service is used only through startService.
        return null;
    }

}
