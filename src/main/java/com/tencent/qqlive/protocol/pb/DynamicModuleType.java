/*
 * Lists the module kinds a DynamicModuleExtraInfo can carry, each paired with the integer sent on
 * the wire.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DynamicModuleType implements WireEnum {
    DYNAMIC_MODULE_TYPE_UNSPECIFIED(0),

    DYNAMIC_MODULE_TYPE_USER_CENTER_WATCH_HISTORY(1),

    DYNAMIC_MODULE_TYPE_USER_CENTER_MY_DOWNLOAD(2);

    public static final ProtoAdapter<DynamicModuleType> ADAPTER = ProtoAdapter.newEnumAdapter(DynamicModuleType.class);

    private final int value;

    DynamicModuleType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Maps a wire number back to its constant and returns null for any number other than 0, 1 or
     * 2; getValue gives the reverse mapping.
     */
    public static DynamicModuleType fromValue(int value) {
        switch (value) {
            case 0: return DYNAMIC_MODULE_TYPE_UNSPECIFIED;
            case 1: return DYNAMIC_MODULE_TYPE_USER_CENTER_WATCH_HISTORY;
            case 2: return DYNAMIC_MODULE_TYPE_USER_CENTER_MY_DOWNLOAD;
            default: return null;
        }
    }
}
