/*
 * Protobuf enum with one constant, Place_Holder_Type_NONE, sent as 0; ADAPTER reads and writes it
 * by that number.
 */
package com.tencent.qqlivekid.protocol.pb.xqeChannel;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PlaceHolderType implements WireEnum {
    Place_Holder_Type_NONE(0);

    public static final ProtoAdapter<PlaceHolderType> ADAPTER = ProtoAdapter.newEnumAdapter(PlaceHolderType.class);

    private final int value;

    PlaceHolderType(int value) {
        this.value = value;
    }

    /**
     * Only 0 is known, and every other number maps to null.
     */
    public static PlaceHolderType fromValue(int value) {
        switch (value) {
            case 0: return Place_Holder_Type_NONE;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
