/*
 * Replacement for the handler-thread pool of the old TVK media SDK's common layer
 * (com.tencent.qqlive.multimedia.tvkcommon, which the tree does not hold): obtain starts a thread,
 * obtainShareThread hands out one shared thread per name, recycle drops the handler's messages and
 * quits a thread that is not shared.
 */
package com.tencent.qqlive.multimedia.tvkcommon.utils;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;
import java.util.Map;

public class TVKHandlerThreadPool {
    private static final TVKHandlerThreadPool INSTANCE = new TVKHandlerThreadPool();
    private final Map<String, HandlerThread> mShared = new HashMap<>();

    public static TVKHandlerThreadPool getInstance() {
        return INSTANCE;
    }

    public HandlerThread obtain(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return thread;
    }

    public synchronized HandlerThread obtainShareThread(String name) {
        HandlerThread thread = mShared.get(name);
        if (thread == null || !thread.isAlive()) {
            thread = obtain(name);
            mShared.put(name, thread);
        }
        return thread;
    }

    public synchronized void recycle(HandlerThread thread, Handler handler) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (thread != null && !mShared.containsValue(thread)) {
            thread.quit();
        }
    }
}
