/*
 * One lazily created thread; work posted to its handler runs on that thread, one message at a
 * time, in queue order.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * A background thread with a handler, for the module's delayed work (retries).
 */
class VBPBThreadHandler {
    /**
     * Volatile, so double-checked locking publishes a fully built instance.
     */
    private static volatile VBPBThreadHandler sInstance;
    private final Handler mHandler;

    private VBPBThreadHandler() {
        HandlerThread thread = new HandlerThread("VBPBThreadHandler");
        // Started before getLooper is called, because getLooper returns null for a thread that is
        // not yet alive.
        thread.start();
        mHandler = new Handler(thread.getLooper());
    }

    static VBPBThreadHandler getInstance() {
        if (sInstance == null) {
            synchronized (VBPBThreadHandler.class) {
                if (sInstance == null) {
                    sInstance = new VBPBThreadHandler();
                }
            }
        }
        return sInstance;
    }

    Handler getHandler() {
        return mHandler;
    }
}
