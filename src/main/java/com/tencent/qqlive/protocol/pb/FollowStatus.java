/*
 * Provides a protobuf enum holding one constant at number 0, with the Wire adapter that serialises
 * it.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum FollowStatus implements WireEnum {
    FOLLOW_STATUS_UNSPECIFIED(0);

    public static final ProtoAdapter<FollowStatus> ADAPTER = ProtoAdapter.newEnumAdapter(FollowStatus.class);

    private final int value;

    FollowStatus(int value) {
        this.value = value;
    }

    public static FollowStatus fromValue(int value) {
        // Looks up a constant by wire number; only 0 matches, and anything else gives null.
        switch (value) {
            case 0: return FOLLOW_STATUS_UNSPECIFIED;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
