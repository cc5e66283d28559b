/*
 * Keeps a single repeating RTC_WAKEUP alarm that broadcasts ALARM_ACTION to PushKeepAliveReceiver.
 * The AlarmManager and PendingIntent are cached statically, and all methods synchronize on the
 * class.
 */
package com.tencent.qqlive.module.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

class PushAlarmMgr {

    private static final String TAG = "PushAlarmMgr";

    private static final String ALARM_ACTION = "alarm.push.timer.action";
    private static AlarmManager mAlarmManager;
    private static PendingIntent mAlarmPendingIntent;
    /**
     * Last interval set, after clamping; 0 when stopped or never started.
     */
    private static long mCurAlarmInterval;

    /**
     * start AlarmManager and reset interval
     */
    static synchronized void restartAlarm(Context context, long interval) {
        if (null == mAlarmManager) {
            mAlarmManager = (AlarmManager) context.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        }
        if (null == mAlarmPendingIntent) {
            Intent alarmIntent = new Intent(context.getApplicationContext(), PushKeepAliveReceiver.class);
            alarmIntent.setAction(ALARM_ACTION);
            mAlarmPendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), 1, alarmIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT);
        }

        PushLog.i(TAG, String.format("startAlarm() alarmManager=%s pendingIntent=%s", mAlarmManager, mAlarmPendingIntent));

        // The interval is raised to at least the poll interval; for example 30000 with a 60000
        // poll interval becomes 60000.
        mCurAlarmInterval = interval;
        if (mCurAlarmInterval < PushConfig.getPollInterval()) {
            mCurAlarmInterval = PushConfig.getPollInterval();
        }

        if (null != mAlarmManager && null != mAlarmPendingIntent) {
            try {
                // Any earlier alarm is cancelled before rescheduling; the first alarm fires one
                // second from now.
                mAlarmManager.cancel(mAlarmPendingIntent);
                mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis() + 1000, mCurAlarmInterval, mAlarmPendingIntent);
            } catch (Exception e) {
                PushLog.e(TAG, e);
            }
        }
    }

    /**
     * 启动时钟
     */
    static synchronized void startAlarm(Context context, long interval) {
        // Does nothing when interval equals the recorded one; after stopAlarm that value is 0, so
        // any nonzero interval restarts the alarm.
        if (interval != mCurAlarmInterval) {
            restartAlarm(context, PushConfig.getPushInterval());
        }
    }

    /**
     * 停止时钟
     */
    static synchronized void stopAlarm() {
        if (null != mAlarmManager && null != mAlarmPendingIntent) {
            try {
                mAlarmManager.cancel(mAlarmPendingIntent);
            } catch (Exception e) {
            }
            // Dropping the manager makes the next restartAlarm fetch it again, while the cached
            // PendingIntent is kept and reused.
            mAlarmManager = null;
        }
        mCurAlarmInterval = 0;
    }
}
