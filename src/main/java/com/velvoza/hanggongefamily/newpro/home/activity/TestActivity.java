/*
 * Shows live accelerometer readings in a single text view. The listener is registered in initData
 * and again in onResume, and removed in onPause. Each sensor event updates three filter fields
 * that carry state from one event to the next. The screen then shows the current time and the
 * filtered values for the three axes.
 */
package com.velvoza.hanggongefamily.newpro.home.activity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.newpro.module.base.XActivity;

public class TestActivity extends XActivity implements SensorEventListener {

    @BindView(R.id.text)
    public TextView text;

    public SensorManager sensorManager;
    public Sensor accelerometer;

    public static final int SAMPLE_INTERVAL = 50;

    /**
     * The weight given to each new reading in the low-pass filter: the lower the value, the
     * smoother and slower the output.
     */
    public static final float SMOOTH_FACTOR = 0.15f; // 平滑因子，控制数据的平滑程度
    public static final float SCALE_FACTOR = 10.0f; // 比例因子

    /**
     * Filter state starts at zero, so the shown values ramp up toward the real reading over the
     * first several events instead of jumping straight to it.
     */
    public float filteredX = 0;
    public float filteredY = 0;
    public float filteredZ = 0;


    @Override
    public Object getPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // 初始化传感器管理器
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        // 获取加速度传感器实例
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        // 注册监听器
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    public void onPause() {
        super.onPause();
        // 注销监听器
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The accelerometer field is null when the device has no accelerometer, and in that case
        // no listener is registered.
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            final float alpha = SMOOTH_FACTOR;
            // 低通滤波
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            // 应用低通滤波器以平滑数据
            filteredX = alpha * x + (1 - alpha) * filteredX;
            filteredY = alpha * y + (1 - alpha) * filteredY;
            filteredZ = alpha * z + (1 - alpha) * filteredZ;

            // 时间戳
            long currentTime = System.currentTimeMillis();

            // X is negated before being multiplied by 10, while Y and Z are only multiplied.
            text.setText("时间戳：" + currentTime + "X轴：" + (-filteredX * SCALE_FACTOR) + "\n\nY轴：" + (filteredY * SCALE_FACTOR) +"\n\nZ轴：" + (filteredZ * SCALE_FACTOR));

        }
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

}
