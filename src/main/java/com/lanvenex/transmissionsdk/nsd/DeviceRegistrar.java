/*
 * Advertises one service on the local network through NsdManager and passes the system's
 * registration callbacks to an optional DeviceRegistrationListener. start builds the
 * NsdServiceInfo from the name and type fixed at construction plus the given port. It keeps the
 * system listener in mRegistration, which also marks a registration as live or pending, so a
 * second start is ignored until a failure or unregistration callback clears it. stop unregisters
 * using that same listener object.
 */
package com.lanvenex.transmissionsdk.nsd;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

/**
 * Registers the server under a service type and name with Android's NSD (mDNS), so clients on the
 * local network find it.
 */
public class DeviceRegistrar {

    private final NsdManager mNsdManager;
    private final String mServiceType;
    private final String mServiceName;
    /**
     * Read only when a callback arrives, so a listener set after start still gets later events.
     */
    private DeviceRegistrationListener mListener;
    private NsdManager.RegistrationListener mRegistration;

    public DeviceRegistrar(Context context, String serviceType, String serviceName) {
        mNsdManager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
        mServiceType = serviceType;
        mServiceName = serviceName;
    }

    public void setListener(DeviceRegistrationListener listener) {
        mListener = listener;
    }

    public void start(int port) {
        // getSystemService may return null, and then nothing is ever registered; a non-null
        // mRegistration means a registration is live or pending, so a repeated start is dropped.
        if (mNsdManager == null || mRegistration != null) {
            return;
        }
        NsdServiceInfo serviceInfo = new NsdServiceInfo();
        serviceInfo.setServiceName(mServiceName);
        serviceInfo.setServiceType(mServiceType);
        serviceInfo.setPort(port);
        mRegistration = new NsdManager.RegistrationListener() {
            @Override
            public void onRegistrationFailed(NsdServiceInfo info, int errorCode) {
                // Clearing the marker on failure lets a later start retry.
                mRegistration = null;
                if (mListener != null) {
                    mListener.onRegistrationFailed(info, errorCode);
                }
            }

            @Override
            public void onUnregistrationFailed(NsdServiceInfo info, int errorCode) {
                if (mListener != null) {
                    mListener.onUnregistrationFailed(info, errorCode);
                }
            }

            @Override
            public void onServiceRegistered(NsdServiceInfo info) {
                if (mListener != null) {
                    mListener.onServiceRegistered(info);
                }
            }

            @Override
            public void onServiceUnregistered(NsdServiceInfo info) {
                mRegistration = null;
                if (mListener != null) {
                    mListener.onServiceUnregistered(info);
                }
            }
        };
        mNsdManager.registerService(serviceInfo, NsdManager.PROTOCOL_DNS_SD, mRegistration);
    }

    public void stop() {
        if (mNsdManager != null && mRegistration != null) {
            NsdManager.RegistrationListener registration = mRegistration;
            // The listener is cleared before unregistering, so callbacks caused by this stop are
            // not forwarded; mRegistration stays set until onServiceUnregistered clears it, so
            // start is refused until then.
            mListener = null;
            mNsdManager.unregisterService(registration);
        }
    }
}
