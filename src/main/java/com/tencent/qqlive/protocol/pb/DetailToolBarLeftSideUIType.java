/*
 * Protobuf enum holding one constant, wire number 0, which ADAPTER serialises and which getValue
 * and fromValue translate to and from that number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DetailToolBarLeftSideUIType implements WireEnum {
    DETAIL_TOOLBAR_LEFT_SIDE_UI_TYPE_UNSPECIFIED(0);

    public static final ProtoAdapter<DetailToolBarLeftSideUIType> ADAPTER = ProtoAdapter.newEnumAdapter(DetailToolBarLeftSideUIType.class);

    private final int value;

    DetailToolBarLeftSideUIType(int value) {
        this.value = value;
    }

    public static DetailToolBarLeftSideUIType fromValue(int value) {
        switch (value) {
            case 0: return DETAIL_TOOLBAR_LEFT_SIDE_UI_TYPE_UNSPECIFIED;
            // All numbers except 0, negatives included, return null, so callers must check.
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
