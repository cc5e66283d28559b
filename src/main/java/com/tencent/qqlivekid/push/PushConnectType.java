/*
 * Enumerates three push connection types, each tagged with a fixed integer code.
 */
package com.tencent.qqlivekid.push;

public enum PushConnectType {
    TYPE_OMG(0),
    TYPE_XIAOMI(1),
    TYPE_HUAWEI(2);

    private final int code;

    PushConnectType(int code) {
        this.code = code;
    }
}
