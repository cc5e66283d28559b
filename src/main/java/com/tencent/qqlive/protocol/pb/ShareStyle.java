/*
 * A Wire protobuf enum with one constant on wire number 0, which getValue reports.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ShareStyle implements WireEnum {
    SHARE_STYLE_UNSPECIFIED(0);

    public static final ProtoAdapter<ShareStyle> ADAPTER = ProtoAdapter.newEnumAdapter(ShareStyle.class);

    private final int value;

    ShareStyle(int value) {
        this.value = value;
    }

    /**
     * Maps 0 to the only constant and gives null for every other input, which callers must check.
     */
    public static ShareStyle fromValue(int value) {
        switch (value) {
            case 0: return SHARE_STYLE_UNSPECIFIED;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
