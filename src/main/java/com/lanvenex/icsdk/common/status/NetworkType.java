/*
 * Maps each kind of network connection to the name it reports; ETHER reports "ETHERNET", which
 * differs from its constant name.
 */
package com.lanvenex.icsdk.common.status;

/**
 * Kind of the current network connection.
 */
public enum NetworkType {
    DISCONNECT("DISCONNECT"),
    WIFI("WIFI"),
    MOBILE("MOBILE"),
    ETHER("ETHERNET"),
    UNKNOWN("UNKNOWN");

    private final String mTypeName;

    NetworkType(String typeName) {
        mTypeName = typeName;
    }

    public String getTypeName() {
        return mTypeName;
    }
}
