/*
 * Protobuf enum for the data frame state with a single constant at wire number 0. getValue
 * supplies the number for encoding, and fromValue maps numbers back.
 */
package com.tencent.trpc.proto.standard.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum TrpcDataFrameState implements WireEnum {
    TRPC_NO_STATE(0);

    public static final ProtoAdapter<TrpcDataFrameState> ADAPTER = ProtoAdapter.newEnumAdapter(TrpcDataFrameState.class);

    private final int value;

    TrpcDataFrameState(int value) {
        this.value = value;
    }

    public static TrpcDataFrameState fromValue(int value) {
        switch (value) {
            case 0: return TRPC_NO_STATE;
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
