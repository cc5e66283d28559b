/*
 * Maps four named constants to the integers 0 to 3 and back, with an adapter that reads and writes
 * them as protobuf enum values.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * tab扩展字段key
 */
public enum TabModuleInfoExtraKey implements WireEnum {
    TAB_MODULE_INFO_EXTRA_KEY_UNSPECIFIED(0),

    TAB_MODULE_INFO_EXTRA_KEY_LIVE(1),

    TAB_MODULE_INFO_EXTRA_KEY_REPORT(2),

    TAB_MODULE_INFO_EXTRA_KEY_LOCATION(3);

    public static final ProtoAdapter<TabModuleInfoExtraKey> ADAPTER = ProtoAdapter.newEnumAdapter(TabModuleInfoExtraKey.class);

    private final int value;

    TabModuleInfoExtraKey(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Reverse of getValue: for example, 2 gives TAB_MODULE_INFO_EXTRA_KEY_REPORT, and a number
     * with no constant, such as 4, gives null rather than an exception.
     */
    public static TabModuleInfoExtraKey fromValue(int value) {
        switch (value) {
            case 0: return TAB_MODULE_INFO_EXTRA_KEY_UNSPECIFIED;
            case 1: return TAB_MODULE_INFO_EXTRA_KEY_LIVE;
            case 2: return TAB_MODULE_INFO_EXTRA_KEY_REPORT;
            case 3: return TAB_MODULE_INFO_EXTRA_KEY_LOCATION;
            default: return null;
        }
    }
}
