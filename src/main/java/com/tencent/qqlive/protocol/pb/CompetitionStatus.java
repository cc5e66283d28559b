/*
 * Protobuf enum with one constant at wire number 0; ADAPTER encodes it, getValue reads its number
 * and fromValue resolves a number to it.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CompetitionStatus implements WireEnum {
    COMPETE_SCHEDULE_STATUS_UNSPECIFIED(0);

    public static final ProtoAdapter<CompetitionStatus> ADAPTER = ProtoAdapter.newEnumAdapter(CompetitionStatus.class);

    private final int value;

    CompetitionStatus(int value) {
        this.value = value;
    }

    public static CompetitionStatus fromValue(int value) {
        switch (value) {
            case 0: return COMPETE_SCHEDULE_STATUS_UNSPECIFIED;
            // Anything other than 0, such as 4, resolves to null.
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
