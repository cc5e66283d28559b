/*
 * Protobuf enum with two constants at wire numbers 0 and 2352. getValue supplies the number
 * written by the Wire adapter, and fromValue maps those two numbers back.
 */
package com.tencent.trpc.proto.standard.common;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum TrpcMagic implements WireEnum {
    TRPC_DEFAULT_NONE_MAGIC(0),

    TRPC_MAGIC_VALUE(2352);

    public static final ProtoAdapter<TrpcMagic> ADAPTER = ProtoAdapter.newEnumAdapter(TrpcMagic.class);

    private final int value;

    TrpcMagic(int value) {
        this.value = value;
    }

    public static TrpcMagic fromValue(int value) {
        switch (value) {
            case 0: return TRPC_DEFAULT_NONE_MAGIC;
            case 2352: return TRPC_MAGIC_VALUE;
            // Any other number, for example 1, gives null rather than an exception.
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
