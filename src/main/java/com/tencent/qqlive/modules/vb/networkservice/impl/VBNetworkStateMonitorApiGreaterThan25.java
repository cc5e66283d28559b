/*
 * Registers the shared callback as a default-network callback instead of a request-based one.
 * reportsEachNetwork returns false, so no per-network set is kept and each onLost reports
 * DISCONNECT. stop, the callbacks and the isRegistered handling come from the parent.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;

class VBNetworkStateMonitorApiGreaterThan25 extends VBNetworkStateMonitorApiGreaterThan20 {

    VBNetworkStateMonitorApiGreaterThan25(Context context) {
        super(context);
    }

    /**
     * The default-network callback reports onLost only when no network replaces the default one.
     */
    @Override
    boolean reportsEachNetwork() {
        return false;
    }

    @SuppressLint("NewApi")
    @Override
    public void start() {
        ConnectivityManager connectivityManager = getConnectivityManager(mContext);
        if (connectivityManager == null) {
            VBNetworkLog.i("NXNetwork_Network_StateMonitor",
                    "network state monitor start fail, ConnectivityManager is null");
            return;
        }
        if (isRegistered) {
            VBNetworkLog.i("NXNetwork_Network_StateMonitor",
                    "network state monitor start fail, network callback is registered");
            return;
        }
        // The flag is set before the call, in the same order as the parent's start.
        isRegistered = true;
        try {
            // No NetworkRequest is built here. The callback follows whichever network is the
            // system default.
            connectivityManager.registerDefaultNetworkCallback(mNetworkStateChangeCallback);
        } catch (Exception e) {
            VBNetworkLog.e("NXNetwork_Network_StateMonitor", "network state monitor start fail, ", e);
        }
    }
}
