/*
 * Enumerates a single protobuf constant with number 0; ADAPTER carries it on the wire, getValue
 * gives the number and fromValue returns the constant for 0.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DetailToolBarPresentRightType implements WireEnum {
    DETAIL_TOOLBAR_PRESENT_RIGHT_TYPE_UNSPECIFIED(0);

    public static final ProtoAdapter<DetailToolBarPresentRightType> ADAPTER = ProtoAdapter.newEnumAdapter(DetailToolBarPresentRightType.class);

    private final int value;

    DetailToolBarPresentRightType(int value) {
        this.value = value;
    }

    public static DetailToolBarPresentRightType fromValue(int value) {
        switch (value) {
            case 0: return DETAIL_TOOLBAR_PRESENT_RIGHT_TYPE_UNSPECIFIED;
            // Any other number, such as 5, returns null instead.
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
