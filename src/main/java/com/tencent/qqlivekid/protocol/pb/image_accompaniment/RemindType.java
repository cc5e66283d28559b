/*
 * A protobuf enum of four reminder kinds numbered 0 to 3; getValue gives the wire number, and
 * fromValue maps it back.
 */
package com.tencent.qqlivekid.protocol.pb.image_accompaniment;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum RemindType implements WireEnum {
    UNIVERSAL(0),

    POSTURE(1),

    DISTANCE(2),

    DURATION(3);

    /**
     * Wire's enum adapter encodes each constant by its getValue() number.
     */
    public static final ProtoAdapter<RemindType> ADAPTER = ProtoAdapter.newEnumAdapter(RemindType.class);

    private final int value;

    RemindType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    public static RemindType fromValue(int value) {
        switch (value) {
            case 0: return UNIVERSAL;
            case 1: return POSTURE;
            case 2: return DISTANCE;
            case 3: return DURATION;
            // Numbers outside 0 to 3 return null rather than throwing.
            default: return null;
        }
    }
}
