/*
 * Wire enum with a single constant for the number 0, plus an adapter built by
 * ProtoAdapter.newEnumAdapter.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PullRefreshEventType implements WireEnum {
    PULL_REFRESH_EVENT_TYPE_UNKNOWN(0);

    public static final ProtoAdapter<PullRefreshEventType> ADAPTER = ProtoAdapter.newEnumAdapter(PullRefreshEventType.class);

    private final int value;

    PullRefreshEventType(int value) {
        this.value = value;
    }

    /**
     * Any value other than 0 reaches the default branch and returns null.
     */
    public static PullRefreshEventType fromValue(int value) {
        switch (value) {
            case 0: return PULL_REFRESH_EVENT_TYPE_UNKNOWN;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
