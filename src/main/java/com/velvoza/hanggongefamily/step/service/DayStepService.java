/*
 * Counts today's steps in a started and bindable background service and keeps the count in
 * UserSession, so it survives restarts on the same day. The count is reported to one StepListener
 * and, once a foreground notification exists, to that notification. onCreate restores the stored
 * day state, registers a broadcast receiver, registers the step sensor on a separate thread, and
 * starts a countdown timer whose onFinish saves the count and restarts the timer. With a
 * step-counter sensor, the count is the sensor total minus a stored baseline; with a step-detector
 * sensor, each event adds one. saveStepData also resets the count when the stored date is no
 * longer today.
 */
package com.velvoza.hanggongefamily.step.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.TextUtils;

import com.velvoza.hanggongefamily.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.util2.UserSession;

import listener.StepListener;

public class DayStepService extends Service implements SensorEventListener {
    public String tag = "DayStepService";
    //每天记步的时间
    public static String dayStepTimeKey = "dayStepTime";
    //每天记步的步数
    public static String dayStepCountKey = "dayStepCount";
    //每天上次记步的数
    public static String dayStepLastCountKey = "daystepLastCount";

    /**
     * Timer length in milliseconds. It is read only when startTimer first builds the timer, so
     * later changes by the receiver leave an existing timer's 30-second period unchanged.
     */
    public static int countdownMillis = 30 * 1000;
    /**
     * Static, so it is shared with any other instance. It holds the yyyy-MM-dd string set by
     * loadStepData.
     */
    public static String todayDate = "";
    /**
     * Set by registerStepSensor to the sensor type it registered. onSensorChanged picks its
     * counting mode from this value.
     */
    public static int sensorType = -1;
    public SensorManager sensorManager;
    /**
     * Step-counter baseline: the counter reading that counts as zero steps today. It is persisted
     * under dayStepCountKey.
     */
    public int savedStepCount = 0;
    //运行步数
    public int currentStep;
    /**
     * Static. While false, the next step-counter reading is taken as the new baseline instead of
     * being counted.
     */
    public static boolean baselineSet = false;

    //计时器
    public DayStepTimer timer;
    public StepListener stepListener;
    public BroadcastReceiver screenReceiver;
    public NotificationManager notificationManager;
    public Notification.Builder notificationBuilder;

    /**
     * Returned from onBind so that clients in the same process can reach this instance.
     */
    public DayStepBinder binder = new DayStepBinder();
    public int notificationId = 100;

    public DayStepService() {

    }

