/*
 * Converts between wire numbers and the single constant AD_EXPOSURE_TYPE_UNKNOWN, numbered 0, so
 * Wire's enum adapter can read and write this enum.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdExposureType implements WireEnum {
    AD_EXPOSURE_TYPE_UNKNOWN(0);

    public static final ProtoAdapter<AdExposureType> ADAPTER = ProtoAdapter.newEnumAdapter(AdExposureType.class);

    private final int value;

    AdExposureType(int value) {
        this.value = value;
    }

    /**
     * Numbers other than 0 map to null instead of throwing; callers must treat null as an unknown
     * value.
     */
    public static AdExposureType fromValue(int value) {
        switch (value) {
            case 0: return AD_EXPOSURE_TYPE_UNKNOWN;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
