/*
 * Protobuf enum with one constant numbered 0, serialised by ADAPTER; getValue returns the stored
 * number and fromValue maps numbers back.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DokiRankTrendType implements WireEnum {
    DOKI_RANK_TREND_TYPE_UNSPECIFIED(0);

    public static final ProtoAdapter<DokiRankTrendType> ADAPTER = ProtoAdapter.newEnumAdapter(DokiRankTrendType.class);

    private final int value;

    DokiRankTrendType(int value) {
        this.value = value;
    }

    public static DokiRankTrendType fromValue(int value) {
        switch (value) {
            case 0: return DOKI_RANK_TREND_TYPE_UNSPECIFIED;
            // Only 0 maps to a constant; every other number, such as 1, maps to null.
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
