/*
 * A Wire protobuf enum with a single constant on wire number 0, which getValue returns.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum TagUIType implements WireEnum {
    TAG_UI_TYPE_SQUARE(0);

    public static final ProtoAdapter<TagUIType> ADAPTER = ProtoAdapter.newEnumAdapter(TagUIType.class);

    private final int value;

    TagUIType(int value) {
        this.value = value;
    }

    /**
     * Maps 0 to the only constant and returns null for other numbers, so callers need a null
     * check.
     */
    public static TagUIType fromValue(int value) {
        switch (value) {
            case 0: return TAG_UI_TYPE_SQUARE;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
