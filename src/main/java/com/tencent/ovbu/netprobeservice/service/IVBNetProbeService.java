package com.tencent.ovbu.netprobeservice.service;

import com.tencent.netprobersdk.apmonitor.NetType;

/**
 * Tells the network type and whether the network is weak.
 */
public interface IVBNetProbeService {
    NetType getNetType();

    void probeWeakNet(IVBNetProbeCallBack callBack);
}
