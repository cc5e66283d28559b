/*
 * Protobuf enum with a lone constant numbered 0; getValue gives that number, fromValue turns a
 * number back into the constant, and ADAPTER handles the wire format.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ChannelDynamicEntryType implements WireEnum {
    CHANNEL_DYNAMIC_ENTRY_TYPE_UNSPECIFIED(0);

    public static final ProtoAdapter<ChannelDynamicEntryType> ADAPTER = ProtoAdapter.newEnumAdapter(ChannelDynamicEntryType.class);

    private final int value;

    ChannelDynamicEntryType(int value) {
        this.value = value;
    }

    public static ChannelDynamicEntryType fromValue(int value) {
        switch (value) {
            case 0: return CHANNEL_DYNAMIC_ENTRY_TYPE_UNSPECIFIED;
            // Numbers other than 0, such as 3, give null.
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
