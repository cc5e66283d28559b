package com.tencent.netprobersdk.common;

import com.tencent.netprobersdk.utils.NetProbeHttpJson;

/**
 * How the server nodes are checked.
 */
public interface INodeSetting {
    boolean isSupportIpv6();

    NetProbeHttpJson.HttpJsonRsp checkDc(String dc);

    NetProbeHttpJson.HttpJsonRsp checkOc(String oc);
}
