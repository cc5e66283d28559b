/*
 * Defines the wire numbers for an ad mark label's placement, 0 for unknown and 1 to 3 for
 * right-top, left-bottom and right-bottom, and converts between numbers and constants for Wire's
 * enum adapter.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdMarkLabelPosition implements WireEnum {
    AD_MARK_LABEL_POSITION_UNKNOWN(0),

    AD_MARK_LABEL_POSITION_RIGHT_TOP(1),

    AD_MARK_LABEL_POSITION_LEFT_BOTTOM(2),

    AD_MARK_LABEL_POSITION_RIGHT_BOTTOM(3);

    public static final ProtoAdapter<AdMarkLabelPosition> ADAPTER = ProtoAdapter.newEnumAdapter(AdMarkLabelPosition.class);

    private final int value;

    AdMarkLabelPosition(int value) {
        this.value = value;
    }

    /**
     * Numbers outside 0 to 3 return null; for example 4 maps to no position, and callers must
     * handle that null.
     */
    public static AdMarkLabelPosition fromValue(int value) {
        switch (value) {
            case 0: return AD_MARK_LABEL_POSITION_UNKNOWN;
            case 1: return AD_MARK_LABEL_POSITION_RIGHT_TOP;
            case 2: return AD_MARK_LABEL_POSITION_LEFT_BOTTOM;
            case 3: return AD_MARK_LABEL_POSITION_RIGHT_BOTTOM;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
