/*
 * Converts between the wire number 0 and AD_INSIDE_TYPE_UNKNOWN, the only constant here, for
 * Wire's enum adapter.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdInsideType implements WireEnum {
    AD_INSIDE_TYPE_UNKNOWN(0);

    public static final ProtoAdapter<AdInsideType> ADAPTER = ProtoAdapter.newEnumAdapter(AdInsideType.class);

    private final int value;

    AdInsideType(int value) {
        this.value = value;
    }

    /**
     * Only 0 is recognized; any other number returns null instead of raising an error.
     */
    public static AdInsideType fromValue(int value) {
        switch (value) {
            case 0: return AD_INSIDE_TYPE_UNKNOWN;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
