/*
 * Counts today's steps in a background service and keeps them in UserSession. While a stored flag
 * is set, it also posts the count to a server endpoint. onCreate restores the stored day state,
 * registers a broadcast receiver, registers the step sensor on a separate thread, and starts a
 * self-restarting countdown timer that saves the count when it finishes. With a step-counter
 * sensor, the count is the sensor total minus a baseline stored under stepCountKey; with a
 * step-detector sensor, each event adds one. The receiver handles a date change by saving,
 * possibly uploading, zeroing the count and reloading the day state.
 */
package com.velvoza.hanggongefamily.step.service;

import android.app.Dialog;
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
import com.velvoza.hanggongefamily.base.ApiConfig;
import com.velvoza.hanggongefamily.base.GhApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.net.HttpCallback;

import app.net.request.HttpRequest;

import app.util2.UserSession;

import model.BaseResponse;

import listener.StepListener;

public class StepService extends Service implements SensorEventListener {
    public String tag = "StepService";

    public static String stepTimeKey = "stepTime";
    //当天累计步数
    public static String stepCountKey = "stepCount";
    //当天上次记步的数
    public static String stepLastCountKey = "stepLastCount";

    /**
     * Timer length in milliseconds. It is read only when startTimer first creates the timer, so
     * changes made by the receiver leave an existing timer's period as it was.
     */
    public static int countdownMillis = 30 * 1000;
    public static String todayDate = "";
    /**
     * Set by registerStepSensor to the type it registered. onSensorChanged picks its counting mode
     * from this value.
     */
    public static int sensorType = -1;
    public SensorManager sensorManager;
    public StepBinder binder;
    public String lastDate;
    public Notification.Builder notificationBuilder;
    public StepListener stepListener;
    public NotificationManager notificationManager;

    //当前步数
    public int currentStep;
    //以当前步数为原点
    public int baselineStep = 0;
    /**
     * Created once by startTimer and reused after each finish.
     */
    public StepTimer timer;
    public BroadcastReceiver screenReceiver;
    public int extraStep = 0;
    public int notificationId = 100;
    public Dialog dialog;
    /**
     * Static. While false, the next step-counter reading becomes the new baseline rather than a
     * count.
     */
    public static boolean baselineSet = false;


