/*
 * Keeps the process-wide list of casting connection listeners; being copy-on-write, a removal here
 * never disturbs a walk of the list already under way.
 */
package com.tencent.qqlive.connect;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the listeners of the casting connection's state.
 */
public class ConnectManager {

    private static final ConnectManager INSTANCE = new ConnectManager();

    private final CopyOnWriteArrayList<ConnectListener> mListeners = new CopyOnWriteArrayList<>();

    public static ConnectManager getInstance() {
        return INSTANCE;
    }

    public void removeListener(ConnectListener listener) {
        // Removing a listener that is not in the list does nothing.
        mListeners.remove(listener);
    }
}
