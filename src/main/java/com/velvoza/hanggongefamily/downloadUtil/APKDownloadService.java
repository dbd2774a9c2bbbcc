/*
 * A started service that downloads an APK on a background thread, shows its progress in a custom
 * notification, and opens the installer when the download succeeds. onStartCommand reads the
 * version code, name and position from the extras, builds a DownloadTask wired to the listener,
 * sets up the notification and its timer, then starts the thread. The listener callbacks move
 * state between IDLE, DOWNLOADING, PAUSED and COMPLETE. The timer only sets a flag every period,
 * so the notification is refreshed at most once per tick. Other code can poll getState and
 * getProgress through the static instance.
 */
package com.velvoza.hanggongefamily.downloadUtil;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.FileProvider;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.activity.MainActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class APKDownloadService extends Service {
    /**
     * Set in onCreate and not cleared in onDestroy, so getInstance returns null only before the
     * first creation.
     */
    private static APKDownloadService instance;
    public static final int STATE_IDLE = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_COMPLETE = 3;
    public static final String FAIL_KEY = "fail";
    public static final String SUCCESS_KEY = "success";
    public static final String PROGRESS_KEY = "progress";
    String versionCode;
    DownloadThread downloadThread;
    DownloadHelper helper;
    DownloadTask downloadTask;
    private String apkName;
    private int state;
    NotificationManager notificationManager;
    private Notification notification;
    Notification.Builder notificationBuilder;
    private RemoteViews remoteViews;
    PendingIntent openIntent;
    PendingIntent cancelIntent;
    /**
     * progressTask sets this to true each period, and onProgress clears it, which throttles
     * notification updates to one per timer tick.
     */
    private boolean reportProgress;
    private float progress = 0.00f;
    private int notificationId = 198;
    private long period = 3000;
    private long delay = 0;
    private Timer timer = new Timer();
    private String tag = APKDownloadService.class.getSimpleName();
    public static int position;
    private DownloadListener listener = new DownloadListener() {
        // Stored by onStart and used as the divisor in onProgress; the division is in float, so a
        // size of 0 gives Infinity or NaN rather than an exception.
        long fileSize;

        @Override
        public void onSuccess(File file) {
            state = STATE_IDLE;
            Log.e(tag, "onSuccess: ");
            timer.cancel();
            showResult(true);
            installApk(file);
            stopSelf();
        }

        @Override
        public void onStart(long fileSize) {
            this.fileSize = fileSize;
            state = STATE_DOWNLOADING;
            Log.e(tag, "onStart: fileByteSize=" + fileSize);
        }

        @Override
        public void onConnect() {
            state = STATE_DOWNLOADING;
        }

        @Override
        public void onProgress(long receivedBytes) {
            Log.e(tag, "onProgress: receivedBytes = " + receivedBytes);
            if (state == STATE_DOWNLOADING && reportProgress) {
                reportProgress = false;
                // For example, 1,500,000 bytes received of 3,000,000 gives 50.0.
                progress = ((float) receivedBytes / fileSize) * 100;
                String action = (MainActivity.action == null)?"":MainActivity.action;
                Log.e("APKDownloadService", "onProgress: " + progress +"\n sendNF = " + (progress%5) + "\n action" + action);
                // No update is posted at exactly 100, or while MainActivity.action equals the
                // delete intent's action string.
                if (progress != 100.0f && !action.equals("notification_cancel")){
                    updateNotification();
                }

            }
            // The int cast truncates, so 99.9 stays DOWNLOADING; at 100 the state becomes COMPLETE
            // once, and both branches stop firing because they require DOWNLOADING.
            if (state == STATE_DOWNLOADING && (int) progress == 100) {
                state = STATE_COMPLETE;
                updateNotification();
            }
        }

        @Override
        public void onPause() {
            state = STATE_PAUSED;
        }

        @Override
        public void onFail() {
            state = STATE_IDLE;
            Log.e(tag, "onFail: ");
            timer.cancel();
            showResult(false);
            stopSelf();
        }

        @Override
        public void onCancel() {
            progress = 0.00f;
            state = STATE_IDLE;
            timer.cancel();
            Log.e(tag, "onCancel: ");
            stopSelf();
        }
    };

    public float getProgress() {
        return progress;
    }

    public int getState() {
        return state;
    }

    public static APKDownloadService getInstance() {
        return instance;
    }

    public APKDownloadService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        instance = this;
        state = STATE_IDLE;
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With a null intent or no extras, no download is started.
        if (intent == null || intent.getExtras() == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        Bundle bundle = intent.getExtras();
        versionCode = bundle.getString("version_code");
        apkName = bundle.getString("name");
        position = bundle.getInt("position");
        Log.e("MainActivity", "onStartCommand: " + position);
        downloadThread = new DownloadThread();
        // The file name is apkName plus ".apk"; a missing name extra concatenates as "null.apk".
        downloadTask = new DownloadTask(this, versionCode, apkName + ".apk");
        downloadTask.setDownloadListener(listener);
        setupNotification();
        startDownload();
        return super.onStartCommand(intent, flags, startId);
    }

    private void setupNotification() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        remoteViews = new RemoteViews(getPackageName(), R.layout.notification_update);
        Intent openIntent = new Intent(this, MainActivity.class);
        openIntent.setAction("notification_click");
        // Both PendingIntents use notificationId as their request code but differ by action, so
        // neither replaces the other; the cancel one is FLAG_ONE_SHOT and can fire only once.
        this.openIntent = PendingIntent.getActivity(this, notificationId, openIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Intent cancelIntent = new Intent(this, MainActivity.class);
        cancelIntent.setAction("notification_cancel");
        openIntent.putExtra("position",position);
        this.cancelIntent = PendingIntent.getActivity(this, notificationId, cancelIntent, PendingIntent.FLAG_ONE_SHOT);
        remoteViews.setTextViewText(R.id.title, "示例应用最新版正在下载");
        remoteViews.setProgressBar(R.id.progress_bar, 100, 0, false);
        remoteViews.setTextViewText(R.id.tv_progress, 0 + "%");
        remoteViews.setImageViewResource(R.id.icon, R.mipmap.iocn);
        notificationBuilder = new Notification.Builder(this)
                        .setTicker("示例应用最新版正在下载") //第一次弹出的时候会从左到右小小的滚过
                        .setSmallIcon(R.mipmap.iocn)
                        .setAutoCancel(false)
                        .setContent(remoteViews)
                        .setContentIntent(this.openIntent)
                        .setDeleteIntent(this.cancelIntent);
        notification = notificationBuilder.build();
        try {
            // With a delay of 0 and a period of 3000 ms, the first tick comes at once; schedule
            // throws IllegalStateException if the timer is already cancelled or the task already
            // scheduled.
            timer.schedule(progressTask, delay, period);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void startDownload() {
        // isAlive is false both for a new thread and for a finished one, so either is replaced by
        // a fresh Thread, which can be started only once.
        if (downloadThread != null && !downloadThread.isAlive()) {
            downloadThread = new DownloadThread();
        }
        try {
            if (downloadThread != null)
                downloadThread.start();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        try {
            state = STATE_IDLE;
            // join blocks onDestroy until download() returns on the download thread.
            if (downloadThread != null)
                downloadThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        downloadThread = null;
        timer.cancel();
        super.onDestroy();
    }

    private void installApk(File apk) {
        // cancelAll also removes the result notification that showResult has just posted.
        notificationManager.cancelAll();
        if (!apk.exists()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A file:// address may not leave the app (FileUriExposedException); the FileProvider's may.
        intent.setDataAndType(FileProvider.getUriForFile(this, "com.velvoza.hanggongefamily.fileProvider", apk),
                "application/vnd.android.package-archive");
        // NEW_TASK is required to start an activity from a Service context, and the read grant
        // lets the installer open the content URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    class DownloadThread extends Thread {
        @Override
        public void run() {
            // The download runs on this thread, so the listener callbacks arrive on it too.
            downloadTask.download();
        }
    }

    private void showResult(boolean isSuccess) {
        if (isSuccess) {
            notificationBuilder.setTicker("下载完成");
            remoteViews.setTextViewText(R.id.title, "下载完成");
        } else {
            notificationBuilder.setTicker("下载失败");
            remoteViews.setTextViewText(R.id.title, "下载失败，请检查网络情况后重试");
        }
        remoteViews.setViewVisibility(R.id.progress_bar, View.GONE);
        remoteViews.setViewVisibility(R.id.tv_progress, View.GONE);
        notificationBuilder.setDefaults(Notification.DEFAULT_SOUND);
        // The old notification is cancelled and a rebuilt one posted under the same id, so the
        // ticker and default sound apply to the result.
        notificationManager.cancel(notificationId);
        notification = notificationBuilder.build();
        notificationManager.notify(notificationId, notification); //显示在通知栏
        timer.cancel();
    }

    private void updateNotification() {
        remoteViews.setTextViewText(R.id.title, "示例应用最新版正在下载");
        remoteViews.setProgressBar(R.id.progress_bar, 100, (int) formatProgress(progress), false);
        remoteViews.setTextViewText(R.id.tv_progress, formatProgress(progress) + "%");
        // Posting under the same id replaces the shown notification rather than adding a new one.
        notificationManager.notify(notificationId, notification); //显示在通知栏
    }

    private float formatProgress(float progress) {
        // Locale.US forces '.' as the separator so parseFloat accepts the text; for example,
        // 33.3333 formats as "33.3", which the progress bar truncates to 33.
        DecimalFormat decimalFormat = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
        try {
            return Float.parseFloat(decimalFormat.format(progress));
        } catch (ClassCastException | NumberFormatException e) {
            return 0.0f;
        }
    }

    TimerTask progressTask = new TimerTask() {
        @Override
        public void run() {
            reportProgress = true;
        }
    };
}
