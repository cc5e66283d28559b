/*
 * Maps three label kinds to their protobuf numbers 0, 1 and 2 for Wire. fromValue returns null for
 * any other number, and the enum adapter then treats that number as an unknown constant rather
 * than a value.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdLabelType implements WireEnum {
    AD_LABEL_TYPE_UNKNOW(0),

    AD_LABEL_TYPE_COMMON(1),

    AD_LABEL_TYPE_PROMOTIONAL(2);

    public static final ProtoAdapter<AdLabelType> ADAPTER = ProtoAdapter.newEnumAdapter(AdLabelType.class);

    private final int value;

    private AdLabelType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    public static AdLabelType fromValue(int value) {
        switch (value) {
            case 0: return AD_LABEL_TYPE_UNKNOW;
            case 1: return AD_LABEL_TYPE_COMMON;
            case 2: return AD_LABEL_TYPE_PROMOTIONAL;
            default: return null;
        }
    }
}
