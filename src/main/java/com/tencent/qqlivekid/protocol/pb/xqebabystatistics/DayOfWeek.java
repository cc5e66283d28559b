/*
 * Protobuf enum whose single constant, UNKONWN, is sent as 0; ADAPTER converts it through
 * getValue.
 */
package com.tencent.qqlivekid.protocol.pb.xqebabystatistics;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DayOfWeek implements WireEnum {
    UNKONWN(0);

    public static final ProtoAdapter<DayOfWeek> ADAPTER = ProtoAdapter.newEnumAdapter(DayOfWeek.class);

    private final int value;

    DayOfWeek(int value) {
        this.value = value;
    }

    /**
     * Every nonzero number gives null.
     */
    public static DayOfWeek fromValue(int value) {
        switch (value) {
            case 0: return UNKONWN;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
