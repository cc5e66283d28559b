/*
 * Defines a single-constant protobuf enum whose only wire number is 0, with a Wire adapter built
 * from this class.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum FollowActionType implements WireEnum {
    FOLLOW_ACTION_TYPE_UNSPECIFIED(0);

    public static final ProtoAdapter<FollowActionType> ADAPTER = ProtoAdapter.newEnumAdapter(FollowActionType.class);

    private final int value;

    FollowActionType(int value) {
        this.value = value;
    }

    public static FollowActionType fromValue(int value) {
        // Reverse of getValue: 0 returns the one constant, and every other input returns null.
        switch (value) {
            case 0: return FOLLOW_ACTION_TYPE_UNSPECIFIED;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
