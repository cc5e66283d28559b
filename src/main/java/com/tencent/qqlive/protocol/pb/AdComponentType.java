/*
 * Maps the wire integer for this protocol enum to its one constant, AD_COMPONENT_TYPE_UNKNOWN at
 * 0, and back again, so Wire's enum adapter can encode and decode it.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdComponentType implements WireEnum {
    AD_COMPONENT_TYPE_UNKNOWN(0);

    public static final ProtoAdapter<AdComponentType> ADAPTER = ProtoAdapter.newEnumAdapter(AdComponentType.class);

    private final int value;

    AdComponentType(int value) {
        this.value = value;
    }

    /**
     * Any number other than 0 yields null rather than an exception, so callers must treat null as
     * unrecognized.
     */
    public static AdComponentType fromValue(int value) {
        switch (value) {
            case 0: return AD_COMPONENT_TYPE_UNKNOWN;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
