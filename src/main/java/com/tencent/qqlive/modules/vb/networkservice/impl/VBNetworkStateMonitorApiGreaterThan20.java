/*
 * Tracks network state with a ConnectivityManager.NetworkCallback and passes every event to the
 * shared VBNetworkStateManager. An isRegistered flag makes start and stop idempotent: start is
 * refused while registered, and stop is refused while not. The available-network set is filled
 * only when reportsEachNetwork is true, and it is cleared on a successful stop. Subclasses
 * override reportsEachNetwork and start to switch to another registration while keeping the same
 * callback and stop.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkRequest;

import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkState;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Listens through registerNetworkCallback with a default NetworkRequest. onAvailable and
 * onLinkPropertiesChanged re-query the state, while onLost reports DISCONNECT directly when no
 * matching network remains and re-queries otherwise.
 */
class VBNetworkStateMonitorApiGreaterThan20 implements IVBNetworkStateMonitor {
    /**
     * Set before the register call, and cleared only after a successful unregister.
     */
    protected volatile boolean isRegistered;
    Context mContext;
    ConnectivityManager.NetworkCallback mNetworkStateChangeCallback;
    /**
     * A concurrent set of networks reported through onAvailable. A network leaves it through
     * onLost or when stop clears the set.
     */
    private final Set<Network> mAvailableNetworks = Collections.newSetFromMap(new ConcurrentHashMap<>());

    VBNetworkStateMonitorApiGreaterThan20(Context context) {
        mContext = context;
        mNetworkStateChangeCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                super.onAvailable(network);
                // When this returns false, as in the subclass, the set stays empty and every
                // onLost reports DISCONNECT.
                if (reportsEachNetwork()) {
                    mAvailableNetworks.add(network);
                }
                VBNetworkLog.i("NXNetwork_Network_StateMonitor", "onAvailable()");
                // The context here is the constructor argument, the same object stored in
                // mContext.
                VBNetworkStateManager.getInstance().updateNetworkState(context);
            }

            @Override
            public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
                super.onLinkPropertiesChanged(network, linkProperties);
                VBNetworkLog.i("NXNetwork_Network_StateMonitor", "onLinkPropertiesChanged()");
                VBNetworkStateManager.getInstance().updateNetworkState(context);
            }

            @Override
            public void onLost(Network network) {
                super.onLost(network);
                VBNetworkLog.i("NXNetwork_Network_StateMonitor", "onLost()");
                mAvailableNetworks.remove(network);
                // Another tracked network still exists. For example, with Wi-Fi and cellular both
                // available, losing Wi-Fi leaves cellular, so the state is queried again instead
                // of reported as disconnected.
                if (!mAvailableNetworks.isEmpty()) {
                    VBNetworkStateManager.getInstance().updateNetworkState(context);
                    return;
                }
                // Pushed directly because nothing is left to query.
                VBNetworkStateManager.getInstance().updateNetworkState(VBNetworkState.NETWORK_STATE_DISCONNECT);
            }
        };
    }

    /**
     * registerNetworkCallback reports each matching network, so losing one may leave another.
     */
    boolean reportsEachNetwork() {
        return true;
    }

    ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    @SuppressLint("NewApi")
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
        isRegistered = true;
        // A request built with no added constraints.
        NetworkRequest request = new NetworkRequest.Builder().build();
        try {
            // A failure is only logged, not rethrown.
            connectivityManager.registerNetworkCallback(request, mNetworkStateChangeCallback);
        } catch (Exception e) {
            VBNetworkLog.e("NXNetwork_Network_StateMonitor", "network state monitor start fail, ", e);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void stop() {
        ConnectivityManager connectivityManager = getConnectivityManager(mContext);
        if (connectivityManager == null) {
            VBNetworkLog.i("NXNetwork_Network_StateMonitor",
                    "network state monitor stop fail, ConnectivityManager is null");
            return;
        }
        if (!isRegistered) {
            VBNetworkLog.i("NXNetwork_Network_StateMonitor",
                    "network state monitor stop fail, network callback is not registered");
            return;
        }
        try {
            connectivityManager.unregisterNetworkCallback(mNetworkStateChangeCallback);
            // The flag is cleared and the set emptied only when unregister does not throw.
            isRegistered = false;
            mAvailableNetworks.clear();
        } catch (Exception e) {
            VBNetworkLog.e("NXNetwork_Network_StateMonitor", "network state monitor stop fail,", e);
        }
    }
}
