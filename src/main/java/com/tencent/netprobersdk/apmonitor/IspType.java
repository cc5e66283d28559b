package com.tencent.netprobersdk.apmonitor;

/**
 * The mobile operator: China Mobile, China Unicom, China Telecom.
 */
public enum IspType {
    IspType_unknown,
    IspType_cm,
    IspType_uni,
    IspType_ct
}
