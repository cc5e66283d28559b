/*
 * Manages two lazily created partial wake locks held in static fields, with every method
 * synchronized on the class. The network lock has no timeout and stays held until
 * releaseNetWakeLock. The service lock is acquired with a 10000 ms timeout and frees itself if no
 * release arrives. Both locks are non-reference-counted, so repeated acquires amount to one hold.
 * Any exception is caught and printed.
 */
package com.tencent.qqlive.module.push;

import android.content.Context;
import android.os.PowerManager;

class WakeLockUtil {
    private static final String TAG = "WakeLockUtil";
    private static PowerManager.WakeLock mNetworkLock = null;
    private static PowerManager.WakeLock mServiceLock = null;
    private static long serviceStart;

    /**
     * acquire network wakeLock,PowerManager.PARTIAL_WAKE_LOCK
     */
    public synchronized static void acquireNetWakeLock(Context context) {
        try {
            if (mNetworkLock == null) {
                PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                mNetworkLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, context
                        .getPackageName()
                        + "networkWakelock");
                // Without reference counting, a single release undoes any number of acquires.
                mNetworkLock.setReferenceCounted(false);
            }
            // An acquire on a lock that is already held returns early.
            if (mNetworkLock.isHeld()) {
                return;
            }
            PushLog.d(TAG, "acquireNetWakeLock");
            mNetworkLock.acquire();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Timeout for the service lock: 10000 ms, which is 10 seconds.
     */
    private static final long WakelockHoldMaxTime = 10000l;

    /**
     * acquire service wakeLock,PowerManager.PARTIAL_WAKE_LOCK
     */
    public synchronized static void acquireServiceWakeLock(Context context) {
        try {
            if (mServiceLock == null) {
                PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                mServiceLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, context
                        .getPackageName()
                        + ".pushServiceWakelock");
                mServiceLock.setReferenceCounted(false);
            }
            if (mServiceLock.isHeld()) {
                return;
            }
            PushLog.d(TAG, "acquireServiceWakeLock");
            // The start time is recorded only so that release can log how long the lock was held;
            // a release 3 seconds later logs about 3000.
            serviceStart = System.currentTimeMillis();
            // After 10 s the lock ends on its own; a later release then sees isHeld false and does
            // nothing.
            mServiceLock.acquire(WakelockHoldMaxTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public synchronized static void releaseNetWakeLock() {
        try {
            // Release happens only when the lock exists and is held, so calling this without a
            // prior acquire does nothing.
            if (mNetworkLock != null && mNetworkLock.isHeld()) {
                PushLog.d(TAG, "releaseNetWakeLock");
                mNetworkLock.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized static void releaseServiceWakeLock() {
        try {
            if (mServiceLock != null && mServiceLock.isHeld()) {
                // The elapsed time is measured from the last acquire that actually took the lock.
                long spend = System.currentTimeMillis() - serviceStart;
                PushLog.d(TAG, "releaseServiceWakeLock finished: " + spend);
                mServiceLock.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
