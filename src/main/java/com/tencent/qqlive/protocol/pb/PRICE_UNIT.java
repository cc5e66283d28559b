/*
 * Wire enum whose only constant, DEFAULT, stands for the number 0. ADAPTER reads and writes it as
 * that number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PRICE_UNIT implements WireEnum {
    DEFAULT(0);

    public static final ProtoAdapter<PRICE_UNIT> ADAPTER = ProtoAdapter.newEnumAdapter(PRICE_UNIT.class);

    private final int value;

    PRICE_UNIT(int value) {
        this.value = value;
    }

    /**
     * Returns null for every value except 0.
     */
    public static PRICE_UNIT fromValue(int value) {
        switch (value) {
            case 0: return DEFAULT;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
