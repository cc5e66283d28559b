/*
 * Gives the three USERTYPE constants the protobuf wire numbers 0, 1 and 2, and exposes a Wire enum
 * adapter that encodes and decodes them by those numbers.
 */
package com.tencent.qqlivekid.protocol.pb.getvipinfo;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum USERTYPE implements WireEnum {
    QQ(0),
    WX(1),
    GUID(2);

    public static final ProtoAdapter<USERTYPE> ADAPTER = ProtoAdapter.newEnumAdapter(USERTYPE.class);

    private final int value;

    private USERTYPE(int value2) {
        this.value = value2;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Reverse lookup from a wire number; any number other than 0, 1 or 2 returns null instead of
     * throwing.
     */
    public static USERTYPE fromValue(int value2) {
        if (value2 == 0) {
            return QQ;
        }
        if (value2 == 1) {
            return WX;
        }
        if (value2 != 2) {
            return null;
        }
        return GUID;
    }
}
