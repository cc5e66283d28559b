/*
 * A Wire enum with one constant, numbered 0; fromValue turns a decoded number into the constant
 * and getValue gives the number back for encoding.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum LiveGetLinkMicAnchorListType implements WireEnum {
    LIVE_GET_LINK_MIC_ANCHOR_LIST_TYPE_UNKNOWN(0);

    public static final ProtoAdapter<LiveGetLinkMicAnchorListType> ADAPTER = ProtoAdapter.newEnumAdapter(LiveGetLinkMicAnchorListType.class);

    private final int value;

    LiveGetLinkMicAnchorListType(int value) {
        this.value = value;
    }

    public static LiveGetLinkMicAnchorListType fromValue(int value) {
        switch (value) {
            case 0: return LIVE_GET_LINK_MIC_ANCHOR_LIST_TYPE_UNKNOWN;
            // For example, fromValue(5) returns null rather than throwing, so callers must handle
            // a null result.
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