    public StepService() {
        // The binder is created once per instance and returned from every onBind.
        binder = new StepBinder();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, which reruns
        // onCreate and loadStepData.
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
        // The receiver must have been registered in onCreate, since unregisterReceiver throws for
        // a receiver it does not know.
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

    @Override
    public void onCreate() {
        super.onCreate();
        //初始化步数
        loadStepData();
        //注册广播接收器
        registerScreenReceiver();
        //启动传感器
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Sensor setup runs off the main thread. The null check in onDestroy covers the
                // time before this assigns sensorManager.
                initSensor();
            }
        }).start();

        //开启计时器
        startTimer();

    }

    //获取当前日期
    public final String getTodayDate() {
        long now = System.currentTimeMillis();
        Date today = new Date(now);
        // Pattern yyyy-MM-dd in the default time zone. Equal strings mean the same calendar day.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(today);
    }

    //注册计步传感器
    public final void registerStepSensor() {
        Sensor countSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);

        Sensor detectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        // The counter is preferred over the detector. With neither present, no listener is
        // registered and the count never moves from sensor events.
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
        // Screen and time-tick broadcasts reach only receivers registered at runtime, so this
        // receiver is registered in code.
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SHUTDOWN);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);

        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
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
                } else if (Intent.ACTION_SHUTDOWN.equals(intent.getAction())) {//关机
                    // On shutdown the count is saved and, if the flag allows, uploaded.
                    saveStepData();
                    uploadIfNeeded();
                } else if (Intent.ACTION_DATE_CHANGED.equals(action)) {//日期变化
                    // On a date change, the finished day's count is saved and possibly uploaded,
                    // then zeroed. loadStepData then sees a stored date that differs from today,
                    // zeroes the stored values, stores today and clears baselineSet, so the next
                    // counter reading sets the new baseline.
                    saveStepData();
                    uploadIfNeeded();
                    currentStep = 0;
                    loadStepData();

                } else if (Intent.ACTION_TIME_CHANGED.equals(action)) {//时间修改
                    saveStepData();
                    uploadIfNeeded();

                } else if (Intent.ACTION_TIME_TICK.equals(action)) {//时间流逝
                    // The tick arrives once a minute, so while the flag is set the count is both
                    // saved and uploaded every minute.
                    saveStepData();
                    uploadIfNeeded();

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
            if (!baselineSet) {//用第一次的值作为基准值
                baselineSet = true;
                // The first reading becomes the baseline and is persisted. A reading of 5200 sets
                // the baseline to 5200 and the count to 0, and a later reading of 5230 gives 30.
                baselineStep = tempStep;
                UserSession.putInt(getApplicationContext(), stepCountKey, baselineStep);

                currentStep = 0;
            } else {
                int currentStepTemp = tempStep - baselineStep;
                // A reading below the baseline, as after a reboot when the counter restarts from
                // 0, shows as 0 but leaves the baseline unchanged. With baseline 5200, a reading
                // of 15 gives 0 until the counter passes 5200 again.
                if (currentStepTemp < 0) {
                    currentStepTemp = 0;
                }
                currentStep = currentStepTemp;
            }

        } else if (sensorType == Sensor.TYPE_STEP_DETECTOR) {
            //报告每一步的事件
            if (event.values[0] == 1.0) {
                // The detector sends one event with value 1.0 for each step.
                currentStep++;//记录总步数
            }
        }
        // Every sensor event is passed on to the listener. This class never changes the
        // notification text after building it.
        notifyStepChanged();
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    //初始化统计步数
    public final void loadStepData() {
        //获取当前日期
        todayDate = getTodayDate();
        //读取本地当日记步时间
        String savedDate = UserSession.getString(getApplicationContext(), stepTimeKey);
        UserSession.getInt(getApplicationContext(), stepCountKey);
        // No stored date yet: store today, zero both stored values, and let the next counter
        // reading set the baseline.
        if (TextUtils.isEmpty(savedDate)) {//第一天，没有记录过
            UserSession.putString(getApplicationContext(), stepTimeKey, todayDate);
            baselineSet = false;
            UserSession.putInt(getApplicationContext(), stepLastCountKey, 0);
            UserSession.putInt(getApplicationContext(), stepCountKey, 0);
        } else if (savedDate.equals(todayDate)) {//同一天
            // Same day: resume the saved count and baseline. A counter reading of 5300 against a
            // saved baseline of 5200 continues at 100.
            baselineSet = true;
            currentStep = UserSession.getInt(getApplicationContext(), stepLastCountKey);
            baselineStep = UserSession.getInt(getApplicationContext(), stepCountKey);
        } else {//第二天
            // An earlier stored date: the stored values are zeroed and today is stored.
            // currentStep itself is left as it is, which is why the date-change branch zeroes it
            // before calling this.
            baselineSet = false;
            UserSession.putString(getApplicationContext(), stepTimeKey, todayDate);
            UserSession.putInt(getApplicationContext(), stepCountKey, 0);
            UserSession.putInt(getApplicationContext(), stepLastCountKey, 0);
        }

        // Pushes the loaded count to the listener, if one is set.
        notifyStepChanged();
    }

    //保存步数
    public final void saveStepData() {
        // Only the count is saved here. The baseline is written only when the sensor sets it and
        // when loadStepData resets it.
        UserSession.putInt(getApplicationContext(), stepLastCountKey, currentStep);
    }

    //开启传感器
    public final void initSensor() {
        if (sensorManager != null) {
            sensorManager = null;
        }
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        registerStepSensor();
    }

    //开启定时器
    public final void startTimer() {
        // The timer is created once, so its duration is whatever countdownMillis held at that
        // moment.
        if (timer == null) {
            timer = new StepTimer(countdownMillis, 1000);
        }
        timer.start();
    }

    public final void uploadIfNeeded() {

        // The flag is read from UserSession on every call, so it can change elsewhere without
        // restarting the service.
        boolean isInSigningHour = UserSession.getBoolean(getApplicationContext(), "isInActivity");
        if (isInSigningHour) {
            uploadSteps();
        }


    }

    //启动前台服务，显示记步
    public final void startForegroundNotification() {
        // Builds the ongoing notification and promotes the service to the foreground. Its text
        // shows the count at the time of this call.
        String CHANNEL_ONE_ID = "com.phantom.cc";
        String CHANNEL_ONE_NAME = "CHANNEL_ONE";
        notificationBuilder = new Notification.Builder(this);
        notificationBuilder.setContentTitle(getResources().getString(
                R.string.app_name))
                .setContentText("今日步数" + currentStep + " 步")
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
        // Starts the service in the foreground under notificationId, showing the notification just
        // built.
        startForeground(notificationId, notification);
    }

    public PendingIntent createContentIntent(int flags) {
        Intent intent = new Intent();
        return PendingIntent.getActivity(this, 1, intent, flags);

    }

    //通知监听器步数变化
    public final void notifyStepChanged() {
        // Without a listener the change is simply not reported.
        if (stepListener != null) {
            stepListener.onStepChanged(currentStep);
        }
    }

    public int getCurrentStep() {
        return currentStep;

    }

    public void setStepListener(StepListener stepListener) {
        this.stepListener = stepListener;
    }

    //上传步数
    public final void uploadSteps() {

        Map<String, String> params = new HashMap<>();
        // The request fields are the login name, the related_id stored in UserSession, the step
        // count, and a distance computed from the count.
        params.put("login_name", GhApplication.getLoginName(this));
        params.put("related_id", UserSession.getString(getApplicationContext(), "related_id"));
        params.put("steps", currentStep + "");
        // Steps times 0.765, sent as a string. For example, 1000 steps send "765.0".
        params.put("kilometre", currentStep * 0.765 + "");

        // is_finish is sent as "1" on every upload.
        params.put("is_finish", "1");

        // Posts to the AC/AC25 path under ApiConfig.BASE_URL. Every result-code branch is empty
        // and onError does nothing, so the response changes no state here.
        new HttpRequest.RequestBuilder().baseUrl(ApiConfig.BASE_URL).path("AC/AC25")
                .params(params).send(
                        new HttpCallback<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse result) {


                                if (result.result.equals("0")) {

                                } else if (result.result.equals("1")) {


                                } else if (result.result.equals("110096")) {

                                } else if (result.result.equals("110093")) {

                                } else if (result.result.equals("110095")) {


                                }

                            }

                            @Override
                            public void onError(String errorResult) {

                            }

                        });


    }

    /**
     * A countdown whose ticks do nothing. When it finishes, it saves the count and restarts
     * itself, giving a save about every countdownMillis.
     */
    public class StepTimer extends CountDownTimer {

        public StepTimer(long millisInFuture, long countDownInterval) {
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
     * Local binder. getService returns the service itself, so bound callers can call
     * setStepListener and getCurrentStep directly.
     */
    public class StepBinder extends Binder {
        public StepService getService() {
            return StepService.this;
        }
    }
}
