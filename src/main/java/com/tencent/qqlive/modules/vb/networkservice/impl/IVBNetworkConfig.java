package com.tencent.qqlive.modules.vb.networkservice.impl;

/**
 * The network module's settings: the server's domain and addresses, the client's addresses, the
 * carrier, and whether IPv4 and IPv6 race.
 */
public interface IVBNetworkConfig {
    boolean isDualRaceEnable();

    String getServerDomain();

    String getServerV4Ip();

    String getServerV6Ip();

    String getClientV4Ip();

    String getClientV6Ip();

    int getOperatorType();
}
