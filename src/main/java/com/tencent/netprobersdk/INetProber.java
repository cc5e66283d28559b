/*
 * Probe entry point: asynProbe delivers its result through IProbeCallback, synProbe returns it
 * directly.
 */
package com.tencent.netprobersdk;

import com.tencent.netprobersdk.common.ProbeRequest;

public interface INetProber {
    void asynProbe(ProbeRequest request, IProbeCallback callback);

    IProbeResult synProbe(ProbeRequest request);
}
