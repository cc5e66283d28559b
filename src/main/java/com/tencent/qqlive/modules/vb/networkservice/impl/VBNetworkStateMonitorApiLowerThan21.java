/*
 * Registers a broadcast receiver for the connectivity-change action and, on each broadcast, asks
 * VBNetworkStateManager to recompute the network state from the receiving context. start and stop
 * are synchronized and guarded by mIsRegistered, so repeated starts register once and a stop
 * without a start does nothing.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Follows network changes through the connectivity broadcast, for systems before API 21.
 */
class VBNetworkStateMonitorApiLowerThan21 implements IVBNetworkStateMonitor {
    private final Context mContext;
    private volatile boolean mIsRegistered;
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            VBNetworkLog.i("NXNetwork_Network_StateMonitor", "onReceive() connectivity change");
            VBNetworkStateManager.getInstance().updateNetworkState(context);
        }
    };

    VBNetworkStateMonitorApiLowerThan21(Context context) {
        mContext = context;
    }

    @Override
    public synchronized void start() {
        // A null context makes start a no-op and leaves the flag false.
        if (mIsRegistered || mContext == null) {
            return;
        }
        mIsRegistered = true;
        mContext.registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public synchronized void stop() {
        if (!mIsRegistered) {
            return;
        }
        // The flag is cleared before unregistering, so even a failed unregister leaves the monitor
        // ready to start again.
        mIsRegistered = false;
        try {
            mContext.unregisterReceiver(mReceiver);
        } catch (IllegalArgumentException e) {
            VBNetworkLog.e("NXNetwork_Network_StateMonitor", "stop() receiver not registered");
        }
    }
}
