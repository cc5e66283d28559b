package com.lanvenex.aiagent.base.log;

import android.os.SystemClock;

/**
 * Logs how long the UI takes to respond: start marks the user's action, log the later steps with
 * the time since that mark.
 */
public class UiResponseLogger {

    private static final String TAG = "UiResponseLogger";

    private static volatile long sStartTime;

    public static void start(String step) {
        sStartTime = SystemClock.elapsedRealtime();
        ALog.i(TAG, "[0] " + step);
    }

    public static void log(String step) {
        long start = sStartTime;
        if (start == 0) {
            return;
        }
        ALog.i(TAG, "[" + (SystemClock.elapsedRealtime() - start) + "] " + step);
    }
}
