/*
 * Gives the two VIPSTATUS values the wire numbers 0 and 1, with a Wire enum adapter that encodes
 * them by number.
 */
package com.tencent.qqlivekid.protocol.pb.getvipinfo;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VIPSTATUS implements WireEnum {
    NOT_VIP(0),
    VIP(1);

    public static final ProtoAdapter<VIPSTATUS> ADAPTER = ProtoAdapter.newEnumAdapter(VIPSTATUS.class);

    private final int value;

    private VIPSTATUS(int value2) {
        this.value = value2;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Any number other than 0 or 1 returns null, so callers must handle an unknown status
     * themselves.
     */
    public static VIPSTATUS fromValue(int value2) {
        if (value2 == 0) {
            return NOT_VIP;
        }
        if (value2 != 1) {
            return null;
        }
        return VIP;
    }
}
