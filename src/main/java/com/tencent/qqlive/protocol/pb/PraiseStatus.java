/*
 * Wire enum carrying a single constant for the number 0, with an adapter from
 * ProtoAdapter.newEnumAdapter to encode and decode it.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PraiseStatus implements WireEnum {
    PRAISE_STATUS_UNSPECIFIED(0);

    public static final ProtoAdapter<PraiseStatus> ADAPTER = ProtoAdapter.newEnumAdapter(PraiseStatus.class);

    private final int value;

    PraiseStatus(int value) {
        this.value = value;
    }

    /**
     * Unlisted numbers fall to the default branch and produce null rather than an exception.
     */
    public static PraiseStatus fromValue(int value) {
        switch (value) {
            case 0: return PRAISE_STATUS_UNSPECIFIED;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
