/*
 * A Wire protobuf enum with a single constant on wire number 0, which ADAPTER reads and writes.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ShareIconType implements WireEnum {
    SHARE_ICON_TYPE_UNSPECIFIED(0);

    public static final ProtoAdapter<ShareIconType> ADAPTER = ProtoAdapter.newEnumAdapter(ShareIconType.class);

    private final int value;

    ShareIconType(int value) {
        this.value = value;
    }

    /**
     * Gives the constant for 0 and null for any other number, so callers must check for null.
     */
    public static ShareIconType fromValue(int value) {
        switch (value) {
            case 0: return SHARE_ICON_TYPE_UNSPECIFIED;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
