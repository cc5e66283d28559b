package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdParseType implements WireEnum {
    AD_PARSE_TYPE_UNKNOWN(0);

    public static final ProtoAdapter<AdParseType> ADAPTER = ProtoAdapter.newEnumAdapter(AdParseType.class);

    private final int value;

    AdParseType(int value) {
        this.value = value;
    }

    public static AdParseType fromValue(int value) {
        switch (value) {
            case 0: return AD_PARSE_TYPE_UNKNOWN;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
