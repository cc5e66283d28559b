/*
 * Receives the result of a weak-network probe as one ProbeRetCode constant.
 */
package com.tencent.ovbu.netprobeservice.service;

import com.tencent.ovbu.netprobeservice.export.ProbeRetCode;

public interface IVBNetProbeCallBack {
    void onProbeFinish(ProbeRetCode probeRetCode);
}
