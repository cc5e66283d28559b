/*
 * A process-wide singleton that passes the system's connectivity broadcast on to registered
 * listeners. Nothing is heard until startObserve is called; register and unregister work before or
 * after it.
 */
package com.tencent.qqlive.module.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the push service when the device's connectivity changes (from the system broadcast).
 */
class NetworkObserver {

    interface NetworkChangeListener {
        void onChanged();
    }

    private static final NetworkObserver INSTANCE = new NetworkObserver();

    private final List<NetworkChangeListener> mListeners = new CopyOnWriteArrayList<>();
    /**
     * Read and set only inside the synchronized startObserve, so only the first call with a
     * non-null context registers a receiver.
     */
    private boolean mObserving;

    static NetworkObserver getInstance() {
        return INSTANCE;
    }

    void register(NetworkChangeListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    void unregister(NetworkChangeListener listener) {
        mListeners.remove(listener);
    }

    synchronized void startObserve(Context context) {
        if (mObserving || context == null) {
            return;
        }
        mObserving = true;
        // Registered on the application context and never unregistered, so it lasts as long as the
        // process. The list is read at each broadcast, so listeners added later are included.
        context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                for (NetworkChangeListener listener : mListeners) {
                    listener.onChanged();
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
