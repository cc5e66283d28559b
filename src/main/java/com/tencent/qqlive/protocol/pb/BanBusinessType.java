/*
 * Protobuf enum holding a single constant, number 0, which ADAPTER writes as its number and which
 * fromValue recovers from that number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum BanBusinessType implements WireEnum {
    BAN_BUSINESS_TYPE_UNSPECIFIED(0);

    public static final ProtoAdapter<BanBusinessType> ADAPTER = ProtoAdapter.newEnumAdapter(BanBusinessType.class);

    private final int value;

    BanBusinessType(int value) {
        this.value = value;
    }

    public static BanBusinessType fromValue(int value) {
        switch (value) {
            case 0: return BAN_BUSINESS_TYPE_UNSPECIFIED;
            // Any number but 0 returns null instead of throwing.
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
