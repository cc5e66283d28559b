/*
 * Declares a protobuf enum with one constant, number 0, plus the adapter the Wire runtime uses to
 * encode and decode it.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum FloatUIInfoType implements WireEnum {
    FLOAT_UI_INFO_TYPE_UNSPECIFIED(0);

    public static final ProtoAdapter<FloatUIInfoType> ADAPTER = ProtoAdapter.newEnumAdapter(FloatUIInfoType.class);

    private final int value;

    FloatUIInfoType(int value) {
        this.value = value;
    }

    public static FloatUIInfoType fromValue(int value) {
        // Maps a wire number back to its constant; any number but 0 yields null.
        switch (value) {
            case 0: return FLOAT_UI_INFO_TYPE_UNSPECIFIED;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
