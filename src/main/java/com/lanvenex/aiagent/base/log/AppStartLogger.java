package com.lanvenex.aiagent.base.log;

import android.os.Process;
import android.os.SystemClock;

/**
 * Logs the steps of the agent's start with the time since the process started.
 */
public class AppStartLogger {

    private static final String TAG = "AppStartLogger";

    public static void log(String step) {
        long sinceStart = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime();
        ALog.i(TAG, "[" + sinceStart + "] " + step);
    }
}
