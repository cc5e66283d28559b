/*
 * A Wire protobuf enum with one constant carrying wire number 0, which ADAPTER and getValue use.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum StaticModuleType implements WireEnum {
    STATIC_MODULE_TYPE_UNSPECIFIED(0);

    public static final ProtoAdapter<StaticModuleType> ADAPTER = ProtoAdapter.newEnumAdapter(StaticModuleType.class);

    private final int value;

    StaticModuleType(int value) {
        this.value = value;
    }

    /**
     * Returns the constant for 0 and null for any other number, so an unknown value comes back as
     * null.
     */
    public static StaticModuleType fromValue(int value) {
        switch (value) {
            case 0: return STATIC_MODULE_TYPE_UNSPECIFIED;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
