/*
 * Protobuf enum for the data frame type with a single constant at wire number 0. getValue supplies
 * the number for encoding, and fromValue maps numbers back.
 */
package com.tencent.trpc.proto.standard.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum TrpcDataFrameType implements WireEnum {
    TRPC_UNARY_FRAME(0);

    public static final ProtoAdapter<TrpcDataFrameType> ADAPTER = ProtoAdapter.newEnumAdapter(TrpcDataFrameType.class);

    private final int value;

    TrpcDataFrameType(int value) {
        this.value = value;
    }

    public static TrpcDataFrameType fromValue(int value) {
        switch (value) {
            case 0: return TRPC_UNARY_FRAME;
            // Any number other than 0 yields null here instead of an exception, so callers must
            // check the result.
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
