/*
 * Wire enum with one constant, numbered 0, plus an ADAPTER from ProtoAdapter.newEnumAdapter for
 * reading and writing it.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PrizeVideoStateType implements WireEnum {
    PRIZE_VIDEO_STATE_TYPE_KEY_UNSPECIFIED(0);

    public static final ProtoAdapter<PrizeVideoStateType> ADAPTER = ProtoAdapter.newEnumAdapter(PrizeVideoStateType.class);

    private final int value;

    PrizeVideoStateType(int value) {
        this.value = value;
    }

    /**
     * Maps 0 to the single constant and returns null for any other number, so a null result must
     * be handled.
     */
    public static PrizeVideoStateType fromValue(int value) {
        switch (value) {
            case 0: return PRIZE_VIDEO_STATE_TYPE_KEY_UNSPECIFIED;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
