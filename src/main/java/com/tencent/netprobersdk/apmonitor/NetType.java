/*
 * Network types, each with a fixed integer code from 0 for unknown up to 5, read through
 * getTypeValue.
 */
package com.tencent.netprobersdk.apmonitor;

public enum NetType {
    NetType_unknown(0),
    NetType_wifi(1),
    NetType_2g(2),
    NetType_3g(3),
    NetType_4g(4),
    NetType_5g(5);

    private final int typeValue;

    NetType(int typeValue) {
        this.typeValue = typeValue;
    }

    public int getTypeValue() {
        return typeValue;
    }
}
