/*
 * Enumerates the network access kinds the network code reports, converting to and from a byte by
 * ordinal, with out-of-range bytes mapped to UNKNOWN.
 */
package com.tencent.qqlive.utils;

public enum APN {
    UN_DETECT,
    WIFI,
    CMWAP,
    CMNET,
    UNIWAP,
    UNINET,
    WAP3G,
    NET3G,
    CTWAP,
    CTNET,
    UNKNOWN,
    UNKNOW_WAP,
    NO_NETWORK,
    LTE,
    ETHERNET,
    NR;

    public byte getIntValue() {
        return (byte) ordinal();
    }

    public static APN valueOf(byte ordinal) {
        if (ordinal < 0 || ordinal >= APN.values().length) {
            return UNKNOWN;
        }
        return APN.values()[ordinal];
    }
}
