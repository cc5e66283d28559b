/*
 * Wraps the single wire number 0 as one enum constant for Wire; fromValue returns null for every
 * other number, and ADAPTER from newEnumAdapter writes the constant as its getValue number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VideoIdKeyValueSetKey implements WireEnum {
    VIDEO_ID_KEY_VALUE_SET_KEY_DEFAULT(0);

    public static final ProtoAdapter<VideoIdKeyValueSetKey> ADAPTER = ProtoAdapter.newEnumAdapter(VideoIdKeyValueSetKey.class);

    private final int value;

    VideoIdKeyValueSetKey(int value) {
        this.value = value;
    }

    public static VideoIdKeyValueSetKey fromValue(int value) {
        switch (value) {
            case 0: return VIDEO_ID_KEY_VALUE_SET_KEY_DEFAULT;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
