/*
 * Enumerates one protobuf constant numbered 0, with ADAPTER for encoding and fromValue and
 * getValue converting between the constant and its number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AiInteractTabType implements WireEnum {
    AI_INTERACT_TAB_TYPE_UNKNOWN(0);

    public static final ProtoAdapter<AiInteractTabType> ADAPTER = ProtoAdapter.newEnumAdapter(AiInteractTabType.class);

    private final int value;

    AiInteractTabType(int value) {
        this.value = value;
    }

    public static AiInteractTabType fromValue(int value) {
        switch (value) {
            case 0: return AI_INTERACT_TAB_TYPE_UNKNOWN;
            // Numbers other than 0 map to null, so the caller must check.
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
