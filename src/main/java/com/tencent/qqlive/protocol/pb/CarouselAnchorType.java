/*
 * Defines one protobuf enum constant with wire number 0, plus ADAPTER for serialisation and a
 * fromValue lookup that reverses getValue.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CarouselAnchorType implements WireEnum {
    CAROUSEL_ANCHOR_TYPE_UNSPECIFIED(0);

    public static final ProtoAdapter<CarouselAnchorType> ADAPTER = ProtoAdapter.newEnumAdapter(CarouselAnchorType.class);

    private final int value;

    CarouselAnchorType(int value) {
        this.value = value;
    }

    public static CarouselAnchorType fromValue(int value) {
        switch (value) {
            case 0: return CAROUSEL_ANCHOR_TYPE_UNSPECIFIED;
            // Only 0 is recognised; any other number, including negatives, returns null.
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
