package com.lanvenex.aiagent.base.binder;

import android.os.IBinder;
import android.os.RemoteException;

import com.lanvenex.aiagent.base.log.ALog;

/**
 * Watches one binder at a time for the death of its process and tells the recipient.
 */
public class DeathRecipientHelper {

    private static final String TAG = "DeathRecipientHelper";

    private final IBinder.DeathRecipient mRecipient;
    private IBinder mBinder;

    public DeathRecipientHelper(IBinder.DeathRecipient recipient) {
        mRecipient = recipient;
    }

    /** Watches binder instead of the binder watched so far. */
    public synchronized void listenBinderDeath(IBinder binder) {
        unlistenBinderDeath();
        if (binder == null) {
            return;
        }
        try {
            binder.linkToDeath(mRecipient, 0);
            mBinder = binder;
        } catch (RemoteException e) {
            ALog.e(TAG, "linkToDeath failed, binder already dead: " + e);
        }
    }

    public synchronized void unlistenBinderDeath() {
        if (mBinder != null) {
            try {
                mBinder.unlinkToDeath(mRecipient, 0);
            } catch (Exception e) {
                ALog.e(TAG, "unlinkToDeath failed: " + e);
            }
            mBinder = null;
        }
    }
}
