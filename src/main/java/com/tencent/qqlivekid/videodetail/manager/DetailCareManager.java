/*
 * Watches the orientation sensor while the posture reminder is on and opens a posture warning
 * screen when the device stays in a flagged pose. It also passes care and time setting dialog
 * results on to the bound detail activity. init must run first because it binds the activity, the
 * sensor manager, the sensor and a Handler on the calling thread's looper. onResume and onPause
 * register and unregister the sensor listener, and release cancels any pending warning and drops
 * the activity. The posture switch sits in a static field that every instance shares, read lazily
 * from KidMMKV with a default of true. Dialog results arrive over KidEventBus, which this object
 * joins when a setting dialog opens and leaves on a dialog dismiss event.
 */
package com.tencent.qqlivekid.videodetail.manager;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import app.util.LogStringUtil;

import com.tencent.qmethod.pandoraex.monitor.SensorMonitor;
import com.tencent.qqlivekid.activity.BaseActivity;
import com.tencent.qqlivekid.activity.BaseDialogActivity;
import com.tencent.qqlivekid.activity.PostureWarnActivity;
import com.tencent.qqlivekid.base.ActivityListManager;
import com.tencent.qqlivekid.base.log.MTAReportNew;
import com.tencent.qqlivekid.mmkv.KidMMKV;
import com.tencent.qqlivekid.parentcenter.utils.ParentCenterUtils;
import com.tencent.qqlivekid.raft.log.LogService;
import com.tencent.qqlivekid.utils.KidEventBus;
import com.tencent.qqlivekid.videodetail.CareSetDialog;
import com.tencent.qqlivekid.videodetail.DetailActivity;
import com.tencent.qqlivekid.videodetail.KidDetailActivity;
import com.tencent.qqlivekid.videodetail.TimeSetDialog;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailCareManager implements SensorEventListener {

    private static final String TAG = "DetailCareManager";
    /**
     * Delay in milliseconds before the warning opens; if the pose ends within this window,
     * onSensorChanged removes the callback and nothing is shown.
     */
    private static final int SENSOR_CHANGED_POST_DELAY = 500;
    /**
     * True while the latest reading was in the flagged pose; it lets onSensorChanged post the
     * warning only on entering the pose, not on every reading.
     */
    boolean mWrongPosition = false;
    private BaseActivity mActivity;
    private Handler mHandler;
    private SensorManager mSensorManager = null;
    private Sensor mGyroSensor = null;
    private final float[] mAngle = new float[3];
    /**
     * Null until first read from storage; after that it is updated only by the posture switch
     * event.
     */
    private static Boolean sIsPostureOpen = null;
    /**
     * Checks mWrongPosition again when it runs, so the warning opens only if the pose held for the
     * whole delay and the activity is still alive.
     */
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mWrongPosition && mActivity != null && !mActivity.isDestroyed()) {
                LogService.d(TAG, "PostureWarnActivity show  ");
                PostureWarnActivity.show(mActivity);
            }
        }
    };

    /**
     * True only when eye protection and the posture switch are both off; the switch is loaded from
     * storage on first use, defaulting to on.
     */
    public static boolean isEyeProtectClose() {
        if (sIsPostureOpen == null) {
            sIsPostureOpen = KidMMKV.getBoolen("KVKEY_POSTURE_OPEN", true);
        }
        return !BaseActivity.isEyeProtectOpen() && !sIsPostureOpen;
    }

    /**
     * Turning the switch on reuses onResume to register the sensor; turning it off unregisters it
     * and closes the warning screen if it is the top activity.
     */
    private void onPostureSettingChanged(boolean isOpen) {
        if (isOpen) {
            onResume();
        } else {
            onPause();
            BaseActivity activity = ActivityListManager.getTopActivity();
            if (activity instanceof PostureWarnActivity) {
                activity.finish();
            }
        }
    }

    /**
     * Clears the three angle slots and fetches the orientation sensor through the SensorMonitor
     * wrapper; onResume, onPause and onSensorChanged all need the objects set here.
     */
    public void init(BaseActivity activity) {
        mActivity = activity;
        mAngle[0] = 0;
        mAngle[1] = 0;
        mAngle[2] = 0;
        mSensorManager = (SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE);
        mGyroSensor = SensorMonitor.getDefaultSensor(mSensorManager, Sensor.TYPE_ORIENTATION);
        mHandler = new Handler();
    }

    public void release() {
        mHandler.removeCallbacks(mRunnable);
        mActivity = null;
    }

    /**
     * Every report carries page_id fixed to page_video plus the given reportKey, data_type and
     * mod_id.
     */
    public void reportEvent(String eventId, String reportKey, String dataType, String modId) {
        HashMap map = LogStringUtil.mapOfTwoPairs("page_id", "page_video", "reportKey", reportKey);
        map.put("data_type", dataType);
        map.put("mod_id", modId);
        MTAReportNew.reportUserEvent(eventId, map);
    }

    /**
     * Registering here lets the dialog's ProtectSetChangeEvent reach this object; the DismissEvent
     * handler unregisters it.
     */
    public void showCareSetting(KidDetailActivity activity) {
        if (activity != null && !activity.isDestroyed()) {
            CareSetDialog.showDialog(activity);
            KidEventBus.register(this);
        }
    }

    public void showTimeSetting(KidDetailActivity activity) {
        if (activity != null && !activity.isDestroyed()) {
            TimeSetDialog.showDialog(activity);
            KidEventBus.register(this);
        }
    }

    /**
     * Only a KidDetailActivity host is told about time changes; other hosts ignore the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimeSetDialog.TimeChangeEvent event) {
        if (mActivity instanceof KidDetailActivity) {
            ((KidDetailActivity) mActivity).onTimeSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CareSetDialog.ProtectSetChangeEvent event) {
        // Type 0 is handled as the posture switch: update the shared flag, start or stop the
        // sensor, persist it, sync it with the parent centre, then refresh the activity; any other
        // type sets eye protection on the activity.
        if (event.getType() == 0) {
            sIsPostureOpen = event.isChecked();
            onPostureSettingChanged(sIsPostureOpen);
            KidMMKV.putBoolen("KVKEY_POSTURE_OPEN", sIsPostureOpen);
            ParentCenterUtils.setPostureSwitch(null, sIsPostureOpen);
            if (mActivity instanceof KidDetailActivity) {
                ((KidDetailActivity) mActivity).onEyeProtectStateChanged();
            }
        } else {
            // The instanceof test also skips the call when mActivity is null after release.
            if (mActivity instanceof BaseActivity) {
                mActivity.setEyeProtectOpen(event.isChecked());
            }
            if (mActivity instanceof KidDetailActivity) {
                ((KidDetailActivity) mActivity).onEyeProtectStateChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseDialogActivity.DismissEvent event) {
        KidEventBus.unregister(this);
    }

    public void onPause() {
        mSensorManager.unregisterListener(this);
    }

    /**
     * Registers only when the posture switch is on; a failure to register is logged and leaves the
     * listener unregistered.
     */
    public void onResume() {
        if (sIsPostureOpen == null) {
            sIsPostureOpen = KidMMKV.getBoolen("KVKEY_POSTURE_OPEN", true);
        }
        if (sIsPostureOpen) {
            try {
                com.tencent.qmethod.pandoraex.monitor.SensorMonitor.registerListener(mSensorManager, this, mGyroSensor, SensorManager.SENSOR_DELAY_NORMAL);
            } catch (Exception e) {
                LogService.e(TAG, e);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // For the orientation sensor, values[1] is pitch and values[2] is roll in degrees; pitch
        // -160 with roll 10 counts as the flagged pose, while pitch -160 with roll 40 does not.
        if (Math.abs(event.values[1]) > 150 && Math.abs(event.values[2]) < 30) {
            LogService.d(TAG, "wrongPosition  ");
            // Only the first flagged reading posts the warning, so a run of flagged readings does
            // not keep restarting the delay.
            if (!mWrongPosition) {
                if (mActivity instanceof DetailActivity && ((DetailActivity) mActivity).canShowCareTips()) {
                    mHandler.removeCallbacks(mRunnable);
                    LogService.d(TAG, "onSensorChanged postDelayed");
                    mHandler.postDelayed(mRunnable, SENSOR_CHANGED_POST_DELAY);
                } else if (mActivity instanceof KidDetailActivity && ((KidDetailActivity) mActivity).canShowCareTips()) {
                    mHandler.removeCallbacks(mRunnable);
                    LogService.d(TAG, "onSensorChanged postDelayed");
                    mHandler.postDelayed(mRunnable, SENSOR_CHANGED_POST_DELAY);
                }
            }
            mWrongPosition = true;
        } else {
            // When the host is the warning screen itself, leaving the pose closes it.
            if (mWrongPosition && mActivity instanceof PostureWarnActivity) {
                LogService.d(TAG, "onSensorChanged PostureWarnActivity finish");
                mActivity.finish();
            }
            mWrongPosition = false;
            mHandler.removeCallbacks(mRunnable);
        }
    }
}
