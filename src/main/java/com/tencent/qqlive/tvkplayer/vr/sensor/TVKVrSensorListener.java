/*
 * Listens to the Android rotation-vector sensor and turns each reliable reading into a 16-float
 * rotation matrix that follows the current display rotation. It then passes a copy of that matrix
 * to the renderer through the refresh callback. start must succeed before any events arrive, and
 * stop unregisters the listener. The first sampleCount readings also add up their azimuth in
 * degrees, and the runnable publishes the average once as the renderer's initial horizontal angle.
 * mTmpMatrix is shared between the sensor callback and the runnable, and mMatrixLock guards it.
 */
package com.tencent.qqlive.tvkplayer.vr.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;
import android.view.WindowManager;

import com.tencent.qqlive.monitor.SensorMonitor;
import com.tencent.qqlive.tvkplayer.tools.baseinfo.TVKCommParams;
import com.tencent.qqlive.tvkplayer.tools.utils.Logger2;
import com.tencent.qqlive.tvkplayer.vr.render.TVKVrRenderBase;
import com.tencent.qqlive.tvkplayer.vr.vrtools.utils.TVKMainHandler;
import com.tencent.qqlive.tvkplayer.vr.vrtools.utils.TVKVRUtil;

/**
 * vr展示功能，Sensor listener
 */
public class TVKVrSensorListener implements SensorEventListener {
    private static final String TAG = "TVKPlayer[TVKVrSensorListener.java]";
    private SensorManager mSensorManager;
    private ITVKRefreshCallback mRefreshCallback;
    /**
     * Kept as a float because it is compared with mSampleAzitime; with 7, exactly seven azimuth
     * readings are averaged.
     */
    private float sampleCount = 7;//定义采样点
    private int mDeviceRotation = Surface.ROTATION_0;//调整旋转角度
    private boolean mIsStarted = false;
    /**
     * Snapshot read by the runnable under mMatrixLock; mSensorMatrix is the working buffer that is
     * written outside the lock.
     */
    private float[] mTmpMatrix = new float[16];
    private float[] mSensorMatrix = new float[16];
    private final Object mMatrixLock = new Object();

    private float mInitAzi = 0;
    /**
     * Counts from 0 up to sampleCount while sampling, then the runnable raises it one past
     * sampleCount, which ends both sampling and publishing: 0..6 sample, 7 publishes, 8 is final.
     */
    private float mSampleAzitime = 0; //采样点数量初始化为0

    public TVKVrSensorListener(Context context, ITVKRefreshCallback iTVKRefreshCallback) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mRefreshCallback = iTVKRefreshCallback;
    }

    /**
     * Returns true at once when already started; returns false when the device has no
     * rotation-vector sensor or registration fails. Events are delivered on TVKMainHandler's
     * shared handler.
     */
    public boolean start() {
        if (mIsStarted) {
            return mIsStarted;
        }
        Sensor rotationVectorSensor = SensorMonitor.getDefaultSensor(mSensorManager, Sensor.TYPE_ROTATION_VECTOR);
        if (rotationVectorSensor == null) {
            Logger2.i(TAG, "sensor do not support TYPE_ROTATION_VECTOR");
            return false;
        }
        mIsStarted = mSensorManager.registerListener(this, rotationVectorSensor,
                SensorManager.SENSOR_DELAY_GAME, TVKMainHandler.sharedHandler());
        return mIsStarted;
    }

    /**
     * The azimuth sum and sample count are not reset here, so a later start does not recompute the
     * initial angle.
     */
    public void stop() {
        if (!mIsStarted) {
            return;
        }
        mIsStarted = false;

        mSensorManager.unregisterListener(this);
    }


    public void setFrameRate(int frameRate) {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        Logger2.i(TAG, "onAccuracyChanged, " + accuracy);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Unreliable readings and events from any other sensor type leave the matrix and the
        // azimuth sampling untouched.
        if (event.accuracy == SensorManager.SENSOR_STATUS_UNRELIABLE
                || event.sensor.getType() != Sensor.TYPE_ROTATION_VECTOR) {
            return;
        }
        // Display rotation is read again on every event, so the matrix follows screen orientation
        // changes.
        WindowManager wm = (WindowManager) TVKCommParams.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        mDeviceRotation = wm.getDefaultDisplay().getRotation();
        // If conversion throws IllegalArgumentException and the event carries more than three
        // values, it is retried with only the first three; with three or fewer values the
        // exception is swallowed.
        try {
            TVKVRUtil.sensorRotationVector2Matrix(event.values, mDeviceRotation, mSensorMatrix);
        } catch (IllegalArgumentException e) {
            if (event.values.length > 3) {
                float[] valuesTrim = {event.values[0], event.values[1], event.values[2]};
                TVKVRUtil.sensorRotationVector2Matrix(valuesTrim, mDeviceRotation, mSensorMatrix);
                Logger2.w(TAG, "retry vector2mat after changing the event values' length" + event);
            }
        }

        //准备计算水平角
        if (mSampleAzitime<sampleCount){
            //当前水平角值
            float [] values = new float[3];
            // getOrientation yields azimuth, pitch and roll in radians; only index 0, the azimuth,
            // is used, in the range -180 to 180 degrees after conversion.
            SensorManager.getOrientation(mSensorMatrix, values);
            for (int i = 0; i < values.length; i++) {
                values[i] = (float) Math.toDegrees(values[i]); // 角度 有可能小于零
            }
            //初始化采样点水平角
            mInitAzi += values[0];
            mSampleAzitime++;//采样点个数
            Logger2.i(TAG,"mSampleAzitime, Azi:"+mInitAzi);

        }
        // Copying under the lock keeps the runnable from reading a half-written matrix.
        synchronized (mMatrixLock) {
            System.arraycopy(mSensorMatrix, 0, mTmpMatrix, 0, 16);
        }

        // The same runnable instance is posted every time; the callback decides where and when it
        // runs.
        if (null != mRefreshCallback){
            mRefreshCallback.updateSensorRun(updateSensorRunnableS);
        }
    }

    private Runnable updateSensorRunnableS = new Runnable() {
        @Override
        public void run() {
            synchronized (mMatrixLock) {
                TVKVrRenderBase.updateSensorMat(mTmpMatrix);
                //初始水平角计算完成，保存平均水平角
                if (mSampleAzitime == sampleCount){
                    mSampleAzitime++;
                    synchronized (TVKVrRenderBase.initYLock){
                        TVKVrRenderBase.mInitY = mInitAzi / sampleCount;
                    }
                }
            }
        }
    };
}
