/*
 * Receives a finished probe's result together with the request that started it.
 */
package com.tencent.netprobersdk;

import com.tencent.netprobersdk.common.ProbeRequest;

public interface IProbeCallback {
    void onProbeFinish(ProbeRequest request, IProbeResult result);
}
