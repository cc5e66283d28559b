/*
 * Wire protobuf enum with a single constant, value 0, serialized through ADAPTER.
 */
package com.tencent.qqlive.protocol.vb.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum UISizeType implements WireEnum {
    UI_SIZE_TYPE_UNSPECIFIED(0);

    public static final ProtoAdapter<UISizeType> ADAPTER = ProtoAdapter.newEnumAdapter(UISizeType.class);

    private final int value;

    UISizeType(int value) {
        this.value = value;
    }

    /**
     * Maps a wire number to its constant; any number other than 0 yields null.
     */
    public static UISizeType fromValue(int value) {
        switch (value) {
            case 0: return UI_SIZE_TYPE_UNSPECIFIED;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
