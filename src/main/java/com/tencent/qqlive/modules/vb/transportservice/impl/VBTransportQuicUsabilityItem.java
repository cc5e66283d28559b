/*
 * Holds one host's QUIC usability state, shared across threads through volatile fields and an
 * atomic failure counter. Probe options form a bit set: checkHasProbeOption tests a bit, while
 * addProbeOption and setReachabilityProber set one. Example: starting from 0,
 * setReachabilityProber gives 1, then addProbeOption(ALT_SVC_OPTION) gives 3, and
 * checkHasProbeOption(ALT_SVC_OPTION) returns true.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * What is known of one host's QUIC usability: how it is probed, whether it answered, and how many
 * QUIC requests to it failed in a row.
 */
class VBTransportQuicUsabilityItem {
    static final int REACHABILITY_PROBE_OPTION = 1;
    static final int ALT_SVC_OPTION = 1 << 1;

    private final String mHost;
    private volatile boolean mIsQUICReachable;
    private volatile boolean mIsValidQuicReachable;
    private final int mAllowContinuousFailureMaxCount;
    private final AtomicInteger mContinueFailCount = new AtomicInteger();
    private volatile int mProbeOption;
    private volatile VBTransportQuicReachabilityProber mReachabilityProber;

    /**
     * Starts neither reachable nor valid. The prober is stored, but the reachability bit is on
     * only if probeOption already has it.
     */
    VBTransportQuicUsabilityItem(String host, int allowMaxFailCount, int probeOption,
            VBTransportQuicReachabilityProber prober) {
        this(host, false, false, allowMaxFailCount, probeOption);
        mReachabilityProber = prober;
    }

    VBTransportQuicUsabilityItem(String host, boolean isReachable, boolean isValid, int allowMaxFailCount,
            int probeOption) {
        mHost = host;
        mIsQUICReachable = isReachable;
        mIsValidQuicReachable = isValid;
        mAllowContinuousFailureMaxCount = allowMaxFailCount;
        mProbeOption = probeOption;
    }

    String getHost() {
        return mHost;
    }

    boolean isQUICReachable() {
        return mIsQUICReachable;
    }

    void setIsQUICReachable(boolean reachable) {
        mIsQUICReachable = reachable;
    }

    boolean isValidQuicReachable() {
        return mIsValidQuicReachable;
    }

    void setIsValidQuicReachable(boolean valid) {
        mIsValidQuicReachable = valid;
    }

    int getAllowContinuousFailureMaxCount() {
        return mAllowContinuousFailureMaxCount;
    }

    /**
     * Returns the live counter, so callers change the count in place rather than through a setter.
     */
    AtomicInteger getContinueFailCount() {
        return mContinueFailCount;
    }

    boolean checkHasProbeOption(int option) {
        return (mProbeOption & option) != 0;
    }

    void addProbeOption(int option) {
        mProbeOption |= option;
    }

    VBTransportQuicReachabilityProber getReachabilityProber() {
        return mReachabilityProber;
    }

    /**
     * Setting a prober, even a null one, also turns on the reachability option.
     */
    void setReachabilityProber(VBTransportQuicReachabilityProber prober) {
        mReachabilityProber = prober;
        mProbeOption |= REACHABILITY_PROBE_OPTION;
    }
}
