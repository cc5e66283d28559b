/*
 * Wire enum of ad action fields, each carrying the int written on the wire. fromValue maps 0 to 3
 * back to their constants and returns null for any other int. For example, fromValue(2) gives
 * AD_ACTION_FIELD_ACTION_BTN and fromValue(4) gives null.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdActionField implements WireEnum {
    AD_ACTION_FIELD_UNKNOWN(0),

    AD_ACTION_FIELD_POSTER(1),

    AD_ACTION_FIELD_ACTION_BTN(2),

    AD_ACTION_FIELD_ACTION_HEADER(3);

    public static final ProtoAdapter<AdActionField> ADAPTER = ProtoAdapter.newEnumAdapter(AdActionField.class);

    private final int value;

    AdActionField(int value) {
        this.value = value;
    }

    public static AdActionField fromValue(int value) {
        switch (value) {
            case 0: return AD_ACTION_FIELD_UNKNOWN;
            case 1: return AD_ACTION_FIELD_POSTER;
            case 2: return AD_ACTION_FIELD_ACTION_BTN;
            case 3: return AD_ACTION_FIELD_ACTION_HEADER;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
