package com.tencent.odk.player.client.service.sender;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device has a connected network now.
 */
public class NetworkMonitor2 {
    private static volatile NetworkMonitor2 instance;

    private final Context context;

    private NetworkMonitor2(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * @param context may be null once the monitor exists; the first call falls back to the
     *                client's stored context
     */
    public static NetworkMonitor2 getInstance(Context context) {
        if (instance == null) {
            synchronized (NetworkMonitor2.class) {
                if (instance == null) {
                    instance = new NetworkMonitor2(context != null ? context : ServiceStore.getContext());
                }
            }
        }
        return instance;
    }

    public boolean isConnected() {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Throwable t) {
            return false;
        }
    }

    public boolean isNetworkAvailable() {
        return isConnected();
    }
}
