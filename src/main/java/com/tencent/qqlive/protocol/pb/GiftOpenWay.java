/*
 * Defines a one-constant protobuf enum at wire number 0, with a Wire adapter for reading and
 * writing it.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum GiftOpenWay implements WireEnum {
    GIFT_OPEN_WAY_NONE(0);

    public static final ProtoAdapter<GiftOpenWay> ADAPTER = ProtoAdapter.newEnumAdapter(GiftOpenWay.class);

    private final int value;

    GiftOpenWay(int value) {
        this.value = value;
    }

    public static GiftOpenWay fromValue(int value) {
        // Only 0 resolves to a constant; any other value returns null.
        switch (value) {
            case 0: return GIFT_OPEN_WAY_NONE;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
