package com.tencent.qqlive.module.push;

import android.content.Context;
import android.content.Intent;

/**
 * Keeps the push service running: notes when it and its helper last started, and starts it again
 * when the system removes it, while resisting being killed is enabled. A restart within
 * MIN_RESTART_INTERVAL of the last start is skipped, so a service that dies at once does not loop.
 */
class KeepAliveMgr {
    private static final String TAG = "KeepAliveMgr";
    private static final String KEY_SERVICE_START_TIME = "keep_alive_service_start_time";
    private static final String KEY_SEND_ALIVE_TIME = "keep_alive_send_alive_time";
    static final long MIN_RESTART_INTERVAL = 10 * 1000L;

    static void start(Context context) {
        save(context, KEY_SERVICE_START_TIME, System.currentTimeMillis());
    }

    static void markSendAliveTime(Context context) {
        save(context, KEY_SEND_ALIVE_TIME, System.currentTimeMillis());
    }

    static void restartService(Context context) {
        if (context == null || !PushConfig.isResistKillEnable()) {
            return;
        }
        long lastStart = context.getSharedPreferences(PushConstants.PrefsName, 0)
                .getLong(KEY_SERVICE_START_TIME, 0);
        if (System.currentTimeMillis() - lastStart < MIN_RESTART_INTERVAL) {
            PushLog.i(TAG, "restartService skipped, started just now");
            return;
        }
        Intent intent = new Intent(context.getApplicationContext(), PushService.class);
        PushUtils.startService(context.getApplicationContext(), intent);
    }

    private static void save(Context context, String key, long time) {
        if (context != null) {
            context.getSharedPreferences(PushConstants.PrefsName, 0).edit().putLong(key, time).apply();
        }
    }
}
