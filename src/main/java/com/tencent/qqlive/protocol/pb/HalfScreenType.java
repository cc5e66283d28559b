/*
 * Holds a protobuf enum with a single constant numbered 0, plus the Wire adapter built from the
 * enum class.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum HalfScreenType implements WireEnum {
    HALF_SCREEN_TYPE_UNKNOWN(0);

    public static final ProtoAdapter<HalfScreenType> ADAPTER = ProtoAdapter.newEnumAdapter(HalfScreenType.class);

    private final int value;

    HalfScreenType(int value) {
        this.value = value;
    }

    public static HalfScreenType fromValue(int value) {
        // Maps a wire number to a constant; 0 is the only known number, and others give null.
        switch (value) {
            case 0: return HALF_SCREEN_TYPE_UNKNOWN;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
