/*
 * Single-constant protobuf enum numbered 0, with ADAPTER for serialisation and getValue and
 * fromValue mapping between the constant and its number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DetailModuleType implements WireEnum {
    DETAIL_MODULE_TYPE_UNSPECIFIED(0);

    public static final ProtoAdapter<DetailModuleType> ADAPTER = ProtoAdapter.newEnumAdapter(DetailModuleType.class);

    private final int value;

    DetailModuleType(int value) {
        this.value = value;
    }

    public static DetailModuleType fromValue(int value) {
        switch (value) {
            case 0: return DETAIL_MODULE_TYPE_UNSPECIFIED;
            // Numbers other than 0, such as 2, produce null.
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
