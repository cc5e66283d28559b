/*
 * Declares a protobuf enum whose one constant is numbered 0, with ADAPTER for reading and writing
 * and getValue and fromValue converting in both directions.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CheckUploadVideoPopWindowType implements WireEnum {
    UPLOAD_VIDEO_POP_TYPE_DEFAULT(0);

    public static final ProtoAdapter<CheckUploadVideoPopWindowType> ADAPTER = ProtoAdapter.newEnumAdapter(CheckUploadVideoPopWindowType.class);

    private final int value;

    CheckUploadVideoPopWindowType(int value) {
        this.value = value;
    }

    public static CheckUploadVideoPopWindowType fromValue(int value) {
        switch (value) {
            case 0: return UPLOAD_VIDEO_POP_TYPE_DEFAULT;
            // Any number but 0 returns null, so callers must test for it.
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
