/*
 * Protobuf enum for the call type with a single constant at wire number 0. getValue supplies that
 * number to the Wire adapter, and fromValue maps numbers back.
 */
package com.tencent.trpc.proto.standard.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum TrpcCallType implements WireEnum {
    TRPC_UNARY_CALL(0);

    public static final ProtoAdapter<TrpcCallType> ADAPTER = ProtoAdapter.newEnumAdapter(TrpcCallType.class);

    private final int value;

    TrpcCallType(int value) {
        this.value = value;
    }

    public static TrpcCallType fromValue(int value) {
        switch (value) {
            case 0: return TRPC_UNARY_CALL;
            // Any number other than 0, such as 1, yields null, so callers must handle null.
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
