/*
 * Protobuf enum whose only constant has wire number 0; fromValue and getValue convert between it
 * and that number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DataType implements WireEnum {
    NOT_VALID(0);

    public static final ProtoAdapter<DataType> ADAPTER = ProtoAdapter.newEnumAdapter(DataType.class);

    private final int value;

    DataType(int value) {
        this.value = value;
    }

    public static DataType fromValue(int value) {
        switch (value) {
            case 0: return NOT_VALID;
            // Any non-zero number, such as 1, gives null.
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
