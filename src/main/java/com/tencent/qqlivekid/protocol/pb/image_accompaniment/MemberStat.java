/*
 * A protobuf enum of four states numbered 0 to 3; getValue gives the wire number, and fromValue
 * maps a number back.
 */
package com.tencent.qqlivekid.protocol.pb.image_accompaniment;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MemberStat implements WireEnum {
    CUSTOMER(0),

    NON_XQEVIP_LOGGED(1),

    XQEVIP_LOGGED(2),

    XQEVIP_EXPIRED(3);

    /**
     * Wire's enum adapter writes each constant as its getValue() number.
     */
    public static final ProtoAdapter<MemberStat> ADAPTER = ProtoAdapter.newEnumAdapter(MemberStat.class);

    private final int value;

    MemberStat(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    public static MemberStat fromValue(int value) {
        switch (value) {
            case 0: return CUSTOMER;
            case 1: return NON_XQEVIP_LOGGED;
            case 2: return XQEVIP_LOGGED;
            case 3: return XQEVIP_EXPIRED;
            // Any number outside 0 to 3 gives null, so callers must check the result.
            default: return null;
        }
    }
}
