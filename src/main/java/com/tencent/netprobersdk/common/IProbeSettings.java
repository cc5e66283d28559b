package com.tencent.netprobersdk.common;

/**
 * The probe settings the server hands out.
 */
public interface IProbeSettings {
    String getSettingVersion();

    IApProbeSetting getApProbeSetting();

    IIcmpPingSetting getIcmpPingSetting();

    INodeSetting getNodeSetting();
}
