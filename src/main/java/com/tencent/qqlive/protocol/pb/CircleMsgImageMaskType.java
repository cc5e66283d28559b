/*
 * Enumerates a single protobuf constant numbered 0, serialised by ADAPTER and converted between
 * constant and number by getValue and fromValue.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CircleMsgImageMaskType implements WireEnum {
    CIRCLE_MSG_IMAGE_MASK_TYPE_NONE(0);

    public static final ProtoAdapter<CircleMsgImageMaskType> ADAPTER = ProtoAdapter.newEnumAdapter(CircleMsgImageMaskType.class);

    private final int value;

    CircleMsgImageMaskType(int value) {
        this.value = value;
    }

    public static CircleMsgImageMaskType fromValue(int value) {
        switch (value) {
            case 0: return CIRCLE_MSG_IMAGE_MASK_TYPE_NONE;
            // Unknown numbers return null rather than a constant, so null checks are needed.
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
