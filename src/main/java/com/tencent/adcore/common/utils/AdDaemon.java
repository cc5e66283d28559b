package com.tencent.adcore.common.utils;

import android.os.HandlerThread;
import android.os.Looper;

/** One background thread with a looper, shared by the SDK's parsing and bookkeeping handlers. */
public class AdDaemon {
    private static HandlerThread sThread;

    public static synchronized Looper looper() {
        if (sThread == null) {
            sThread = new HandlerThread("AdDaemon");
            sThread.start();
        }
        return sThread.getLooper();
    }
}
