/*
 * Lists the block style kinds for a video poster, each tied to a fixed int wire value, with an
 * enum ProtoAdapter for serialization and fromValue for mapping ints back.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VideoPosterBlockStyleType implements WireEnum {
    VIDEO_POSTER_BLOCK_STYLE_TYPE_FOCUS(0),

    VIDEO_POSTER_BLOCK_STYLE_TYPE_FEED(1),

    VIDEO_POSTER_BLOCK_STYLE_TYPE_COMMING(2);

    public static final ProtoAdapter<VideoPosterBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(VideoPosterBlockStyleType.class);

    private final int value;

    VideoPosterBlockStyleType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    /**
     * Maps 0, 1 and 2 to their constants; any other int, such as 3, gives null, so callers must
     * handle that case.
     */
    public static VideoPosterBlockStyleType fromValue(int value) {
        switch (value) {
            case 0: return VIDEO_POSTER_BLOCK_STYLE_TYPE_FOCUS;
            case 1: return VIDEO_POSTER_BLOCK_STYLE_TYPE_FEED;
            case 2: return VIDEO_POSTER_BLOCK_STYLE_TYPE_COMMING;
            default: return null;
        }
    }
}
