/*
 * Static access point for settings supplied by an IVBNetworkConfig implementation. Every getter
 * except getTimeStamp dereferences sConfigImpl, so setConfigImpl must be called before any of
 * them.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import android.os.SystemClock;

class VBNetworkConfig {
    private static IVBNetworkConfig sConfigImpl;

    static String getServerDomain() {
        return sConfigImpl.getServerDomain();
    }

    static String getServerDefaultV4IP() {
        return sConfigImpl.getServerV4Ip();
    }

    static String getServerDefaultV6IP() {
        return sConfigImpl.getServerV6Ip();
    }

    static boolean isDualRaceEnable() {
        return sConfigImpl.isDualRaceEnable();
    }

    static String getClientV4Ip() {
        return sConfigImpl.getClientV4Ip();
    }

    static String getClientV6Ip() {
        return sConfigImpl.getClientV6Ip();
    }

    static int getOperatorType() {
        return sConfigImpl.getOperatorType();
    }

    static long getTimeStamp() {
        // Milliseconds since boot from SystemClock.elapsedRealtime, which keeps counting in deep
        // sleep and ignores wall-clock changes.
        return SystemClock.elapsedRealtime();
    }

    static void setConfigImpl(IVBNetworkConfig impl) {
        sConfigImpl = impl;
    }
}
