/*
 * Gives Wire one enum constant for wire number 0; fromValue maps 0 to it and returns null for
 * anything else, while ADAPTER from newEnumAdapter encodes it through getValue.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VideoItemCloundResourcesState implements WireEnum {
    VIDEO_ITEM_CLOUND_RESOURCES_STATE_UNKNOW(0);

    public static final ProtoAdapter<VideoItemCloundResourcesState> ADAPTER = ProtoAdapter.newEnumAdapter(VideoItemCloundResourcesState.class);

    private final int value;

    VideoItemCloundResourcesState(int value) {
        this.value = value;
    }

    public static VideoItemCloundResourcesState fromValue(int value) {
        switch (value) {
            case 0: return VIDEO_ITEM_CLOUND_RESOURCES_STATE_UNKNOW;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
