/*
 * Downloads an app update APK inside an Android service, shows its progress in a custom
 * notification, and then opens the finished file in the package installer. onStartCommand reads a
 * file name and a VersionInfo from the intent extras, builds the notification and a repeating
 * Timer, and starts a DownloadThread that runs the HTTP download. The timer only raises
 * progressUpdating every updateInterval milliseconds, and progress callbacks clear it, so progress
 * redraws happen at most once per tick. The shared state field moves between the STATE_ constants
 * as callbacks arrive. Success or error ends in showResult, which cancels the timer, followed by
 * stopSelf.
 */
package com.velvoza.hanggongefamily.utils.downloadUtil;

import app.util.Logger;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.newpro.MainActivity;

import app.model.VersionInfo;

import app.net.HttpCallback;

import okhttp3.Request;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import app.net.request.HttpRequest;

import app.util2.AppUtils;
import app.util2.StringUtils;

import app.update.DownloadListener2;
import app.update.ApkDownloader;

public class APKDownloadService extends Service {

  public static final int STATE_IDLE = 0;
  public static final int STATE_DOWNLOADING = 1;
  public static final int STATE_PAUSED = 2;
  public static final int STATE_FINISHED = 3;

  public static final String PROGRESS_KEY = "progress";
  public static final String SUCCESS_KEY = "success";
  public static final String FAIL_KEY = "fail";

  public float progress = 0;
  public String fileName;
  /**
   * Set in onCreate to the service object the system created.
   */
  public static APKDownloadService instance;

  /**
   * Returns the object stored by onCreate while the service exists; otherwise it stores and
   * returns a newly constructed object.
   */
  public static APKDownloadService getInstance() {
    if (instance == null) {
      if (instance == null) {
        synchronized (APKDownloadService.class) {
          instance = new APKDownloadService();
        }
      }
    }
    return instance;
  }

  /**
   * 下载状态
   */
  public int state;

  /**
   * Used both as the notify/cancel id and as the request code of both PendingIntents, so each
   * update replaces the same notification.
   */
  public int NOTIFICATION_ID = 198;
  public NotificationManager notificationManager;
  public Notification notification;
  public RemoteViews remoteViews;

  public Notification.Builder notificationBuilder;
  public PendingIntent contentIntent;
  public PendingIntent deleteIntent;
  /**
   * 定时器刷新progress
   */
  public long updateInterval = 3000;
  /**
   * With a zero delay the flag is raised at once, so the first progress callback after
   * createNotification can redraw.
   */
  public long updateDelay = 0;
  public Timer timer = new Timer();

  public String channelId = "my_channel_01";

  public DownloadThread downloadThread;

  public String tag = APKDownloadService.class.getSimpleName();

  /**
   * Raised by progressTask and cleared by whichever progress callback consumes it; that callback
   * then does the redraw.
   */
  public boolean progressUpdating;

  public VersionInfo downloadInfo;

  public ApkDownloader downloader;

  public long startTime;

  /**
   * Needs createNotification to have run first, because it uses notificationBuilder, remoteViews
   * and notificationManager. It hides the bar and percentage and adds the default sound before the
   * final repost, and it stops the refresh timer.
   */
  public final void showResult(boolean success) {
    if (success) {
      notificationBuilder.setTicker("下载完成");
      remoteViews.setTextViewText(R.id.title, "下载完成");
    } else {
      notificationBuilder.setTicker("下载失败");
      remoteViews.setTextViewText(R.id.title, "下载失败，请检查网络情况后重试");
    }
    remoteViews.setViewVisibility(
        R.id.progress_bar,
        View.GONE);
    remoteViews.setViewVisibility(R.id.tv_progress, View.GONE);
    notificationBuilder.setDefaults(Notification.DEFAULT_SOUND);
    notificationManager.cancel(NOTIFICATION_ID);//先干掉上一个notification

    notification = notificationBuilder.build();
    notificationManager.notify(NOTIFICATION_ID, notification);//再重新弹出
    timer.cancel();
  }

  /**
   * 取一位小数
   */
  public final float formatProgress(float progress) {
    // Locale.US makes the separator '.', so parseFloat can read the text back; for example 45.678
    // formats to "45.7" and returns 45.7f.
    NumberFormat nf = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
    float result = 0;
    try {
      result = Float.parseFloat(nf.format(progress));
    } catch (ClassCastException e) {
      //ignore
    }
    return result;
  }

  @Override public void onCreate() {
    instance = this;
    state = STATE_IDLE;
    super.onCreate();
  }

