/*
 * Maps the wire number 0 to SUN, the only constant, for protobuf fields of this enum type; ADAPTER
 * encodes through getValue.
 */
package com.tencent.qqlivekid.protocol.pb.image_accompaniment;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DaysOfTheWeek implements WireEnum {
    SUN(0);

    public static final ProtoAdapter<DaysOfTheWeek> ADAPTER = ProtoAdapter.newEnumAdapter(DaysOfTheWeek.class);

    private final int value;

    DaysOfTheWeek(int value) {
        this.value = value;
    }

    /**
     * Any number other than 0 gives null, so callers must handle an unrecognized day.
     */
    public static DaysOfTheWeek fromValue(int value) {
        switch (value) {
            case 0: return SUN;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
