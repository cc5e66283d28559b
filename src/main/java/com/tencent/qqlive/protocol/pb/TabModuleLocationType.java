/*
 * Maps three named constants to the integers 0 to 2 and back, with an adapter that reads and
 * writes them as protobuf enum values.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * tab模块定位类型
 */
public enum TabModuleLocationType implements WireEnum {
    TAB_MODULE_LOCATION_TYPE_UNSPECIFIED(0),

    TAB_MODULE_LOCATION_TYPE_BOTTOM(1),

    TAB_MODULE_LOCATION_TYPE_RIGHT(2);

    public static final ProtoAdapter<TabModuleLocationType> ADAPTER = ProtoAdapter.newEnumAdapter(TabModuleLocationType.class);

    private final int value;

    TabModuleLocationType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Returns the constant whose getValue equals the argument; 1 gives
     * TAB_MODULE_LOCATION_TYPE_BOTTOM, and any number outside 0 to 2 gives null.
     */
    public static TabModuleLocationType fromValue(int value) {
        switch (value) {
            case 0: return TAB_MODULE_LOCATION_TYPE_UNSPECIFIED;
            case 1: return TAB_MODULE_LOCATION_TYPE_BOTTOM;
            case 2: return TAB_MODULE_LOCATION_TYPE_RIGHT;
            default: return null;
        }
    }
}
