/*
 * Lists the title block style kinds as a protobuf enum, pairs each with its wire number from 0 to
 * 8, and exposes an adapter for reading and writing them.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum TitleBlockStyleType implements WireEnum {
    TITLE_BLOCK_STYLE_TYPE_DEFAULT(0),
    TITLE_BLOCK_STYLE_TYPE_LIVE(1),
    TITLE_BLOCK_STYLE_TYPE_SINGLE_CENTER(2),
    TITLE_BLOCK_STYLE_TYPE_RIGHT_ARROW(3),
    TITLE_BLOCK_STYLE_TYPE_SINGLE(4),
    TITLE_BLOCK_STYLE_TYPE_THEME(5),
    TITLE_BLOCK_STYLE_TYPE_PURE_TEXT_GRAY(6),
    TITLE_BLOCK_STYLE_TYPE_INTRO(7),
    TITLE_BLOCK_STYLE_TYPE_TILE_LAYOUT_RIGHT_ARROW(8);
    public static final ProtoAdapter<TitleBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(TitleBlockStyleType.class);
    /**
     * The wire number reported by getValue. It equals the declaration position here, but fromValue
     * maps each number explicitly rather than relying on that.
     */
    private final int value;

    TitleBlockStyleType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Maps a wire number back to its constant. Numbers outside 0–8, such as 9 or -1, return null,
     * so callers must handle that.
     */
    public static TitleBlockStyleType fromValue(int value) {
        switch (value) {
            case 0:
                return TITLE_BLOCK_STYLE_TYPE_DEFAULT;
            case 1:
                return TITLE_BLOCK_STYLE_TYPE_LIVE;
            case 2:
                return TITLE_BLOCK_STYLE_TYPE_SINGLE_CENTER;
            case 3:
                return TITLE_BLOCK_STYLE_TYPE_RIGHT_ARROW;
            case 4:
                return TITLE_BLOCK_STYLE_TYPE_SINGLE;
            case 5:
                return TITLE_BLOCK_STYLE_TYPE_THEME;
            case 6:
                return TITLE_BLOCK_STYLE_TYPE_PURE_TEXT_GRAY;
            case 7:
                return TITLE_BLOCK_STYLE_TYPE_INTRO;
            case 8:
                return TITLE_BLOCK_STYLE_TYPE_TILE_LAYOUT_RIGHT_ARROW;
            default:
                return null;
        }
    }
}
