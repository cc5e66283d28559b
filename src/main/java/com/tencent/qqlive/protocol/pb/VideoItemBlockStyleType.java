/*
 * Names six block styles with protobuf numbers 0 to 5. getValue gives a constant's number, and
 * fromValue looks a number up.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VideoItemBlockStyleType implements WireEnum {
    VIDEO_ITEM_BLOCK_STYLE_TYPE_TOP_PIC(0),
    VIDEO_ITEM_BLOCK_STYLE_TYPE_LEFT_PIC(1),
    VIDEO_ITEM_BLOCK_STYLE_TYPE_SQUARE(2),
    VIDEO_ITEM_BLOCK_STYLE_TYPE_RECTANGLE(3),
    VIDEO_ITEM_BLOCK_STYLE_TYPE_TOP_PIC_PORTRAIT(4),
    VIDEO_ITEM_BLOCK_STYLE_TYPE_RECTANGLE_GRADIENT(5);
    
    /**
     * The enum adapter writes each constant as the number getValue returns.
     */
    public static final ProtoAdapter<VideoItemBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(VideoItemBlockStyleType.class);
    private final int value;

    VideoItemBlockStyleType(int value) {
        this.value = value;
    }

    /**
     * Checks the numbers one at a time. For example, 4 gives
     * VIDEO_ITEM_BLOCK_STYLE_TYPE_TOP_PIC_PORTRAIT, while 6 or -1 gives null, so callers must
     * handle a null result.
     */
    public static VideoItemBlockStyleType fromValue(int value) {
        if (value == 0) {
            return VIDEO_ITEM_BLOCK_STYLE_TYPE_TOP_PIC;
        }
        if (value == 1) {
            return VIDEO_ITEM_BLOCK_STYLE_TYPE_LEFT_PIC;
        }
        if (value == 2) {
            return VIDEO_ITEM_BLOCK_STYLE_TYPE_SQUARE;
        }
        if (value == 3) {
            return VIDEO_ITEM_BLOCK_STYLE_TYPE_RECTANGLE;
        }
        if (value == 4) {
            return VIDEO_ITEM_BLOCK_STYLE_TYPE_TOP_PIC_PORTRAIT;
        }
        if (value != 5) {
            return null;
        }
        return VIDEO_ITEM_BLOCK_STYLE_TYPE_RECTANGLE_GRADIENT;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
