/*
 * A Wire protobuf enum with one constant on wire number 0, which getValue returns and ADAPTER
 * reads and writes.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ResourceItemType implements WireEnum {
    RESOURCE_ITEM_TYPE_UNKNOWN(0);

    public static final ProtoAdapter<ResourceItemType> ADAPTER = ProtoAdapter.newEnumAdapter(ResourceItemType.class);

    private final int value;

    ResourceItemType(int value) {
        this.value = value;
    }

    /**
     * Maps 0 to the only constant and returns null for any other number, so callers must handle
     * null.
     */
    public static ResourceItemType fromValue(int value) {
        switch (value) {
            case 0: return RESOURCE_ITEM_TYPE_UNKNOWN;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
