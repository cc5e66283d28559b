/*
 * Protobuf enum for the Wire runtime with one constant, wire number 0; getValue and fromValue map
 * between constant and number, and ADAPTER encodes it.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AiInteractQueryType implements WireEnum {
    AI_INTERACT_QUERY_TYPE_UNKNOWN(0);

    public static final ProtoAdapter<AiInteractQueryType> ADAPTER = ProtoAdapter.newEnumAdapter(AiInteractQueryType.class);

    private final int value;

    AiInteractQueryType(int value) {
        this.value = value;
    }

    public static AiInteractQueryType fromValue(int value) {
        switch (value) {
            case 0: return AI_INTERACT_QUERY_TYPE_UNKNOWN;
            // Any other number, such as 1, gives null.
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
