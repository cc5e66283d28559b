/*
 * Protobuf enum for the protocol version with a single constant at wire number 0. getValue
 * supplies the number for encoding, and fromValue maps numbers back.
 */
package com.tencent.trpc.proto.standard.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum TrpcProtoVersion implements WireEnum {
    TRPC_PROTO_V1(0);

    public static final ProtoAdapter<TrpcProtoVersion> ADAPTER = ProtoAdapter.newEnumAdapter(TrpcProtoVersion.class);

    private final int value;

    TrpcProtoVersion(int value) {
        this.value = value;
    }

    public static TrpcProtoVersion fromValue(int value) {
        switch (value) {
            case 0: return TRPC_PROTO_V1;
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
