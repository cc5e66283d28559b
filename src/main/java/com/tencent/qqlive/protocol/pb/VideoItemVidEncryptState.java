/*
 * Exposes wire number 0 as a single enum constant for Wire; fromValue returns null for any other
 * input, and ADAPTER from newEnumAdapter encodes the constant as its getValue number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VideoItemVidEncryptState implements WireEnum {
    VIDEO_ITEM_VID_ENCRYPT_STATE_UNKNOWN(0);

    public static final ProtoAdapter<VideoItemVidEncryptState> ADAPTER = ProtoAdapter.newEnumAdapter(VideoItemVidEncryptState.class);

    private final int value;

    VideoItemVidEncryptState(int value) {
        this.value = value;
    }

    public static VideoItemVidEncryptState fromValue(int value) {
        switch (value) {
            case 0: return VIDEO_ITEM_VID_ENCRYPT_STATE_UNKNOWN;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
