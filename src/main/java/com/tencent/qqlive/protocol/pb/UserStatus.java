/*
 * A Wire protobuf enum with one constant on wire number 0, which getValue returns.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum UserStatus implements WireEnum {
    USER_STATUS_UNSPECIFIED(0);

    public static final ProtoAdapter<UserStatus> ADAPTER = ProtoAdapter.newEnumAdapter(UserStatus.class);

    private final int value;

    UserStatus(int value) {
        this.value = value;
    }

    /**
     * Returns the constant for 0 and null for any other value, so callers must handle null.
     */
    public static UserStatus fromValue(int value) {
        switch (value) {
            case 0: return USER_STATUS_UNSPECIFIED;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