    @Override
    public void onCreate() {
        super.onCreate();

        //初始化步数
        loadStepData();
        //注册广播接收器
        registerScreenReceiver();
        // Sensor lookup and registration run on a separate thread. Until initSensor assigns
        // sensorManager, the null check in onDestroy skips unregistering.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initSensor();
            }
        }).start();

        //开启计时器
        startTimer();

    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate and loadStepData again.
        return START_STICKY;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes onCreate. The receiver must have been registered there, since unregisterReceiver
        // throws for a receiver it does not know.
        stopForeground(true);
        unregisterReceiver(screenReceiver);
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        if (timer != null) {
            timer.cancel();
        }

    }

    @Override
    public IBinder onBind(Intent intent) {

        return binder;

    }

    //获取当前日期
    public final String getTodayDate() {
        long now = System.currentTimeMillis();
        Date today = new Date(now);
        // Pattern yyyy-MM-dd in the default time zone. Equal strings mean the same calendar day,
        // which is how loadStepData and saveStepData detect a new day.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(today);
    }

    //注册计步传感器
    public final void registerStepSensor() {
        Sensor countSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);

        Sensor detectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        // The counter is preferred over the detector. If the device has neither, no listener is
        // registered, and the count changes only through loadStepData or saveStepData.
        if (countSensor != null) {
            sensorType = Sensor.TYPE_STEP_COUNTER;
            sensorManager.registerListener(this, countSensor, SensorManager.SENSOR_DELAY_NORMAL);
        } else if (detectorSensor != null) {
            sensorType = Sensor.TYPE_STEP_DETECTOR;
            sensorManager.registerListener(this, detectorSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public final void registerScreenReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Screen and time-tick broadcasts reach only receivers registered at runtime, which is why
        // this receiver is registered in code.
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SHUTDOWN);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);

        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        // The time tick arrives once a minute, so the count is saved at least that often while the
        // service lives.
        intentFilter.addAction(Intent.ACTION_TIME_TICK);

        screenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (Intent.ACTION_SCREEN_ON.equals(action)) {//开屏

                } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {//锁屏
                    countdownMillis = 20 * 1000;
                } else if (Intent.ACTION_USER_PRESENT.equals(action)) {//解锁
                    countdownMillis = 10 * 1000;
                } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {//关闭系统对话框
                    saveStepData();
                } else if (Intent.ACTION_SHUTDOWN.equals(intent.getAction())) {
                    saveStepData();

                } else if (Intent.ACTION_DATE_CHANGED.equals(action)) {//日期变化
                //日期变化时，初始化为当天的数据
                    saveStepData();
                } else if (Intent.ACTION_TIME_CHANGED.equals(action)) {//时间修改
                    saveStepData();
                } else if (Intent.ACTION_TIME_TICK.equals(action)) {//时间流逝
                    saveStepData();
                }
            }
        };
        registerReceiver(screenReceiver, intentFilter);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (sensorType == Sensor.TYPE_STEP_COUNTER) {
            // The counter reports total steps since the device booted, as a float.
            int tempStep = (int) event.values[0];
            // The first reading after a reset becomes the baseline and is persisted. For example,
            // a reading of 5200 sets the baseline to 5200 and the count to 0, and a later reading
            // of 5230 gives 30.
            if (!baselineSet) {
                baselineSet = true;
                savedStepCount = tempStep;
                UserSession.saveInt(getApplicationContext(), dayStepCountKey, savedStepCount);
                currentStep = 0;
            } else {
                int currentStepTemp = tempStep - savedStepCount;
                // A reading below the baseline follows a reboot, when the counter restarts from 0.
                // With baseline 5200, a reading of 15 gives -5185, so the baseline drops to 0 and
                // this event counts 0. A following reading of 20 then counts 20.
                if (currentStepTemp < 0) {
                    savedStepCount = 0;
                    currentStepTemp = 0;
                }
                currentStep = currentStepTemp;
            }

        } else if (sensorType == Sensor.TYPE_STEP_DETECTOR) {
            // The detector sends one event with value 1.0 for each detected step.
            if (event.values[0] == 1.0) {//来一步检测一次
                currentStep++;//记录总步数
            }
        }

        //更新通知栏步数
         updateNotification();

    }



    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    //开启传感器
    public final void initSensor() {
        if (sensorManager != null) {
            // Discards any earlier manager reference before fetching the system one again.
            sensorManager = null;
        }
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        registerStepSensor();
    }

    //初始化统计步数
    public final void loadStepData() {
        //获取当前日期
        todayDate = getTodayDate();
        //读取本地当日记步时间
        String dayStepTime = UserSession.readString(getApplicationContext(), dayStepTimeKey);

        //第一天，没有记录过
        if (TextUtils.isEmpty(dayStepTime)) {
            // No stored date yet: store today, zero both persisted values, and leave baselineSet
            // false so the next counter reading sets the baseline.
            UserSession.saveString(getApplicationContext(), dayStepTimeKey, todayDate);
            baselineSet = false;
            UserSession.saveInt(getApplicationContext(), dayStepLastCountKey, 0);
            UserSession.saveInt(getApplicationContext(), dayStepCountKey, 0);
        } else if (dayStepTime.equals(todayDate)) {//一天之内
            // Same day as the stored date: resume the saved count and baseline. A counter reading
            // of 5300 against a saved baseline of 5200 then continues at 100.
            baselineSet = true;
            currentStep = UserSession.readInt(getApplicationContext(), dayStepLastCountKey);
            savedStepCount = UserSession.readInt(getApplicationContext(), dayStepCountKey);
        } else {//第二天
            // The stored date is an earlier day: zero everything and store today, so the first
            // counter reading of the new day becomes its baseline.
            baselineSet = false;
            currentStep = 0;
            UserSession.saveString(getApplicationContext(), dayStepTimeKey, todayDate);
            UserSession.saveInt(getApplicationContext(), dayStepCountKey, 0);
            UserSession.saveInt(getApplicationContext(), dayStepLastCountKey, 0);
        }

        // Pushes the restored count to the listener. Nothing is posted to the notification bar
        // unless startForegroundNotification has already built the notification.
        updateNotification();
    }

    public final void saveStepData() {

        // When the stored date is no longer today, the count and baseline are zeroed and
        // baselineSet is cleared before saving, so the next counter reading starts the new day.
        // Otherwise the current values are simply persisted.
        if (!getTodayDate().equals(UserSession.readString(getApplicationContext(),
                dayStepTimeKey))) {
            currentStep = 0;
            UserSession.saveInt(getApplicationContext(), dayStepCountKey, currentStep);
            savedStepCount = currentStep;
            baselineSet = false;
            UserSession.saveString(getApplicationContext(), dayStepTimeKey, getTodayDate());

        }

        //保存每天运动状态
        UserSession.saveInt(getApplicationContext(), dayStepLastCountKey, currentStep);
        UserSession.saveInt(getApplicationContext(), dayStepCountKey, savedStepCount);

    }


    /**
     * Builds the ongoing notification and promotes the service to the foreground.
     * updateNotification can post only after this has set notificationBuilder and
     * notificationManager.
     */
    public final void startForegroundNotification() {
        String CHANNEL_ONE_ID = "com.phantom.cc";
        String CHANNEL_ONE_NAME = "CHANNEL_ONE";
        notificationBuilder = new Notification.Builder(this);
        notificationBuilder.setContentTitle(getResources().getString(
                R.string.app_name)).setContentText("今日步数" + currentStep + " 步")
                .setContentIntent(createContentIntent(Notification.FLAG_ONGOING_EVENT))
                .setWhen(System.currentTimeMillis()).setPriority(Notification.PRIORITY_HIGH)//该通知重要程度
                .setAutoCancel(false).setOngoing(true).setSmallIcon(R.mipmap.ic_launcher);
        // From Android O a notification must name a channel, so one is created with high
        // importance and attached to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setShowBadge(true);
            notificationChannel
                    .setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager manager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(notificationChannel);
            notificationBuilder.setChannelId(CHANNEL_ONE_ID);

        }
        Notification notification = notificationBuilder.build();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Uses the same notificationId as updateNotification, so later updates replace this
        // notification instead of adding new ones.
        startForeground(notificationId, notification);
    }

    //更新通知
    public final void updateNotification() {
        String contentText = "今日步数" + currentStep + " 步";
         // The listener is notified even when no notification exists.
         if (stepListener != null) {
         stepListener.onStepChanged(currentStep);
         }
        if (notificationBuilder != null) {
            Notification notification = notificationBuilder.
                    setContentTitle(getResources().getString(R.string.app_name))
                    .setContentText(contentText).setWhen(System.currentTimeMillis()).build();
            notificationManager.notify(notificationId, notification);
        }
    }

    public final void startTimer() {
        if (timer == null) {
            // The timer is created once and reused, so its duration is whatever countdownMillis
            // held at that moment.
            timer = new DayStepTimer(countdownMillis, 1000);
        }
        timer.start();
    }

    public PendingIntent createContentIntent(int flags) {
        Intent intent = new Intent();
        // Wraps an empty intent with request code 1.
        return PendingIntent.getActivity(this, 1, intent, flags);

    }

    public int getCurrentStep() {
        return currentStep;
    }

    public void setStepListener(StepListener stepListener) {
        this.stepListener = stepListener;
    }


    /**
     * A countdown whose ticks do nothing. When it finishes, it saves the count and starts itself
     * again, giving a save about every countdownMillis.
     */
    public class DayStepTimer extends CountDownTimer {

        public DayStepTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Restarting the same instance through startTimer begins a fresh countdown of the
            // original length.
            timer.cancel();
            saveStepData();
            startTimer();
        }
    }

    /**
     * Local binder. getService hands back the service instance itself, so bound callers can call
     * setStepListener and getCurrentStep directly.
     */
    public class DayStepBinder extends Binder {

        public DayStepService getService() {
            return DayStepService.this;
        }
    }


}
