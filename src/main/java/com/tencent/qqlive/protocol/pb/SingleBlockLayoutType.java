/*
 * Lists two layout modes for a single block, each tied to a protobuf wire number (0 or 1), and
 * exposes them to Wire through ADAPTER for encoding and decoding.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SingleBlockLayoutType implements WireEnum {
    SINGLE_BLOCK_LAYOUT_TYPE_DEFAULT(0),
    SINGLE_BLOCK_LAYOUT_TYPE_RIGHT_FIX(1);

    public static final ProtoAdapter<SingleBlockLayoutType> ADAPTER = ProtoAdapter.newEnumAdapter(SingleBlockLayoutType.class);
    private final int value;

    private SingleBlockLayoutType(int value) {
        this.value = value;
    }

    /**
     * Maps a wire number back to its constant. Any number other than 0 or 1 yields null, so
     * callers must handle a null result.
     */
    public static SingleBlockLayoutType fromValue(int value) {
        if (value == 0) {
            return SINGLE_BLOCK_LAYOUT_TYPE_DEFAULT;
        }
        if (value != 1) {
            return null;
        }
        return SINGLE_BLOCK_LAYOUT_TYPE_RIGHT_FIX;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
