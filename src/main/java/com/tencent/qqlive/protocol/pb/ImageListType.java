/*
 * Provides a one-constant protobuf enum, wire number 0, along with a Wire adapter made from this
 * class.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ImageListType implements WireEnum {
    IMAGE_LIST_TYPE_UNKNOWN(0);

    public static final ProtoAdapter<ImageListType> ADAPTER = ProtoAdapter.newEnumAdapter(ImageListType.class);

    private final int value;

    ImageListType(int value) {
        this.value = value;
    }

    public static ImageListType fromValue(int value) {
        // Converts a number back into a constant; 0 maps, and anything else returns null.
        switch (value) {
            case 0: return IMAGE_LIST_TYPE_UNKNOWN;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
