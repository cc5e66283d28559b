/*
 * Lists the page-type codes 0, 1 and 2 as a Wire enum, with an adapter that converts between the
 * constants and their int32 wire values.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdPageType implements WireEnum {
    AD_PAGE_TYPE_UNKNOWN(0),

    AD_PAGE_TYPE_SPLIT(1),

    AD_PAGE_TYPE_HALF_LANDING_PAGE(2);

    public static final ProtoAdapter<AdPageType> ADAPTER = ProtoAdapter.newEnumAdapter(AdPageType.class);

    private final int value;

    AdPageType(int value) {
        this.value = value;
    }

    /**
     * Returns null for any number other than 0, 1 or 2.
     */
    public static AdPageType fromValue(int value) {
        switch (value) {
            case 0: return AD_PAGE_TYPE_UNKNOWN;
            case 1: return AD_PAGE_TYPE_SPLIT;
            case 2: return AD_PAGE_TYPE_HALF_LANDING_PAGE;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
