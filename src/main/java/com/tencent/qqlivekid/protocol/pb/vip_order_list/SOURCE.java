/*
 * Names the numbered source values 0 to 4, with ADAPTER writing each constant to the wire as its
 * number.
 */
package com.tencent.qqlivekid.protocol.pb.vip_order_list;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SOURCE implements WireEnum {

    /**
     * 来源默认
     */
    DEFAULT(0),

    YQK_PURCHASE(1),

    YQK_RECEIVE(2),

    MZ_PURCHASE(3),

    MZ_RECEIVE(4);

    public static final ProtoAdapter<SOURCE> ADAPTER = ProtoAdapter.newEnumAdapter(SOURCE.class);

    private final int value;

    private SOURCE(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Exact-match lookup; a number outside 0 to 4, such as 5 or -1, yields null instead of a
     * constant.
     */
    public static SOURCE fromValue(int value) {
        switch(value) {
            case 0: return DEFAULT;
            case 1: return YQK_PURCHASE;
            case 2: return YQK_RECEIVE;
            case 3: return MZ_PURCHASE;
            case 4: return MZ_RECEIVE;
            default: return null;
        }
    }
}
