package com.tencent.netprobersdk.common;

import com.tencent.ovbu.netprobeservice.export.ProbeRetCode;

import java.util.Map;

/**
 * Records the course of a probe for its report.
 */
public interface IProbeRecorder {
    void onStart();

    void putData(String key, String value);

    void onFinish(ProbeRetCode retCode);

    Map<String, String> getRecordData();
}
