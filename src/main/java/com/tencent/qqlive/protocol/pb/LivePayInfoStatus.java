/*
 * A Wire enum with one constant, numbered 0; ADAPTER reads and writes it as that number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum LivePayInfoStatus implements WireEnum {
    LIVE_PAYINFO_STATUS_UNSPECIFIED(0);

    public static final ProtoAdapter<LivePayInfoStatus> ADAPTER = ProtoAdapter.newEnumAdapter(LivePayInfoStatus.class);

    private final int value;

    LivePayInfoStatus(int value) {
        this.value = value;
    }

    public static LivePayInfoStatus fromValue(int value) {
        switch (value) {
            case 0: return LIVE_PAYINFO_STATUS_UNSPECIFIED;
            // Every number but 0, including negative ones, returns null, so a caller must handle
            // null.
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
