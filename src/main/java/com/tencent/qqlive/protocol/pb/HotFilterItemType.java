/*
 * Declares a protobuf enum whose sole constant has wire number 0, with a Wire adapter created from
 * the class.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum HotFilterItemType implements WireEnum {
    HOT_FILTER_ITEM_UNSPECIFIE(0);

    public static final ProtoAdapter<HotFilterItemType> ADAPTER = ProtoAdapter.newEnumAdapter(HotFilterItemType.class);

    private final int value;

    HotFilterItemType(int value) {
        this.value = value;
    }

    public static HotFilterItemType fromValue(int value) {
        // Reverses getValue: input 0 returns the constant, and any other value returns null.
        switch (value) {
            case 0: return HOT_FILTER_ITEM_UNSPECIFIE;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
