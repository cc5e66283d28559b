/*
 * Maps this protobuf enum's wire number to its single constant and back; ADAPTER reads and writes
 * the constant as that number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum LiveExitLinkMicType implements WireEnum {
    LIVE_LINK_MIC_UNKNOWN(0);

    public static final ProtoAdapter<LiveExitLinkMicType> ADAPTER = ProtoAdapter.newEnumAdapter(LiveExitLinkMicType.class);

    private final int value;

    LiveExitLinkMicType(int value) {
        this.value = value;
    }

    public static LiveExitLinkMicType fromValue(int value) {
        switch (value) {
            case 0: return LIVE_LINK_MIC_UNKNOWN;
            // Any number but 0 gives null rather than an exception, so callers must check for
            // null.
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
