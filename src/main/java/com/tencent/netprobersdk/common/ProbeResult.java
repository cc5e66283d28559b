/*
 * Minimal IProbeResult that carries only a return code and no recorded data.
 */
package com.tencent.netprobersdk.common;

import com.tencent.netprobersdk.IProbeResult;
import com.tencent.ovbu.netprobeservice.export.ProbeRetCode;

import java.util.HashMap;
import java.util.Map;

public class ProbeResult implements IProbeResult {
    private ProbeRetCode retCode;

    public ProbeResult(ProbeRetCode retCode) {
        this.retCode = retCode;
    }

    @Override
    public Map<String, String> getRecordData() {
        // Returns a new empty map on each call, so a caller's changes never affect later calls.
        return new HashMap<>();
    }

    @Override
    public ProbeRetCode getRetCode() {
        return this.retCode;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("").append(this.retCode).toString();
    }
}
