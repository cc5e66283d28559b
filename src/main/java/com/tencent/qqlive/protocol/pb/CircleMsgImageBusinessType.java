/*
 * Protobuf enum holding a single constant with wire number 0; the constructor stores the number,
 * getValue exposes it, and fromValue maps it back.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CircleMsgImageBusinessType implements WireEnum {
    CIRCLE_MSG_IMAGE_BUSINESS_TYPE_NONE(0);

    public static final ProtoAdapter<CircleMsgImageBusinessType> ADAPTER = ProtoAdapter.newEnumAdapter(CircleMsgImageBusinessType.class);

    private final int value;

    CircleMsgImageBusinessType(int value) {
        this.value = value;
    }

    public static CircleMsgImageBusinessType fromValue(int value) {
        switch (value) {
            case 0: return CIRCLE_MSG_IMAGE_BUSINESS_TYPE_NONE;
            // Every other number, such as 1 or -1, maps to null.
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
