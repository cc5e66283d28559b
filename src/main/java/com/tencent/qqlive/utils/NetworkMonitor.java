/*
 * Single shared registry of connectivity listeners; each notify method calls the matching callback
 * on every live listener, synchronously and on the thread that calls it. Listeners are held weakly
 * through ListenerMgr, so each must be referenced elsewhere to stay registered.
 */
package com.tencent.qqlive.utils;

/**
 * Hands the connectivity changes that AppNetworkUtils detects to the registered listeners.
 */
public class NetworkMonitor {

    /**
     * Every callback has an empty default, so a listener overrides only the events it needs.
     */
    public interface ConnectivityChangeListener {
        default void onConnected(APN apn) {
        }

        default void onDisconnected(APN apn) {
        }

        default void onConnectivityChanged(APN oldApn, APN newApn) {
        }
    }

    private static final NetworkMonitor INSTANCE = new NetworkMonitor();

    private final ListenerMgr<ConnectivityChangeListener> mListeners = new ListenerMgr<>();

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    public void register(ConnectivityChangeListener listener) {
        mListeners.register(listener);
    }

    public void unregister(ConnectivityChangeListener listener) {
        mListeners.unregister(listener);
    }

    public void notifyConnected(final APN apn) {
        mListeners.startNotify(listener -> listener.onConnected(apn));
    }

    public void notifyDisconnected(final APN apn) {
        mListeners.startNotify(listener -> listener.onDisconnected(apn));
    }

    /**
     * Both the previous and the new access point go to each listener, which can compare them to
     * tell what kind of switch happened.
     */
    public void notifyChanged(final APN oldApn, final APN newApn) {
        mListeners.startNotify(listener -> listener.onConnectivityChanged(oldApn, newApn));
    }
}
