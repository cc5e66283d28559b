/*
 * A Wire protobuf enum whose one constant uses wire number 0, which getValue returns.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ScreenTrait implements WireEnum {
    SCREEN_TRAIL_UNSPECIFIED(0);

    public static final ProtoAdapter<ScreenTrait> ADAPTER = ProtoAdapter.newEnumAdapter(ScreenTrait.class);

    private final int value;

    ScreenTrait(int value) {
        this.value = value;
    }

    /**
     * Returns the constant for 0 and null for any other number, so an unrecognized value gives
     * null.
     */
    public static ScreenTrait fromValue(int value) {
        switch (value) {
            case 0: return SCREEN_TRAIL_UNSPECIFIED;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
