/*
 * A Wire protobuf enum with one constant on wire number 0, which ADAPTER encodes and getValue
 * returns.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SectionType implements WireEnum {
    SECTION_TYPE_SINGLE_BLOCK(0);

    public static final ProtoAdapter<SectionType> ADAPTER = ProtoAdapter.newEnumAdapter(SectionType.class);

    private final int value;

    SectionType(int value) {
        this.value = value;
    }

    /**
     * Maps 0 to the only constant and returns null for every other number, so callers need a null
     * check.
     */
    public static SectionType fromValue(int value) {
        switch (value) {
            case 0: return SECTION_TYPE_SINGLE_BLOCK;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
