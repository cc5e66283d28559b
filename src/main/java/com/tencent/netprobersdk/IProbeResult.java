package com.tencent.netprobersdk;

import com.tencent.ovbu.netprobeservice.export.ProbeRetCode;

import java.util.Map;

public interface IProbeResult {
    ProbeRetCode getRetCode();

    /**
     * What the probe recorded on its way.
     */
    Map<String, String> getRecordData();
}
