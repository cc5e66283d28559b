/*
 * Wire enum with one constant, numbered 0, and an adapter from ProtoAdapter.newEnumAdapter for
 * encoding and decoding it.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PraiseActionType implements WireEnum {
    PRAISE_ACTION_TYPE_UNSPECIFIED(0);

    public static final ProtoAdapter<PraiseActionType> ADAPTER = ProtoAdapter.newEnumAdapter(PraiseActionType.class);

    private final int value;

    PraiseActionType(int value) {
        this.value = value;
    }

    /**
     * Only 0 resolves to a constant. Every other number yields null, which callers have to check.
     */
    public static PraiseActionType fromValue(int value) {
        switch (value) {
            case 0: return PRAISE_ACTION_TYPE_UNSPECIFIED;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
