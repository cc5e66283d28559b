package com.tencent.qqlive.imagelib.imagecache;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs callbacks on the main thread: at once when already there, else posted to it.
 */
class MainThreadCall {
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sMainHandler.post(runnable);
        }
    }
}
