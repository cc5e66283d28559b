/*
 * Declares a protobuf enum with one constant at wire number 0; the constructor keeps the number,
 * getValue returns it, fromValue looks it up and ADAPTER reads and writes it.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DetailSectionNextPageFetchType implements WireEnum {
    DETAIL_SECTION_NEXT_PAGE_FETCH_TYPE_UNSPECIFIED(0);

    public static final ProtoAdapter<DetailSectionNextPageFetchType> ADAPTER = ProtoAdapter.newEnumAdapter(DetailSectionNextPageFetchType.class);

    private final int value;

    DetailSectionNextPageFetchType(int value) {
        this.value = value;
    }

    public static DetailSectionNextPageFetchType fromValue(int value) {
        switch (value) {
            case 0: return DETAIL_SECTION_NEXT_PAGE_FETCH_TYPE_UNSPECIFIED;
            // Any other number, such as 1, yields null.
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
