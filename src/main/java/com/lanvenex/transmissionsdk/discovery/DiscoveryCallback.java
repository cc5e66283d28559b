package com.lanvenex.transmissionsdk.discovery;

import android.net.nsd.NsdServiceInfo;

/**
 * Services that a discovery found and resolved (host and port known), and those that left.
 */
public interface DiscoveryCallback {
    void onServiceResolved(NsdServiceInfo serviceInfo);

    void onServiceLost(NsdServiceInfo serviceInfo);
}
