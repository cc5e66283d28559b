package com.tencent.qqlive.modules.vb.networkservice.impl;

/**
 * The settings used when the app gives none: no fixed server or client addresses (requests go by
 * domain), carrier unknown, no IPv4/IPv6 race.
 */
public class VBNetworkDefaultConfig implements IVBNetworkConfig {
    @Override
    public boolean isDualRaceEnable() {
        return false;
    }

    @Override
    public String getServerDomain() {
        return "";
    }

    @Override
    public String getServerV4Ip() {
        return "";
    }

    @Override
    public String getServerV6Ip() {
        return "";
    }

    @Override
    public String getClientV4Ip() {
        return "";
    }

    @Override
    public String getClientV6Ip() {
        return "";
    }

    @Override
    public int getOperatorType() {
        return 0;
    }
}
