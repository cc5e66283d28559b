/*
 * Wire enum defining one constant with the number 0 and an ADAPTER for converting it to and from
 * the wire.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PullRefreshType implements WireEnum {
    PULL_REFRESH_TYPE_UNKNOWN(0);

    public static final ProtoAdapter<PullRefreshType> ADAPTER = ProtoAdapter.newEnumAdapter(PullRefreshType.class);

    private final int value;

    PullRefreshType(int value) {
        this.value = value;
    }

    /**
     * Numbers other than 0 produce null, so the result can be null.
     */
    public static PullRefreshType fromValue(int value) {
        switch (value) {
            case 0: return PULL_REFRESH_TYPE_UNKNOWN;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
