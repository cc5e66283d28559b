/*
 * Defines a protobuf enum whose one constant carries wire number 0, with its Wire adapter.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ImageType implements WireEnum {
    IMAGE_TYPE_UNSPECIFIED(0);

    public static final ProtoAdapter<ImageType> ADAPTER = ProtoAdapter.newEnumAdapter(ImageType.class);

    private final int value;

    ImageType(int value) {
        this.value = value;
    }

    public static ImageType fromValue(int value) {
        // Looks up by wire number: 0 returns the constant, and all other values return null.
        switch (value) {
            case 0: return IMAGE_TYPE_UNSPECIFIED;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
