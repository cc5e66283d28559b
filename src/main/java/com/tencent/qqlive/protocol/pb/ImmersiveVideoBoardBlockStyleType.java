/*
 * Lists the block styles for an immersive video board as protobuf enum constants, each tied to the
 * integer written on the wire, with a Wire adapter for encoding and a switch-based lookup.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ImmersiveVideoBoardBlockStyleType implements WireEnum {
    /**
     * 默认样式
     */
    IMMERSIVE_VIDEO_BOARD_BLOCK_STYLE_TYPE_DEFAULT(0),

    /**
     * 沉浸式样式
     */
    IMMERSIVE_VIDEO_BOARD_BLOCK_STYLE_TYPE_IMMERSIVE(1),

    /**
     * 卡片样式
     */
    IMMERSIVE_VIDEO_BOARD_BLOCK_STYLE_TYPE_DETAIL_CARD(2),

    /**
     * 沉浸式双feed流样式
     */
    IMMERSIVE_VIDEO_BOARD_BLOCK_STYLE_TYPE_WTOE(3);

    /**
     * Wire's enum codec; decoding a number with no constant throws EnumConstantNotFoundException.
     */
    public static final ProtoAdapter<ImmersiveVideoBoardBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(ImmersiveVideoBoardBlockStyleType.class);

    private final int value;

    ImmersiveVideoBoardBlockStyleType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static ImmersiveVideoBoardBlockStyleType fromValue(int value) {
        // An explicit switch over 0 to 3; any other number, e.g. 4, gives null rather than the
        // default style.
        switch (value) {
            case 0: return IMMERSIVE_VIDEO_BOARD_BLOCK_STYLE_TYPE_DEFAULT;
            case 1: return IMMERSIVE_VIDEO_BOARD_BLOCK_STYLE_TYPE_IMMERSIVE;
            case 2: return IMMERSIVE_VIDEO_BOARD_BLOCK_STYLE_TYPE_DETAIL_CARD;
            case 3: return IMMERSIVE_VIDEO_BOARD_BLOCK_STYLE_TYPE_WTOE;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
