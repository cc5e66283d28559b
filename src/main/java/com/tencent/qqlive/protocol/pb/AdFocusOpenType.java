/*
 * Maps the open-type wire numbers 0, 1 and 2 to enum constants, and ADAPTER encodes each constant
 * as the number returned by getValue.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdFocusOpenType implements WireEnum {
    AD_FOCUS_OPEN_TYPE_UNKNOWN(0),
    AD_FOCUS_OPEN_TYPE_IMMERSIVE(1),
    AD_FOCUS_OPEN_TYPE_DO_ACTION(2);
    
    public static final ProtoAdapter<AdFocusOpenType> ADAPTER = ProtoAdapter.newEnumAdapter(AdFocusOpenType.class);
    private final int value;

    private AdFocusOpenType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Looks up a constant by wire number; any other number, such as 3 or -1, returns null rather
     * than a default constant.
     */
    public static AdFocusOpenType fromValue(int value) {
        if (value == 0) {
            return AD_FOCUS_OPEN_TYPE_UNKNOWN;
        }
        if (value == 1) {
            return AD_FOCUS_OPEN_TYPE_IMMERSIVE;
        }
        if (value != 2) {
            return null;
        }
        return AD_FOCUS_OPEN_TYPE_DO_ACTION;
    }
}
