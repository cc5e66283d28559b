/*
 * Chooses and wraps the state monitor that matches an SDK level. Below 21 it uses the pre-Lollipop
 * monitor, from 21 to 25 the request-callback monitor, and above 25 the default-network monitor.
 * start and stop are passed to the chosen monitor.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import android.content.Context;
import android.os.Build;

class VBNetworkStateMonitor implements IVBNetworkStateMonitor {
    private IVBNetworkStateMonitor mStateMonitor;

    VBNetworkStateMonitor(Context context, int sdkVersion) {
        VBNetworkLog.i("NXNetwork_Network_StateMonitor",
                "create state monitor sdkversion:" + sdkVersion);
        if (sdkVersion < Build.VERSION_CODES.LOLLIPOP) {
            mStateMonitor = new VBNetworkStateMonitorApiLowerThan21(context);
        } else if (sdkVersion > Build.VERSION_CODES.N_MR1) {
            mStateMonitor = new VBNetworkStateMonitorApiGreaterThan25(context);
        } else {
            mStateMonitor = new VBNetworkStateMonitorApiGreaterThan20(context);
        }
    }

    @Override
    public void start() {
        // Stopping first keeps a repeated start from leaving an older registration in place.
        stop();
        VBNetworkLog.i("NXNetwork_Network_StateMonitor", "network state monitor start");
        mStateMonitor.start();
    }

    @Override
    public void stop() {
        VBNetworkLog.i("NXNetwork_Network_StateMonitor", "network state monitor stop");
        mStateMonitor.stop();
    }
}
