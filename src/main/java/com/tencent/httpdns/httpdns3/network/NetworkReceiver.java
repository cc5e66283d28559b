/*
 * Clears every cached HttpDNS answer whenever the platform broadcasts a connectivity change.
 * register installs one receiver on the application context at most once per process, and each
 * later broadcast empties the DnsCacheManager singleton.
 */
package com.tencent.httpdns.httpdns3.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.tencent.httpdns.httpdns3.logic.DnsCacheManager;

/**
 * Answers differ by network, so the cached answers are dropped when the network changes.
 */
public class NetworkReceiver extends BroadcastReceiver {
    /**
     * Set only after registerReceiver returns, so a call that throws leaves it false and a later
     * call can try again.
     */
    private static volatile boolean sRegistered;

    public static synchronized void register(Context context) {
        if (sRegistered || context == null) {
            return;
        }
        // Registered on the application context, so the receiver does not depend on the lifetime
        // of the caller's context.
        context.getApplicationContext().registerReceiver(new NetworkReceiver(),
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        sRegistered = true;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's extras are not read: any connectivity broadcast clears the whole cache.
        DnsCacheManager.getInstance().clear();
    }
}
