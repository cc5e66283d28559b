/*
 * Mutable pair of one IPv4 and one IPv6 address string, the type getDualIp returns. Neither value
 * is checked, so either may be null or empty.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

class VBNetworkDualRaceIp {
    private String mV4Ip;
    private String mV6Ip;

    VBNetworkDualRaceIp(String v4Ip, String v6Ip) {
        mV4Ip = v4Ip;
        mV6Ip = v6Ip;
    }

    String getV4Ip() {
        return mV4Ip;
    }

    String getV6Ip() {
        return mV6Ip;
    }

    void setV4Ip(String ipv4) {
        mV4Ip = ipv4;
    }

    public void setV6Ip(String ipv6) {
        mV6Ip = ipv6;
    }
}
