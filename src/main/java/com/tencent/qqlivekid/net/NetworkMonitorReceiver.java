package com.tencent.qqlivekid.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * Registered for connectivity broadcasts; each one refreshes the cached network state, which tells
 * NetworkMonitor's listeners about a change.
 */
public class NetworkMonitorReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            NetworkUtil.refreshNetwork();
        }
    }
}
