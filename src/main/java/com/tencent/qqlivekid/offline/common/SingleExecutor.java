package com.tencent.qqlivekid.offline.common;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Runs itself once, the given delay after the last post; a post while one is pending moves it.
 */
public abstract class SingleExecutor implements Runnable {
    private static Handler sHandler;
    private final long mDelay;

    public SingleExecutor(long delayMillis) {
        mDelay = delayMillis;
    }

    private static synchronized Handler getHandler() {
        if (sHandler == null) {
            HandlerThread thread = new HandlerThread("SingleExecutor");
            thread.start();
            sHandler = new Handler(thread.getLooper());
        }
        return sHandler;
    }

    public void post() {
        Handler handler = getHandler();
        handler.removeCallbacks(this);
        handler.postDelayed(this, mDelay);
    }

    public void cancel() {
        getHandler().removeCallbacks(this);
    }
}
