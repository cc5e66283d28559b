/*
 * A protobuf enum with a single layout constant, carried on the wire as 0.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdSectionLayoutType implements WireEnum {
    AD_SECTION_LAYOUT_TYPE_VERTICAL(0);

    public static final ProtoAdapter<AdSectionLayoutType> ADAPTER = ProtoAdapter.newEnumAdapter(AdSectionLayoutType.class);

    private final int value;

    AdSectionLayoutType(int value) {
        this.value = value;
    }

    /**
     * Only 0 resolves; every other integer returns null.
     */
    public static AdSectionLayoutType fromValue(int value) {
        switch (value) {
            case 0: return AD_SECTION_LAYOUT_TYPE_VERTICAL;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
