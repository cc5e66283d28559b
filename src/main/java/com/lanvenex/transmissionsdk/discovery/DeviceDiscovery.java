/*
 * Starts an NSD discovery for one service type and resolves every found service in turn. Found
 * services go to resolve, which starts a resolution only when none is running and otherwise queues
 * the service. Each resolution's success or failure calls next, which clears the flag and resolves
 * the next queued service. mPending and mResolving are guarded by the mPending lock, and the
 * callback may be swapped at any time.
 */
package com.lanvenex.transmissionsdk.discovery;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import com.lanvenex.transmissionsdk.utils.MyLog;

/**
 * Finds the services of one type on the local network with Android's NSD (mDNS) and resolves
 * each one, one at a time as NSD requires.
 */
public class DeviceDiscovery {

    private static final String TAG = "DeviceDiscovery";

    private final NsdManager mNsdManager;
    private final String mServiceType;
    /**
     * Volatile because NSD callbacks read it on their own thread.
     */
    private volatile DiscoveryCallback mCallback;
    /**
     * Non-null while a discovery is registered; it makes start a no-op and lets stop unregister
     * it.
     */
    private NsdManager.DiscoveryListener mDiscoveryListener;
    private final java.util.LinkedList<NsdServiceInfo> mPending = new java.util.LinkedList<>();
    private boolean mResolving;

    public DeviceDiscovery(Context context, String serviceType) {
        mNsdManager = (NsdManager) context.getApplicationContext().getSystemService(Context.NSD_SERVICE);
        mServiceType = serviceType;
    }

    public void setCallback(DiscoveryCallback callback) {
        mCallback = callback;
    }

    public void start() {
        // A second start while a discovery runs is ignored.
        if (mNsdManager == null || mDiscoveryListener != null) {
            return;
        }
        mDiscoveryListener = new NsdManager.DiscoveryListener() {
            @Override
            public void onStartDiscoveryFailed(String serviceType, int errorCode) {
                MyLog.log(MyLog.LogType.ERROR, TAG, "onStartDiscoveryFailed:" + errorCode);
                // Cleared on failure so a later start can try again.
                mDiscoveryListener = null;
            }

            @Override
            public void onStopDiscoveryFailed(String serviceType, int errorCode) {
                MyLog.log(MyLog.LogType.ERROR, TAG, "onStopDiscoveryFailed:" + errorCode);
            }

            @Override
            public void onDiscoveryStarted(String serviceType) {
                MyLog.log(MyLog.LogType.VERBOSE, TAG, "onDiscoveryStarted:" + serviceType);
            }

            @Override
            public void onDiscoveryStopped(String serviceType) {
                MyLog.log(MyLog.LogType.VERBOSE, TAG, "onDiscoveryStopped:" + serviceType);
            }

            @Override
            public void onServiceFound(NsdServiceInfo serviceInfo) {
                resolve(serviceInfo);
            }

            @Override
            public void onServiceLost(NsdServiceInfo serviceInfo) {
                DiscoveryCallback callback = mCallback;
                if (callback != null) {
                    callback.onServiceLost(serviceInfo);
                }
            }
        };
        mNsdManager.discoverServices(mServiceType, NsdManager.PROTOCOL_DNS_SD, mDiscoveryListener);
    }

    public void stop() {
        if (mNsdManager != null && mDiscoveryListener != null) {
            try {
                // NSD throws IllegalArgumentException for a listener it does not hold, such as one
                // whose start failed; that is logged and ignored.
                mNsdManager.stopServiceDiscovery(mDiscoveryListener);
            } catch (IllegalArgumentException e) {
                MyLog.log(MyLog.LogType.ERROR, TAG, "stop fail:" + e.getMessage());
            }
            mDiscoveryListener = null;
        }
        synchronized (mPending) {
            // Queued services are dropped. A resolution already running still finishes and calls
            // next on an empty queue.
            mPending.clear();
        }
    }

    private void resolve(NsdServiceInfo serviceInfo) {
        synchronized (mPending) {
            // For services A, B and C found together, A is resolved while B and C wait; A's result
            // calls next, which starts B, and B's result then starts C.
            if (mResolving) {
                mPending.add(serviceInfo);
                return;
            }
            mResolving = true;
        }
        // Called outside the lock, so services found in the meantime can be queued without
        // waiting.
        mNsdManager.resolveService(serviceInfo, new NsdManager.ResolveListener() {
            @Override
            public void onResolveFailed(NsdServiceInfo info, int errorCode) {
                MyLog.log(MyLog.LogType.ERROR, TAG, "onResolveFailed:" + info + " " + errorCode);
                next();
            }

            @Override
            public void onServiceResolved(NsdServiceInfo info) {
                DiscoveryCallback callback = mCallback;
                if (callback != null) {
                    callback.onServiceResolved(info);
                }
                // Runs after the callback, so a slow callback delays the next resolution.
                next();
            }
        });
    }

    private void next() {
        NsdServiceInfo nextInfo;
        synchronized (mPending) {
            // The flag is cleared and the queue polled under one lock. If another service is found
            // before resolve below runs, that service may start first, and the polled one is
            // queued behind it.
            mResolving = false;
            nextInfo = mPending.poll();
        }
        if (nextInfo != null) {
            resolve(nextInfo);
        }
    }
}
