package com.tencent.qqlive.route.v3.pb;

/**
 * Holds the one PBProtocolManager of the process.
 */
public enum EnumSingleton {
    INSTANCE;

    private final PBProtocolManager pbProtocolManager = new PBProtocolManager();

    public PBProtocolManager PbProtocolManager() {
        return pbProtocolManager;
    }
}