  /**
   * Resets state, then blocks until the download thread's run method returns, and only after that
   * cancels the timer.
   */
  @Override public void onDestroy() {
    try {
      state = STATE_IDLE;
      if (downloadThread != null) {
        downloadThread.join();
      }
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    downloadThread = null;
    timer.cancel();
    super.onDestroy();
  }

  /**
   * A null intent or missing extras does nothing, and an empty file name only shows a toast. The
   * download started here goes through downloadApk using downloadInfo; downloader only receives
   * downloadListener at this point.
   */
  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    if (intent != null && intent.getExtras() != null) {
      Bundle bundle = intent.getExtras();
      fileName = bundle.getString("file_name");
      downloadInfo = (VersionInfo) bundle.getSerializable("bean");

      if (StringUtils.isEmpty(fileName)) {
        Toast.makeText(APKDownloadService.this, "url is empty", Toast.LENGTH_SHORT).show();
      } else {
        downloadThread = new DownloadThread();
        downloader =
            new ApkDownloader(APKDownloadService.this, fileName);
        downloader.setListener(downloadListener);
        // Must come before startDownloadThread, because download callbacks redraw through the
        // notification fields set up here.
        createNotification();
        startDownloadThread();
      }
    }
    return super.onStartCommand(intent, flags, startId);
  }

  @Override public IBinder onBind(Intent intent) {
    return null;
  }

  /**
   * Cancels every notification of this app first, including the result one that showResult just
   * posted on success. A missing file returns without opening the installer.
   */
  public final void installApk(File file) {
    Logger.d("TAG", file.toString());

    notificationManager.cancelAll();
    if (!file.exists()) {
      Logger.d("TAG", "执行了");
      return;
    }
    Intent intent = new Intent(Intent.ACTION_VIEW);
    // 由于没有在Activity环境下启动Activity,设置下面的标签
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      Uri uri = FileProvider.getUriForFile(this, "com.velvoza.hanggongefamily.fileProvider", file);
      // setFlags replaces the grant flag set just above, so addFlags puts it back alongside
      // NEW_TASK.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      intent.setDataAndType(uri, "application/vnd.android.package-archive");
    } else {
      intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    startActivity(intent);
  }

  /**
   * Progress 45.67 gives a bar value of 45 and the text "45.7%". The notification built in
   * createNotification is posted again under the same id.
   */
  public final void updateProgressNotification() {
    remoteViews.setTextViewText(R.id.title, "杭工e家最新版正在下载");
    remoteViews.setProgressBar(R.id.progress_bar, 100, (int) formatProgress(progress), false);
    remoteViews.setTextViewText(R.id.tv_progress, formatProgress(progress) + "%");
    notificationManager.notify(NOTIFICATION_ID, notification);
  }

  /**
   * The channel uses low importance, so repeated progress posts stay silent. Tapping the
   * notification opens MainActivity with "notification_click", and dismissing it opens
   * MainActivity with "notification_cancel"; the progress callbacks read that action back through
   * MainActivity.intentAction.
   */
  @TargetApi(Build.VERSION_CODES.O) public final void createNotification() {
    notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    remoteViews = new RemoteViews(getPackageName(), R.layout.notification_update);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel channel = new NotificationChannel(channelId, "杭州工会",
          NotificationManager.IMPORTANCE_LOW);
      notificationManager.createNotificationChannel(channel);
    }
    Intent intentNotification = new Intent(this, MainActivity.class);
    intentNotification.setAction("notification_click");
    contentIntent =
        PendingIntent.getActivity(this, NOTIFICATION_ID, intentNotification, PendingIntent.FLAG_UPDATE_CURRENT);

    Intent intentDeleteNotification = new Intent(this, MainActivity.class);
    intentDeleteNotification.setAction("notification_cancel");
    deleteIntent = PendingIntent.getActivity(this, NOTIFICATION_ID, intentDeleteNotification,
            PendingIntent.FLAG_ONE_SHOT);

    remoteViews.setTextViewText(R.id.title, "杭工e家最新版正在下载");
    remoteViews.setProgressBar(R.id.progress_bar, 100, 0, false);
    remoteViews.setTextViewText(R.id.tv_progress, "0%");
    remoteViews.setImageViewResource(R.id.icon, R.mipmap.icon_app);

