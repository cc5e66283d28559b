/*
 * Defines the wire numbers 0, 1 and 2 for the unknown, default and red-rain half-page display
 * styles, and converts between each number and its constant for Wire's enum adapter.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdHalfPageDisplayType implements WireEnum {
    AD_HALF_PAGE_DISPLAY_TYPE_UNKNOWN(0),

    AD_HALF_PAGE_DISPLAY_TYPE_DEFAULT(1),

    AD_HALF_PAGE_DISPLAY_TYPE_RED_RAIN(2);

    public static final ProtoAdapter<AdHalfPageDisplayType> ADAPTER = ProtoAdapter.newEnumAdapter(AdHalfPageDisplayType.class);

    private final int value;

    AdHalfPageDisplayType(int value) {
        this.value = value;
    }

    /**
     * A number outside 0 to 2, such as 3 or -1, returns null rather than throwing, so callers must
     * check for null.
     */
    public static AdHalfPageDisplayType fromValue(int value) {
        switch (value) {
            case 0: return AD_HALF_PAGE_DISPLAY_TYPE_UNKNOWN;
            case 1: return AD_HALF_PAGE_DISPLAY_TYPE_DEFAULT;
            case 2: return AD_HALF_PAGE_DISPLAY_TYPE_RED_RAIN;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
