package com.lanvenex.transmissionsdk.nsd;

import android.net.nsd.NsdServiceInfo;

/**
 * Outcome of registering the server on the local network (NSD).
 */
public interface DeviceRegistrationListener {
    void onRegistrationFailed(NsdServiceInfo serviceInfo, int errorCode);

    void onServiceRegistered(NsdServiceInfo serviceInfo);

    void onUnregistrationFailed(NsdServiceInfo serviceInfo, int errorCode);

    void onServiceUnregistered(NsdServiceInfo serviceInfo);
}
