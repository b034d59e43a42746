/*
 * Detects shakes from the default accelerometer. start() and stop() register and unregister this
 * object as the sensor listener. Each reading that arrives at least 50 ms after the last accepted
 * one is compared with that reading, and a large enough change fires the shake listener. Set the
 * listener before start(), since onShake is invoked on it directly.
 */
package com.pririren.component.main.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 检测手机摇一摇操作
 *
 */
public class SensorManagerHelper implements SensorEventListener {

	private Context context;
	private SensorManager sensorManager;
	private Sensor sensor;
	private OnShakeListener listener;

	private static final int SHAKE_THRESHOLD = 3000;// 摇一摇阈值

	private static final int SHAKE_INTERVAL_MS = 50;// 摇一摇前后间隔阈值
	private long lastUpdate;
	private float lastX;
	private float lastY;
	private float lastZ;

	public SensorManagerHelper(Context context) {
		this.context = context;
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	}

	public void start() {
		sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
	}

	public void stop() {
		sensorManager.unregisterListener(this);
	}

	public void setOnShakeListener(OnShakeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		long curTime = System.currentTimeMillis();
		// 每50毫秒检测一次传感器
		if ((curTime - lastUpdate) < SHAKE_INTERVAL_MS) {
			return;
		}

		long diffTime = (curTime - lastUpdate);
		lastUpdate = curTime;

		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];

		float deltaX = x - lastX;
		float deltaY = y - lastY;
		float deltaZ = z - lastZ;

		lastX = x;
		lastY = y;
		lastZ = z;

		// Change magnitude per millisecond, scaled by 10000: a change of 15 over 50 ms gives 15 /
		// 50 * 10000 = 3000, exactly the threshold. The first reading is compared against zeros
		// with lastUpdate 0, so its huge interval keeps the speed near zero.
		double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / diffTime * 10000;

		// 达到速度阈值，发出提示
		if (speed >= SHAKE_THRESHOLD) {
			listener.onShake();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}


	public interface OnShakeListener {
		void onShake();
	}

}
