/*
 * Defines a protobuf enum with one constant at number 0, exposing the Wire adapter used to
 * serialise it.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ILiveChangePageType implements WireEnum {
    LIVE_CHANGE_PAGE_TYPE_UNKNOWN(0);

    public static final ProtoAdapter<ILiveChangePageType> ADAPTER = ProtoAdapter.newEnumAdapter(ILiveChangePageType.class);

    private final int value;

    ILiveChangePageType(int value) {
        this.value = value;
    }

    public static ILiveChangePageType fromValue(int value) {
        // Resolves a wire number to its constant; only 0 is mapped, so every other number produces
        // null.
        switch (value) {
            case 0: return LIVE_CHANGE_PAGE_TYPE_UNKNOWN;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
