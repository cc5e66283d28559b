/*
 * Protobuf enum with two states whose wire numbers are 0 and 1, read and written through ADAPTER.
 */
package com.tencent.qqlivekid.protocol.pb.getvipinfo;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum RENEWALSTATE implements WireEnum {
    CLOSE(0),
    OPEN(1);

    public static final ProtoAdapter<RENEWALSTATE> ADAPTER = ProtoAdapter.newEnumAdapter(RENEWALSTATE.class);

    private final int value;

    /**
     * Maps a wire number back to a constant, returning null for any number other than 0 or 1.
     */
    public static RENEWALSTATE fromValue(int value) {
        switch (value) {
            case 0: return CLOSE;
            case 1: return OPEN;
            default: return null;
        }
    }

    RENEWALSTATE(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
