/*
 * Binds to a service and keeps it bound when the service's process dies. bindService stores the
 * intent and flags, and bindInternal calls Context.bindService until one call succeeds or the
 * retry limit runs out. On connect, the binder is linked to a death recipient. A death is posted
 * to the main thread, where handleServiceDied tells the subclass, drops the old binding and
 * schedules a rebind within the rate limit. unbindService clears the intent, which cancels any
 * pending rebind and stops later deaths from rebinding.
 */
package com.lanvenex.aiagent.base.binder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;

import com.lanvenex.aiagent.base.log.ALog;

/**
 * A service connection that binds again when the bound service's process dies. A failed
 * bindService is retried up to bindRetryLimit times; after a death it rebinds after
 * rebindDelayMillis, at most rebindCountLimit times within rebindCountPeriodMillis.
 */
public abstract class BinderServiceConnection implements ServiceConnection {

    private final String mTag;
    private final Context mContext;
    private final int mBindRetryLimit;
    private final int mRebindCountLimit;
    private final long mRebindCountPeriodMillis;
    private final long mRebindDelayMillis;
    /**
     * The main looper runs death handling and rebinds on the main thread, where connection
     * callbacks also arrive.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Null means no binding is wanted; the rebind paths check it.
     */
    private Intent mIntent;
    private int mFlags;
    private boolean mBound;
    private IBinder mBinder;
    private int mRebindCount;
    /**
     * Start of the current rate-limit window in elapsedRealtime milliseconds; 0 before the first
     * death.
     */
    private long mRebindPeriodStart;

    private final IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            // binderDied runs on a binder thread, so the work is moved to the main thread to stay
            // in order with the other state changes.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleServiceDied();
                }
            });
        }
    };

    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            // A rebind that runs after unbindService does nothing.
            if (mIntent != null) {
                onRebindingService(mRebindCount);
                bindInternal();
            }
        }
    };

    public BinderServiceConnection(String tag, Context context, int bindRetryLimit,
            int rebindCountLimit, long rebindCountPeriodMillis, long rebindDelayMillis) {
        mTag = tag;
        mContext = context;
        mBindRetryLimit = bindRetryLimit;
        mRebindCountLimit = rebindCountLimit;
        mRebindCountPeriodMillis = rebindCountPeriodMillis;
        mRebindDelayMillis = rebindDelayMillis;
    }

    /** Called before each rebind after a death, with the number of rebinds so far. */
    public abstract void onRebindingService(int rebindingCount);

    /** Called when the bound service's process died. */
    public abstract void onServiceDied();

    public boolean bindService(Intent intent, int flags) {
        mIntent = intent;
        mFlags = flags;
        return bindInternal();
    }

    public void unbindService() {
        // Removes any pending rebind before the intent is cleared.
        mHandler.removeCallbacks(mRebindRunnable);
        mIntent = null;
        unlink();
        if (mBound) {
            mBound = false;
            try {
                mContext.unbindService(this);
            } catch (Exception e) {
                ALog.e(mTag, "unbindService failed: " + e);
            }
        }
    }

    private boolean bindInternal() {
        // The bound is inclusive, so a limit of 2 gives three attempts, one right after another
        // with no delay.
        for (int i = 0; i <= mBindRetryLimit; i++) {
            try {
                if (mContext.bindService(mIntent, this, mFlags)) {
                    mBound = true;
                    return true;
                }
            } catch (Exception e) {
                ALog.e(mTag, "bindService failed: " + e);
            }
        }
        ALog.e(mTag, "bindService gave up: " + mIntent);
        // On failure mBound is left as it was.
        return false;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        ALog.i(mTag, "onServiceConnected: " + name);
        // Drops the link to any earlier binder so the recipient is never linked to two binders.
        unlink();
        try {
            service.linkToDeath(mDeathRecipient, 0);
            mBinder = service;
        } catch (RemoteException e) {
            ALog.e(mTag, "linkToDeath failed: " + e);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Only logs; rebinding is driven by the death recipient.
        ALog.i(mTag, "onServiceDisconnected: " + name);
    }

    private void unlink() {
        if (mBinder != null) {
            try {
                mBinder.unlinkToDeath(mDeathRecipient, 0);
            } catch (Exception ignored) {
            }
            mBinder = null;
        }
    }

    private void handleServiceDied() {
        ALog.w(mTag, "service died");
        mBinder = null;
        onServiceDied();
        if (mIntent == null) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        // For example, with a 60000 ms period and a limit of 3, deaths at 0 s, 10 s and 20 s
        // rebind and a fourth at 30 s does not. A death more than 60 s after the window start
        // opens a new window with the count back at 0.
        if (now - mRebindPeriodStart > mRebindCountPeriodMillis) {
            mRebindPeriodStart = now;
            mRebindCount = 0;
        }
        if (mRebindCount >= mRebindCountLimit) {
            ALog.e(mTag, "rebind limit reached, stop rebinding");
            return;
        }
        mRebindCount++;
        // Releases the old binding first, so the rebind does not leave this connection bound
        // twice.
        if (mBound) {
            mBound = false;
            try {
                mContext.unbindService(this);
            } catch (Exception ignored) {
            }
        }
        // Posted with a delay on the main handler; unbindService removes it if it has not run yet.
        mHandler.postDelayed(mRebindRunnable, mRebindDelayMillis);
    }
}
