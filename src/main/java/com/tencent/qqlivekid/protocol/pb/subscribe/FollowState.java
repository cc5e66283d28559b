/*
 * Maps the three follow relations to the integer codes 0, 1 and 2 that are carried on the wire.
 * ADAPTER converts between those codes and the constants whenever a message holding this enum is
 * encoded or decoded.
 */
package com.tencent.qqlivekid.protocol.pb.subscribe;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum FollowState implements WireEnum {
    FOLLOW_STATE_NOT_FOLLOW(0),
    FOLLOW_STATE_FOLLOWED(1),
    FOLLOW_STATE_MUTUAL_FOLLOW(2);

    public static final ProtoAdapter<FollowState> ADAPTER = ProtoAdapter.newEnumAdapter(FollowState.class);

    private final int value;

    private FollowState(int value) {
        this.value = value;
    }

    /**
     * Any code other than 0, 1 or 2 yields null rather than an exception, so callers must check
     * the result for null.
     */
    public static FollowState fromValue(int value) {
        if (value == 0) {
            return FOLLOW_STATE_NOT_FOLLOW;
        } else if (value == 1) {
            return FOLLOW_STATE_FOLLOWED;
        } else if (value == 2) {
            return FOLLOW_STATE_MUTUAL_FOLLOW;
        } else {
            return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
