/*
 * Wraps wire number 0 as the single constant for Wire; fromValue returns null for any other
 * number, and ADAPTER from newEnumAdapter writes the constant using getValue.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum WidgetLayoutType implements WireEnum {
    WIDGET_LAYOUT_TYPE_UNKNOWN(0);

    public static final ProtoAdapter<WidgetLayoutType> ADAPTER = ProtoAdapter.newEnumAdapter(WidgetLayoutType.class);

    private final int value;

    WidgetLayoutType(int value) {
        this.value = value;
    }

    public static WidgetLayoutType fromValue(int value) {
        switch (value) {
            case 0: return WIDGET_LAYOUT_TYPE_UNKNOWN;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
