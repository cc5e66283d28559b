/*
 * Declares a one-constant protobuf enum, numbered 0, with ADAPTER for the wire and fromValue and
 * getValue as inverse lookups for 0.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DanmuPayInfoStatus implements WireEnum {
    DANMU_PAYINFO_STATUS_UNSPECIFIED(0);

    public static final ProtoAdapter<DanmuPayInfoStatus> ADAPTER = ProtoAdapter.newEnumAdapter(DanmuPayInfoStatus.class);

    private final int value;

    DanmuPayInfoStatus(int value) {
        this.value = value;
    }

    public static DanmuPayInfoStatus fromValue(int value) {
        switch (value) {
            case 0: return DANMU_PAYINFO_STATUS_UNSPECIFIED;
            // Other numbers, such as 1 or 99, return null.
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
