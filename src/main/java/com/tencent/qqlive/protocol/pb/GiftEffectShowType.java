/*
 * Declares a protobuf enum with one constant whose wire number is 0, and exposes a Wire adapter
 * created from the class.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum GiftEffectShowType implements WireEnum {
    GIFT_EFFECT_SHOW_TYPE_UNDEFINE(0);

    public static final ProtoAdapter<GiftEffectShowType> ADAPTER = ProtoAdapter.newEnumAdapter(GiftEffectShowType.class);

    private final int value;

    GiftEffectShowType(int value) {
        this.value = value;
    }

    public static GiftEffectShowType fromValue(int value) {
        // Turns a decoded number into a constant; numbers other than 0 have no constant and yield
        // null.
        switch (value) {
            case 0: return GIFT_EFFECT_SHOW_TYPE_UNDEFINE;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
