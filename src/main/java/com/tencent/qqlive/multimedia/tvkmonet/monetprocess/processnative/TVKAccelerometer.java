/*
 * Turns accelerometer readings into one of four rotation angles and reports each change to a
 * TVKRotationCallback. The constructor gets the sensor manager, start registers the listener, and
 * stop unregisters it. stop parks the callback so that a later start can restore it when no new
 * one has been set. The latest reading is held in a static field shared by all instances, and the
 * last reported angle is held per instance.
 */
package com.tencent.qqlive.multimedia.tvkmonet.monetprocess.processnative;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class TVKAccelerometer {

    // 定义常量
	public static final int DEGREE0 = 0;
	public static final int DEGREE90 = 90;
	public static final int DEGREE180 = 180;
	public static final int DEGREE270 = 270;

	/**
	 * Starts at 90, so a first reading of 90 produces no callback.
	 */
	int mCurrentDegree = DEGREE90;
	/**
	 * Static, so every instance shares it. The constructor and start both reset it to 90.
	 */
	static int mRotation;
	// 方向改变的监听器
	TVKRotationCallback  mCallback = null;
	// Callback held while stopped, restored by start()
	private TVKRotationCallback mStoppedCallback = null;

	// 定义 Sensor管理器
	private SensorManager mSensorManager = null;
	private boolean mHasStarted = false;

	/**
	 * 构造方法，获取Sensor管理器
	 */
	public TVKAccelerometer(Context context, TVKRotationCallback callback) {
		// 获得传感器管理器
		mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		mRotation = DEGREE90;
		mCallback = callback;
	}

	public void start() {
		if (mHasStarted) {
			return;
		} else {
			mHasStarted = true;
		}
		mRotation = DEGREE90;
		// Restores the callback that stop parked, but only when no callback is already set.
		if (mCallback == null) {
			mCallback = mStoppedCallback;
		}

		// 注册加速度传感器
		try {
			// Failures are swallowed, and mHasStarted stays true, so a repeated start returns
			// early and does not try again.
			mSensorManager.registerListener(accListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
		} catch (Throwable e) {
		}
	}

	public void stop() {
		if (!mHasStarted) {
			return;
		} else {
			mHasStarted = false;
		}
		mSensorManager.unregisterListener(accListener);
		// Parks the callback, so no notifications fire until start restores it.
		mStoppedCallback = mCallback;
		mCallback = null;
	}


	// 重力感应监听
	private SensorEventListener accListener = new SensorEventListener() {
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
			// 当传感器精度改变时回调该方法，Do nothing.
		}

		@Override
		public void onSensorChanged(SensorEvent event) {

			if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
				float x = event.values[0];
				float y = event.values[1];

				// Readings with both |x| and |y| at or below 3 m/s² keep the previous rotation.
				// For example, x=-5, y=2 gives |x|>|y| and x<0, so the rotation becomes 180.
				if (Math.abs(x) > 3 || Math.abs(y) > 3) {

					if (Math.abs(x) > Math.abs(y)) {
						if (x > 0) {
							mRotation = DEGREE0;
						} else {
							mRotation = DEGREE180;
						}
					} else {
						if (y > 0) {
							mRotation = DEGREE90;
						} else {
							mRotation = DEGREE270;
						}
					}
				}
				// mCurrentDegree changes only when a callback exists, so a change seen while no
				// callback is set is still reported once one is present.
				if (mRotation != mCurrentDegree) {
					if (mCallback != null) {
						mCallback.notifyRotationChanged(mRotation);
						mCurrentDegree = mRotation;
					}
				}
			}
		}
	};

}
