/*
 * Maps between the wire number 0 and AD_FOCUS_TYPE_UNKNOWN, the only constant, for Wire's enum
 * adapter.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdFocusType implements WireEnum {
    AD_FOCUS_TYPE_UNKNOWN(0);

    public static final ProtoAdapter<AdFocusType> ADAPTER = ProtoAdapter.newEnumAdapter(AdFocusType.class);

    private final int value;

    AdFocusType(int value) {
        this.value = value;
    }

    /**
     * Every number except 0 returns null, so a null result signals an unmapped value.
     */
    public static AdFocusType fromValue(int value) {
        switch (value) {
            case 0: return AD_FOCUS_TYPE_UNKNOWN;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
