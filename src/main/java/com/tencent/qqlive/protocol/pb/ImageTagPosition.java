/*
 * Declares a protobuf enum with a single constant numbered 0, and a Wire adapter that encodes and
 * decodes it.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ImageTagPosition implements WireEnum {
    IMAGE_TAG_POSTION_UNSPECIFIED(0);

    public static final ProtoAdapter<ImageTagPosition> ADAPTER = ProtoAdapter.newEnumAdapter(ImageTagPosition.class);

    private final int value;

    ImageTagPosition(int value) {
        this.value = value;
    }

    public static ImageTagPosition fromValue(int value) {
        // Finds the constant for a wire number; only 0 has one, so other numbers give null.
        switch (value) {
            case 0: return IMAGE_TAG_POSTION_UNSPECIFIED;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
