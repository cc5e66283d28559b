/*
 * Merges trigger requests onto one dedicated HandlerThread. While a run is pending, further
 * requests are ignored, so a burst of calls within the delay produces a single callback to every
 * registered observer. The pending flag is cleared under the shared lock before observers run, so
 * an observer can schedule the next run.
 */
package com.tencent.qqlive.modules.vb.kv.adapter;

import android.os.Handler;
import android.os.HandlerThread;

class ScheduledTrigger extends Observable<ITriggerCallback> implements ITrigger{
    private HandlerThread mHandlerThread = new HandlerThread("VBThreadService-Handler-Thread");
    private volatile TriggerRunnable mTriggerRunnable = new TriggerRunnable();
    private volatile Handler mHandler;

    /**
     * Static, so the pending check is serialized across all instances.
     */
    private static final Object TRIGGER_RUNNABLE_LOCK = new Object();

    class TriggerRunnable implements Runnable {
        /**
         * triger是否处于pending状态
         */
        public volatile boolean mIsPending = false;

        @Override
        public void run() {
            synchronized (TRIGGER_RUNNABLE_LOCK) {
                // Cleared before notifying, so a request made during a callback schedules a fresh
                // run instead of being dropped.
                mIsPending = false;
            }
            notifyCallbacks();
        }
    }

    private void notifyCallbacks(){
        for (ITriggerCallback observer : getObservers()) {
            observer.onTrigger();
        }
    }

    public ScheduledTrigger() {
        mHandlerThread.start();
    }

    @Override
    public void doPendingTrigger(long delay) {
        synchronized (TRIGGER_RUNNABLE_LOCK) {
            // For example, with a 1000 ms delay, calls at 0 ms and 300 ms give one run at about
            // 1000 ms; the second call returns here.
            if (mTriggerRunnable.mIsPending) {
                return;
            }
            mTriggerRunnable.mIsPending = true;
        }
        // The Handler is built on first use from the looper of the thread started in the
        // constructor.
        if (mHandler == null) {
            mHandler = new Handler(mHandlerThread.getLooper());
        }
        mHandler.postDelayed(mTriggerRunnable, delay);
    }

    @Override
    public void doTrigger() {
        doPendingTrigger(0);
    }

    @Override
    public void registerTriggerCallback(ITriggerCallback triggerCallback) {
        registerObserver(triggerCallback);
    }

}
