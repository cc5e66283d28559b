/*
 * Single-constant protobuf enum: the constant maps to wire number 0 through getValue, and
 * fromValue maps 0 back to it.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum BanStatusType implements WireEnum {
    BAN_STATUS_TYPE_UNSPECIFIED(0);

    public static final ProtoAdapter<BanStatusType> ADAPTER = ProtoAdapter.newEnumAdapter(BanStatusType.class);

    private final int value;

    BanStatusType(int value) {
        this.value = value;
    }

    public static BanStatusType fromValue(int value) {
        switch (value) {
            case 0: return BAN_STATUS_TYPE_UNSPECIFIED;
            // Every other input, such as 1, yields null.
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