    notificationBuilder = new Notification.Builder(this)
        .setTicker("杭工e家最新版正在下载")
        .setSmallIcon(R.mipmap.icon_app)
        .setAutoCancel(false)
        .setContent(remoteViews)
        .setContentIntent(contentIntent)
        .setDeleteIntent(deleteIntent);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      notificationBuilder.setChannelId(channelId);
    }

    notification = notificationBuilder.build();
    // A cancelled Timer cannot schedule again, so a fresh Timer is made before progressTask is
    // scheduled.
    timer.cancel();
    timer = new Timer();
    progressTask = new TimerTask() {
      @Override public void run() {
        progressUpdating = true;
      }
    };
    timer.schedule(progressTask, updateDelay, updateInterval);
  }

  /**
   * A Thread can only be started once, so a finished thread is replaced before start.
   */
  public final void startDownloadThread() {
    if (downloadThread != null && !downloadThread.isAlive()) {
      downloadThread = new DownloadThread();
    }
    try {
      if (downloadThread != null) {
        downloadThread.start();
      }
    } catch (NullPointerException e) {
      e.printStackTrace();
    }
  }

  /**
   * Receives byte counts rather than fractions, but follows the same state rules as the
   * HttpCallback in downloadApk.
   */
  public DownloadListener2 downloadListener = new DownloadListener2() {

    private long totalSize;

    @Override public void onError() {
            state = STATE_IDLE;
            timer.cancel();
            showResult(false);
            stopSelf();
            Logger.d("TAG", "onFail");

    }

    @Override public void onProgress(long progressSize) {
      if (state == STATE_DOWNLOADING && progressUpdating) {
        progressUpdating = false;
        // totalSize comes from onStart; for example, 512000 of 1024000 bytes gives 50.0.
        progress = (progressSize / (float) totalSize) * 100;
        String action = MainActivity.intentAction;
        if (action == null) {
          action = "";
        }
        //下载100也会在取消后通知，不做处理
        if (getProgress() == 100 || action.equals("notification_cancel")) {

        } else {
          updateProgressNotification();
        }
      }
      // Runs without waiting for the timer flag. It moves state to STATE_FINISHED, so later
      // progress calls skip both blocks.
      if (state == STATE_DOWNLOADING && (int) (getProgress()) == 100) {
        state = STATE_FINISHED;
        updateProgressNotification();
      }

    }

    @Override public void onComplete(File file) {
            state = STATE_IDLE;
            timer.cancel();
            showResult(true);
            installApk(file);
            stopSelf();
            Logger.d("TAG", "onSuccess");

    }

    @Override public void onStart(long size) {
      this.totalSize = size;
      state = STATE_DOWNLOADING;
      Logger.d("TAG", "onStart");
    }

    // Unlike onError and onComplete, this posts no result notification.
    @Override public void onCancel() {
            progress = 0;
            state = STATE_IDLE;
            timer.cancel();
            stopSelf();
            Logger.d("TAG", "onCancel");

    }

    // Leaving STATE_DOWNLOADING is enough to stop progress redraws, and onResume restores it.
    @Override public void onPause() {
      state = STATE_PAUSED;
    }

    @Override public void onResume() {
      state = STATE_DOWNLOADING;
    }
  };
  /**
   * Timer 设置了一个progressUpdating,控制update的频率
   */
  public TimerTask progressTask;

  public class DownloadThread extends Thread {

    @Override public void run() {
      state = STATE_DOWNLOADING;
      downloadApk(downloadInfo);
    }
  }


  /**
   * For example, ver_name "2.1.0" saves file_url as "hzgh2.1.0.apk" under AppUtils.downloadPath.
   */
  public void downloadApk(VersionInfo info) {
      new HttpRequest.RequestBuilder().fileName("hzgh".concat(info.ver_name).concat(".apk"))
              .savePath(AppUtils.downloadPath)
              .url(info.file_url)

              .download(new HttpCallback() {
                  @Override
                  public void onStart(Request request) {
                      state = STATE_DOWNLOADING;
                      super.onStart(request);
                  }

                  @Override
                  public void onError(String msg) {
                      state = STATE_IDLE;
                      timer.cancel();
                      showResult(false);
                      stopSelf();
                  }

                  @Override
                  public void onProgress(float p) {

                      if (state == STATE_DOWNLOADING && progressUpdating) {

                        progressUpdating = false;
                        // p is a fraction from 0 to 1, so 0.4567 becomes 45.67.
                        progress = p*100;
                        String action = MainActivity.intentAction;
                        if (action == null) {
                          action = "";
                        }
                        //下载100也会在取消后通知，不做处理
                        if (progress == 100 || action.equals("notification_cancel")) {
                        } else {
                          updateProgressNotification();
                        }
                      }
                      // Uses the raw fraction: 0.999 gives 99.9, which casts to 99, so only a full
                      // 1.0 marks the download finished.
                      if (state == STATE_DOWNLOADING && (int) (p * 100) == 100) {
                        state = STATE_FINISHED;
                        updateProgressNotification();
                      }

                      super.onProgress(p);
                  }

                  @Override
                  public void onSuccess(Object data) {
                      state = STATE_IDLE;
                      timer.cancel();
                      showResult(true);
                      // The string form of data is taken as the saved file's path.
                      File file = new File(data.toString());
                      installApk(file);
                      stopSelf();
                  }
              });

  }


  public int getState() {
    return state;
  }

  public float getProgress() {
    return progress;
  }
}
