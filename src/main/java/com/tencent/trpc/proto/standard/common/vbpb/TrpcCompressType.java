/*
 * Protobuf enum for the compression type with wire numbers 0 and 1. getValue supplies the number
 * the Wire adapter writes, and fromValue maps 0 and 1 back to their constants.
 */
package com.tencent.trpc.proto.standard.common.vbpb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum TrpcCompressType implements WireEnum {
    TRPC_DEFAULT_COMPRESS(0),

    TRPC_GZIP_COMPRESS(1);

    public static final ProtoAdapter<TrpcCompressType> ADAPTER = ProtoAdapter.newEnumAdapter(TrpcCompressType.class);

    private final int value;

    TrpcCompressType(int value) {
        this.value = value;
    }

    public static TrpcCompressType fromValue(int value) {
        switch (value) {
            case 0: return TRPC_DEFAULT_COMPRESS;
            case 1: return TRPC_GZIP_COMPRESS;
            // Any other number, such as 2, yields null rather than an exception.
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
