/*
 * Wraps wire number 0 as the only enum constant; fromValue returns null for any other number, and
 * ADAPTER from newEnumAdapter uses getValue for encoding.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VideoItemShowState implements WireEnum {
    VIDEO_ITEM_SHOW_STATE_UNSPECIFIED(0);

    public static final ProtoAdapter<VideoItemShowState> ADAPTER = ProtoAdapter.newEnumAdapter(VideoItemShowState.class);

    private final int value;

    VideoItemShowState(int value) {
        this.value = value;
    }

    public static VideoItemShowState fromValue(int value) {
        switch (value) {
            case 0: return VIDEO_ITEM_SHOW_STATE_UNSPECIFIED;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
