/*
 * Receives the keep-alive alarm broadcast. If the saved config is valid, it starts PushService
 * under a wake lock with the launch source "Alarm". The receiver is registered at runtime on the
 * application context rather than declared statically.
 */
package com.tencent.qqlive.module.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class PushKeepAliveReceiver extends BroadcastReceiver {

    public static final String ACTION = "alarm.push.timer.action";
    private static final String TAG = "PushKeepAliveReceiver";
    /**
     * Process-wide flag, set only after a successful registration so that a failed attempt can be
     * retried.
     */
    private static boolean hasRegister;

    public static void registerReceiver(Context context) {
        if (!hasRegister) {
            PushKeepAliveReceiver receiver = new PushKeepAliveReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION);
            try {
                context.getApplicationContext().unregisterReceiver(receiver);
            } catch (Exception exception) {

            }
            try {
                context.getApplicationContext().registerReceiver(receiver, filter);
                hasRegister = true;
            } catch (Exception e) {
                e.printStackTrace();
                hasRegister = false;
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!PushUtils.checkConfig(context)) {
            PushLog.e(TAG, "onReceive config invalid");
            return;
        }
        // The wake lock is released here only when starting the service throws; on success it
        // stays held.
        WakeLockUtil.acquireServiceWakeLock(context);
        try {
            Intent startIntent = new Intent(context, PushService.class);
            startIntent.putExtra(PushConstants.LAUNCH_FROM, "Alarm");
            PushUtils.startService(context, startIntent);
        } catch (Exception e) {
            WakeLockUtil.releaseServiceWakeLock();
        }
    }
}
